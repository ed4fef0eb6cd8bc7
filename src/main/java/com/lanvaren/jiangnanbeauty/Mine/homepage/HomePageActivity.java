/*
 * Shows a user's profile page: a header with avatar, name, sex, counts and follow state, and a
 * pager of diary and post fragments. The userId extra decides the mode. A missing id, or one equal
 * to the stored own id, shows the own-page title and the centre layout; any other id shows the
 * other-user title and hides that layout. initView starts the asynchronous index() request, which
 * fills the header and sets isFollow, and then builds the pager. events wires the label taps, the
 * edit button and the follow button, whose doFollow request also sets isFollow on success. Label
 * taps are broadcast as a sticky HomePageSelectBean event.
 */
package com.lanvaren.jiangnanbeauty.Mine.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.Mine.coupon.MainPagerAdapter;
import com.lanvaren.jiangnanbeauty.Mine.homepage.bean.HomePageSelectBean;
import com.lanvaren.jiangnanbeauty.Mine.homepage.fragment.HomeDiaryFragment;
import com.lanvaren.jiangnanbeauty.Mine.homepage.fragment.HomePostFragment;
import com.lanvaren.jiangnanbeauty.MyApplication;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * function：个人主页页面
 */
public class HomePageActivity extends MyAppCompatActivity implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.my_releases)
    TextView myReleases;
    @BindView(R.id.my_reply)
    TextView myReply;
    @BindView(R.id.my_liked)
    TextView myLiked;
    @BindView(R.id.top_layout)
    ConstraintLayout topLayout;
    @BindView(R.id.follow_num)
    TextView followNum;
    @BindView(R.id.fans_num)
    TextView fansNum;
    @BindView(R.id.sliding_tab)
    SlidingTabLayout slidingTab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.title_righttvnobac)
    TextView titleRighttvnobac;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.fans_layout)
    LinearLayout fansLayout;
    @BindView(R.id.center_layout)
    ConstraintLayout centerLayout;
    @BindView(R.id.ll_title_second)
    LinearLayout llTitleSecond;
    @BindView(R.id.zan_num)
    TextView zanNum;
    @BindView(R.id.revised)
    TextView revised;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.sex_img)
    ImageView sexImg;
    @BindView(R.id.follow)
    TextView follow;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] tabTitles;
    private String token;
    private String userId;
    /**
     * Mirrors the follow label. While true, taps on the follow button are ignored.
     */
    private boolean isFollow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        ButterKnife.bind(this);
        initView();
        events();
    }

    private void initView() {
        userId = getIntent().getStringExtra("userId");
        // This is the own page when no id is passed or when the id matches the logged-in user's
        // id.
        if (TextUtils.isEmpty(userId) || TextUtils.equals(userId, getUserInfo.getuserId(mContext))) {
            new TitleBuilder(this)
                    .setLeftIco(R.drawable.fanhui_icon)
                    .setLeftIcoListening(LeftReturnListener)
                    .setTitleText("个人主页");
            centerLayout.setVisibility(View.VISIBLE);
        } else {
            new TitleBuilder(this)
                    .setLeftIco(R.drawable.fanhui_icon)
                    .setLeftIcoListening(LeftReturnListener)
                    .setTitleText("Ta的主页");
            centerLayout.setVisibility(View.GONE);
        }
        token = getUserInfo.getusertoken(this);
        // Asynchronous: the header is filled when the reply arrives, by which time the pager below
        // is normally already set up.
        index();
        tabTitles = getResources().getStringArray(R.array.mTitles_home_page);
        // These two depend only on whether an id was passed, not on the comparison above. For
        // example, start(context, ownId) shows the follow button and hides the edit button.
        revised.setVisibility(TextUtils.isEmpty(userId) ? View.VISIBLE : View.GONE);
        follow.setVisibility(TextUtils.isEmpty(userId) ? View.GONE : View.VISIBLE);
        // The fragment order must match the tab title order from mTitles_home_page. getCount uses
        // the fragment count of 2, so that array needs at least two entries for getPageTitle.
        fragments.add(HomeDiaryFragment.newInstance(userId));
        fragments.add(HomePostFragment.newInstance(userId));

        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }

            @Override
            public int getItemPosition(Object object) {
                return super.getItemPosition(object);
            }
        });
        // Links the sliding tabs to the pager with the same titles, so a tab tap and a swipe stay
        // in step.
        slidingTab.setViewPager(viewPager, tabTitles);
    }

    private void events() {
        // Labels 1, 2 and 3 map to the type values that selected posts.
        myReleases.setOnClickListener(v -> selected(1));
        myReply.setOnClickListener(v -> selected(2));
        myLiked.setOnClickListener(v -> selected(3));
        revised.setOnClickListener(v -> UserInfoActivity.start(this));
        // Taps are ignored once isFollow is true. It is set by index() or after a follow request
        // returns code 200.
        follow.setOnClickListener(view -> {
            if (!isFollow)
                doFollow();
        });
    }

    private void doFollow() {
        showWait();
        // Asks to follow userId with the stored token. A null body or a code other than 200 leaves
        // the button unchanged. On failure, only the wait dialog is closed.
        RetrofitUtil.getInstance().getRetrofitApi().followAdd(token, userId, "0")
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        dismissWait();
                        if (response.body() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getInt("code") == 200) {
                                ToastUtils.showToast("关注成功");
                                // The followed state is set only on code 200.
                                follow.setText("已关注");
                                isFollow = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        dismissWait();
                    }
                });
    }

    /**
     * Highlights the chosen label with 0xff545454 and dims the other two to 0xffa8a8a8, then posts
     * the type as a sticky event. That event replaces the previous sticky HomePageSelectBean and
     * also reaches subscribers that register later. A position outside 1 to 3 changes no colour
     * but is still posted.
     */
    private void selected(int position) {
        switch (position) {
            case 1:
                myReleases.setTextColor(0xff545454);
                myReply.setTextColor(0xffa8a8a8);
                myLiked.setTextColor(0xffa8a8a8);
                break;
            case 2:
                myReleases.setTextColor(0xffa8a8a8);
                myReply.setTextColor(0xff545454);
                myLiked.setTextColor(0xffa8a8a8);
                break;
            case 3:
                myReleases.setTextColor(0xffa8a8a8);
                myReply.setTextColor(0xffa8a8a8);
                myLiked.setTextColor(0xff545454);
                break;
        }
        HomePageSelectBean homePageSelectBean = new HomePageSelectBean();
        homePageSelectBean.setType(position);
        EventBus.getDefault().postSticky(homePageSelectBean);
    }

    private View.OnClickListener LeftReturnListener = v -> {
        finish();
    };

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the selected tab's index.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private void index() {
        RetrofitUtil.getInstance().getRetrofitApi().index(token, userId).
                enqueue(new Callback<MineBean>() {
                    @Override
                    public void onResponse(Call<MineBean> call, Response<MineBean> response) {
                        // The HTTP status is checked before the body's own code. Code 200 fills
                        // the header, and 9 clears the stored user data and opens the login
                        // screen. Any other code is ignored.
                        if (response.code() == 200) {
                            switch (response.body().getCode()) {
                                case 200:
                                    MineBean.DataBean dataBean = response.body().getData();
                                    GlideUtil.getInstance().setPic(mContext, dataBean.getHeader_pic(), ivAvatar);
                                    nickName.setText(dataBean.getNick_name());
                                    // Any sex value other than 1, including 0, shows the second
                                    // icon.
                                    if (dataBean.getSex() == 1) {
                                        sexImg.setImageResource(R.drawable.wddz_nan_icon);
                                    } else {
                                        sexImg.setImageResource(R.drawable.wdfb_nv_icon);
                                    }
                                    // Each count is concatenated with an empty string so setText
                                    // gets text rather than an int, which it would read as a
                                    // resource id.
                                    followNum.setText(dataBean.getFocus() + "");
                                    fansNum.setText(dataBean.getFans() + "");
                                    zanNum.setText(dataBean.getPraise() + "");
                                    follow.setText(dataBean.getFollow() == 1 ? "已关注" : "未关注");
                                    // A follow value of 1 means already followed. From then on,
                                    // the follow button ignores taps.
                                    isFollow = dataBean.getFollow() == 1;
                                    break;
                                case 9:
                                    Toast.makeText(MyApplication.getContext(), "请重新登录", Toast.LENGTH_SHORT).show();
                                    getUserInfo.removeuserdata(MyApplication.getContext());
                                    Intent intent = new Intent(MyApplication.getContext(), LoginActivity.class);
                                    startActivity(intent);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MineBean> call, Throwable t) {
                        Toast.makeText(MyApplication.getContext(), "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this page from a non-activity context. This
     * variant passes no userId, so the own page with the edit button opens.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, HomePageActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    public static void start(Context context, String userId) {
        Intent starter = new Intent(context, HomePageActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("userId", userId);
        context.startActivity(starter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so the analytics library can
        // time the visit.
        MobclickAgent.onPageStart("个人主页");
    }

    /**
     * 页面停留
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("个人主页");
    }
}

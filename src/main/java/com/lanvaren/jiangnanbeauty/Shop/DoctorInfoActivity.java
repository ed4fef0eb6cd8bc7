/*
 * Shows one doctor's profile. It reads the doctor's name and id from the launching intent, then
 * fetches details through Retrofit to fill the header, rating, follow state and rank label. It
 * also hosts four tab fragments for the same id in a ViewPager that is kept in step with a
 * CommonTabLayout. The fetch stores img, title_text, accId and isFollow, which the share dialog,
 * the consult button and the follow toggle read later, so those actions depend on the fetch having
 * succeeded. Each share action first loads the head picture as a bitmap through Glide, then hands
 * it to ShareUtils, and results come back through umShareListener.
 */
package com.lanvaren.jiangnanbeauty.Shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lanvaren.jiangnanbeauty.Home.bean.DoctorInfoBean;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.QYNimUtil;
import com.lanvaren.jiangnanbeauty.Utils.ShareUtils;
import com.lanvaren.jiangnanbeauty.Utils.TabFragmentPagerAdapter;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.view.dialog.ShareDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述：医生信息界面
 */
public class DoctorInfoActivity extends MyAppCompatActivity {

    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_righttvnobac)
    TextView titleRighttvnobac;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;
    @BindView(R.id.myViewPager)
    ViewPager myViewPager;
    @BindView(R.id.ll_title_second)
    LinearLayout llTitleSecond;
    @BindView(R.id.btn_consult)
    TextView btnConsult;
    @BindView(R.id.d_head_img)
    CircleImageView dHeadImg;
    @BindView(R.id.d_name)
    TextView dName;
    @BindView(R.id.follow)
    TextView follow;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.pos_tv)
    TextView posTv;
    @BindView(R.id.title_collection)
    ImageView titleCollection;
    @BindView(R.id.iv_jiangpai)
    ImageView ivJiangpai;
    @BindView(R.id.tv_label_rank)
    TextView tvLabelRank;

    /**
     * Built in share() during onCreate; RightReturnListener shows it and umShareListener dismisses
     * it as soon as a share starts.
     */
    ShareDialog shareDialog;
    private String name;
    private String[] mTitles;
    /**
     * One entry per title in mTitles; handed to tablayout, and paired with pages by index, so its
     * order must match the order of fragments.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private TabFragmentPagerAdapter adapter;
    /**
     * Page order here is the tab order: DoctorInfoFragment, DoctorProjectFragment,
     * DoctorDiaryFragment, DoctorDynamicFragment, matching the four cases in
     * MyPagerChangeListener.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String doctorId;

    /**
     * img and title_text are set only by a successful doctorDetails(); they are the picture and
     * the text used by every share target.
     */
    String img;
    String title_text;
    /**
     * Chat account for the consult button: the doctor's admin id with "k" appended, so an admin id
     * of 15 becomes "15k"; stays null until details load.
     */
    String accId;
    /**
     * Follow state: 2 means not followed and shows "+关注"; any other value shows "已关注". doFollow
     * flips it between 2 and 1.
     */
    int isFollow = 0;

    /**
     * One-element array so the Glide callbacks inside lambdas can assign it; holds the most
     * recently loaded share bitmap.
     */
    final Bitmap[] bitmap = {null};

    /**
     * Share SDK callbacks: closes the dialog when a share starts, then toasts the platform name
     * with success, failure or cancel.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            shareDialog.dismiss();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(DoctorInfoActivity.this, share_media + " 分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(DoctorInfoActivity.this, share_media + " 分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(DoctorInfoActivity.this, share_media + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_info);
        // Binding must come before initView() and share(), which use the bound views.
        ButterKnife.bind(this);
        initView();
        // Only builds and wires the dialog; it is shown later from the title bar's right icon.
        share();
    }

    /**
     * Registers one listener per share target on the dialog. Each loads img asynchronously as a
     * bitmap and only then calls ShareUtils.ymShare, passing title_text as both title and
     * description, so nothing is shared until the image has loaded.
     */
    private void share() {
        shareDialog = new ShareDialog(mContext);
        shareDialog.setOnWXListener(act -> {
            Glide.with(mContext).asBitmap().load(img).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    bitmap[0] = resource;
                    ShareUtils.ymShare(DoctorInfoActivity.this, SHARE_MEDIA.WEIXIN, umShareListener, bitmap[0], "http://share-site.example/agreement/share/", title_text, title_text);
                }
            });
        });
        // Same flow as the listener above, but it shares to WEIXIN_CIRCLE.
        shareDialog.setOnWXFListener(act -> {
            Glide.with(mContext).asBitmap().load(img).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    bitmap[0] = resource;
                    ShareUtils.ymShare(DoctorInfoActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, umShareListener, bitmap[0], "http://share-site.example/agreement/share/", title_text, title_text);
                }
            });
        });
        // Same flow, sharing to QQ.
        shareDialog.setOnQQListener(new ShareDialog.QQListener() {
            @Override
            public void onQQListener(Activity act) {
                Glide.with(mContext).asBitmap().load(img).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        bitmap[0] = resource;
                        ShareUtils.ymShare(DoctorInfoActivity.this, SHARE_MEDIA.QQ, umShareListener, bitmap[0], "http://share-site.example/agreement/share/", title_text, title_text);
                    }
                });
            }
        });
        // Same flow, sharing to SINA.
        shareDialog.setOnWBListener(new ShareDialog.WBListener() {
            @Override
            public void onWBListener(Activity act) {
                Glide.with(mContext).asBitmap().load(img).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        bitmap[0] = resource;
                        ShareUtils.ymShare(DoctorInfoActivity.this, SHARE_MEDIA.SINA, umShareListener, bitmap[0], "http://share-site.example/agreement/share/", title_text, title_text);
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so the share SDK can complete and report through
        // umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the intent extras, starts the detail request, then builds the title bar, tabs and
     * pager. The request is asynchronous, so the views are set up before its result arrives.
     */
    private void initView() {

        name = getIntent().getStringExtra("name");
        doctorId = getIntent().getStringExtra("doctorId");
        // Only enqueues the request; its callback fills the header and shared fields later.
        doctorDetails();

        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText(name)
                .setRightIco(R.drawable.fenxiang_icon)
                .setRightIcoListening(RightReturnListener);

        // Tab titles come from the mTitles_doctor string array resource.
        mTitles = getResources().getStringArray(R.array.mTitles_doctor);

        mTabEntities.clear();

        //创建TabEntity实体并赋值tablayout，将自定义Fragment添加到viewpager
        //设置滚动监听
        myViewPager.setOnPageChangeListener(new DoctorInfoActivity.MyPagerChangeListener());

        // Tabs and pages are paired by index, so every title needs a page at the same position in
        // fragments.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }

        //加载Fragment到viewpager
        //前后顺序是Tablayout的顺序
        fragments.add(DoctorInfoFragment.newInstance(doctorId));
        fragments.add(DoctorProjectFragment.newInstance(doctorId));
        fragments.add(DoctorDiaryFragment.newInstance(doctorId));
        fragments.add(DoctorDynamicFragment.newInstance(doctorId));
        // The adapter serves pages in list order; the pager then starts on the first page.
        adapter = new TabFragmentPagerAdapter(mContext.getSupportFragmentManager(), fragments);
        myViewPager.setAdapter(adapter);
        myViewPager.setCurrentItem(0);

        //tablayout设置参数，加载viewpager，动态展示Fragment内容
        tablayout.setTabData(mTabEntities);
        // Tab taps move the pager, and page swipes move the tab back through
        // MyPagerChangeListener, so both stay in step.
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                myViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        btnConsult.setOnClickListener(v -> {
            // accId is null until doctorDetails() has succeeded; until then the tap does nothing.
            if (accId != null) {
                QYNimUtil.P2pTalk(this, accId);
            }
        });

        // A follow tap goes straight to the server; the label changes only after a successful
        // reply.
        follow.setOnClickListener(v -> {
                    doFollow();
                }
        );

    }

    /**
     * Posts a follow toggle with the user token, doctorId and the type value "2". Replies whose
     * HTTP code is not 200 are ignored. Otherwise the body is parsed with fastjson and its own
     * code field decides: 200 flips isFollow and relabels the button, 9 clears stored user data
     * and opens LoginActivity, and any other code shows the server's msg.
     */
    private void doFollow() {
        RetrofitUtil.getInstance()
                .getRetrofitApi()
                .followAdd(getUserInfo.getusertoken(this), doctorId, "2")
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.code() == 200) {
                            JSONObject data = JSON.parseObject(response.body());
                            int code = data.getInteger("code");
                            String msg = data.getString("msg");
                            switch (code) {
                                case 200:
                                    // Example: isFollow 2 ("+关注") becomes 1 and the button reads
                                    // "已关注"; a second success returns it to 2.
                                    if (isFollow == 2) {
                                        isFollow = 1;
                                    } else {
                                        isFollow = 2;
                                    }
                                    follow.setText(isFollow == 2 ? "+关注" : "已关注");
                                    break;
                                case 9:
                                    Toast.makeText(DoctorInfoActivity.this, "请重新登录", Toast.LENGTH_SHORT).show();
                                    getUserInfo.removeuserdata(DoctorInfoActivity.this);
                                    Intent intent = new Intent(DoctorInfoActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    break;
                                default:
                                    ToastUtils.showToast(msg);
                                    break;
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A network failure leaves isFollow and the label unchanged.
                        ToastUtils.showToast("网络异常，请重试");
                    }
                });
    }

    /**
     * Shows the wait dialog, then fetches the doctor's details with the user token. Both callbacks
     * end with dismissWait(). Only an HTTP 200 carrying body code 200 fills the header and sets
     * accId, img, title_text and isFollow.
     */
    private void doctorDetails() {
        showWait();
        RetrofitUtil.getInstance()
                .getRetrofitApi()
                .doctorDetails(getUserInfo.getusertoken(mContext), doctorId)
                .enqueue(new Callback<DoctorInfoBean>() {
                    @Override
                    public void onResponse(Call<DoctorInfoBean> call, Response<DoctorInfoBean> response) {
                        if (response.code() == 200) {
                            int code = response.body().getCode();
                            switch (code) {
                                case 200:
                                    DoctorInfoBean.DataBean data = response.body().getData();
                                    accId = data.getAdmin_id() + "k";
                                    GlideUtil.getInstance().setPic(mContext, data.getHeader_pic(), dHeadImg);
                                    dName.setText(data.getName());
                                    // The evaluation value arrives as a string and is parsed as
                                    // the rating, e.g. "4.5" sets 4.5.
                                    ratingBar.setRating(Float.parseFloat(data.getEvaluationnum()));
                                    posTv.setText(data.getPosition());

                                    title_text = data.getName();
                                    img = data.getHeader_pic();

                                    isFollow = data.getFan();
                                    // Same labelling rule as doFollow: 2 shows "+关注", anything
                                    // else "已关注".
                                    follow.setText(isFollow == 2 ? "+关注" : "已关注");
                                    // The row number is turned into a string so setRankLabel can
                                    // compare it with "0" and the "1"–"3" cases.
                                    setRankLabel("" + data.getRownum(), tvLabelRank, ivJiangpai, R.drawable.bg_label_blue_green_right);
                                    break;
                                // Code 400 shows the server message and closes the screen.
                                case 400:
                                    ToastUtils.showToast(response.body().getMsg());
                                    finish();
                                    break;
                                // Code 9 clears stored user data and opens login; this screen
                                // stays in the back stack behind it.
                                case 9:
                                    Toast.makeText(mContext, "请重新登录", Toast.LENGTH_SHORT).show();
                                    getUserInfo.removeuserdata(mContext);
                                    Intent intent1 = new Intent(mContext, LoginActivity.class);
                                    startActivity(intent1);
                                    break;
                                default:
                                    break;
                            }
                        }
                        dismissWait();
                    }

                    @Override
                    public void onFailure(Call<DoctorInfoBean> call, Throwable t) {
                        Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
                        dismissWait();
                    }
                });
    }

    //设置排行标签
    //rankLabel 排行
    //labelTextView 标签TextView
    //labelImageView 标签ImageView
    //normalBg 普通标签背景
    private void setRankLabel(String rankLabel, TextView labelTextView, ImageView labelImageView, int normalBg) {

        //如果排名是0则不显示
        if (TextUtils.equals("0", rankLabel)) {
            labelTextView.setVisibility(View.GONE);
            labelImageView.setVisibility(View.GONE);
            return;
        }
        //如果排名是第一到第三名，显示标签
        if (Integer.parseInt(rankLabel) <= 3) {
            // Example: "2" loads img_paihang_2 into the image view, and the text is hidden below.
            switch (rankLabel) {
                case "1":
                    GlideUtil.getInstance().setPic(mContext, R.drawable.icon_yiyuanxiangqing_yisheng_jingpai, labelImageView);
                    break;
                case "2":
                    GlideUtil.getInstance().setPic(mContext, R.drawable.img_paihang_2, labelImageView);
                    break;
                case "3":
                    GlideUtil.getInstance().setPic(mContext, R.drawable.img_paihang_3, labelImageView);
                    break;
            }
            //显示图片 隐藏文字
            labelTextView.setVisibility(View.GONE);
            labelImageView.setVisibility(View.VISIBLE);
        } else {
            //排名大于3显示TextView，文字显示排名
            labelTextView.setVisibility(View.VISIBLE);
            labelImageView.setVisibility(View.GONE);
            // Example: rank 7 fills the rank_label format with "7", and the text gets the normalBg
            // background.
            labelTextView.setText(String.format(getString(R.string.rank_label), rankLabel));

            labelTextView.setBackground(getDrawable(normalBg));

        }

    }

    //左侧监听
    private View.OnClickListener LeftReturnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();
        }
    };

    //右侧监听
    private View.OnClickListener RightReturnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // The dialog was created by share() in onCreate, so it exists before this click can
            // happen.
            shareDialog.show();

        }
    };

    //自定义TabEntity
    //获取展示title
    public class TabEntity implements CustomTabEntity {
        public String title;

        public TabEntity(String title) {
            this.title = title;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        /**
         * Both icon getters return 0; only the title is supplied for each tab.
         */
        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }


    /**
     * Launcher for other screens: passes the name shown in the title bar and the doctor id used by
     * the request and by all four fragments. FLAG_ACTIVITY_NEW_TASK allows a non-Activity context
     * to start it.
     */
    public static void start(Context context, String name, String id) {

        Intent intent = new Intent(context, DoctorInfoActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("doctorId", id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //tablayout与ViewPager同步滑动监听
    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {

        //滑动时调用
        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }

        //页面选中时同步tablayout
        @Override
        public void onPageSelected(int i) {
            // Maps pages 0–3 to the tab with the same index; any other index leaves the tab
            // unchanged.
            switch (i) {
                case 0:
                    tablayout.setCurrentTab(0);
                    break;
                case 1:
                    tablayout.setCurrentTab(1);
                    break;
                case 2:
                    tablayout.setCurrentTab(2);
                    break;
                case 3:
                    tablayout.setCurrentTab(3);
                    break;
            }
        }
    }

}

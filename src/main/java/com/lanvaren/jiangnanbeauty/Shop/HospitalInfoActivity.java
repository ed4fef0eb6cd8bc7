/*
 * Shows one hospital's detail screen: a header with name, avatar, star score, sub-scores and rank
 * badge, plus five tabbed fragment pages in a ViewPager kept in step with a CommonTabLayout.
 * onCreate binds views, builds tabs and fragments, starts the detail request, then builds the
 * share dialog. When the request succeeds, bindHospitalInfo fills the header, hands the response
 * to the first fragment, and stores the name, image and chat account that the share, talk and
 * follow actions read later. Follow toggling, chat and in-hospital search are driven by the three
 * clickable header views.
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

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.Search.ShopSearchActivity;
import com.lanvaren.jiangnanbeauty.Shop.data.HospitalDetailData;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.QYNimUtil;
import com.lanvaren.jiangnanbeauty.Utils.ShareUtils;
import com.lanvaren.jiangnanbeauty.Utils.TabFragmentPagerAdapter;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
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
 * description: 医院详情
 */
public class HospitalInfoActivity extends MyAppCompatActivity {
    /**
     * Intent extra key written by start() and read in initView() to know which hospital to load.
     */
    public static final String HOSPITAL_ID = "hospital_id";
    /**
     * Starts as the id passed in the intent and is replaced by the server's id in
     * bindHospitalInfo. The follow request and the search screen both use it.
     */
    public String hospitalId;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_jiangpai)
    ImageView ivJiangpai;
    @BindView(R.id.tv_label_rank)
    TextView tvLabelRank;
    @BindView(R.id.rb_score)
    RatingBar rbScore;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_talk)
    TextView tvTalk;
    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;
    @BindView(R.id.myViewPager)
    ViewPager myViewPager;
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_collection)
    ImageView titleCollection;
    @BindView(R.id.title_righttvnobac)
    TextView titleRighttvnobac;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.ll_title_second)
    LinearLayout llTitleSecond;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    /**
     * Hospital name used as both share title and share text. It stays null until the detail
     * request succeeds.
     */
    String title_text;
    /**
     * Image address loaded as the share thumbnail. It is set from the same response as title_text.
     */
    String img;
    /**
     * Chat account taken from the detail response. While it is null, the talk button does nothing.
     */
    String accId;
    /**
     * Built in share() during onCreate. It can only be opened by the title's right icon, whose
     * listener is attached in bindHospitalInfo.
     */
    ShareDialog shareDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_info);
        // Must run before initView, because initView touches the bound ViewPager and tab layout.
        ButterKnife.bind(this);
        initView();
        // The dialog is created after initView queues the request. The Retrofit callback is
        // delivered on the main thread only after onCreate returns, so shareDialog exists by the
        // time the title icon can show it.
        share();
    }
    private String[] mTitles;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private TabFragmentPagerAdapter adapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * A one-element array so the anonymous Glide targets can write the loaded bitmap. Each target
     * overwrites it with its own image before sharing.
     */
    final Bitmap[] bitmap = {null};
    /**
     * One listener shared by all four share targets. Starting a share closes the dialog, and the
     * outcome is reported as a short toast naming the platform.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            shareDialog.dismiss();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(HospitalInfoActivity.this, platform + " 分享成功", Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(HospitalInfoActivity.this, platform + " 分享失败", Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(HospitalInfoActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Registers one handler per share target on the dialog: WEIXIN, WEIXIN_CIRCLE, QQ and SINA.
     * Each handler loads img as a Bitmap through Glide and only calls ShareUtils.ymShare once the
     * bitmap is ready, so the share always carries the hospital image, the fixed share link and
     * title_text.
     */
    private void share() {
        //分享面板
        shareDialog = new ShareDialog(mContext);
        shareDialog.setOnWXListener(activity -> Glide.with(mContext)
                .asBitmap()
                .load(img)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        bitmap[0] = resource;
                        ShareUtils.ymShare(HospitalInfoActivity.this, SHARE_MEDIA.WEIXIN, umShareListener, bitmap[0], "http://app-share.example/agreement/share/", title_text, title_text);
                    }
                }));
        shareDialog.setOnWXFListener(activity -> Glide.with(mContext)
                .asBitmap()
                .load(img)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        bitmap[0] = resource;
                        ShareUtils.ymShare(HospitalInfoActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, umShareListener, bitmap[0], "http://app-share.example/agreement/share/", title_text, title_text);
                    }
                }));
        shareDialog.setOnQQListener(new ShareDialog.QQListener() {
            @Override
            public void onQQListener(Activity activity) {
                Glide.with(mContext)
                        .asBitmap()
                        .load(img)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            bitmap[0]  =   resource;
                                ShareUtils.ymShare(HospitalInfoActivity.this, SHARE_MEDIA.QQ, umShareListener, bitmap[0], "http://app-share.example/agreement/share/", title_text, title_text);
                            }
                        });

            }
        });
        shareDialog.setOnWBListener(new ShareDialog.WBListener() {
            @Override
            public void onWBListener(Activity activity) {
                Glide.with(mContext)
                        .asBitmap()
                        .load(img)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                bitmap[0] = resource;
                                ShareUtils.ymShare(HospitalInfoActivity.this, SHARE_MEDIA.SINA, umShareListener, bitmap[0], "http://app-share.example/agreement/share/", title_text, title_text);
                            }
                        });

            }
        });
    }

    /**
     * Passes activity results on to UMShareAPI, which the share SDK needs in order to finish its
     * flow and fire umShareListener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the intent, sets a provisional title, wires tabs to pages and then fires the detail
     * request.
     */
    private void initView() {
        hospitalId = getIntent().getStringExtra(HOSPITAL_ID);
        // A caller-supplied title shown until the server's hospital name replaces it. It is null
        // when launched through start(), which sets no "title" extra.
        String title = getIntent().getStringExtra("title");
        // No right-icon listener is set here, so tapping share does nothing until bindHospitalInfo
        // rebuilds the title.
        new TitleBuilder(HospitalInfoActivity.this).
                setLeftIco(R.drawable.fanhui_icon).
                setLeftIcoListening(LeftReturnListener).
                setTitleText(title).
                setRightIco(R.drawable.fenxiang_icon);
        //初始化tab
        mTitles = getResources().getStringArray(R.array.mTitles_hospital);
        // Clears the list before filling it, so running this again cannot duplicate tabs.
        mTabEntities.clear();
        // Page swipes update the tab strip; the tab listener below handles the other direction.
        myViewPager.setOnPageChangeListener(new MyPagerChangeListener());
        // One tab entity per string in mTitles_hospital. Its length is expected to match the five
        // fragments added next.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
        // The fragment order fixes the page index. Index 0 must stay HospitalHomeFragment, because
        // bindHospitalInfo casts adapter.getItem(0) to that type.
        fragments.add(new HospitalHomeFragment());
        fragments.add(new HospitalProjectFragment());
        fragments.add(new HospitalDiaryFragment());
        fragments.add(new HospitalDoctorFragment());
        fragments.add(new HospitalDynamicFragment());
        adapter = new TabFragmentPagerAdapter(mContext.getSupportFragmentManager(), fragments);
        myViewPager.setAdapter(adapter);
        // With five pages, a limit of 5 keeps every page alive, so switching tabs never recreates
        // a fragment.
        myViewPager.setOffscreenPageLimit(5);
        myViewPager.setCurrentItem(0);
        tablayout.setTabData(mTabEntities);
        // Tapping a tab moves the pager. The resulting onPageSelected then sets the same tab
        // again, so the two stay aligned.
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                myViewPager.setCurrentItem(position);
            }
            @Override
            public void onTabReselect(int position) {

            }
        });

        getHospitalInfo();
    }

    /**
     * Shows the wait indicator, requests the detail for hospitalId with the stored user token, and
     * dismisses the indicator on both success and failure.
     */
    private void getHospitalInfo() {
        showWait();

        RetrofitUtil.getInstance().getRetrofitApi().
                getHospitalDetail(
                        getUserInfo.getusertoken(HospitalInfoActivity.this),
                        hospitalId
                ).enqueue(new BaseRetrofitCallBack<HospitalDetailData>(this) {
                    @Override
                    public void onSuccess(HospitalDetailData data) {
                        dismissWait();
                        // An empty data field is ignored. The header keeps its layout defaults,
                        // and share, talk and the title's share icon stay inactive.
                        if (data.getData() != null) {
                            accId = data.getData().getAdmin_od();
                            bindHospitalInfo(data);
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        dismissWait();
                    }
                });
    }

    /**
     * Copies the response into the header and into the fields the actions use. Its follow value of
     * "0" means not followed; any other value shows the followed state.
     */
    private void bindHospitalInfo(HospitalDetailData data) {
        follow = data.getData().getFollow();
        hospitalId = data.getData().getId();

        // Rebuilds the title bar with the real name and, this time, the share listener.
        new TitleBuilder(HospitalInfoActivity.this).
                setLeftIco(R.drawable.fanhui_icon).
                setLeftIcoListening(LeftReturnListener).
                setTitleText(data.getData().getName()).
                setRightIco(R.drawable.fenxiang_icon).
                setRightIcoListening(RightReturnListener);
        tvName.setText(data.getData().getName());
        GlideUtil.getInstance().setPic(civHead, data.getData().getImage());

        tvFollow.setText(TextUtils.equals("0", data.getData().getFollow()) ? "+关注" : "已关注");

        // The home_hospital_scores format receives four values in order: ambient, serve, effect
        // and professionalism.
        tvScore.setText(String.format(getString(R.string.home_hospital_scores),
                data.getData().getAmbient(),
                data.getData().getServe(),
                data.getData().getEffect(),
                data.getData().getProfessionalism()));
        // The overall score string is parsed as a float for the RatingBar. For example, "4.5"
        // gives four and a half stars.
        rbScore.setRating(Float.parseFloat(data.getData().getScore()));

        ((HospitalHomeFragment) adapter.getItem(0)).setHospitalData(data);
        // Saved for the share handlers, which read these fields only when a share target is
        // tapped.
        title_text=data.getData().getName();
        img=data.getData().getImage();
        // Applies the rank badge using the blue-green label background for ranks above 3.
        setRankLabel(data.getData().getHospital_pai(), tvLabelRank, ivJiangpai, R.drawable.bg_label_blue_green_right);

    }
    /**
     * The back icon simply closes this screen.
     */
    private View.OnClickListener LeftReturnListener = view -> HospitalInfoActivity.this.finish();
    /**
     * Attached only after data loads; it opens the share panel.
     */
    private View.OnClickListener RightReturnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            shareDialog.show();

        }
    };

    /**
     * ButterKnife routes the follow, talk and search views to this single handler, which branches
     * by view id.
     */
    @OnClick({R.id.tv_follow, R.id.tv_talk, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_follow:
                doFollow();
                break;
            case R.id.tv_talk:
                // The account gets a "k" suffix before it is passed to QYNimUtil.P2pTalk.
                if (accId != null) {
                    QYNimUtil.P2pTalk(this, accId + "k");
                }
                break;
            case R.id.tv_search:
                // Opens the search screen scoped to the current hospitalId.
                ShopSearchActivity.start(this, hospitalId);
                break;
        }
    }

    /**
     * Local copy of the follow state. bindHospitalInfo overwrites it with the server value, and
     * doFollow flips it on success.
     */
    private String follow = "1";

    /**
     * Posts followAdd with the token, hospitalId and "1". The reply body is parsed as JSON: code
     * 200 flips the local follow flag and relabels the button (for example "0" becomes "1" and the
     * button shows the followed text). Code 9 clears the stored user data and opens LoginActivity.
     * Any other code toasts the server's msg.
     */
    private void doFollow() {

        RetrofitUtil.getInstance().getRetrofitApi().
                followAdd(
                        getUserInfo.getusertoken(HospitalInfoActivity.this),
                        hospitalId,
                        "1"
                ).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Only HTTP 200 replies are inspected; other status codes produce no feedback.
                if (response.code() == 200) {
                    JSONObject obj = JSON.parseObject(response.body());
                    int code = obj.getInteger("code");
                    String msg = obj.getString("msg");
                    if (code == 200) {
                        follow = TextUtils.equals("0", follow) ? "1" : "0";
                        tvFollow.setText(TextUtils.equals("0", follow) ? "+关注" : "已关注");
                    } else if (code == 9) {
                        Toast.makeText(HospitalInfoActivity.this, "请重新登录", Toast.LENGTH_SHORT).show();
                        getUserInfo.removeuserdata(HospitalInfoActivity.this);
                        HospitalInfoActivity.this.startActivity(new Intent(HospitalInfoActivity.this, LoginActivity.class));
                    } else {
                        ToastUtils.showToast(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Transport failures show a generic network-error toast and leave the follow state
                // as it was.
                ToastUtils.showToast("网络异常，请重试");
            }
        });
    }

    /**
     * Expects a numeric rank string. "0" hides both views. Ranks 1 to 3 show a medal image and
     * hide the text. Larger ranks show the formatted text label on drawable p, so "7" yields the
     * rank_label text with 7 and the blue-green background.
     */
    private void setRankLabel(String hospital_pai, TextView tvLabelRank, ImageView iv_jiangpai, int p) {
        if (TextUtils.equals("0", hospital_pai)) {
            tvLabelRank.setVisibility(View.INVISIBLE);
            iv_jiangpai.setVisibility(View.GONE);
        } else if (Integer.parseInt(hospital_pai) <= 3) {
            switch (hospital_pai) {
                case "1":
                    GlideUtil.getInstance().setPic(mContext, R.drawable.icon_yiyuanxiangqing_yisheng_jingpai, iv_jiangpai);
                    break;
                case "2":
                    GlideUtil.getInstance().setPic(mContext, R.drawable.img_paihang_2, iv_jiangpai);
                    break;
                case "3":
                    GlideUtil.getInstance().setPic(mContext, R.drawable.img_paihang_3, iv_jiangpai);
                    break;
            }
            // INVISIBLE keeps the text's space in the layout, while GONE for the image in the
            // other branches removes it.
            tvLabelRank.setVisibility(View.INVISIBLE);
            iv_jiangpai.setVisibility(View.VISIBLE);
        } else {
            tvLabelRank.setVisibility(View.VISIBLE);
            iv_jiangpai.setVisibility(View.GONE);

            tvLabelRank.setText(String.format(getString(R.string.rank_label), hospital_pai));
            tvLabelRank.setBackground(getDrawable(p));
        }
    }

    /**
     * Launch helper that puts only the hospital id in the intent, so initView sees a null "title"
     * extra.
     */
    public static void start(Context context, String hospitalId) {
        Intent intent = new Intent(context, HospitalInfoActivity.class);
        intent.putExtra(HOSPITAL_ID, hospitalId);
        context.startActivity(intent);
    }

    /**
     * Maps each selected page 0 to 4 to the tab at the same index. Positions outside that range
     * are ignored.
     */
    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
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
                case 4:
                    tablayout.setCurrentTab(4);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * A text-only tab for CommonTabLayout. Both icon getters return 0, meaning no selected or
     * unselected icon resource.
     */
    public class TabEntity implements CustomTabEntity {
        public String title;

        public TabEntity(String title) {
            this.title = title;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }
}

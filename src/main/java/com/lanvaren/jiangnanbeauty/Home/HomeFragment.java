/*
 * Builds the home screen: a tab strip over a two-page pager (recommend and attention), plus
 * search, message and add buttons, where the add button opens a popup of three shortcuts. Each
 * time the view is created, it sends an advert request and a version check. Dismissing the advert
 * fetches coupons, which may open a coupon dialog. Login state from getUserInfo.userdata_boolean
 * controls swiping, entry to the second page and every header button, and sends guests to
 * LoginActivity. An EventBus subscription lets other screens send the pager back to its first
 * page.
 */
package com.lanvaren.jiangnanbeauty.Home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lanvaren.jiangnanbeauty.Home.Search.SearchActivity;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.Mes.MessageActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.Dialog.AlertDialog_Update;
import com.lanvaren.jiangnanbeauty.Shop.Order.NewDiaryActivity;
import com.lanvaren.jiangnanbeauty.Shop.ShoppingCartActivity;
import com.lanvaren.jiangnanbeauty.Shop.data.CouponInfoBean;
import com.lanvaren.jiangnanbeauty.Shop.data.HomeAdvBean;
import com.lanvaren.jiangnanbeauty.Utils.NoScrollViewPager;
import com.lanvaren.jiangnanbeauty.Utils.TabFragmentPagerAdapter;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyFragment;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.CheckVersionBean;
import com.lanvaren.jiangnanbeauty.bean.SelectMainBean;
import com.lanvaren.jiangnanbeauty.view.dialog.AdvDialog;
import com.lanvaren.jiangnanbeauty.view.dialog.CouponAdvDialog;
import com.umeng.analytics.MobclickAgent;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends MyFragment {


    @BindView(R.id.tv_search)
    ImageView tvSearch;
    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;
    @BindView(R.id.myViewPager)
    NoScrollViewPager myViewPager;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    private View view;
    private Unbinder unbinder;
    /**
     * Built in initView each time the view is created; its dismiss listener restores the add icon
     * that onViewClicked swaps before showing it.
     */
    private EasyPopup mCirclePop;

    private String[] mTitles;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private TabFragmentPagerAdapter adapter;
    /**
     * Positions must match the pager: 0 is RecommFragment and 1 is AttentionFragment, which
     * onTabSelect and onPageSelected hard-code.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * Set in onCreate so setUserVisibleHint, which a pager adapter may call before onCreate, skips
     * analytics until the fragment exists.
     */
    private boolean isCreated = false;
    AdvDialog advDialog;
    private CouponAdvDialog couponDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the caller attaches the returned view to container.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home, container, false);
        // The guard is needed because onCreateView runs again when the view is rebuilt, while the
        // fragment stays registered until onDestroy, and registering the same subscriber twice
        // makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must come before initView, which reads myViewPager, tablayout and ivAdd.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Swiping is enabled only for a logged-in user, so a guest cannot swipe onto the attention
        // page; onResume applies the same rule again after returning from login.
        if (getUserInfo.userdata_boolean(getContext())) {
            myViewPager.setScroll(true);
        } else {
            myViewPager.setScroll(false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so the advert and update dialogs can show again after the
        // view is rebuilt.
        getAdv();
        getupdate();
    }

    private void getAdv() {
        RetrofitUtil.getInstance().getRetrofitApi().getAdv().enqueue(new BaseRetrofitCallBack<HomeAdvBean>(getContext()) {
            @Override
            public void onSuccess(HomeAdvBean homeAdvBean) {
                // The advert shows only when is_show is the string "1"; TextUtils.equals treats a
                // null flag as unequal, so no advert.
                if (TextUtils.equals("1", homeAdvBean.getData().getIs_show())) {
                    showAdv(homeAdvBean.getData().getAppimg());
                }
            }
        });
    }

    private void getupdate() {
        String versionName = TestUtils.getVersionName(getContext());
        // Sends the installed version name with platform "android"; the reply's is_new decides
        // whether to prompt.
        RetrofitUtil.getInstance().getRetrofitApi().check_version(versionName, "android").enqueue(new BaseRetrofitCallBack<CheckVersionBean>(getContext()) {
            @Override
            public void onSuccess(CheckVersionBean checkVersionBean) {
                // Replies with any other code are dropped without feedback.
                if (checkVersionBean.code == 200) {
                    //判断更新版本
                    CheckVersionBean.DataBean data1 = checkVersionBean.getData();
                    // Only is_new equal to 2 opens the dialog; every other value leaves the screen
                    // alone.
                    if (data1.getIs_new() == 2) {
                        final AlertDialog_Update update = new AlertDialog_Update(getContext());
                        update.setTitlestr(data1.getTitle());
                        update.setis_update(data1.getIs_update());
                        update.setMessage(data1.getVersion_note());
                        update.setNoOnclickListener("稍后更新", () -> {
                            update.dismiss();
                            update.cancel();
                        });
                        update.setYesOnclickListener("立即更新", () -> {
                            TestUtils.dialogUpdateVersion("", getContext());
                            // When is_update is 1 the dialog stays open after the update starts;
                            // any other value closes it.
                            if (data1.getIs_update() != 1) {
                                update.dismiss();
                                update.cancel();
                            }
                        });
                        update.show();

                    }
                }
            }
        });
    }

    /**
     * 主页上方选择
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setselect(SelectMainBean bean) {
        // Only index 0 is acted on; tab strip and pager are both set so they stay in step.
        if (bean.getIndex() == 0) {
            tablayout.setCurrentTab(0);
            myViewPager.setCurrentItem(0);
        }
    }

    private void showAdv(String imageUrl) {
        // Created once per fragment instance and reused, so a later call shows the first image URL
        // again; each dismissal starts a fresh coupon request.
        if (advDialog == null) {
            advDialog = AdvDialog.newInstance(imageUrl);
            advDialog.setOnDismissListener(() -> {
                getCouponInfo();
            });
        }
        advDialog.show(getChildFragmentManager(), "adv");
    }

    private void getCouponInfo() {
        RetrofitUtil.getInstance().getRetrofitApi().getCouponInfo().enqueue(new BaseRetrofitCallBack<CouponInfoBean>(getContext()) {
            @Override
            public void onSuccess(CouponInfoBean couponInfoBean) {
                // A null or empty coupon list opens no dialog.
                if (couponInfoBean.getData() != null && couponInfoBean.getData().size() > 0) {
                    showCoupon(couponInfoBean.getData());
                }
            }
        });
    }

    private void showCoupon(List<CouponInfoBean.DataBean> data) {
        // Built once and reused; picking a coupon closes the dialog before getCoupon is called
        // with that id.
        if (couponDialog == null) {
            couponDialog = CouponAdvDialog.newInstance();
            couponDialog.setGetCouponListener(couponId -> {
                couponDialog.dismiss();
                getCoupon(couponId);
            });
            couponDialog.setCoupons(data);
        }
        couponDialog.show(getChildFragmentManager(), "coupon");
    }

    private void getCoupon(String couponId) {
    }

    private void initView() {

        // Outside touches dismiss the popup, and that also runs the dismiss listener below.
        mCirclePop = EasyPopup.create()
                .setContentView(mContext, R.layout.popup_home)
                .setAnimationStyle(R.style.TopPopAnim)
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                .apply();


        // Each of the three entries logs its event, opens its screen and then dismisses the popup.
        TextView tv_xrj = (TextView) mCirclePop.findViewById(R.id.tv_xrj);
        tv_xrj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getContext(),"home-page-more-keepadiary");
                NewDiaryActivity.start(getContext());
                mCirclePop.dismiss();
            }
        });
        TextView tv_gwc = (TextView) mCirclePop.findViewById(R.id.tv_gwc);
        tv_gwc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getContext(),"home-page-more-invitation");
                startActivity(new Intent(mContext, ShoppingCartActivity.class));
                mCirclePop.dismiss();
            }
        });
        TextView tv_ftz = (TextView) mCirclePop.findViewById(R.id.tv_ftz);
        tv_ftz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getContext(),"home-page-more-shoppingcart");
                PostWriteActivity.start(mContext);
                mCirclePop.dismiss();
            }
        });
        mCirclePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, including outside touches, so the add icon always
                // returns to its normal image.
                ivAdd.setImageResource(R.drawable.sy_ri_tianjia_icon);
            }
        });


        // One TabEntity is created per title in this array.
        mTitles = getResources().getStringArray(R.array.mTitles_home_fragment);

        // Cleared because these fields outlive the view, while initView runs on every onCreateView.
        mTabEntities.clear();
        fragments.clear();
        myViewPager.setOnPageChangeListener(new MyPagerChangeListener());

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
        fragments.add(new RecommFragment());
        fragments.add(new AttentionFragment());

        // Child fragment manager nests both pages in this fragment's lifecycle.
        adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments);

        myViewPager.setAdapter(adapter);
        myViewPager.setCurrentItem(0);

        tablayout.setTabData(mTabEntities);

        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    MobclickAgent.onEvent(getContext(),"home-page-recommend");
                } else if (position == 1) {
                    MobclickAgent.onEvent(getContext(),"home-page-attention");
                }
                //判断需要登录验证的页面
                if (position == 1) {
                    // A guest opens LoginActivity and the strip snaps back to tab 0 without moving
                    // the pager.
                    if (getUserInfo.userdata_boolean(getContext())) {
                        myViewPager.setCurrentItem(position);
                    } else {
                        //判断是否登录
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                        tablayout.setCurrentTab(0);
                    }
                } else {
                    myViewPager.setCurrentItem(position);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The only unregister, paired with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_search, R.id.iv_add, R.id.iv_message})
    public void onViewClicked(View view) {

        // Every entry needs login. Guests go to login before any analytics event is sent.
        if (!getUserInfo.userdata_boolean(getContext())) {
            LoginActivity.start(getContext());
            return;
        }
        // Reached only for a logged-in user.
        switch (view.getId()) {
            case R.id.tv_search:
                MobclickAgent.onEvent(getContext(),"home-page-container");
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
            case R.id.iv_message:
                MessageActivity.start(getContext());
                break;
            case R.id.iv_add:
                // Switches to the pressed icon; the popup's dismiss listener switches it back.
                ivAdd.setImageResource(R.drawable.sy_ri_tianjia_icon2);
                MobclickAgent.onEvent(getContext(),"home-page-more");
                // Shown anchored to ivAdd with zero x and y offsets.
                mCirclePop.showAtAnchorView(ivAdd, 2, 0, 0, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the login rule for swiping, which picks up a login completed while this screen
        // was paused.
        if ( getUserInfo.userdata_boolean(getContext())){
            myViewPager.setScroll(true);
        }else {
            myViewPager.setScroll(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes before onCreate are ignored, so page start and end stay paired.
        if (!isCreated) {
            return;
        }
        if (isVisibleToUser) {
            // Paired start and end events time how long the home page stays visible.
            MobclickAgent.onPageStart("首页");
        } else {
            MobclickAgent.onPageEnd("首页");
        }
    }

    /**
     * Carries only a title; both icon getters return 0.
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

    //ViewPager滑动切换监听器
    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            //判断需要登录验证的页面
            switch (position) {
                case 0:
                    MobclickAgent.onEvent(getContext(),"home-page-recommend");
                    tablayout.setCurrentTab(0);
                    break;
                case 1:
                    MobclickAgent.onEvent(getContext(),"home-page-attention");
                    // A guest reaching page 1 is sent to login and the tab strip is reset to 0.
                    if (getUserInfo.userdata_boolean(getContext())) {
                        // 用户已登录
                        tablayout.setCurrentTab(1);
                    } else {
                        //判断是否登录
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                        tablayout.setCurrentTab(0);
                    }
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

}

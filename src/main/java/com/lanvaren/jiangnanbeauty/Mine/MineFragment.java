/*
 * Builds the user's personal page. It shows a profile header, membership and partner badges, a
 * skin detection summary, two order pages, a carousel of shipment cards, and a set of entries that
 * open other screens. initView runs once, either from onResume when getUserInfo.userdata_boolean
 * passes or from setUserVisibleHint once the views are bound. initView creates the order pager and
 * the detection dialog, and it fetches the profile, which reaches the screen through the shared
 * UserLive value watched by the observer set up in onCreateView. Later resumes or visibility
 * changes refresh membership, shipment and skin data, and becoming visible also rechecks device
 * permission. Those responses store fields such as viptype, is_device and is_union, which
 * onViewClicked reads when the user taps an entry.
 */
package com.lanvaren.jiangnanbeauty.Mine;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lanvaren.jiangnanbeauty.Mine.collection.MyCollectionActivity;
import com.lanvaren.jiangnanbeauty.Mine.coupon.MyCouponNewActivity;
import com.lanvaren.jiangnanbeauty.Mine.diary.MyDiaryActivity;
import com.lanvaren.jiangnanbeauty.Mine.evaluate.my.MyEvaluateActivity;
import com.lanvaren.jiangnanbeauty.Mine.fans.MyFansActivity;
import com.lanvaren.jiangnanbeauty.Mine.follow.MyFollowActivity;
import com.lanvaren.jiangnanbeauty.Mine.footprint.MyFootPrintActivity;
import com.lanvaren.jiangnanbeauty.Mine.homepage.HomePageActivity;
import com.lanvaren.jiangnanbeauty.Mine.livedata.UserLive;
import com.lanvaren.jiangnanbeauty.MyApplication;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.Order.FullOrderActivity;
import com.lanvaren.jiangnanbeauty.Shop.ShoppingCartActivity;
import com.lanvaren.jiangnanbeauty.Utils.DateUtil;
import com.lanvaren.jiangnanbeauty.Utils.ImkfUtils;
import com.lanvaren.jiangnanbeauty.Utils.TabFragmentPagerAdapter;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.activity.DetectionCameraActivity;
import com.lanvaren.jiangnanbeauty.activity.InstrumentalSkinActivity;
import com.lanvaren.jiangnanbeauty.activity.InviteActivity;
import com.lanvaren.jiangnanbeauty.activity.PartnerActivity;
import com.lanvaren.jiangnanbeauty.activity.PointsMallActivity;
import com.lanvaren.jiangnanbeauty.activity.SeaasonVipActivity;
import com.lanvaren.jiangnanbeauty.activity.ShopordersActivity;
import com.lanvaren.jiangnanbeauty.activity.SkinqualityActivity;
import com.lanvaren.jiangnanbeauty.activity.TakeRecordActivity;
import com.lanvaren.jiangnanbeauty.activity.UsernewVipActivity;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyFragment;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.CheckAuchBean;
import com.lanvaren.jiangnanbeauty.bean.GetPickOrderCountBean;
import com.lanvaren.jiangnanbeauty.bean.GetRecentLogBean;
import com.lanvaren.jiangnanbeauty.bean.GetSeasonBanner;
import com.lanvaren.jiangnanbeauty.bean.MemberSpecialBean;
import com.lanvaren.jiangnanbeauty.fragment.Frag_MentOrder;
import com.lanvaren.jiangnanbeauty.fragment.Frag_MentOrder2;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_lfjc;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_minewl;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends MyFragment and uses its inherited mContext interchangeably with getContext() when
 * starting screens and making requests.
 */
public class MineFragment extends MyFragment {


    private Unbinder unbinder;

    /**
     * Row of small dot buttons rebuilt by get_pick_order_count, one per shipment card, whose ids
     * equal the card's page index so the shared page listener can check them by position.
     */
    @BindView(R.id.radio_group)
    RadioGroup radio_group;


    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;//头像
    @BindView(R.id.tv_name)
    TextView tvName;//用户名



    @BindView(R.id.tv_wdsc)
    TextView tvWdsc;

    @BindView(R.id.tv_wdzj)
    TextView tvWdzj;

    @BindView(R.id.tv_wdpj)
    TextView tvWdpj;

    @BindView(R.id.tv_yhq)
    TextView tvYhq;

    @BindView(R.id.tv_gwc)
    TextView tvGwc;

    @BindView(R.id.tv_cejl)
    TextView tv_cejl;
    @BindView(R.id.wl_card)
    CardView wl_card;

    @BindView(R.id.tv_invite)
    TextView tv_invite;

    @BindView(R.id.view_xm)
    View view_xm;
    @BindView(R.id.view_sp)
    View view_sp;

    @BindView(R.id.ll_isno)
    RelativeLayout ll_isno;
    @BindView(R.id.ll_isok)
    LinearLayout ll_isok;
    /**
     * Both receivers are assigned in initView and stay null before it runs, so a user info or
     * order count result that arrives earlier skips the page update.
     */
    InterRedNum interRedNum;
    InterRedNum interRedNum2;
    @BindView(R.id.iv_fzjkno)
    ImageView iv_fzjkno;
    @BindView(R.id.tv_zhdf)
    TextView tv_zhdf;
    @BindView(R.id.tv_mgd)
    TextView tv_mgd;
    @BindView(R.id.tv_syph)
    TextView tv_syph;
    @BindView(R.id.tv_jzd)
    TextView tv_jzd;//紧致度
    @BindView(R.id.tv_dd)
    TextView tv_dd;
    @BindView(R.id.tv_mk)
    TextView tv_mk;
    @BindView(R.id.tv_bd)
    TextView tv_bd;
    @BindView(R.id.tv_hyq)
    TextView tv_hyq;
    @BindView(R.id.tv_xm)
    TextView tv_xm;
    @BindView(R.id.tv_sp)
    TextView tv_sp;
    /**
     * Pager holding the two order pages; index 0 is built with argument "1" and index 1 with "2",
     * and onPageSelected and tv_all_sporder rely on that order.
     */
    @BindView(R.id.mine_ViewPager)
    ViewPager view_pager;
    /**
     * Shipment card carousel whose adapter is replaced on every get_pick_order_count success.
     */
    @BindView(R.id.mine_ViewPager2)
    ViewPager view_pager2;

    @BindView(R.id.post_layout)
    LinearLayout postLayout;
    @BindView(R.id.gz_layout)
    LinearLayout gzLayout;
    @BindView(R.id.fans_layout)
    LinearLayout fansLayout;

    @BindView(R.id.tv_diary_num)
    TextView tvDiaryNum;
    @BindView(R.id.tv_post_num)
    TextView tvPostNum;
    @BindView(R.id.tv_gz_num)
    TextView tvGzNum;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.ll_diary)
    LinearLayout llDiary;



    @BindView(R.id.tv_zxkf)
    TextView tvZxkf;



    @BindView(R.id.tv_jfsc)
    TextView tv_jfsc;//积分商城
    @BindView(R.id.tv_hhr)
    TextView tv_hhr;//合伙人名称
    @BindView(R.id.tv_hhrxc)
    TextView tv_hhrxc;//合伙人描述

    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.iv_logo2)
    ImageView iv_logo2;
    @BindView(R.id.tv_all_sporder)
    TextView tv_all_sporder;

    @BindView(R.id.iv_seasonbanner)
    ImageView iv_seasonbanner;
    @BindView(R.id.iv_hhrtb)
    ImageView iv_hhrtb;
    @BindView(R.id.tv_yiqi)
    TextView tv_yiqi;
    private View view;
    /**
     * The two order pages, created in initView and kept here so they can be handed to the pager
     * and to the red-number receivers.
     */
    private Frag_MentOrder frag_mentOrder;
    private Frag_MentOrder frag_mentOrder2;
    /**
     * Set in onCreate; setUserVisibleHint can be called before that, and the analytics page start
     * and end calls are skipped until it is true.
     */
    private boolean isCreated = false;
    private String header_pic = "";//用户头像
    private String nick_name = "";//用户昵称
    /**
     * Listener that mirrors the shipment carousel's current page into radio_group; built once in
     * initView and attached to or removed from view_pager2 by get_pick_order_count.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener;

    /**
     * True until initView has run once; onResume and setUserVisibleHint both check and clear it,
     * so the pager, dialog and profile request are set up only once.
     */
    private boolean isFrist = true;
    private AlertDialog_minewl alertDialog_minewl;
    /**
     * Index of the order page last selected, 0 until the user switches; tv_all_sporder uses it to
     * choose which full order list to open.
     */
    private int viewposition=0;


    /**
     * Copied from the membership response in get_member_special and forwarded to PartnerActivity;
     * zero until that response arrives.
     */
    private int is_union;
    private int is_city_union;
    private int share_num;
    private String phone;
    /**
     * Membership type and status from get_member_special, passed to UsernewVipActivity; both
     * remain 0 if the card is tapped before the response.
     */
    private int viptype=0;
    private int vipstatus=0;
    private int is_season =2;
    /**
     * Starts at 2, so tapping tv_yiqi does nothing until check_member_device_auth reports 1.
     */
    private int is_device=2;
    /**
     * Created in initView; the tv_pfjc and tv_pfjc2 taps call show on it, so they depend on
     * initView having run.
     */
    private AlertDialog_lfjc alertDialog_lfjc;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the fragment as created so setUserVisibleHint begins reporting page start and end.
        isCreated = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mine, container, false);
        // Registers for EventBus so setGbDia receives string events, then binds the views before
        // the observer below can write to them.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        // Observes the shared user info with this fragment as lifecycle owner, so values arrive
        // only while it is started; each value posted by initView's profile request repaints the
        // name, avatar and four counters.
        UserLive.userLive.observe(this, new Observer<UserLive.UserInfo>() {
            @Override
            public void onChanged(UserLive.UserInfo userInfo) {
                nick_name = userInfo.getNick_name();
                tvName.setText(userInfo.getNick_name());
                // phone and header_pic are kept for the settings and partner screens opened from
                // onViewClicked.
                phone = userInfo.getPhone();
                header_pic = userInfo.getHeader_pic();
                // Loads through the application context, so the request is not bound to this
                // fragment's lifecycle; yonghuming shows while loading and when the URL fails.
                Glide.with(MyApplication.getContext()).load(userInfo.getHeader_pic()).placeholder(R.drawable.yonghuming).error(R.drawable.yonghuming).circleCrop().into(ivAvatar);
                tvDiaryNum.setText(String.valueOf(userInfo.getDiary()));
                tvPostNum.setText(String.valueOf(userInfo.getInvitation()));
                tvGzNum.setText(String.valueOf(userInfo.getFocus()));
                tvFansNum.setText(String.valueOf(userInfo.getFans()));
                // The order pages only exist after initView, so user info posted before then
                // updates the header but not the pages.
                if (interRedNum!=null&&interRedNum2!=null){
                    interRedNum.setxmredNum(userInfo);
                    interRedNum2.setxmredNum(userInfo);
                }
                // is_city_union values 1, 3 and 4 select the city partner title and hide the tier
                // badge; any other value restores the generic partner texts and leaves the badge
                // to get_member_special.
                if (userInfo.getIs_city_union()==1||userInfo.getIs_city_union()==3||userInfo.getIs_city_union()==4){//加入了
                    tv_hhr.setText("城市合伙人");
                    tv_hhrxc.setText("无上限独享返佣");
                    iv_hhrtb.setVisibility(View.GONE);
                }else {
                    tv_hhr.setText("合伙人");
                    tv_hhrxc.setText("加入合伙人 返利赚不停");
                }
            }
        });
        Glide.with(getContext()).load(R.drawable.mine_vip).into(iv_vip);
        Glide.with(getContext()).load(R.drawable.my_fzjkno).into(iv_fzjkno);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When getUserInfo.userdata_boolean is false the method returns before any set-up or
        // request, and isFrist stays true so initView is tried again on a later resume.
        if (!getUserInfo.userdata_boolean(getContext())) {
            return;
        }
        if (isFrist) initView();
        isFrist = false;


        // iv_logo is non-null only after ButterKnife has bound the views, so it serves as the
        // check that the three refresh callbacks will have views to write to.
        if (iv_logo!=null){
            get_member_special();
            get_pick_order_count();
            get_skin_recent_log();
        }



    }

    private void initView() {
        // Shared listener, attached to view_pager2 by get_pick_order_count whenever the carousel
        // has cards.
        onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Relies on each dot's id equalling its card's page index; for example, the third
                // card's dot has id 2, so selecting page 2 checks that dot.
                radio_group.check(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        alertDialog_lfjc=new AlertDialog_lfjc(getContext());
        alertDialog_lfjc.setYesOnclickListener(new AlertDialog_lfjc.onYesOnclickListener() {
            @Override
            public void onYesClick(int type) {
                // Dialog choice 1 opens the detection camera with mode 1; any other choice opens
                // it with mode 3.
                if (type==1){
                    DetectionCameraActivity.start(getContext(),1);
                }else {
                    DetectionCameraActivity.start(getContext(),3);
                }
            }
        });



        // List order fixes the page indices: the "1" page is index 0 and the "2" page is index 1.
        List<Fragment> list = new ArrayList<>();
        frag_mentOrder = Frag_MentOrder.newInstance("1");
        frag_mentOrder2 = Frag_MentOrder.newInstance("2");
        // Frag_MentOrder implements InterRedNum. The red dot counts reach the pages through these
        // references.
        interRedNum = frag_mentOrder;
        interRedNum2 = frag_mentOrder2;
        list.add(frag_mentOrder);
        list.add(frag_mentOrder2);
        // Uses the child fragment manager so the order pages are nested inside this fragment.
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), list);
        view_pager.setAdapter(adapter);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stores the page for tv_all_sporder, then swaps the underline views, bold title
                // and link text; page 0 highlights tv_sp and any other page highlights tv_xm.
                viewposition=position;
                if (position==0){
                    view_sp.setVisibility(View.VISIBLE);
                    view_xm.setVisibility(View.INVISIBLE);
                    tv_sp.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
                    tv_xm.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//不加粗
                    tv_all_sporder.setText("全部商品订单");
                }else {
                    view_sp.setVisibility(View.INVISIBLE);
                    view_xm.setVisibility(View.VISIBLE);
                    tv_xm.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
                    tv_sp.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//不加粗
                    tv_all_sporder.setText("全部项目订单");
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Fetches the profile with the stored token; the result is not applied directly but posted
        // to UserLive, which drives the observer registered in onCreateView.
        OkHttpUtils.get().url("https://www.shop-api.example/index/personal/index").addParams("token",getUserInfo.getusertoken(mContext)).addParams("user_id","").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("okhttpError", String.valueOf(e));
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("okhttpResponse", String.valueOf(response));
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The code is compared as a string, so only "200" updates the profile; "400"
                    // and any other code leave the screen unchanged.
                    String code = jsonObject.getString("code");
                    switch (code) {
                        case "200":
                            JSONObject jsonObject1 = new JSONObject(jsonObject.getString("data"));
                            Gson gson = new Gson();
                            // Gson maps the data object onto UserInfo, and postValue delivers it
                            // to the observer on the main thread.
                            UserLive.UserInfo userInfo = gson.fromJson(jsonObject.getString("data"), UserLive.UserInfo.class);
                            UserLive.userLive.postValue(userInfo);
                            break;
                        case "400":
                            break;
                    }
                    new JSONObject(jsonObject.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // The season banner is requested once, from initView, not on every resume.
        get_season_banner();
    }

    /**
     * Single handler for every tappable entry; most cases log an analytics event and then open a
     * screen, while some open a screen without an event.
     */
    @OnClick({R.id.ll_season, R.id.tv_gwc, R.id.tv_wdsc, R.id.tv_wdzj, R.id.tv_wdpj, R.id.tv_xtsz, R.id.tv_yhq,R.id.tv_cfjl,R.id.tv_fzbh,R.id.tv_invite,R.id.iv_avatar,R.id.post_layout,R.id.gz_layout,R.id.fans_layout,R.id.ll_diary,R.id.tv_zxkf,R.id.tv_jfsc,R.id.tv_all_sporder,R.id.ll_vip,R.id.ll_hhr,R.id.ll_sp,R.id.ll_xm,R.id.ll_zy,R.id.tv_yiqi,R.id.tv_pfjc,R.id.tv_pfjc2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar://头像
                MobclickAgent.onEvent(getContext(),"my-head");
                HomePageActivity.start(mContext);
                break;
            case R.id.post_layout:
                MobclickAgent.onEvent(getContext(),"my-post");
                MyPostActivity.start(mContext);
                break;
            case R.id.gz_layout:
                MobclickAgent.onEvent(getContext(),"my-attention");
                MyFollowActivity.start(mContext);
                break;
            case R.id.fans_layout:
                MobclickAgent.onEvent(getContext(),"my-fans");
                MyFansActivity.start(mContext);
                break;
            case R.id.tv_wdsc:
                MobclickAgent.onEvent(getContext(),"my-sc");
                MyCollectionActivity.start(mContext);
                break;
            case R.id.tv_wdzj:
                MobclickAgent.onEvent(getContext(),"my-footprints");
                MyFootPrintActivity.start(mContext);
                break;
            case R.id.tv_wdpj:
                MobclickAgent.onEvent(getContext(),"myevaluation");
                MyEvaluateActivity.start(mContext);
                break;
            case R.id.tv_xtsz:
                MobclickAgent.onEvent(getContext(),"my-systemsetup");
                // phone comes from the latest UserLive value and is still null if the profile has
                // not arrived.
                SettingActivity.start(mContext, phone);
                break;
            case R.id.tv_yhq:
                MobclickAgent.onEvent(getContext(),"my-coupons");
                MyCouponNewActivity.start(getContext());
                break;
            case R.id.tv_gwc://购物车
                MobclickAgent.onEvent(getContext(),"My-shoppingcart");
                startActivity(new Intent(mContext, ShoppingCartActivity.class));
                break;
            case R.id.ll_diary://我的手记
                MobclickAgent.onEvent(getContext(),"my-diary");
                MyDiaryActivity.start(getContext());
                break;

            case R.id.tv_zxkf://在线客服
                MobclickAgent.onEvent(getContext(),"my-onlinecustomerservice");
                ImkfUtils.initSdk(getActivity(),0);
                break;
            case R.id.tv_all_sporder:
                // Opens the goods order list while page 0 is selected and the full order list
                // otherwise, logging the analytics event only in the second case.
                if (viewposition==0){
                    ShopordersActivity.start(getContext(),0);
                }else {
                    MobclickAgent.onEvent(getContext(),"my-allorders");
                    FullOrderActivity.start(getContext(),0);
                }

                break;
            case R.id.tv_jfsc:
                MobclickAgent.onEvent(getContext(),"my-pointsmall");
                PointsMallActivity.start(mContext);
                break;
            case R.id.ll_vip:
                MobclickAgent.onEvent(getContext(),"my-membershipcard");
                // Passes the type and status last stored by get_member_special.
                UsernewVipActivity.start(getContext(),viptype,vipstatus);
                break;
            case R.id.ll_season://当季特推
                SeaasonVipActivity.start(getContext());
                break;
            case R.id.ll_hhr://合伙人
                PartnerActivity.start(getContext(),header_pic,nick_name,is_union,is_city_union);
                break;
            case R.id.ll_sp://商品
                // Changing the current item fires onPageSelected, which updates the tab styling
                // and viewposition.
                view_pager.setCurrentItem(0);
                break;
            case R.id.ll_xm://项目
                view_pager.setCurrentItem(1);
                break;

            case R.id.tv_cfjl:
                TakeRecordActivity.start(getContext());
                break;
            case R.id.tv_fzbh:
                SkinqualityActivity.start(getContext());
                break;
            case R.id.tv_invite:
                MobclickAgent.onEvent(getContext(),"my-invitationispolite");
                InviteActivity.start(getContext());
                break;
            case R.id.ll_zy:
                HomePageActivity.start(mContext);
                break;
            case R.id.tv_yiqi:
                // Has an effect only after check_member_device_auth has set is_device to 1.
                if (is_device==1){
                    InstrumentalSkinActivity.start(getContext());
                }
                break;
            case R.id.tv_pfjc:
            case R.id.tv_pfjc2:
                // Both detection entries reset the dialog's device flag to 2 before showing it.
                alertDialog_lfjc.setIs_device(2);
                alertDialog_lfjc.show();
                break;

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFrist) {
            if (isVisibleToUser && view_pager != null) {
                isFrist = false;
                initView();
            }
        }
        // The device permission check runs only when the fragment becomes visible, not on resume.
        if (isVisibleToUser&& getUserInfo.userdata_boolean(getContext())){
            check_member_device_auth();
        }
        // Refreshes membership, shipment and skin data on each show once the views exist.
        if (isVisibleToUser&&iv_logo!=null){
            get_member_special();
            get_pick_order_count();
            get_skin_recent_log();
        }
        if (!isCreated) return;
        if (isVisibleToUser) {
            // Start and end calls are paired under the same page name so the analytics tool can
            // measure time on this page.
            MobclickAgent.onPageStart("我的");
        } else {
            MobclickAgent.onPageEnd("我的");
        }
    }

    /**
     * 获取部分订单
     */

    private void get_pick_order_count() {
        // Each success passes the counts to both order pages and rebuilds the shipment carousel
        // from scratch: the dots are cleared and a new adapter replaces the old one.
        RetrofitUtil.getInstance().getRetrofitApi().get_pick_order_count(getUserInfo.getusertoken(getActivity())).enqueue(new BaseRetrofitCallBack<GetPickOrderCountBean>(getContext()) {
            @Override
            public void onSuccess(GetPickOrderCountBean bean) {
                if (interRedNum!=null&&interRedNum2!=null){
                    interRedNum.setredNum(bean);
                    interRedNum2.setredNum(bean);
                }
                radio_group.removeAllViews();
                List<Fragment> list = new ArrayList<>();
                List<GetPickOrderCountBean.DataBean.TransportArrBean> listdata=bean.getData().getTransport_arr();
                if (listdata!=null){
                    for (int i=0;i<listdata.size();i++){
                        GetPickOrderCountBean.DataBean.TransportArrBean arrData=listdata.get(i);
                        List<GetPickOrderCountBean.DataBean.TransportArrBean.TransportInfoBean> list_data=arrData.getTransport_info();
                        // Only shipments with at least two tracking entries get a card, which
                        // shows the entry at index 1; with three shipments where the first has one
                        // entry, the second becomes page 0 while i passed to its card is 1.
                        if (list_data.size()>1){
                            list.add(Frag_MentOrder2.newInstance(arrData.getThumbnail(), arrData.getStatus(), list_data.get(1).getContext(), list_data.get(1).getTime(), i, new Frag_MentOrder2.OnClick() {
                                @Override
                                public void onClick(int flag) {
                                    // The tapped card's flag and the whole shipment list go to the
                                    // dialog, which setGbDia can later dismiss.
                                    alertDialog_minewl = AlertDialog_minewl.newInstance(flag, listdata);
                                    if (alertDialog_minewl != null)
                                    {
                                        alertDialog_minewl.show(getFragmentManager(), "1");
                                    }
                                }
                            }));
                            RadioButton radioButton = new RadioButton(getContext());
                            radioButton.setButtonDrawable(null);
                            radioButton.setBackgroundResource(R.drawable.mine_radiosel);
                            // Set to the new card's page index (list size after adding minus one),
                            // matching what radio_group.check(position) expects.
                            radioButton.setId(list.size() - 1);// 设置ID,很重要
                            // Each dot is 5dp square with 2dp margins on either side, converted by
                            // dpToPx.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dpToPx(5), dpToPx(5));
                            layoutParams.setMargins(dpToPx(2), 0, dpToPx(2), 0);
                            radioButton.setLayoutParams(layoutParams);
                            // Only the first card's dot starts checked, matching the adapter
                            // opening on page 0.
                            if (list.size()==1){
                                radioButton.setChecked(true);
                            }else {
                                radioButton.setChecked(false);
                            }
                            radio_group.addView(radioButton);
                        }
                    }
                }
                // With no cards the whole card and the dots are hidden and the sync listener is
                // detached; with exactly one card only the dots are hidden.
                if (list.size() > 0) {
                    wl_card.setVisibility(View.VISIBLE);
                    TabFragmentPagerAdapter adapter2 = new TabFragmentPagerAdapter(getChildFragmentManager(), list);
                    view_pager2.setAdapter(adapter2);
                    if (list.size() > 1) {
                        radio_group.setVisibility(View.VISIBLE);
                    } else {
                        radio_group.setVisibility(View.GONE);
                    }
                    view_pager2.addOnPageChangeListener(onPageChangeListener);
                } else {
                    radio_group.setVisibility(View.GONE);
                    wl_card.setVisibility(View.GONE);
                    view_pager2.removeOnPageChangeListener(onPageChangeListener);
                }

            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }
        });
    }
    /**
     * 获取最近一次日志
     */
    private void get_skin_recent_log() {
        RetrofitUtil.getInstance().getRetrofitApi().get_skin_recent_log(getUserInfo.getusertoken(getContext())).enqueue(new BaseRetrofitCallBack<GetRecentLogBean>(getContext()) {
            @Override
            public void onSuccess(GetRecentLogBean bean) {
                GetRecentLogBean.DataBeanX data=bean.getData();
                    // is_ok 1 shows the score panel filled from the nested data; any other value
                    // shows the empty-state layout instead.
                    if (data.getIs_ok()==1){//已检测
                        ll_isno.setVisibility(View.GONE);
                        ll_isok.setVisibility(View.VISIBLE);
                        tv_zhdf.setText(data.getData().getTotal_score()+"");
                        // An empty sensitivity value is shown as a full-width question mark rather
                        // than left blank.
                        if (data.getData().getSensitive().equals("")){
                            tv_mgd.setText("？");
                        }else {
                            tv_mgd.setText(data.getData().getSensitive()+"");
                        }
                        tv_syph.setText(data.getData().getBalance()+"");
                        tv_jzd.setText(data.getData().getFirm()+"");
                        tv_dd.setText(data.getData().getAcne()+"");
                        tv_mk.setText(data.getData().getPores()+"");
                        tv_bd.setText(data.getData().getSkin_spot()+"");
                        tv_hyq.setText(data.getData().getEye());
                        // create_time holds seconds, scaled by 1000 to milliseconds; index 2 gives
                        // the caption's start date and index 0 its end date, both formatted as
                        // month and day.
                        List<Long>time=data.getData().getCreate_time();
                        String start=DateUtil.timeStamp2Date(time.get(2)*1000L,"MM月dd日");
                        String end=DateUtil.timeStamp2Date(time.get(0)*1000L,"MM月dd日");
                        tv_cejl.setText("根据"+start+"-"+end+"的3条检测记录生成");
                    }else {
                        ll_isok.setVisibility(View.GONE);
                        ll_isno.setVisibility(View.VISIBLE);
                    }
            }
        });
    }

    private int dpToPx(int dp) {
        // Rounds half away from zero: 5dp at density 2.75 gives 13.75 plus 0.5, so 14 pixels, and
        // at density 3.0 gives 15.5, truncated to 15.
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + (dp >= 0 ? 1 : -1) * 0.5f);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setGbDia(String msg) {
        if (msg.equals("mine_gbdia")) {
            alertDialog_minewl.dismiss();
        }
    }

    /**
     * 获取会员信息
     */
    private void get_member_special() {
        // Loads membership data that sets the VIP logos, the partner tier badge, and the fields
        // later passed to the membership and partner screens.
        RetrofitUtil.getInstance().getRetrofitApi().get_member_special(getUserInfo.getusertoken(getContext())).enqueue(new BaseRetrofitCallBack<MemberSpecialBean>(mContext) {
            @Override
            public void onSuccess(MemberSpecialBean bean) {
                // Nothing is updated unless the body code is 200.
                if (bean.code == 200) {
                    vipstatus=bean.getData().getStatus();
                    // Status 1 or 3 shows both VIP logos and any other status hides them; the type
                    // then picks their image, vip_logo for type 1 and vip_bjlogo otherwise.
                    if (bean.getData().getStatus()==1||bean.getData().getStatus()==3){
                        DateUtil.timeStamp2Date(bean.getData().getEnd_time() * 1000L, "yyyy-MM-dd");
                        iv_logo.setVisibility(View.VISIBLE);
                        iv_logo2.setVisibility(View.VISIBLE);
                    }else {
                        iv_logo.setVisibility(View.GONE);
                        iv_logo2.setVisibility(View.GONE);
                    }

                    viptype=bean.getData().getType();
                    if (bean.getData().getType()==1){
                        iv_logo.setImageResource(R.drawable.vip_logo);
                        iv_logo2.setImageResource(R.drawable.vip_logo);
                    }else {
                        iv_logo.setImageResource(R.drawable.vip_bjlogo);
                        iv_logo2.setImageResource(R.drawable.vip_bjlogo);
                    }
                    is_union=bean.getData().getIs_union();
                    is_city_union=bean.getData().getIs_city_union();
                    // City partner values 1, 3 or 4 skip the badge block and keep the observer's
                    // hidden badge; otherwise share_num is stored and is_union 1 or 3 shows a tier
                    // badge while other values hide it.
                    if (is_city_union==1||is_city_union==3||is_city_union==4){//隐藏合伙人团队统计
                    }else {
                        share_num=bean.getData().getShare_num();
                        if (is_union==1||is_union==3){
                            iv_hhrtb.setVisibility(View.VISIBLE);
                           // Thresholds are tested in rising order with TestUtils.formdx at
                           // 300000, 500000 and 1000000; the first result not above zero picks
                           // hhr_cj, hhr_gj or hhr_zs, and a positive result at 1000000 picks
                           // hhr_ts.
                           if ( TestUtils.formdx(share_num, 300000.0)<=0){
                               Glide.with(getContext()).load(R.drawable.hhr_cj).into(iv_hhrtb);
                           } else if ( TestUtils.formdx(share_num, 500000.0)<=0){
                               Glide.with(getContext()).load(R.drawable.hhr_gj).into(iv_hhrtb);
                           }else if ( TestUtils.formdx(share_num, 1000000.0)<=0){
                               Glide.with(getContext()).load(R.drawable.hhr_zs).into(iv_hhrtb);
                           }else if ( TestUtils.formdx(share_num, 1000000.0)>0){
                               Glide.with(getContext()).load(R.drawable.hhr_ts).into(iv_hhrtb);
                           }
                        }else {
                            iv_hhrtb.setVisibility(View.GONE);
                        }

                    }

                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }
        });
    }

    /**
     * Callbacks the order pages implement: setredNum receives the order count response from
     * get_pick_order_count, and setxmredNum receives each user info value from the UserLive
     * observer.
     */
    public interface InterRedNum {
        void setredNum(GetPickOrderCountBean bean);
        void setxmredNum(UserLive.UserInfo userInfo);
    }
    /**
     * 获取当季特推横幅
     */
    private void get_season_banner() {
        RetrofitUtil.getInstance().getRetrofitApi().get_season_banner(getUserInfo.getusertoken(getContext())).enqueue(new BaseRetrofitCallBack<GetSeasonBanner>(mContext) {
            @Override
            public void onSuccess(GetSeasonBanner banner) {
                    // Only the first banner's image is shown, center-cropped; an empty list leaves
                    // the view unchanged.
                    if (banner.getData().size()>0){
                        Glide.with(getContext()).load(banner.getData().get(0).getApp_url()).centerCrop().into(iv_seasonbanner);
                    }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }
        });
    }
    /**
     * 检测是否有仪器皮肤检测权限
     */
    private void check_member_device_auth() {
        RetrofitUtil.getInstance().getRetrofitApi().check_member_device_auth(getUserInfo.getusertoken(getContext())).enqueue(new BaseRetrofitCallBack<CheckAuchBean>(mContext) {
            @Override
            public void onSuccess(CheckAuchBean banner) {
                // Stored for the tv_yiqi tap; any value other than 1 makes the entry invisible
                // while it keeps its space in the layout.
                is_device=banner.getData().getIs_device();
                if (is_device==1){
                    tv_yiqi.setVisibility(View.VISIBLE);
                }else {
                    tv_yiqi.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }
        });
    }

}

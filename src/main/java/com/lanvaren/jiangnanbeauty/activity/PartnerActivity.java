/*
 * Shows a partner dashboard whose layout has two modes, picked from two integer flags.
 * City-partner mode applies when is_city_union is 1, 3 or 4; otherwise ordinary partner mode
 * applies, and there is_union 1 or 3 shows the joined panels. onCreate reads the flags from the
 * launching intent, builds the layout through setlayout, then calls apply_union and initView.
 * initView's reply overwrites the flags and runs setlayout again, which starts accessory_index or
 * get_city_union_index to fill the figures. The fields is_buy, is_identity_auth, is_withdraw,
 * hhrqian and iske are written by these network callbacks and read by onClick, so a tap made
 * before a reply arrives sees the defaults.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.lanvaren.jiangnanbeauty.Mine.livedata.UserLive;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.Dialog.AlertDialog_New3;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.AccessoryIndexBean;
import com.lanvaren.jiangnanbeauty.bean.ApplyUnionBean;
import com.lanvaren.jiangnanbeauty.bean.CityUnionIndexBean;
import com.lanvaren.jiangnanbeauty.bean.SelectMainBean;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_ewm;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views below are injected by ButterKnife.bind in onCreate, after setContentView, and are null
 * before that call.
 */
public class PartnerActivity extends MyAppCompatActivity {


    @BindView(R.id.title_leftIco)
    ImageView title_leftIco;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.ll_beijing)
    LinearLayout ll_beijing;
    @BindView(R.id.ll_mrd)
    LinearLayout ll_mrd;
    @BindView(R.id.iv_myicon)
    SimpleDraweeView iv_myicon;
    @BindView(R.id.tv_myname)
    TextView tv_myname;
    @BindView(R.id.tv_yqm)
    TextView tv_yqm;
    @BindView(R.id.tv_yue)
    TextView tv_yue;
    @BindView(R.id.tv_sysy)
    TextView tv_sysy;
    @BindView(R.id.tv_leiji)
    TextView tv_leiji;
    @BindView(R.id.tv_share_count)
    TextView tv_share_count;
    @BindView(R.id.tv_return_count)
    TextView tv_return_count;
    @BindView(R.id.tv_share_rate)
    TextView tv_share_rate;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_hhrbj)
    ImageView iv_hhrbj;
    @BindView(R.id.rl_hhrbj)
    RelativeLayout rl_hhrbj;
    @BindView(R.id.iv_hhrtb)
    ImageView iv_hhrtb;
    @BindView(R.id.iv_hhrjs)
    ImageView iv_hhrjs;
    @BindView(R.id.tv_hhrdj)
    TextView tv_hhrdj;
    @BindView(R.id.ll_jdt)
    LinearLayout ll_jdt;
    @BindView(R.id.tv_liushui)
    TextView tv_liushui;
    @BindView(R.id.iv_dianqian)
    ImageView iv_dianqian;

    @BindView(R.id.tv_ddzs)
    TextView tv_ddzs;
    @BindView(R.id.tv_gxdd)
    TextView tv_gxdd;
    @BindView(R.id.iv_hhrjs2)
    ImageView iv_hhrjs2;
    @BindView(R.id.iv_hhrjs3)
    ImageView iv_hhrjs3;
    @BindView(R.id.ll_yjr2)
    LinearLayout ll_yjr2;
    @BindView(R.id.ll_yjr)
    RelativeLayout ll_yjr;

    @BindView(R.id.ll_wjr)
    LinearLayout ll_wjr;
    @BindView(R.id.tv_textmysy)
    TextView tv_textmysy;
    @BindView(R.id.tv_qxcity)
    TextView tv_qxcity;
    @BindView(R.id.rl_tiao)
    RelativeLayout rl_tiao;
    @BindView(R.id.my_ffquan)
    LinearLayout my_ffquan;
    @BindView(R.id.iv_yhq)
    ImageView iv_yhq;
    @BindView(R.id.ll_zjdt)
    LinearLayout ll_zjdt;
    @BindView(R.id.ll_dj)
    LinearLayout ll_dj;
    @BindView(R.id.rl_yqmandewm)
    RelativeLayout rl_yqmandewm;


    private int is_union;//判断是否是合伙人还是城市合伙人
    private int is_city_union;//判断是否是合伙人还是城市合伙人
    /**
     * Written by whichever stats callback answers and forwarded to BeautySpotActivity.
     */
    private int is_withdraw;//是否允许提现
    /**
     * Stays 0 until apply_union answers; the apply button ignores taps while it is 0, shows a
     * purchase dialog for 2 and opens JoinPartnerActivity for any other value.
     */
    private int is_buy = 0;
    /**
     * Written only by apply_union and passed unchanged to JoinPartnerActivity.
     */
    private int is_identity_auth = 0;
    /**
     * Holds the beauty-point or income figure as text; it is empty until a stats callback fills it
     * and is then passed to BeautySpotActivity.
     */
    private String hhrqian = "";//合伙人钱数


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner);
        ButterKnife.bind(this);
        // The intent flags give a first layout before the server answers; missing extras default
        // to 0, which selects the ordinary, not-joined layout.
        Intent intent = getIntent();
        String header_pic = intent.getStringExtra("header_pic");
        String nick_name = intent.getStringExtra("nick_name");
        is_union = intent.getIntExtra("is_union",0);
        is_city_union = intent.getIntExtra("is_city_union", 0);
        Glide.with(this).load(R.drawable.hhr_bj).into(iv_hhrbj);
        // Must run after ButterKnife.bind and after both flags are read, because it touches bound
        // views and branches on the flags.
        setlayout();
        Glide.with(this).load(header_pic)
                .error(R.drawable.yonghuming)
                .circleCrop().into(iv_image);
        tv_name.setText(nick_name);
        // Re-enabled only inside a stats callback, so the beauty-point entry cannot open
        // BeautySpotActivity before hhrqian and is_withdraw are loaded.
        ll_mrd.setEnabled(false);
        // Fills is_buy and is_identity_auth, which the apply button reads.
        apply_union();
        // downloadOnly gives a cached File rather than a bitmap; the image appears only once Glide
        // delivers that file and the callback sets it as a URI.
        Glide.with(this).load(R.drawable.hhrjs102)
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        Uri uri = Uri.fromFile(resource);
                        iv_hhrjs2.setImageURI(uri);
                    }
                });
        Glide.with(this).load(R.drawable.hhrjs103)
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        Uri uri = Uri.fromFile(resource);
                        iv_hhrjs3.setImageURI(uri);
                    }
                });
        // initView replaces the flags with the server's values and calls setlayout again, so
        // setlayout and its stats request can run twice on one launch.
        initView();
    }
    /**
     * Every state that a branch below may change is reset first, so running this again after the
     * flags change leaves nothing over from the earlier mode.
     */
    private void setlayout() {
        tv_qxcity.setVisibility(View.INVISIBLE);
        my_ffquan.setEnabled(true);
        iv_yhq.setEnabled(true);
        rl_yqmandewm.setVisibility(View.VISIBLE);
        // iske gates the fans, shared-orders and beauty-point taps; it becomes false only for
        // is_city_union 3 or, outside city mode, is_union 3, and those taps then show dialogShow.
        iske = true;
        // Example: is_city_union 4 disables the coupon entry and hides the code panel just as 3
        // does, but leaves iske true, so the fans and orders pages stay reachable.
        if (is_city_union == 1 || is_city_union == 3 || is_city_union == 4) {
            if (is_city_union == 3) {
                iske = false;
                tv_qxcity.setVisibility(View.VISIBLE);
                my_ffquan.setEnabled(false);
                iv_yhq.setEnabled(false);
                rl_yqmandewm.setVisibility(View.INVISIBLE);

            }
            if (is_city_union == 4) {
                my_ffquan.setEnabled(false);
                iv_yhq.setEnabled(false);
                rl_yqmandewm.setVisibility(View.INVISIBLE);
                tv_qxcity.setVisibility(View.VISIBLE);
            }
        } else {
            if(is_union==3){
                iske = false;
                rl_yqmandewm.setVisibility(View.INVISIBLE);
            }
        }
        // Base height is 125dp, raised to 205dp in each joined layout; at density 1.5, dp2px(125)
        // is 125*1.5+0.5 = 188 px.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) ll_beijing.getLayoutParams();
        params1.height = dp2px(this, 125);
        // Same city-mode test as above; this branch loads the city figures through
        // get_city_union_index instead of accessory_index.
        if (is_city_union == 1 || is_city_union == 3 || is_city_union == 4) {
            tv_gxdd.setText("推广订单");
            tv_ddzs.setText("推广订单总数");
            iv_dianqian.setImageResource(R.drawable.qian3);
            iv_hhrjs2.setVisibility(View.GONE);
            iv_hhrjs3.setVisibility(View.GONE);
            tv_textmysy.setText("我的收益");
            title_text.setText("城市合伙人");
            my_ffquan.setVisibility(View.VISIBLE);
            rl_tiao.setVisibility(View.GONE);
            ll_dj.setVisibility(View.GONE);
            params1.height = dp2px(this, 205);
            ll_wjr.setVisibility(View.GONE);
            ll_yjr.setVisibility(View.VISIBLE);
            ll_yjr2.setVisibility(View.VISIBLE);
            get_city_union_index();//城市城伙人首页接口
            // Same downloadOnly pattern as in onCreate; the ordinary branch loads a different
            // drawable into the same iv_hhrjs.
            Glide.with(this).load(R.drawable.cshhrxz)
                    .downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, Transition<? super File> transition) {
                            Uri uri = Uri.fromFile(resource);
                            iv_hhrjs.setImageURI(uri);
                        }
                    });
        } else {
            iv_dianqian.setImageResource(R.drawable.jinbi3);
            Glide.with(this).load(R.drawable.hhrjs101)
                    .downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, Transition<? super File> transition) {
                            Uri uri = Uri.fromFile(resource);
                            iv_hhrjs.setImageURI(uri);
                        }
                    });
            tv_ddzs.setText("共享订单总数");
            tv_gxdd.setText("共享订单");
            iv_hhrjs2.setVisibility(View.VISIBLE);
            iv_hhrjs3.setVisibility(View.VISIBLE);
            tv_textmysy.setText("我的美人点");
            title_text.setText("合伙人");
            ll_dj.setVisibility(View.VISIBLE);
            rl_tiao.setVisibility(View.VISIBLE);
            my_ffquan.setVisibility(View.GONE);
            // Only is_union 1 or 3 shows the joined panels and sends accessory_index; any other
            // value shows ll_wjr and sends no stats request.
            if (is_union == 1||is_union == 3) {
                params1.height = dp2px(this, 205);
                ll_wjr.setVisibility(View.GONE);
                ll_yjr.setVisibility(View.VISIBLE);
                ll_yjr2.setVisibility(View.VISIBLE);
                accessory_index();
            } else {
                ll_yjr.setVisibility(View.GONE);
                ll_yjr2.setVisibility(View.GONE);
                ll_wjr.setVisibility(View.VISIBLE);
            }
        }
        // The params object was changed in place; setting it back makes the view take the new
        // height.
        ll_beijing.setLayoutParams(params1);
        // post delays the copy until after layout, when rl_hhrbj has a measured size; the new
        // params carry only that width and height.
        rl_hhrbj.post(new Runnable() {
            @Override
            public void run() {
                int height = rl_hhrbj.getHeight();//这下就能够获取到高度了
                int width = rl_hhrbj.getWidth();//这下就能够获取到宽度了
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(width, height);
                iv_hhrbj.setLayoutParams(params);
            }
        });
    }

    @Override
    protected void onRestart() {
        // Both requests run again each time the activity returns to the foreground, so purchase
        // state, flags and layout are refreshed.
        super.onRestart();
        apply_union();
        initView();
    }

    @OnClick({R.id.title_leftIco, R.id.iv_fz, R.id.bt_sq, R.id.my_fans, R.id.ll_shareorder, R.id.ll_mrd, R.id.ll_ewm, R.id.iv_wenhao, R.id.my_ffquan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_leftIco://返回
                finish();
                break;
            case R.id.iv_fz://复制邀请码
                // Copies whatever tv_yqm shows at that moment, which is filled by a stats
                // callback.
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("simple text", tv_yqm.getText().toString()));
                ToastUtils.showToast("复制成功");// 将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
                break;
            case R.id.bt_sq://申请加入
                // is_buy still 0 means apply_union has not answered, so the tap does nothing.
                if (is_buy == 0) {//加载中
                } else if (is_buy == 2) {//未购买商品
                    //去购买商品
                    AlertDialog_New3 adn = new AlertDialog_New3(this);
                    adn.setMessage("订制3650护肤套装或购买商品后才可加入合伙人（需确认收货）", "2");
                    adn.setNoOnclickListener("知道了", new AlertDialog_New3.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            adn.dismiss();
                            adn.cancel();

                        }
                    });
                    adn.setYesOnclickListener("去看看", new AlertDialog_New3.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            adn.dismiss();
                            adn.cancel();

                            // Posting SelectMainBean with index 2 on the default EventBus lets a
                            // subscriber elsewhere react to it; the post happens before finish
                            // closes this screen.
                            SelectMainBean selectMainBean = new SelectMainBean();
                            selectMainBean.setIndex(2);//下标
                            EventBus.getDefault().post(selectMainBean);

                            finish();

                        }
                    });
                    adn.show();
                } else {
                    JoinPartnerActivity.start(this,is_identity_auth);

                }
                break;
            case R.id.ll_ewm://二维码
                new AlertDialog_ewm(this).show();
                break;
            case R.id.my_fans://粉丝
                // iske comes from the last setlayout run, so this choice follows the latest flags.
                if (iske) {
                    HhrFansActivity.start(this, is_union, is_city_union);
                } else {
                    dialogShow();
                }
                break;
            case R.id.ll_shareorder:
                if (iske) {  //共享订单
                    SharedOrdersActivity.start(this, is_city_union);
                } else {
                    dialogShow();
                }
                break;
            case R.id.ll_mrd:
                if (iske) {  //美人点
                    BeautySpotActivity.start(this, hhrqian, is_city_union, is_withdraw);
                } else {
                    dialogShow();
                }
                break;
            case R.id.iv_wenhao:
                // Same city-mode test as setlayout, choosing which explanatory message dialogShow2
                // shows.
                if (is_city_union == 1 || is_city_union == 3 || is_city_union == 4) {
                    dialogShow2("退单率高于30%将被解约");
                } else {
                    dialogShow2("退单率高于30%将被取消合伙人资格");
                }
                break;

            case R.id.my_ffquan://发放优惠券
                // my_ffquan is visible only in city mode and disabled for is_city_union 3 and 4,
                // so this case fires only for value 1.
                LssueCouponsActivity.start(this);
                break;

        }
    }

    /**
     * Sends the user token and copies two flags from the reply; only onSuccess is overridden, so
     * on any other outcome the fields keep their earlier values.
     */
    private void apply_union() {
        RetrofitUtil.getInstance().getRetrofitApi()
                .apply_union(getUserInfo.getusertoken(mContext))
                .enqueue(new BaseRetrofitCallBack<ApplyUnionBean>(mContext) {
                    @Override
                    public void onSuccess(ApplyUnionBean applyUnionBean) {
                        ApplyUnionBean.DataBean data = applyUnionBean.getData();
                        is_buy = data.getIs_buy();
                        is_identity_auth = data.getIs_identity_auth();
                    }
                });

    }


    /**
     * Fetches the user profile with the token; a code of "200" refreshes shared user data and the
     * layout, and any other code leaves the screen unchanged.
     */
    private void initView() {
        String  loginUrl = "https://www.partner-app.example/index/personal/index";
        OkHttpUtils.get()
                .url(loginUrl)
                .addParams("token", getUserInfo.getusertoken(mContext))
                .addParams("user_id", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("okhttpError", String.valueOf(e));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("okhttpResponse", String.valueOf(response));
                        JSONObject json = null;
                        try {
                            json = new JSONObject(response);
                            String code = json.getString("code");
                            switch (code) {
                                case "200"://这里先写正常情况
                                    // The data member is parsed twice, once here by Gson into
                                    // UserLive.UserInfo and again below as a JSONObject.
                                    UserLive.UserInfo userInfo = new Gson().fromJson(json.getString("data"), UserLive.UserInfo.class);
                                    // postValue hands the parsed user to UserLive.userLive
                                    // observers through LiveData's main-thread dispatch.
                                    UserLive.userLive.postValue(userInfo);
                                    is_union = userInfo.getIs_union();
                                    is_city_union = userInfo.getIs_city_union();
                                    // The server flags may differ from the intent's values, and
                                    // setlayout then switches mode and sends the matching stats
                                    // request again.
                                    setlayout();
                                    break;
                                case "400":

                                    break;

                            }
                            JSONObject data = new JSONObject(json.getString("data"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Starts true and is reset to true at the start of each setlayout call.
     */
    boolean iske = true;

    /**
     * Packs the four extras that onCreate reads; FLAG_ACTIVITY_NEW_TASK lets callers start this
     * screen from a Context that is not an Activity.
     */
    public static void start(Context context, String header_pic, String nick_name, int is_union, int is_city_union) {
        Intent starter = new Intent(context, PartnerActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("is_union", is_union);
        starter.putExtra("is_city_union", is_city_union);
        starter.putExtra("header_pic", header_pic);
        starter.putExtra("nick_name", nick_name);
        context.startActivity(starter);
    }

    private int dp2px(Context context, float dpVal) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel; 125dp at
        // density 1.5 is 187.5 + 0.5 = 188.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Fills the ordinary partner figures, then picks a tier from share_num against bounds of
     * 300000, 500000 and 1000000. The tier sets the badge, the label, the "value/bound" text and
     * the bound i that the progress bar divides by.
     */
    private void accessory_index() {
        RetrofitUtil.getInstance().getRetrofitApi()
                .accessory_index(getUserInfo.getusertoken(this))
                .enqueue(new BaseRetrofitCallBack<AccessoryIndexBean>(this) {
                    @Override
                    public void onSuccess(AccessoryIndexBean accessoryIndexBean) {
                        AccessoryIndexBean.DataBean data = accessoryIndexBean.getData();
                        is_withdraw = data.getIs_withdraw();
                        iv_myicon.setImageURI(data.getHeader_pic());
                        tv_myname.setText(data.getNick_name());
                        tv_yqm.setText(data.getRandom_no());
                        ll_mrd.setEnabled(true);
                        hhrqian = data.getBeauty_point()+"";
                        tv_yue.setText(data.getCurrent_month_num()+"");
                        tv_sysy.setText(data.getLast_month_num()+"");
                        tv_leiji.setText(data.getTotal_beauty_point() + "");
                        tv_share_count.setText(data.getShare_count() + "");
                        tv_return_count.setText(data.getReturn_count() + "");
                        tv_share_rate.setText(data.getShare_rate() + "%");
                        double share_num = data.getShare_num();
                        double i = 300000;
                        // Each branch uses formdx as a comparison whose result is at most 0 when
                        // share_num is not above the bound; for example, 420000 skips the first
                        // bound and lands in the 500000 tier with text "420000/500000".
                        if (TestUtils.formdx(share_num, 300000) <= 0) {
                            i = 300000;
                            Glide.with(PartnerActivity.this).load(R.drawable.hhr_cj).into(iv_hhrtb);
                            // The cast truncates the fraction, so 1234.9 shows as 1234.
                            tv_liushui.setText((int)Double.parseDouble(share_num+"") + "/" + 300000);
                            tv_hhrdj.setText("初级合伙人");
                        } else if (TestUtils.formdx(share_num, 500000) <= 0) {
                            i = 500000;
                            Glide.with(PartnerActivity.this).load(R.drawable.hhr_gj).into(iv_hhrtb);
                            tv_liushui.setText((int)Double.parseDouble(share_num+"") + "/" + 500000);
                            tv_hhrdj.setText("高级合伙人");
                        } else if (TestUtils.formdx(share_num, 1000000) <= 0) {
                            i = 1000000;
                            Glide.with(PartnerActivity.this).load(R.drawable.hhr_zs).into(iv_hhrtb);
                            tv_liushui.setText((int)Double.parseDouble(share_num+"") + "/" + 1000000);
                            tv_hhrdj.setText("钻石合伙人");
                        } else if (TestUtils.formdx(share_num, 1000000) > 0){
                            // Above 1000000 the bound is 9999999; once share_num passes it, the
                            // text stays at "9999999/9999999".
                            i = 9999999;
                            Glide.with(PartnerActivity.this).load(R.drawable.hhr_ts).into(iv_hhrtb);
                            if (TestUtils.formdx(share_num, 9999999) <= 0){
                            tv_liushui.setText((int)Double.parseDouble(share_num+"") + "/" + 9999999);
                            }else {
                                tv_liushui.setText( 9999999 + "/" + 9999999);
                            }
                            tv_hhrdj.setText("天使合伙人");
                        }
                        // Copied into a final local so the Runnable below can read it.
                        double finalI = i;
                        // post waits for layout so ll_zjdt has a real width; the bar width is the
                        // share_num/finalI ratio times that width, so a ratio of 0.84 on 500 px
                        // gives 420 px.
                        ll_zjdt.post(new Runnable() {
                            @Override
                            public void run() {
                                int width = ll_zjdt.getWidth();
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_jdt.getLayoutParams();
                                Double div2 = TestUtils.div2(share_num, finalI, 2);
                                // Clamps the ratio to 1.0 so the bar never grows wider than its
                                // container.
                                if(div2 >= (double)1)div2 = 1.0;
                                Double mul = TestUtils.mul(div2, width);
                                params.width = mul.intValue();
                                ll_jdt.setLayoutParams(params);
                            }
                        });
                    }
                });
    }

    /**
     * Fills the same views as accessory_index, but as amounts with a ￥ prefix; hhrqian takes the
     * income amount, and no tier or progress bar is computed.
     */
    private void get_city_union_index() {
        RetrofitUtil.getInstance().getRetrofitApi()
                .get_city_union_index(getUserInfo.getusertoken(this))
                .enqueue(new BaseRetrofitCallBack<CityUnionIndexBean>(this) {
                    @Override
                    public void onSuccess(CityUnionIndexBean accessoryIndexBean) {
                        CityUnionIndexBean.DataBean data = accessoryIndexBean.getData();
                        is_withdraw = data.getIs_withdraw();
                        iv_myicon.setImageURI(data.getHeader_pic());
                        tv_myname.setText(data.getNick_name());
                        tv_yqm.setText(data.getRandom_no());
                        // As in accessory_index, the beauty-point entry becomes tappable only once
                        // hhrqian and is_withdraw are set.
                        ll_mrd.setEnabled(true);
                        hhrqian = data.getIncome_amount();
                        tv_yue.setText("￥" + data.getCurrent_month_num());
                        tv_sysy.setText("￥" + data.getLast_month_num());
                        tv_leiji.setText("￥" + data.getTotal_income_amount());
                        tv_share_count.setText(data.getShare_count() + "");
                        tv_return_count.setText(data.getReturn_count() + "");
                        tv_share_rate.setText(data.getShare_rate() + "%");
                    }
                });
    }

    /**
     * Shown when iske is false and a gated entry is tapped; both buttons only close the dialog.
     */
    public void dialogShow() {
        AlertDialog_New3 adn = new AlertDialog_New3(this);
        adn.setMessage("您的退单率超过30%，已被取消合伙人资格，如有疑问请联系客服", "1");
        adn.setNoOnclickListener("立即取消", new AlertDialog_New3.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                adn.dismiss();
                adn.cancel();

            }
        });
        adn.setYesOnclickListener("确定", new AlertDialog_New3.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                adn.dismiss();
                adn.cancel();
            }
        });
        adn.show();
    }

    /**
     * Same two-button dialog as dialogShow, with the caller's message; iv_wenhao uses it to show
     * the rule for the current mode.
     */
    public void dialogShow2(String str) {
        AlertDialog_New3 adn = new AlertDialog_New3(this);
        adn.setMessage(str, "1");
        adn.setNoOnclickListener("立即取消", new AlertDialog_New3.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                adn.dismiss();
                adn.cancel();

            }
        });
        adn.setYesOnclickListener("确定", new AlertDialog_New3.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                adn.dismiss();
                adn.cancel();
            }
        });
        adn.show();
    }

}

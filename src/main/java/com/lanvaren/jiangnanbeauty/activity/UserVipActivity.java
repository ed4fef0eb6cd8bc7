/*
 * Shows the membership center. One request fetches the member package: its status picks the opened
 * or not-opened panels, and its data fills a four-column benefits grid and a horizontal strip of
 * kit slots padded with placeholders. A second request fills the latest skin-test summary. The
 * fields specialbean and status, set by the first callback, steer the click handlers, which open
 * the product page, the camera test, ImkfUtils.initSdk or a points claim. A line under the strip
 * follows its horizontal scroll, using widthcha measured after layout. Both requests are sent
 * again from onRestart.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.marvhong.videoeditor.utils.UIUtils;
import com.lanvaren.jiangnanbeauty.MyApplication;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.DateUtil;
import com.lanvaren.jiangnanbeauty.Utils.ImkfUtils;
import com.lanvaren.jiangnanbeauty.Utils.SharedPreferencesUtils;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.Vip_QuanyiAdapter;
import com.lanvaren.jiangnanbeauty.adapter.Vip_taoAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.AddAssesBean;
import com.lanvaren.jiangnanbeauty.bean.GetRecentLogBean;
import com.lanvaren.jiangnanbeauty.bean.IntegralByTypeBean;
import com.lanvaren.jiangnanbeauty.bean.SpecialBean;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_3650wl;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_Qd;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_vip_dkkf;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class UserVipActivity extends MyAppCompatActivity {

    @BindView(R.id.ll_recycler)
    RecyclerView ll_recycler;
    private Vip_taoAdapter vip_taoAdapter;
    @BindView(R.id.tv_price_dw)
    TextView tv_price_dw;
    /**
     * Backing list of the kit-strip adapter, which receives it in onCreate; it is cleared and
     * refilled in place so the adapter keeps reading the same list object.
     */
    List<SpecialBean.DataBean.SpecialItemBean> vip_list = new ArrayList<>();
    /**
     * Backing list of the benefits grid, refilled in place the same way; empty until the package
     * response arrives.
     */
    List<SpecialBean.DataBean.SecurityBean> vip_qylist = new ArrayList<>();
    @BindView(R.id.recy_quanyi)
    RecyclerView recy_quanyi;
    private Vip_QuanyiAdapter vip_quanyiAdapter;
    @BindView(R.id.ll_ykt)
    LinearLayout ll_ykt;
    @BindView(R.id.ll_wkt)
    LinearLayout ll_wkt;
    @BindView(R.id.ll_hysj)
    LinearLayout ll_hysj;
    /**
     * Package status from the last response, 1 meaning opened. It is 0 before any response, so
     * clicks before the first answer take the not-opened dialog path.
     */
    private int status;
    @BindView(R.id.tv_ykdq)
    TextView tv_ykdq;
    @BindView(R.id.tv_tz)
    TextView tv_tz;
    @BindView(R.id.ll_isok)
    LinearLayout ll_isok;
    @BindView(R.id.ll_isno)
    LinearLayout ll_isno;
    @BindView(R.id.main_line)
    View main_line;
    @BindView(R.id.parent_layout)
    RelativeLayout parent_layout;
    @BindView(R.id.tv_zhdf)
    TextView tv_zhdf;
    @BindView(R.id.tv_mgd)
    TextView tv_mgd;
    @BindView(R.id.tv_syph)
    TextView tv_syph;
    @BindView(R.id.tv_jzd)
    TextView tv_jzd;
    @BindView(R.id.tv_dd)
    TextView tv_dd;
    @BindView(R.id.tv_mk)
    TextView tv_mk;
    @BindView(R.id.tv_bd)
    TextView tv_bd;
    @BindView(R.id.tv_hyq)
    TextView tv_hyq;
    @BindView(R.id.tv_cejl)
    TextView tv_cejl;
    @BindView(R.id.ll_ljkt)
    Button ll_ljkt;
    @BindView(R.id.bt_cs)
    Button bt_cs;
    /**
     * Pixel distance the indicator line may travel: parent_layout's width minus 70dp. It is set
     * only after layout, and while it is 0 scrolling leaves the line at 0.
     */
    private int widthcha;
    /**
     * Data of the last package response; null until the first success, which is why the button
     * handlers check it before reading the product id.
     */
    private SpecialBean.DataBean specialbean;
    @BindView(R.id.iv_qy)
    ImageView iv_qy;
    @BindView(R.id.rl_ll)
    RelativeLayout rl_ll;
    @BindView(R.id.iv_bj)
    ImageView iv_bj;
    @BindView(R.id.ll_hei)
    LinearLayout ll_hei;
    private AlertDialog_3650wl alertDialog_3650wl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_vip);
        ButterKnife.bind(this);
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener).setTitleText("会员中心");
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        ll_recycler.setLayoutManager(linearLayoutManager1);
        vip_taoAdapter = new Vip_taoAdapter(vip_list, this);
        ll_recycler.setAdapter(vip_taoAdapter);
        // Both callbacks get an adapter position into vip_list. A placeholder slot (isadd true)
        // opens the product detail page with product id, order id and the count of real items, or
        // 0 when the item list is null. A real item gets a different action in each callback.
        vip_taoAdapter.setClickListener(new Vip_taoAdapter.onListener() {
            @Override
            public void OnListener(int position) {
                SpecialBean.DataBean.SpecialItemBean specialItemBean = vip_list.get(position);
                // Placeholders only come from the padding loop in getSpecial_infoBean, so
                // specialbean is already set whenever one is tapped.
                if (specialItemBean.isIsadd()) {
                    if (null != specialbean.getSpecial_item()) {
                        Vip_ProductdetailsActivity.start(UserVipActivity.this, specialbean.getProduct_id() + "", specialbean.getOrder_id(), specialbean.getSpecial_item().size());
                    } else {
                        Vip_ProductdetailsActivity.start(UserVipActivity.this, specialbean.getProduct_id() + "", specialbean.getOrder_id(), 0);
                    }
                } else {//评价
                    // For status 3 or 4 an AddAssesBean is filled from the product name, the
                    // item's short value, the thumbnail and the item id turned into a string.
                    int status = specialItemBean.getStatus();
                    if (status == 3 || status == 4) {
                        List<AddAssesBean> list = new ArrayList<>();
                        AddAssesBean e = new AddAssesBean();
                        e.setName(specialbean.getProduct_name());
                        e.setText(specialItemBean.getType_value_short());
                        e.setUrl(specialbean.getThumbnail());
                        e.setGoods_id("" + specialItemBean.getId());
                        list.add(e);
                    }
                }
            }

            @Override
            public void OnListenerdialog(int position) {
                SpecialBean.DataBean.SpecialItemBean specialItemBean = vip_list.get(position);
                if (specialItemBean.isIsadd()) {
                    if (null != specialbean.getSpecial_item()) {
                        Vip_ProductdetailsActivity.start(UserVipActivity.this, specialbean.getProduct_id() + "", specialbean.getOrder_id(), specialbean.getSpecial_item().size());
                    } else {
                        Vip_ProductdetailsActivity.start(UserVipActivity.this, specialbean.getProduct_id() + "", specialbean.getOrder_id(), 0);
                    }
                } else {//快递详情
                    alertDialog_3650wl = new AlertDialog_3650wl(UserVipActivity.this);
                    // Recipient line: name, phone and address joined with full-width commas.
                    String jc = specialItemBean.getPerson_name() + "，" + specialItemBean.getPerson_tel() + "，" + specialItemBean.getAddress_detail();
                    String zt = "";
                    // Statuses 3 and 4 share one label and 2 has its own. Every other value,
                    // including unknown ones, falls to the default label.
                    switch (specialItemBean.getStatus()) {
                        case 2:
                            zt = "待发货";
                            break;
                        case 4:
                        case 3:
                            zt = "待评价";
                            break;
                        default:
                            zt = "已完成";
                            break;
                    }
                    String delivery_name = specialItemBean.getDelivery_name();
                    // A null or empty carrier name shows a fallback text instead of the tracking
                    // number. Otherwise carrier and number are joined, so a name "X" with number
                    // "1" becomes "X，1".
                    if (delivery_name != null && !"".equals(delivery_name)) {
                        delivery_name += "，" + specialItemBean.getDelivery_no();
                    } else {
                        delivery_name = "暂无";
                    }
                    alertDialog_3650wl.setData(specialItemBean.getType_value_str(), jc, zt, delivery_name, specialItemBean.getOrder_id());
                    alertDialog_3650wl.show();
                }
            }
        });

        //权益中心
        recy_quanyi.setLayoutManager(new GridLayoutManager(this, 4));
        // The grid adapter reads vip_qylist, which stays empty until getSpecial_infoBean refills
        // it and notifies.
        vip_quanyiAdapter = new Vip_QuanyiAdapter(vip_qylist, this);
        recy_quanyi.setAdapter(vip_quanyiAdapter);

        // The two requests run independently and their callbacks may land in either order. Each
        // one writes only its own views, so the order does not matter.
        getSpecial_infoBean();

        get_skin_recent_log();

        // Posting defers the read until after the first layout pass, when rl_ll has a real size;
        // read directly in onCreate, width and height would both be 0. The background image is
        // then sized to exactly match rl_ll.
        rl_ll.post(new Runnable() {
            @Override
            public void run() {
                int measuredHeight = rl_ll.getHeight();
                int measuredWidth = rl_ll.getWidth();
                RelativeLayout.LayoutParams d = new RelativeLayout.LayoutParams(measuredWidth, measuredHeight);
                iv_bj.setLayoutParams(d);
            }
        });
    }

    /**
     * Fetches the package and redraws the page from it. Called from onCreate and again from
     * onRestart.
     */
    private void getSpecial_infoBean() {
        RetrofitUtil.getInstance().getRetrofitApi().check_member_special(getUserInfo.getusertoken(UserVipActivity.this), "1").enqueue(new BaseRetrofitCallBack<SpecialBean>(UserVipActivity.this) {
            @Override
            public void onSuccess(SpecialBean stringBaseBean) {
                specialbean = stringBaseBean.getData();
                status = stringBaseBean.getData().getStatus();
                if (stringBaseBean.getData().getStatus() == 1) {//已开通
                    ll_hysj.setVisibility(View.GONE);
                    ll_ykt.setVisibility(View.VISIBLE);
                    ll_wkt.setVisibility(View.INVISIBLE);
                    // Server times arrive in seconds. Multiplying by 1000L gives milliseconds as a
                    // long, so the product cannot overflow int arithmetic.
                    String s = DateUtil.timeStamp2Date(stringBaseBean.getData().getEnd_time() * 1000L, "yyyy-MM-dd");
                    String s1 = DateUtil.timeStamp2Date(stringBaseBean.getData().getLast_time() * 1000L, "yyyy-MM-dd");
                    tv_ykdq.setText(s + "到期");
                    tv_tz.setText("*护肤套装请于" + s1 + "日前领取，过期作废");
                    // The stored pick-up deadline is removed and then written again, so the
                    // preference holds the value from this response.
                    SharedPreferencesUtils.removeParam(UserVipActivity.this, "specialtime");
                    SharedPreferencesUtils.setParam(UserVipActivity.this, "specialtime", stringBaseBean.getData().getLast_time());
                    // Padding is cleared only in the opened branch; the not-opened branch leaves
                    // ll_hei's padding as it is.
                    ll_hei.setPadding(0, 0, 0, 0);
                } else {

                    // Any status other than 1 counts as not opened, showing the not-opened panel
                    // and the upgrade entry.
                    ll_ykt.setVisibility(View.INVISIBLE);
                    ll_wkt.setVisibility(View.VISIBLE);
                    ll_hysj.setVisibility(View.VISIBLE);
                }
                List<SpecialBean.DataBean.SecurityBean> security = specialbean.getSecurity();
                vip_qylist.clear();
                vip_qylist.addAll(security);
                vip_quanyiAdapter.notifyDataSetChanged();

                tv_price_dw.setText("¥" + specialbean.getPrice() + "/" + specialbean.getUnit());
                List<SpecialBean.DataBean.SpecialItemBean> special_item = specialbean.getSpecial_item();
                // With no items, the strip and its container are hidden, and no placeholders are
                // made even if quantity is positive.
                if (null != special_item && special_item.size() > 0) {
                    vip_list.clear();
                    vip_list.addAll(special_item);

                    // The strip shows quantity × 4 slots. For example, quantity 2 gives 8 slots,
                    // so 3 real items get 5 placeholders, each flagged isadd with a fixed label.
                    // If there are already 8 or more items, nothing is added.
                    int jia = stringBaseBean.getData().getQuantity() * 4;
                    if (vip_list.size() < jia) {
                        for (int i = special_item.size(); i < jia; i++) {
                            SpecialBean.DataBean.SpecialItemBean specialItemBean = new SpecialBean.DataBean.SpecialItemBean();
                            specialItemBean.setIsadd(true);
                            specialItemBean.setType_value_short("量肤定制护肤套装");
                            vip_list.add(specialItemBean);
                        }
                    }
                    // The adapter gets last_time before the refresh, so rows are drawn against
                    // this response's deadline.
                    vip_taoAdapter.setlasttime(specialbean.getLast_time());
                    vip_taoAdapter.notifyDataSetChanged();

                    parent_layout.setVisibility(View.VISIBLE);
                    ll_recycler.setVisibility(View.VISIBLE);
                } else {
                    parent_layout.setVisibility(View.GONE);
                    ll_recycler.setVisibility(View.GONE);
                }
                // The application context is passed to Glide, so the load follows the
                // application's lifecycle rather than this activity's.
                Glide.with(MyApplication.getContext()).load(specialbean.getImage()).into(iv_qy);

                // Measured after layout, when parent_layout has a width; 70dp is converted to
                // pixels and subtracted to get the indicator's travel.
                parent_layout.post(new Runnable() {
                    @Override
                    public void run() {
                        int measuredWidth1 = parent_layout.getMeasuredWidth();
                        int cja = UIUtils.dp2Px(70);
                        widthcha = measuredWidth1 - cja;
                    }
                });

                ll_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);

                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        int hExtent = ll_recycler.computeHorizontalScrollExtent();
                        int hOffset = ll_recycler.computeHorizontalScrollOffset();
                        int hRange = ll_recycler.computeHorizontalScrollRange();
                        // Maps scroll position to the indicator offset: offset ÷ scrollable span ×
                        // widthcha, multiplying first so integer division keeps precision. For
                        // range 2000, extent 1000, offset 500 and widthcha 300: 500 × 300 / 1000 =
                        // 150px. When content fits (range ≤ extent) the line stays at 0, which
                        // also avoids dividing by zero.
                        int hProgress = hRange > hExtent ? hOffset * widthcha / (hRange - hExtent) : 0;
                        main_line.setTranslationX(hProgress);
                    }
                });
            }
        });
    }

    /**
     * Back icon in the title bar closes the page.
     */
    private View.OnClickListener LeftReturnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @OnClick({R.id.bt_cs, R.id.ll_hysj, R.id.ll_ljkt, R.id.ll_jc, R.id.ll_celian, R.id.ll_diadk, R.id.ll_diakf})
    public void onClick(View view) {
        switch (view.getId()) {
            // The test entries pass different modes to DetectionCameraActivity.start: 3 here, 1
            // for bt_cs and ll_jc.
            case R.id.ll_celian:
                DetectionCameraActivity.start(UserVipActivity.this, 3);
                break;
            case R.id.bt_cs:
            case R.id.ll_jc:
                DetectionCameraActivity.start(UserVipActivity.this, 1);
                break;
            case R.id.ll_hysj:
            case R.id.ll_ljkt:
                // Does nothing until the package response has arrived.
                if (specialbean != null) {
                    Vip_ProductdetailsActivity.start(UserVipActivity.this, specialbean.getProduct_id() + "");
                }
                break;
            case R.id.ll_diadk:
                // Opened members (status 1) claim points directly. Others see the dialog in mode
                // 2, whose confirm button dismisses it and opens the product page.
                if (status == 1) {
                    handle_integral_by_type();
                } else {
                    AlertDialog_vip_dkkf alertDialog_vip_dkkf2 = new AlertDialog_vip_dkkf(UserVipActivity.this);
                    alertDialog_vip_dkkf2.setaaa(2);
                    alertDialog_vip_dkkf2.show();
                    alertDialog_vip_dkkf2.setYesOnclickListener(new AlertDialog_vip_dkkf.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            alertDialog_vip_dkkf2.dismiss();
                            if (specialbean != null) {
                                Vip_ProductdetailsActivity.start(UserVipActivity.this, specialbean.getProduct_id() + "");
                            }
                        }
                    });
                }
                break;
            case R.id.ll_diakf:
                // Same split as above: opened members go to ImkfUtils.initSdk, and others see the
                // dialog in mode 1.
                if (status == 1) {
                    ImkfUtils.initSdk(UserVipActivity.this, 0);
                } else {
                    AlertDialog_vip_dkkf alertDialog_vip_dkkf = new AlertDialog_vip_dkkf(UserVipActivity.this);
                    alertDialog_vip_dkkf.setaaa(1);
                    alertDialog_vip_dkkf.show();
                    alertDialog_vip_dkkf.setYesOnclickListener(new AlertDialog_vip_dkkf.onYesOnclickListener() {//开通vip
                        @Override
                        public void onYesClick() {
                            alertDialog_vip_dkkf.dismiss();
                            if (specialbean != null) {
                                Vip_ProductdetailsActivity.start(UserVipActivity.this, specialbean.getProduct_id() + "");
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Re-fetches both sections whenever the activity comes back after being stopped, so changes
     * made meanwhile show up in the panels.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getSpecial_infoBean();
        get_skin_recent_log();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, UserVipActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing for analytics starts here and ends in onPause under the same page name.
        MobclickAgent.onPageStart("会员中心");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("会员中心");
    }

    /**
     * Fetches the latest skin-test summary. is_ok 1 fills the score panel; any other value shows
     * the empty panel.
     */
    private void get_skin_recent_log() {
        RetrofitUtil.getInstance().getRetrofitApi().get_skin_recent_log(getUserInfo.getusertoken(UserVipActivity.this)).enqueue(new BaseRetrofitCallBack<GetRecentLogBean>(UserVipActivity.this) {
            @Override
            public void onSuccess(GetRecentLogBean checkTokenBean) {
                GetRecentLogBean.DataBeanX data = checkTokenBean.getData();
                int is_ok = data.getIs_ok();
                if (is_ok == 1) {//有测肤
                    ll_isno.setVisibility(View.GONE);
                    ll_isok.setVisibility(View.VISIBLE);
                    tv_zhdf.setText(data.getData().getTotal_score() + "");
                    // An empty sensitivity value is shown as a question mark instead of blank
                    // text.
                    if (data.getData().getSensitive().equals("")) {
                        tv_mgd.setText("？");
                    } else {
                        tv_mgd.setText(data.getData().getSensitive() + "");
                    }
                    tv_syph.setText(data.getData().getBalance() + "");
                    tv_jzd.setText(data.getData().getFirm() + "");
                    tv_dd.setText(data.getData().getAcne() + "");
                    tv_mk.setText(data.getData().getPores() + "");
                    tv_bd.setText(data.getData().getSkin_spot() + "");
                    tv_hyq.setText(data.getData().getEye());
                    // create_time holds timestamps in seconds. Index 2 is printed as the start and
                    // index 0 as the end of the range, so the list needs at least three entries.
                    List<Long> v = data.getData().getCreate_time();
                    String s = DateUtil.timeStamp2Date(v.get(2) * 1000, "MM月dd日");
                    String s1 = DateUtil.timeStamp2Date(v.get(0) * 1000, "MM月dd日");
                    tv_cejl.setText("根据" + s + "-" + s1 + "的3条检测记录生成");
                } else {
                    ll_isok.setVisibility(View.GONE);
                    ll_isno.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Claims points with type "10". On code 200 it shows the number of points received in a
     * dialog; any other code shows nothing here.
     */
    private void handle_integral_by_type() {
        RetrofitUtil.getInstance().getRetrofitApi().handle_integral_by_type(getUserInfo.getusertoken(UserVipActivity.this), "10").enqueue(new BaseRetrofitCallBack<IntegralByTypeBean>(mContext) {
            @Override
            public void onSuccess(IntegralByTypeBean checkTokenBean) {
                if (checkTokenBean.code == 200) {
                    AlertDialog_Qd alertDialog_qd = new AlertDialog_Qd(UserVipActivity.this);
                    alertDialog_qd.setMessage("恭喜您  获得" + checkTokenBean.getData().getNum() + "积分");
                    alertDialog_qd.show();
                }
            }
        });
    }
}

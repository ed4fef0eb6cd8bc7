/*
 * Shows the details of a single order. onCreate reads order_id from the launching Intent, binds
 * the goods list and calls getData. getData fetches the order into data1, hides every status
 * section and button, then shows the ones for the returned status code and fills in prices, times,
 * group avatars and the first logistics entry. Clicks read data1 to open refund, review or
 * logistics screens, or open dialogs whose server calls refetch the order on code 200. Payment
 * goes through PayDialog and payment_order, and success refetches after one second; both
 * CountDownTimer fields are cancelled before each refetch and in onDestroy.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lanvaren.jiangnanbeauty.Home.bean.GetYunxinBean;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.Dialog.AlertDialog_New;
import com.lanvaren.jiangnanbeauty.Utils.DateUtil;
import com.lanvaren.jiangnanbeauty.Utils.ImkfUtils;
import com.lanvaren.jiangnanbeauty.Utils.QYNimUtil;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.Goodsdetal_goodsAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseData;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.AddAssesBean;
import com.lanvaren.jiangnanbeauty.bean.Goods_orderinfoBean;
import com.lanvaren.jiangnanbeauty.bean.Goods_tk;
import com.lanvaren.jiangnanbeauty.bean.Ischeck_bean;
import com.lanvaren.jiangnanbeauty.bean.PayYesBean;
import com.lanvaren.jiangnanbeauty.pay.AliPayCallBack;
import com.lanvaren.jiangnanbeauty.pay.AliPayUtil;
import com.lanvaren.jiangnanbeauty.pay.AlreadyPayResult;
import com.lanvaren.jiangnanbeauty.pay.PayDialog;
import com.lanvaren.jiangnanbeauty.pay.PayUtil;
import com.lanvaren.jiangnanbeauty.view.TimeRunTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All views are bound by ButterKnife in onCreate, and every screen update after that comes from
 * the getData response handler.
 */
public class OrderdetailActivity extends MyAppCompatActivity {

    @BindView(R.id.tv_addressname)
    TextView tv_addressname;
    @BindView(R.id.tv_addresstel)
    TextView tv_addresstel;
    @BindView(R.id.tv_addressadd)
    TextView tv_addressadd;
    /**
     * Order identifier taken from the "order_id" Intent extra; it is passed unchanged to every
     * order API call and to the logistics screen.
     */
    private String order_id;
    @BindView(R.id.recy_goods)
    RecyclerView recy_goods;
    private Goodsdetal_goodsAdapter goodsdetal_goodsAdapter;
    /**
     * Backing list shared with goodsdetal_goodsAdapter. getData clears and refills this same
     * instance, so the adapter's notifyDataSetChanged sees the new rows. The item click handler
     * also indexes into it by position.
     */
    List<Goods_orderinfoBean.DataBean.OrderDetailBean> orderDetailBeans = new ArrayList<>();
    @BindView(R.id.tv_totalprice)
    TextView tv_totalprice;
    @BindView(R.id.tv_yf)
    TextView tv_yf;
    @BindView(R.id.tv_meirendian)
    TextView tv_meirendian;
    @BindView(R.id.tv_zk)
    TextView tv_zk;
    @BindView(R.id.tv_payment_price)
    TextView tv_payment_price;
    @BindView(R.id.tv_trade_no)
    TextView tv_trade_no;
    @BindView(R.id.tv_creat_time)
    TextView tv_creat_time;
    /**
     * Payment-window countdown. getData starts it through startTime2, but only while create_time
     * plus 15 minutes is still in the future.
     */
    @BindView(R.id.tv_pay_time)
    TimeRunTextView tv_pay_time;
    @BindView(R.id.ll_daifk)
    LinearLayout ll_daifk;
    @BindView(R.id.tv_btljzf)
    TextView tv_btljzf;
    @BindView(R.id.tv_btqx)
    TextView tv_btqx;
    @BindView(R.id.ll_daifh)
    LinearLayout ll_daifh;
    @BindView(R.id.ll_daish)
    LinearLayout ll_daish;
    @BindView(R.id.ll_jywc)
    LinearLayout ll_jywc;
    @BindView(R.id.ll_jygb)
    LinearLayout ll_jygb;
    @BindView(R.id.tv_bttk)
    TextView tv_bttk;
    @BindView(R.id.tv_bttkzhong)
    TextView tv_bttkzhong;
    @BindView(R.id.tv_ddgb)
    TextView tv_ddgb;
    /**
     * Latest order returned by getData. It stays null until the first successful response, and the
     * refund, refund-detail and review click cases read it directly.
     */
    private Goods_orderinfoBean.DataBean data1;
    @BindView(R.id.ll_cjtime)
    LinearLayout ll_cjtime;
    @BindView(R.id.tv_cjtime)
    TextView tv_cjtime;
    @BindView(R.id.ll_paytime)
    LinearLayout ll_paytime;
    @BindView(R.id.tv_paymenttime)
    TextView tv_paymenttime;
    @BindView(R.id.ll_jyh)
    LinearLayout ll_jyh;
    @BindView(R.id.tv_dsflsh)
    TextView tv_dsflsh;
    @BindView(R.id.tv_btpj)
    TextView tv_btpj;
    @BindView(R.id.tv_btqrsh)
    TextView tv_btqrsh;
    @BindView(R.id.tv_btlxkf)
    TextView tv_btlxkf;
    @BindView(R.id.tv_sj)
    TextView tv_sj;
    @BindView(R.id.tv_kdcontext)
    TextView tv_kdcontext;
    @BindView(R.id.tv_kdtime)
    TextView tv_kdtime;
    @BindView(R.id.ll_kd)
    LinearLayout ll_kd;
    @BindView(R.id.ll_dibu)
    LinearLayout ll_dibu;
    @BindView(R.id.ll_daict)
    LinearLayout ll_daict;
    /**
     * Group countdown text for status 8. It is started only when the group end time lies ahead of
     * the current time.
     */
    @BindView(R.id.tv_ct_time)
    TimeRunTextView tv_ct_time;
    @BindView(R.id.ll_ptxq)
    LinearLayout ll_ptxq;
    @BindView(R.id.ll_ptsj)
    LinearLayout ll_ptsj;
    @BindView(R.id.tv_ctzt)
    TextView tv_ctzt;
    @BindView(R.id.tv_djs)
    TextView tv_djs;
    @BindView(R.id.tv_djs2)
    TextView tv_djs2;
    @BindView(R.id.tv_djs3)
    TextView tv_djs3;
    @BindView(R.id.iv_pt_icon1)
    ImageView iv_pt_icon1;
    @BindView(R.id.iv_pt_icon2)
    ImageView iv_pt_icon2;
    @BindView(R.id.iv_pt_icon3)
    ImageView iv_pt_icon3;
    @BindView(R.id.ll_ptdian)
    LinearLayout ll_ptdian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetail);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy. This is what lets payYse receive
        // PayYesBean events while the screen exists.
        EventBus.getDefault().register(this);
        // Created once here and reused by every pay call, which shows it and sets its confirm
        // listener.
        payDialog = new PayDialog(mContext);
        new TitleBuilder(this)
                .setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText("订单详情");

        order_id = getIntent().getStringExtra("order_id");
        recy_goods.setLayoutManager(new LinearLayoutManager(this));
        goodsdetal_goodsAdapter = new Goodsdetal_goodsAdapter(orderDetailBeans, this);
        recy_goods.setAdapter(goodsdetal_goodsAdapter);
        // The listener receives the row position. The goods id at that position is checked on the
        // server by check_pick_goods_by_id before any product page opens.
        goodsdetal_goodsAdapter.setClickListener(i -> {
            Goods_orderinfoBean.DataBean.OrderDetailBean orderDetailBean = orderDetailBeans.get(i);
            check_pick_goods_by_id(orderDetailBean.getGoods_id() + "");
        });

        getData();
    }

    /**
     * Back arrow in the title bar. It is assigned at construction, so it already exists when
     * onCreate hands it to TitleBuilder.
     */
    private View.OnClickListener LeftReturnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    private PayDialog payDialog;
    /**
     * Auto-confirm countdown used only for status 2. It is cancelled at the start of each getData
     * response and in onDestroy, so a reload never leaves two timers writing tv_sj.
     */
    private CountDownTimer countDownTimer;
    /**
     * Group countdown used only for status 8; it writes hours, minutes and seconds into tv_djs,
     * tv_djs2 and tv_djs3. It is cancelled at the same points as countDownTimer.
     */
    private CountDownTimer countDownTimer1;

    /**
     * ButterKnife routes these nine view ids here. The refund, refund-detail and review branches
     * dereference data1, so they depend on getData having succeeded first.
     */
    @OnClick({R.id.ll_kd, R.id.tv_btlxkf, R.id.tv_bttkzhong, R.id.tv_bttk, R.id.tv_btpj, R.id.tv_btqrsh, R.id.tv_btljzf, R.id.tv_btqx, R.id.tv_fz2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_btljzf:
                pay(order_id);
                break;
            case R.id.ll_kd:
                LogisticsDetailsActivity.start(this, order_id, 0);
                break;
            case R.id.tv_btqrsh:
                qrshDialog(order_id);
                break;
            case R.id.tv_btqx:
                qxDialog(order_id);
                break;
            case R.id.tv_btlxkf://联系客服
                ImkfUtils.initSdk(this, 0);
                break;
            case R.id.tv_bttkzhong://退款详情
                // Each order line becomes a Goods_tk holding its name, spec text and thumbnail;
                // the list is handed to the refund-detail screen with the order id and total
                // price.
                List<Goods_orderinfoBean.DataBean.OrderDetailBean> order_detail = data1.getOrder_detail();
                ArrayList<Goods_tk> goods_tks = new ArrayList<>();
                for (int i = 0; i < order_detail.size(); i++) {
                    Goods_orderinfoBean.DataBean.OrderDetailBean orderDetailBean = order_detail.get(i);
                    goods_tks.add(new Goods_tk(orderDetailBean.getGoods_name(), orderDetailBean.getType_value_str(), orderDetailBean.getThumbnail()));
                }
                // The total price is turned into a string by concatenating it with an empty
                // string.
                GoodsTkDetalActivity.start(this, goods_tks, data1.getOrder_id(), data1.getTotal_price() + "");
                break;
            case R.id.tv_bttk:
                // Same conversion as the refund-detail case, but it opens GoodsTkActivity so the
                // user can start a new refund.
                List<Goods_orderinfoBean.DataBean.OrderDetailBean> order_detail1 = data1.getOrder_detail();
                ArrayList<Goods_tk> goods_tks2 = new ArrayList<>();
                for (int i = 0; i < order_detail1.size(); i++) {
                    Goods_orderinfoBean.DataBean.OrderDetailBean orderDetailBean = order_detail1.get(i);
                    goods_tks2.add(new Goods_tk(orderDetailBean.getGoods_name(), orderDetailBean.getType_value_str(), orderDetailBean.getThumbnail()));
                }
                GoodsTkActivity.start(this, goods_tks2, data1.getOrder_id(), data1.getTotal_price() + "");
                break;
            case R.id.tv_btpj://评价
                List<Goods_orderinfoBean.DataBean.OrderDetailBean> order_detail_data = data1.getOrder_detail();
                // Builds one AddAssesBean per order line for the review screen; the goods id is
                // stored as a string.
                ArrayList<AddAssesBean> mlist = new ArrayList<>();
                for (int i = 0; i < order_detail_data.size(); i++) {
                    Goods_orderinfoBean.DataBean.OrderDetailBean orderDetailBean = order_detail_data.get(i);
                    AddAssesBean bean = new AddAssesBean();
                    bean.setName(orderDetailBean.getGoods_name());
                    bean.setText(orderDetailBean.getType_value_str());
                    bean.setUrl(orderDetailBean.getThumbnail());
                    bean.setGoods_id(orderDetailBean.getGoods_id() + "");

                    mlist.add(bean);
                }
                GoodsAssesActivity.start(this, mlist, data1.getOrder_id());
                break;
            case R.id.tv_fz2:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the order number as it is displayed, because getData fills tv_trade_no
                // with data1's order id.
                ClipData clip = ClipData.newPlainText("simple text", tv_trade_no.getText().toString());
                cm.setPrimaryClip(clip);
                ToastUtils.showToast("复制成功");
                break;
        }
    }

    /**
     * Entry point for other screens. FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity
     * Context.
     */
    public static void start(Context context, String order_id) {
        Intent intent = new Intent(context, OrderdetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("order_id", order_id);
        context.startActivity(intent);
    }

    private void getData() {
        // Fetches the order using the stored user token and order_id. The whole screen is rebuilt
        // inside onSuccess, and each action that changes the order ends by calling this again.
        RetrofitUtil.getInstance().getRetrofitApi().pick_goods_order_info(getUserInfo.getusertoken(this), order_id).enqueue(new BaseRetrofitCallBack<Goods_orderinfoBean>(mContext) {
            @Override
            public void onSuccess(Goods_orderinfoBean o) {
                data1 = o.getData();
                // Stops the old timers first; otherwise a reload would leave an earlier timer
                // still writing into the same views.
                if (countDownTimer != null) countDownTimer.cancel();
                if (countDownTimer1 != null) countDownTimer1.cancel();
                // Resets every status section and action button to hidden, so the switch below
                // only has to reveal what the current status needs. Without this, sections from a
                // previous status would stay visible after a reload.
                ll_daifk.setVisibility(View.GONE);
                ll_daifh.setVisibility(View.GONE);
                ll_daish.setVisibility(View.GONE);
                ll_jywc.setVisibility(View.GONE);
                ll_jygb.setVisibility(View.GONE);
                tv_btqx.setVisibility(View.GONE);
                tv_btljzf.setVisibility(View.GONE);
                tv_btlxkf.setVisibility(View.GONE);
                tv_bttk.setVisibility(View.GONE);
                tv_btqrsh.setVisibility(View.GONE);
                // The bottom bar starts visible on every load; only statuses 4 and 5 hide it
                // again.
                ll_dibu.setVisibility(View.VISIBLE);
                tv_btpj.setVisibility(View.GONE);
                tv_bttkzhong.setVisibility(View.GONE);
                ll_paytime.setVisibility(View.GONE);
                ll_jyh.setVisibility(View.GONE);
                ll_cjtime.setVisibility(View.GONE);
                ll_kd.setVisibility(View.GONE);
                ll_daict.setVisibility(View.GONE);
                ll_ptsj.setVisibility(View.GONE);
                ll_ptxq.setVisibility(View.GONE);
                ll_ptdian.setVisibility(View.GONE);
                iv_pt_icon3.setVisibility(View.GONE);
                // Status values not listed here leave every status section and button hidden while
                // the bottom bar stays shown.
                switch (data1.getStatus()) {
                    case -1://待付款
                        tv_btlxkf.setVisibility(View.VISIBLE);
                        tv_btljzf.setVisibility(View.VISIBLE);
                        tv_btqx.setVisibility(View.VISIBLE);
                        ll_daifk.setVisibility(View.VISIBLE);

                        break;
                    case 1://待发货
                        // A buy_type of 3 shows the group section with its success text. Statuses
                        // 1, 2, 3 and 5 repeat this same check.
                        if (data1.getBuy_type() == 3) {
                            tv_ctzt.setText("拼团成功");
                            ll_ptxq.setVisibility(View.VISIBLE);
                        }
                        ll_jyh.setVisibility(View.VISIBLE);
                        ll_paytime.setVisibility(View.VISIBLE);
                        tv_btlxkf.setVisibility(View.VISIBLE);
                        ll_daifh.setVisibility(View.VISIBLE);
                        // When is_refund is 1, the refund-in-progress label replaces the refund
                        // button. Statuses 2 and 8 use the same rule.
                        if (data1.getIs_refund() == 1) {
                            tv_bttkzhong.setText("退款中");
                            tv_bttkzhong.setVisibility(View.VISIBLE);
                        } else
                            tv_bttk.setVisibility(View.VISIBLE);
                        break;
                    case 2://待收货
                        if (data1.getBuy_type() == 3) {
                            tv_ctzt.setText("拼团成功");
                            ll_ptxq.setVisibility(View.VISIBLE);
                        }
                        ll_jyh.setVisibility(View.VISIBLE);
                        ll_paytime.setVisibility(View.VISIBLE);
                        if (data1.getIs_refund() == 1) {
                            tv_bttkzhong.setText("退款中");
                            tv_bttkzhong.setVisibility(View.VISIBLE);
                        } else
                            tv_bttk.setVisibility(View.VISIBLE);
                        tv_btqrsh.setVisibility(View.VISIBLE);
                        ll_daish.setVisibility(View.VISIBLE);
                        // update_time is a string of seconds. A null or empty value skips the
                        // auto-confirm countdown, and a non-numeric value would make Long.valueOf
                        // throw NumberFormatException.
                        if (!(data1.getUpdate_time() == null || "".equals(data1.getUpdate_time()))) {
                            Long aLong = Long.valueOf(data1.getUpdate_time());
                            long cjTime = aLong * 1000;
                            // The deadline is 15 days after update_time. 15*24*60*60*1000 =
                            // 1,296,000,000 still fits in an int, so the int product does not
                            // overflow before it is added to the long. For example, update_time
                            // 1000 gives cjTime 1,000,000 ms and apartTime 1,297,000,000 ms.
                            long apartTime = 15 * 24 * 60 * 60 * 1000 + cjTime;
                            //相差时间
                            long countdownTime = apartTime - System.currentTimeMillis();
                            // Ticks once per second for the remaining milliseconds. Each tick
                            // rewrites the full sentence in tv_sj.
                            countDownTimer = new CountDownTimer(countdownTime, 1000) {

                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // The timer is cancelled on reload and in onDestroy. This check
                                    // stops it from writing text once the activity is finishing.
                                    if (!mContext.isFinishing()) {
                                        //相差的天数
                                        long days = millisUntilFinished / (24 * 60 * 60 * 1000);
                                        //相差的小時數
                                        long hours = (millisUntilFinished - days * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                                        //相差的分鐘数
                                        long minute = (millisUntilFinished - days * (24 * 60 * 60 * 1000) - hours * (60 * 60 * 1000)) / (60 * 1000);
                                        //相差的秒數
                                        long second = (millisUntilFinished - days * (24 * 60 * 60 * 1000) - hours * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000;
                                        // Each part goes through DateUtil.setTIME before it is
                                        // concatenated into the message.
                                        String str_minute = DateUtil.setTIME(minute);
                                        String str_second = DateUtil.setTIME(second);
                                        String str_days = DateUtil.setTIME(days);
                                        String str_hours = DateUtil.setTIME(hours);
                                        tv_sj.setText("您的订单已发货，将在" + str_days + "天" + str_hours + "时" + str_minute + "分" + str_second + "秒后自动确认收货，届时将无法申请退货");
                                    }
                                }

                                @Override
                                public void onFinish() {

                                }
                            };
                            countDownTimer.start();
                        }
                        break;
                    case 3://待评价（待评价数据）
                        if (data1.getBuy_type() == 3) {
                            tv_ctzt.setText("拼团成功");
                            ll_ptxq.setVisibility(View.VISIBLE);
                        }
                        ll_cjtime.setVisibility(View.VISIBLE);
                        ll_jyh.setVisibility(View.VISIBLE);
                        ll_paytime.setVisibility(View.VISIBLE);
                        tv_btpj.setVisibility(View.VISIBLE);
                        ll_jywc.setVisibility(View.VISIBLE);
                        break;
                    case 4://已关闭（已关闭数据）
                        ll_dibu.setVisibility(View.GONE);
                        tv_ddgb.setText("订单关闭");
                        ll_jygb.setVisibility(View.VISIBLE);
                        break;
                    case 5://已完成（已完成数据）
                        if (data1.getBuy_type() == 3) {
                            tv_ctzt.setText("拼团成功");
                            ll_ptxq.setVisibility(View.VISIBLE);
                        }
                        ll_cjtime.setVisibility(View.VISIBLE);
                        ll_jyh.setVisibility(View.VISIBLE);
                        ll_paytime.setVisibility(View.VISIBLE);
                        ll_dibu.setVisibility(View.GONE);
                        ll_jywc.setVisibility(View.VISIBLE);
                        break;
                    case 7://已退款(已退款数据)
                        tv_bttkzhong.setText("退款成功");
                        tv_bttkzhong.setVisibility(View.VISIBLE);
                        tv_ddgb.setText("交易关闭");
                        ll_jygb.setVisibility(View.VISIBLE);
                        ll_paytime.setVisibility(View.VISIBLE);
                        ll_jyh.setVisibility(View.VISIBLE);
                        break;
                    case 8://待成团
                        // Both values are in seconds: the group end time from the server, and the
                        // current time in ms divided by 1000.
                        long end_time = data1.getGroup().getEnd_time();
                        long now = new Date().getTime() / 1000;//获取当前时间戳

                        // The text countdown starts only when the end time is still ahead, so it
                        // never gets a zero or negative duration.
                        if (end_time > now)
                        tv_ct_time.startTime2(end_time - now, "8", "拼团剩余时间", "，超时订单自动取消");

                        if (data1.getIs_refund() == 1) {
                            tv_bttkzhong.setText("退款中");
                            tv_bttkzhong.setVisibility(View.VISIBLE);
                        } else
                            tv_bttk.setVisibility(View.VISIBLE);

                        // This timer is built from the same difference converted to milliseconds,
                        // and it is created and started without the end_time > now check.
                        countDownTimer1 = new CountDownTimer((end_time - now) * 1000, 1000) {

                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onTick(long millisUntilFinished) {
                                if (!mContext.isFinishing()) {
                                    //相差的小時數
                                    long hours = (millisUntilFinished - 0 * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                                    //相差的分鐘数
                                    long minute = (millisUntilFinished - 0 * (24 * 60 * 60 * 1000) - hours * (60 * 60 * 1000)) / (60 * 1000);
                                    //相差的秒數
                                    long second = (millisUntilFinished - 0 * (24 * 60 * 60 * 1000) - hours * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000;
                                    String str_minute = DateUtil.setTIME(minute);
                                    String str_second = DateUtil.setTIME(second);
                                    String str_hours = DateUtil.setTIME(hours);
                                    tv_djs.setText(str_hours);
                                    tv_djs2.setText(str_minute);
                                    tv_djs3.setText(str_second);
                                }
                            }

                            @Override
                            public void onFinish() {

                            }
                        };
                        countDownTimer1.start();
                        // Status 8 always shows the group detail, group timer and waiting
                        // sections, whatever buy_type is.
                        tv_ctzt.setText("待成团");
                        ll_ptxq.setVisibility(View.VISIBLE);
                        ll_ptsj.setVisibility(View.VISIBLE);
                        ll_daict.setVisibility(View.VISIBLE);
                        break;

                }
                // Address fields are read without null checks. The province and the street address
                // are joined with no separator.
                tv_addressname.setText(data1.getAddress().getName());
                tv_addresstel.setText(data1.getAddress().getTel());
                tv_addressadd.setText(data1.getAddress().getProvince() + data1.getAddress().getAddress());

                //商品信息

                List<Goods_orderinfoBean.DataBean.OrderDetailBean> mlist = data1.getOrder_detail();
                // Refills the shared list in place instead of replacing it, because the adapter
                // holds this exact instance.
                orderDetailBeans.clear();
                orderDetailBeans.addAll(mlist);
                goodsdetal_goodsAdapter.notifyDataSetChanged();
                //商品总计
                if (data1.getTotal_price() == null || data1.getPostal_fee() == null) {

                } else {
                    Double yunfei = Double.valueOf(data1.getPostal_fee());
                    Double totle_price = Double.valueOf(data1.getTotal_price());
                    double totlemoney = totle_price - yunfei;
                    tv_totalprice.setText("¥" + totlemoney);
                }
                // First postage display; the decision below may overwrite both the text and the
                // color.
                tv_yf.setText("¥" + data1.getPostal_fee());


                boolean isvip = false;
                boolean ischujin = false;
                // Scans all order lines once. Any line with is_free 3 sets ischujin and any line
                // with is_free 1 sets isvip; one order can set both.
                for (int i = 0; i < mlist.size(); i++) {
                    Goods_orderinfoBean.DataBean.OrderDetailBean orderDetailBean = mlist.get(i);
                    int is_free = orderDetailBean.getIs_free();
                    if (is_free == 3)
                        ischujin = true;
                    if (is_free == 1)
                        isvip = true;
                }
                // Resets the color to grey, since a previous load may have turned it red.
                tv_yf.setTextColor(Color.parseColor("#9B9B9B"));
                if ((data1.getPostal_fee() == null)) {

                } else {
                    // A positive fee is always shown as an amount. A zero or negative fee is shown
                    // as an amount when isvip is set, and as the red cash-on-delivery text only
                    // when ischujin is set and isvip is not.
                    if (Double.valueOf(data1.getPostal_fee()) > 0) {
                        tv_yf.setText("¥" + data1.getPostal_fee());
                    } else {
                        if (isvip) {
                            tv_yf.setText("¥" + data1.getPostal_fee());
                        } else {
                            if (ischujin) {
                                tv_yf.setTextColor(Color.parseColor("#FF0000"));
                                tv_yf.setText("邮费到付");
                            } else
                                tv_yf.setText("¥" + data1.getPostal_fee());
                        }

                    }
                }
                // Point and discount amounts are shown with a leading minus sign, concatenated
                // exactly as the server returns them.
                tv_meirendian.setText("-¥" + data1.getPoint_price());
                tv_zk.setText("-¥" + data1.getDiscount_price());
                tv_payment_price.setText("¥" + data1.getPayment_price());
                tv_trade_no.setText(data1.getOrder_id() + "");
                // create_time is in seconds. The L suffix makes the multiplication to milliseconds
                // a long operation.
                String cjtime = DateUtil.timeStamp2Date(data1.getCreate_time() * 1000L, "");
                tv_creat_time.setText(cjtime);


                // The payment deadline is 15 minutes after creation, in seconds. For example,
                // created at 1000 and now at 1300 leaves 1900 - 1300 = 600 seconds for the
                // countdown.
                long p_end_time = data1.getCreate_time() + 15 * 60;
                long now = new Date().getTime() / 1000;

                if (p_end_time > now)
                    tv_pay_time.startTime2((p_end_time - now), "8", "您的订单已提交，请在", "内完成支付，超时订单自动取消");

                //支付时间

                if (!(data1.getPayment_time() == null || "".equals(data1.getPayment_time()))) {
                    // payment_time is a string of seconds, converted to milliseconds before
                    // formatting; when it is null or empty, the old text stays.
                    String zftime = DateUtil.timeStamp2Date(Long.valueOf(data1.getPayment_time()) * 1000, "");
                    tv_paymenttime.setText(zftime);
                }

                if (!(data1.getTrade_no() == null || "".equals(data1.getTrade_no()))) {
                    // The trade number is shown only when present, so an empty value leaves the
                    // previous text in place.
                    tv_dsflsh.setText(data1.getTrade_no() + "");
                }

                if (!(data1.getUpdate_time() == null || "".equals(data1.getUpdate_time()))) {
                    // The same update_time that drives the status-2 countdown is shown here as the
                    // completion time; it is visible only in statuses 3 and 5.
                    String cjtime1 = DateUtil.timeStamp2Date(Long.valueOf(data1.getUpdate_time()) * 1000, "");
                    tv_cjtime.setText(cjtime1);
                }

                //拼团头像处理
                if (data1.getBuy_type() == 3 && data1.getGroup() != null) {
                    List<Goods_orderinfoBean.DataBean.GroupBean.DetailBean> detail = data1.getGroup().getDetail();
                    // With three or more members, the first three avatars fill all three slots.
                    if (detail != null && detail.size() > 2) {
                        ll_ptdian.setVisibility(View.VISIBLE);
                        iv_pt_icon3.setVisibility(View.VISIBLE);
                        Glide.with(OrderdetailActivity.this).load(detail.get(0).getHeader_pic()).circleCrop().into(iv_pt_icon1);
                        Glide.with(OrderdetailActivity.this).load(detail.get(1).getHeader_pic()).circleCrop().into(iv_pt_icon2);
                        Glide.with(OrderdetailActivity.this).load(detail.get(2).getHeader_pic()).circleCrop().into(iv_pt_icon3);
                    } else if (detail != null && detail.size() > 1) {
                        // With exactly two members, status 8 adds the ktwh placeholder in the
                        // third slot. Other statuses show only the first two slots.
                        if (data1.getStatus() == 8) {
                            ll_ptdian.setVisibility(View.VISIBLE);
                            iv_pt_icon3.setVisibility(View.VISIBLE);
                            Glide.with(OrderdetailActivity.this).load(detail.get(0).getHeader_pic()).circleCrop().into(iv_pt_icon1);
                            Glide.with(OrderdetailActivity.this).load(detail.get(1).getHeader_pic()).circleCrop().into(iv_pt_icon2);
                            Glide.with(OrderdetailActivity.this).load(R.drawable.ktwh).circleCrop().into(iv_pt_icon3);
                        } else {
                            Glide.with(OrderdetailActivity.this).load(detail.get(0).getHeader_pic()).circleCrop().into(iv_pt_icon1);
                            Glide.with(OrderdetailActivity.this).load(detail.get(1).getHeader_pic()).circleCrop().into(iv_pt_icon2);
                        }

                    } else if (detail != null && detail.size() > 0) {
                        // With a single member, the ktwh placeholder goes into the second slot.
                        Glide.with(OrderdetailActivity.this).load(detail.get(0).getHeader_pic()).circleCrop().into(iv_pt_icon1);
                        Glide.with(OrderdetailActivity.this).load(R.drawable.ktwh).circleCrop().into(iv_pt_icon2);
                    }
                }

                //物流信息
                List<Goods_orderinfoBean.DataBean.TransportInfoBean> transport_info = data1.getTransport_info();
                // Only the first transport entry is shown. The logistics row, which opens the
                // logistics screen when tapped, appears only when that entry exists.
                if (transport_info != null && transport_info.size() > 0) {
                    Goods_orderinfoBean.DataBean.TransportInfoBean transportInfoBean = transport_info.get(0);
                    if (transportInfoBean != null) {
                        tv_kdcontext.setText(transportInfoBean.getContext());
                        tv_kdtime.setText(transportInfoBean.getTime());
                        ll_kd.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * In this dialog the "No" button carries the cancel-now label and performs the cancellation,
     * while the "Yes" button only closes the dialog.
     */
    private void qxDialog(String order_id) {
        AlertDialog_New dialog_new = new AlertDialog_New(this);
        dialog_new.setMessage("是否确定取消当前的订单");
        dialog_new.setNoOnclickListener("立即取消", () -> {
            dialog_new.dismiss();
            dialog_new.cancel();
            getqxData(order_id);

        });
        dialog_new.setYesOnclickListener("点错啦", () -> {
            dialog_new.dismiss();
            dialog_new.cancel();

        });
        dialog_new.show();
    }

    /**
     * 订单取消功能  （只有待支付的时候显示）
     */
    private void getqxData(String order_id) {
        // On code 200 the order is refetched so the closed status shows. The server message is
        // shown as a toast either way.
        RetrofitUtil.getInstance().getRetrofitApi().cancel_pick_goods_order(getUserInfo.getusertoken(this), order_id).enqueue(new BaseRetrofitCallBack<BaseData>(mContext) {
            @Override
            public void onSuccess(BaseData data) {
                if (data.code == 200)
                    getData();
                ToastUtils.showToast(data.msg);
            }
        });


    }

    /**
     * 拿到云信
     */
    private void yunxin_admin_token() {
        // Requests the chat account with a fixed "0" argument, then opens a one-to-one chat with
        // the returned accid through QYNimUtil.
        RetrofitUtil.getInstance().getRetrofitApi().yunxin_admin_token("0").enqueue(new BaseRetrofitCallBack<GetYunxinBean>(mContext) {
            @Override
            public void onSuccess(GetYunxinBean data) {
                QYNimUtil.P2pTalk(mContext, data.getData().getAccid());

            }
        });
    }

    /**
     * Here the "Yes" button confirms receipt and the "No" button only closes the dialog.
     */
    private void qrshDialog(String order_id) {
        AlertDialog_New dialog_new = new AlertDialog_New(this);
        dialog_new.setMessage("确认收货前请仔细检查商品，确认收货后，商品无法申请退款");
        dialog_new.setNoOnclickListener("取消", () -> {
            dialog_new.dismiss();
            dialog_new.cancel();
        });
        dialog_new.setYesOnclickListener("确定", () -> {
            getqrshData(order_id);
            dialog_new.dismiss();
            dialog_new.cancel();

        });
        dialog_new.show();
    }

    /**
     * 确认收货
     */
    private void getqrshData(String order_id) {
        // Same pattern as cancellation: refetch on code 200, and toast the server message in every
        // case.
        RetrofitUtil.getInstance().getRetrofitApi().confirm_pick_goods_order(getUserInfo.getusertoken(this), order_id).enqueue(new BaseRetrofitCallBack<BaseData>(mContext) {
            @Override
            public void onSuccess(BaseData data) {
                if (data.code == 200)
                    getData();
                ToastUtils.showToast(data.msg);
            }
        });
    }

    /**
     * 点击商品接口
     */
    private void check_pick_goods_by_id(String goods_id) {
        // Opens the product page with the id the server returns, but only when its status is 1;
        // any other status shows an expired-goods toast. A non-200 code does nothing.
        RetrofitUtil.getInstance().getRetrofitApi().check_pick_goods_by_id(getUserInfo.getusertoken(this), goods_id).enqueue(new BaseRetrofitCallBack<Ischeck_bean>(mContext) {
            @Override
            public void onSuccess(Ischeck_bean ischeck_bean) {
                if (ischeck_bean.code == 200) {
                    if (ischeck_bean.getData().getStatus() == 1) {
                        ProductdetailsActivity.start(OrderdetailActivity.this, ischeck_bean.getData().getId() + "");
                    } else
                        ToastUtils.showToast("商品已失效");
                }

            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches whenever the activity returns after being stopped, so the status reflects
        // anything that changed while it was off screen.
        getData();
    }

    /**
     * A no-argument Handler binds to the Looper of the thread that creates it, here the activity's
     * thread. It is used only for the delayed reloads after payment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Receives PayYesBean on the main thread because of ThreadMode.MAIN, shows a toast and
     * refetches the order one second later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payYse(PayYesBean yesBean) {
        //支付成功
        ToastUtils.showToast("支付成功");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 1000);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, then stops both timers so no tick writes to a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) countDownTimer.cancel();
        if (countDownTimer1 != null) countDownTimer1.cancel();
    }

    /**
     * Shows the shared PayDialog and sets its confirm listener on every call. The chosen type
     * drives which payment SDK path runs.
     */
    private void pay(String orderNo) {
        payDialog.show();
        payDialog.setOnSureListener(new PayDialog.SureListener() {
            @Override
            public void onSureListener(Activity activity, int type) {
                payDialog.dismiss();
                // Dialog type 0 becomes server pay type 1 and type 1 becomes 2; the value is sent
                // as a string.
                int finalType = type + 1;
                RetrofitUtil.getInstance().getRetrofitApi().payment_order(getUserInfo.getusertoken(mContext), orderNo, finalType + "")
                        .enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                // The raw body is parsed with fastjson. A null body yields a null
                                // object, which leads to the generic failure toast.
                                JSONObject jsonObject = JSON.parseObject(response.body());
                                // A missing object or any code other than 200 shows a toast and
                                // stops; on a non-200 code the toast is the server's msg.
                                if (jsonObject == null || jsonObject.getIntValue("code") != 200) {
                                    ToastUtils.showToast(jsonObject == null ? "支付失败" : jsonObject.getString("msg"));
                                    return;
                                }
                                int code = jsonObject.getInteger("code");
                                String msg = jsonObject.getString("msg");
                                if (finalType == 2) {
                                    // Pay type 2 passes the "data" string to AliPayUtil.payV2. The
                                    // callback is assigned after that call; on success it
                                    // refetches after one second, and a failure does nothing.
                                    String responseStr = jsonObject.getString("data");
                                    AliPayUtil.getInstance().setContext(mContext);
                                    AliPayUtil.getInstance().payV2(responseStr);
                                    AliPayUtil.getInstance().callBack = new AliPayCallBack() {
                                        @Override
                                        public void onPaySuccess(AlreadyPayResult payResult) {
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    getData();
                                                }
                                            }, 1000);
                                        }

                                        @Override
                                        public void onPayFaild() {

                                        }
                                    };
                                } else if (finalType == 1) {
                                    // Pay type 1 turns the "data" object back into JSON text and
                                    // parses it with Gson into WXInfoBean2, which PayUtil.WXPay2
                                    // then uses.
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    PayUtil.WXInfoBean2 wxInfo = new Gson().fromJson(data.toJSONString(), PayUtil.WXInfoBean2.class);
                                    PayUtil.WXPay2(mContext, wxInfo);
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                // A network or conversion failure shows only the generic failure
                                // toast, and the order is not refetched.
                                ToastUtils.showToast("支付失败");
                            }
                        });
            }
        });
    }
}

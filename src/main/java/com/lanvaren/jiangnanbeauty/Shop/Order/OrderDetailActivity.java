/*
 * Shows one order fetched from the server by the id passed in the launching Intent, and offers the
 * actions that fit its payment state: pay, cancel, delete, request or cancel a refund, review,
 * start a diary, or contact support. initView and onResume both call getHttp, and its response
 * callback does all the work: it stores the server's order, goods, hospital and doctor ids in
 * fields, rewrites labels and visibility for the state in is_pay, and re-registers the click
 * listeners. The three bottom buttons choose their action from the label text that getHttp last
 * set. pay, cancel_order, del_order and cancelRefund each send their own request, and the last
 * three confirm or close the screen with a toast.
 */
package com.lanvaren.jiangnanbeauty.Shop.Order;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.Dialog.CommomDialog;
import com.lanvaren.jiangnanbeauty.Shop.HospitalInfoActivity;
import com.lanvaren.jiangnanbeauty.Shop.ProjectDetailsActivity;
import com.lanvaren.jiangnanbeauty.Utils.DateUtil;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.QYNimUtil;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseData;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.pay.AliPayCallBack;
import com.lanvaren.jiangnanbeauty.pay.AliPayUtil;
import com.lanvaren.jiangnanbeauty.pay.AlreadyPayResult;
import com.lanvaren.jiangnanbeauty.pay.PayDialog;
import com.lanvaren.jiangnanbeauty.pay.PayUtil;
import com.zhihu.matisse.internal.ui.widget.RoundedRectangleImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetailActivity extends MyAppCompatActivity {

    @BindView(R.id.copy)
    TextView copy;

    /**
     * Attached to the title bar's back icon in initView; it simply closes this screen.
     */
    private View.OnClickListener LeftReturnListener = v -> finish();
    @BindView(R.id.tv_liuyan)
    TextView tvLiuyan;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv)
    RoundedRectangleImageView iv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_hospital)
    CircleImageView ivHospital;
    @BindView(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @BindView(R.id.tv_hospital_add)
    TextView tvHospitalAdd;
    @BindView(R.id.rl_hospital)
    RelativeLayout rlHospital;
    @BindView(R.id.tv_tkxq)
    TextView tvTkxq;
    @BindView(R.id.rl_tkxq)
    RelativeLayout rlTkxq;
    @BindView(R.id.ll_title_second)
    LinearLayout llTitleSecond;
    @BindView(R.id.tv_ddhm)
    TextView tvDdhm;
    @BindView(R.id.tv_xdsj)
    TextView tvXdsj;
    @BindView(R.id.tv_wcsj)
    TextView tvWcsj;
    @BindView(R.id.ll_hospital)
    LinearLayout llHospital;
    @BindView(R.id.tv_bt1)
    TextView tvBt1;
    @BindView(R.id.tv_bt2)
    TextView tvBt2;
    @BindView(R.id.tv_bt3)
    TextView tvBt3;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_wkxj)
    TextView tvWkxj;
    @BindView(R.id.tv_yyjhj)
    TextView tvYyjhj;
    @BindView(R.id.tv_ptyyjq)
    TextView tvPtyyjq;
    @BindView(R.id.tv_sjfk)
    TextView tvSjfk;
    @BindView(R.id.tv_ptyyq)
    TextView tvPtyyq;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.title_collection)
    ImageView titleCollection;
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_righttvnobac)
    TextView titleRighttvnobac;
    @BindView(R.id.ll_yzm)
    LinearLayout llYzm;
    @BindView(R.id.tv_yzm)
    TextView tvYzm;

    @BindView(R.id.ll_ddhm)
    RelativeLayout llDdhm;

    @BindView(R.id.ll_xdsj)
    LinearLayout llXdsj;
    @BindView(R.id.ll_wcsj)
    LinearLayout llWcsj;
    @BindView(R.id.ll_wkhj)
    RelativeLayout llWkhj;
    @BindView(R.id.ll_yyjhj)
    RelativeLayout llYyjhj;
    @BindView(R.id.ll_ptyyjq)
    RelativeLayout llPtyyjq;

    @BindView(R.id.tv_count_time)
    TextView tvCountTime;
    //预约金支付方式列表对话框
    private PayDialog payDialog;
    /**
     * Order id taken from the Intent extra "id". It is sent as order_id when loading the detail,
     * and it is the id passed to cancel, delete and the review screen. The server's own order_id
     * value is kept separately in orderId.
     */
    private String id;
    /**
     * Holds at most one running payment-deadline timer. getHttp cancels the old one before
     * creating another, and onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    @BindView(R.id.ll_yyj)
    LinearLayout ll_yyj;
    @BindView(R.id.ll_sfk)
    LinearLayout ll_sfk;
    @BindView(R.id.text_head)
    TextView textHead;
    @BindView(R.id.iv_mes)
    ImageView ivMes;
    @BindView(R.id.tv_wkhj_2)
    TextView tvWkhj2;
    @BindView(R.id.tv_yyjhj_2)
    TextView tvYyjhj2;
    @BindView(R.id.ll_yk)
    LinearLayout ll_yk;
    @BindView(R.id.tv_ptmeirendian)
    TextView tv_ptmeirendian;
    @BindView(R.id.tv_ykjian)
    TextView tv_ykjian;

    /**
     * ButterKnife.bind has to run before initView, because the request started there writes into
     * the bound views when it completes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        initView();
        events();
    }


    private void events() {

    }

    /**
     * Sets up the title bar, reads the order id, creates the payment dialog once for reuse by
     * pay(), and starts the first detail request.
     */
    private void initView() {
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon).setLeftIcoListening(LeftReturnListener).setTitleText("订单详情");
        id = getIntent().getStringExtra("id");
        payDialog = new PayDialog(mContext);

        getHttp();
    }

    /**
     * Resetting visibility and reloading here means a state change made on a screen opened from
     * this one shows on return, e.g. after paying, refunding or reviewing. On first launch this
     * runs right after onCreate, so the detail request is sent twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        show_btn();
        getHttp();
    }

    /**
     * Stops the countdown, so no tick writes into views after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null)
            countDownTimer.cancel();
    }


    /**
     * Each status branch in getHttp hides some rows and buttons with GONE. These views are made
     * visible again before a reload, so the new status starts from them shown and a button hidden
     * for an old status does not stay hidden. Views not listed here keep whatever visibility they
     * last had.
     */
    private void show_btn() {
        llYzm.setVisibility(View.VISIBLE);
        llHospital.setVisibility(View.VISIBLE);
        llDdhm.setVisibility(View.VISIBLE);
        llXdsj.setVisibility(View.VISIBLE);
        tvBt1.setVisibility(View.VISIBLE);
        tvBt2.setVisibility(View.VISIBLE);
        tvBt3.setVisibility(View.VISIBLE);
    }


    /**
     * Opens the payment-method dialog. Only when the user confirms a method is the order sent to
     * pay_app. payType selects the client SDK used on the answer: 1 goes to Alipay and 0 to WeChat
     * Pay, and any other value sends the request but does nothing with the reply.
     */
    private void pay(String orderId) {
        payDialog.show();
        payDialog.setOnSureListener(new PayDialog.SureListener() {
            @Override
            public void onSureListener(Activity activity, int payType) {

                payDialog.dismiss();
                // The payment type travels as a string, e.g. payType 1 becomes "1", together with
                // the user token and the fixed arguments "app", "" and "1".
                RetrofitUtil.getInstance().getRetrofitApi().pay_app(orderId, payType + "",
                        getUserInfo.getusertoken(mContext), "app", "", "1").enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {

                        String body = response.body();
                        JSONObject jsonObject = JSON.parseObject(body);
                        int code = jsonObject.getInteger("code");
                        String msg = jsonObject.getString("msg");
                        // The server wraps the payment payload twice: the top-level "data" is
                        // itself a JSON string, parsed again here, whose own "data" string is the
                        // SDK payload.
                        String data = jsonObject.getString("data");
                        JSONObject json = JSON.parseObject(data);
                        // If the inner object is missing, the server's message is shown when
                        // present and nothing is handed to a payment SDK.
                        if (json == null) {
                            if (msg != null) ToastUtils.showShort(msg);
                            return;
                        }
                        String data1 = json.getString("data");

                        //去支付宝支付
                        if (payType == 1) {
                            // The Alipay helper is a shared instance, so the context is set on it
                            // before payV2 is given the order string.
                            AliPayUtil.getInstance().setContext(mContext);
                            AliPayUtil.getInstance().payV2(data1);
                            AliPayUtil.getInstance().callBack = new AliPayCallBack() {
                                @Override
                                public void onPaySuccess(AlreadyPayResult o) {
                                    // On success the toast shows the msg from the pay_app
                                    // response, not from the payment SDK.
                                    ToastUtils.showShort(msg);
                                }

                                @Override
                                public void onPayFaild() {

                                }
                            };
                            //微信支付
                        } else if (payType == 0) {
                            // For WeChat Pay the inner payload is JSON describing the request,
                            // mapped with Gson onto WXInfoBean before PayUtil.WXPay is called.
                            PayUtil.WXInfoBean wxInfoBean = new Gson().fromJson(data1, PayUtil.WXInfoBean.class);
                            PayUtil.WXPay(mContext, wxInfoBean);

                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A network failure only shows a toast. The order state on screen is
                        // unchanged until the next reload.
                        ToastUtils.showShort("支付请求失败");
                    }
                });
            }
        });
    }


    /**
     * Asks for confirmation first. Only the positive answer sends the cancel request, and
     * dismissing the dialog does nothing.
     */
    private void cancel_order(String order_id) {
        new CommomDialog(mContext, R.style.dialog, "确定要取消当前订单吗？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    // Network errors are only logged, so the user gets no feedback when the
                    // request itself fails.
                    OkHttpUtils.get().url("https://www.beauty-shop.example/index/others/cancel_order").addParams("order_id", order_id)
                            .addParams("token", getUserInfo.getusertoken(mContext)).build().execute(new StringCallback() {
                        @Override
                        public void onError(okhttp3.Call call, Exception e, int id) {
                            Log.d("okhttpError", String.valueOf(e));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.d("okhttpResponse", String.valueOf(response));
                            try {
                                org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                                String code = jsonObject.getString("code");
                                // Only code "200" closes the screen. The server's msg is toasted
                                // on every parsed response, success or not.
                                if (code.equals("200")) {
                                    finish();
                                }
                                com.lanvaren.jiangnanbeauty.Utils.ToastUtils.showToast(jsonObject.getString("msg"));
                            } catch (JSONException e) {
                                // A malformed reply is only printed, and the screen stays open.
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }).setPositiveButton("确定").setNegativeButton("取消").setTitle("提示").show();


    }

    /**
     * Deletes the order with no confirmation step. The toast and finish() run in onSuccess, and
     * when that callback fires is decided by BaseRetrofitCallBack.
     */
    private void del_order(String order_id) {
        RetrofitUtil.getInstance().getRetrofitApi().del_order(getUserInfo.getusertoken(mContext), order_id).enqueue(new BaseRetrofitCallBack<BaseData>(mContext) {
            @Override
            public void onSuccess(BaseData bean) {
                com.lanvaren.jiangnanbeauty.Utils.ToastUtils.showToast(bean.msg);
                finish();
            }
        });
    }


    /**
     * Loads the order and renders it. Only code "200" changes anything. org.json getString and
     * getInt throw JSONException for a missing key, and that is caught at the end, so one absent
     * field stops rendering at that point and the later fields and click listeners are not set.
     */
    private void getHttp() {
        OkHttpUtils
                .get()
                .url("https://www.beauty-shop.example/index/others/order_show")
                .addParams("order_id", id)
                .addParams("token", getUserInfo.getusertoken(mContext))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        Log.d("okhttpError", String.valueOf(e));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("okhttpResponse", String.valueOf(response));
                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                            String code = jsonObject.getString("code");
                            if (code.equals("200")) {
                                // "data" is read as a string and parsed again, so the server may
                                // send it as an embedded JSON object.
                                org.json.JSONObject data = new org.json.JSONObject(jsonObject.getString("data"));

                                // These ids are kept in fields for onClick and the bottom buttons.
                                // They stay null until the first successful load, which is why
                                // onClick checks them for emptiness.
                                hospitalId = data.getString("hospital_id");
                                goodsId = data.getString("goods_id");
                                orderId = data.getString("order_id");
                                doctorId = data.getString("doctor_id");
                                goodsName = data.getString("goods_name");

                                // diary_id 0 means no diary yet, and is_pingjia 1 means already
                                // reviewed. Both are used only in the completed-order branch.
                                int diary_id = data.getInt("diary_id");
                                int is_pingjia = data.getInt("is_pingjia");

                                // The support chat target is the admin_od value with "k" appended,
                                // e.g. "12" becomes "12k". Button 1 passes it to
                                // QYNimUtil.P2pTalk.
                                String admin_od = data.getString("admin_od") + "k";
                                ////展示是否要支付
                                ll_sfk.setVisibility(View.VISIBLE);
                                ll_yyj.setVisibility(View.VISIBLE);
                                //支付状态:0=未支付,1=已支付,2=已成交,3=已取消,4=交易关闭
                                String is_pay = data.getString("is_pay");
                                // is_pay chooses the title, the button labels and the visible
                                // rows. Any value other than "0" to "4" changes none of these, and
                                // only the common fields after the switch are filled.
                                switch (is_pay) {
                                    case "0":
                                        tvTitle.setText("等待买家付预约金");
                                        tvBt1.setText("联系客服");
                                        tvBt2.setText("取消订单");
                                        tvBt3.setText("立即支付");
                                        //去支付，倒计时
                                        long status_time = data.getLong("status_time") * 1000;
                                        long l = status_time - System.currentTimeMillis();
                                        // A reload from onResume reaches this branch again, and
                                        // without the cancel two timers would write to the same
                                        // label.
                                        if (countDownTimer != null)
                                            countDownTimer.cancel();
                                        // The timer ticks once per second, and onFinish does
                                        // nothing: the closing itself is shown by the next reload.
                                        countDownTimer = new CountDownTimer(l, 1000) {
                                            @Override
                                            public void onTick(long millisUntilFinished) {
                                                // This guards against a tick arriving while the
                                                // screen is closing.
                                                if (mContext.isFinishing()) return;
                                                // The remaining milliseconds are split into whole
                                                // hours and minutes. For example, 5,400,000 ms gives
                                                // 1 hour, with 1,800,000 ms left over, which gives
                                                // 30 minutes. Both numbers go through
                                                // DateUtil.setTIME into the "剩…时…分自动关闭" label.
                                                // Seconds are not shown.
                                                long l = millisUntilFinished / 3600000;
                                                millisUntilFinished -= l * 3600000;
                                                long l2 = millisUntilFinished / 60000;
                                                millisUntilFinished -= l2 * 60000;
                                                long l3 = millisUntilFinished / 1000;
                                                tvCountTime.setText("剩" + DateUtil.setTIME(l) + "时" + DateUtil.setTIME(l2) + "分自动关闭");
                                            }

                                            @Override
                                            public void onFinish() {
                                            }
                                        }.start();

                                        tvShopName.setText(data.getString("hospital_name"));
                                        tvPtyyjq.setText("-￥ " + data.getString("discount_price"));
                                        tvYyjhj2.setText("￥ " + data.getString("advance_price"));
                                        tvWkhj2.setText("￥ " + data.getString("pay_price"));
                                        // For an unpaid order the verification code, hospital,
                                        // order number, timestamps, refund row and both
                                        // paid-amount blocks are hidden. The deposit summary rows
                                        // filled just above remain visible.
                                        llYzm.setVisibility(View.GONE);
                                        llHospital.setVisibility(View.GONE);
                                        llDdhm.setVisibility(View.GONE);
                                        llXdsj.setVisibility(View.GONE);
                                        llWcsj.setVisibility(View.GONE);
                                        rlTkxq.setVisibility(View.GONE);
                                        ll_yyj.setVisibility(View.GONE);
                                        ll_sfk.setVisibility(View.GONE);
                                        break;
                                    // Paid deposit, not yet used. Button 2 is hidden, and button
                                    // 3's label "申请退款" routes to the refund request screen.
                                    case "1":
                                        tvTitle.setText("买家已付预约金，等待买家使用");
                                        tvBt1.setText("联系客服");
                                        tvBt2.setVisibility(View.GONE);
                                        tvBt3.setText("申请退款");

                                        tvPtyyq.setText("-￥ " + data.getString("discount_price"));
                                        tvSjfk.setText("￥ " + data.getString("money"));
                                        // The verification code is captured here and only revealed
                                        // in a dialog when the code row is tapped. The dialog
                                        // title asks the user to check at the hospital before
                                        // handing it over.
                                        String code1 = data.getString("code");
                                        llYzm.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                new CommomDialog(mContext, R.style.dialog, code1, new CommomDialog.OnCloseListener() {
                                                    @Override
                                                    public void onClick(Dialog dialog, boolean confirm) {

                                                    }
                                                }).setPositiveButton("我知道了").setTitle("为保证您的权益，请到医院确认无误后再提供验证码").show();
                                            }
                                        });
                                        GlideUtil.getInstance().setPic(mContext, data.getString("hospital_image"), ivHospital);
                                        tvHospitalName.setText(data.getString("hospital_name"));
                                        tvHospitalAdd.setText(data.getString("hospital_address"));
                                        tvDdhm.setText(data.getString("order"));
                                        tvXdsj.setText(data.getString("creat_time"));
                                        // In this state the deposit, total and balance summary
                                        // rows are hidden, leaving the paid amounts in tvPtyyq and
                                        // tvSjfk.
                                        rlHospital.setVisibility(View.GONE);
                                        tvCountTime.setVisibility(View.GONE);
                                        llPtyyjq.setVisibility(View.GONE);
                                        llYyjhj.setVisibility(View.GONE);
                                        llWkhj.setVisibility(View.GONE);
                                        llWcsj.setVisibility(View.GONE);
                                        rlTkxq.setVisibility(View.GONE);
                                        break;
                                    // Completed order. Button 2 offers a review unless is_pingjia
                                    // is 1, and button 3 reads "创建日记" when diary_id is 0,
                                    // otherwise "更新日记". Only the first label has a matching case
                                    // in button 3's handler.
                                    case "2":
                                        tvTitle.setText("交易成功，快对项目进行评价吧~");
                                        tvBt1.setText("联系客服");
                                        tvBt2.setText("去评价");
                                        tvBt3.setText("创建日记");
                                        if (is_pingjia == 1) {
                                            tvBt2.setVisibility(View.GONE);

                                        }
                                        if (diary_id == 0) {
                                            tvBt3.setText("创建日记");
                                        } else {
                                            tvBt3.setText("更新日记");
                                        }
                                        tvPtyyq.setText("-￥ " + data.getString("discount_price"));
                                        tvSjfk.setText("￥ " + data.getString("money"));
                                        // The code row shows a fixed "已核销" text instead of the
                                        // code, and no click listener is set on it in this branch.
                                        tvYzm.setText("已核销");

                                        GlideUtil.getInstance().setPic(mContext, data.getString("hospital_image"), ivHospital);
                                        tvHospitalName.setText(data.getString("hospital_name"));
                                        tvHospitalAdd.setText(data.getString("hospital_address"));
                                        tvDdhm.setText(data.getString("order"));
                                        tvXdsj.setText(data.getString("creat_time"));
                                        tvWcsj.setText(data.getString("end_time"));
                                        tvCountTime.setVisibility(View.GONE);
                                        rlHospital.setVisibility(View.GONE);
                                        llPtyyjq.setVisibility(View.GONE);
                                        llYyjhj.setVisibility(View.GONE);
                                        llWkhj.setVisibility(View.GONE);
                                        llWcsj.setVisibility(View.GONE);
                                        llXdsj.setVisibility(View.GONE);
                                        rlTkxq.setVisibility(View.GONE);
                                        break;
                                    // Cancelled order. It shows only the deposit summary, and
                                    // button 3 becomes "删除订单", which routes to del_order.
                                    case "3":
                                        tvTitle.setText("交易关闭");
                                        tvBt1.setText("联系客服");
                                        tvBt2.setVisibility(View.GONE);
                                        tvBt3.setText("删除订单");

                                        tvShopName.setText(data.getString("hospital_name"));
                                        tvPtyyjq.setText("-￥ " + data.getString("discount_price"));
                                        tvYyjhj2.setText("￥ " + data.getString("advance_price"));
                                        tvWkhj2.setText("￥ " + data.getString("pay_price"));
                                        rlTkxq.setVisibility(View.GONE);
                                        llYzm.setVisibility(View.GONE);
                                        rlHospital.setVisibility(View.GONE);
                                        llDdhm.setVisibility(View.GONE);
                                        llXdsj.setVisibility(View.GONE);
                                        llWcsj.setVisibility(View.GONE);
                                        llHospital.setVisibility(View.GONE);
                                        ll_yyj.setVisibility(View.GONE);
                                        ll_sfk.setVisibility(View.GONE);
                                        break;
                                    // Closed order. Rows are set up only when refund_id is not
                                    // "0". With "0" this branch changes nothing and the screen
                                    // keeps the layout defaults for title and buttons.
                                    case "4":
                                        if (!data.getString("refund_id").equals("0")) {
                                            String refund_status = data.getString("refund_status");
                                            //0退款中，1退款成功，2退款失败，3退款关闭
                                            switch (refund_status) {
                                                case "0":
                                                    tvTkxq.setText("退款中");
                                                    rlTkxq.setVisibility(View.VISIBLE);
                                                    tvBt3.setText("取消退款");
                                                    break;
                                                case "1":
                                                    tvTkxq.setText("退款成功");
                                                    rlTkxq.setVisibility(View.VISIBLE);
                                                    tvBt3.setVisibility(View.GONE);
                                                    break;
                                                case "2":
                                                    tvTkxq.setText("退款失败");
                                                    rlTkxq.setVisibility(View.VISIBLE);
                                                    tvBt3.setVisibility(View.GONE);
                                                    break;
                                                case "3":
                                                    tvTkxq.setText("退款关闭");
                                                    rlTkxq.setVisibility(View.VISIBLE);
                                                    tvBt3.setVisibility(View.GONE);
                                            }
                                            tvTitle.setText("交易关闭");
                                            tvBt1.setText("联系客服");
                                            tvBt2.setVisibility(View.GONE);

                                            GlideUtil.getInstance().setPic(mContext, data.getString("hospital_image"), ivHospital);
                                            tvHospitalName.setText(data.getString("hospital_name"));
                                            tvHospitalAdd.setText(data.getString("hospital_address"));
                                            tvDdhm.setText(data.getString("order"));
                                            tvXdsj.setText(data.getString("creat_time"));
                                            tvWcsj.setText(data.getString("end_time"));
                                            rlHospital.setVisibility(View.GONE);
                                            tvCountTime.setVisibility(View.GONE);
                                            llPtyyjq.setVisibility(View.GONE);
                                            llYyjhj.setVisibility(View.GONE);
                                            llWkhj.setVisibility(View.GONE);
                                            ll_yyj.setVisibility(View.GONE);
                                            ll_sfk.setVisibility(View.GONE);
                                            // The refund id is copied into a final local so the
                                            // click listener can open the refund detail screen
                                            // with it.
                                            String finalRefund_id = data.getString("refund_id");
                                            rlTkxq.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    startActivity(new Intent(mContext, RefundDetailsActivity.class).putExtra("id", finalRefund_id));
                                                }
                                            });
                                        }
                                }
                                // These fields are filled for every status and sit outside the
                                // switch, so a missing key here stops the listeners below from
                                // being set.
                                tvLiuyan.setText(data.getString("message"));
                                tvPhone.setText("联系方式： " + data.getString("name") + "  " + data.getString("phone"));
                                //第一个商品
                                GlideUtil.getInstance().setPic(mContext, data.getString("goods_header_pic"), iv);
                                tvName.setText(data.getString("goods_name"));
                                tvType.setText(data.getString("goods_param"));

                                // The unit price and quantity are shown as the server sends them,
                                // e.g. "￥ 1000" and "x2".
                                tvPrice.setText("￥ " + data.getString("raw_price"));
                                tvNum.setText("x" + data.getString("num"));

                                //页面赋值
                                //预约金合计
                                Double mul = TestUtils.mul(Double.valueOf(data.getString("num")), Double.valueOf(data.getString("raw_advance_price")));
                                // Deposit total is num times raw_advance_price through
                                // TestUtils.mul, shown through Double's default text. For example,
                                // num "2" and deposit "100" display "￥ 200.0".
                                tvYyjhj.setText("￥ " + mul);
                                //尾款小计
                                Double mul2 = TestUtils.mul(Double.valueOf(data.getString("num")), Double.valueOf(data.getString("raw_pay_price")));
                                // Balance subtotal is num times raw_pay_price, computed and shown
                                // the same way as the deposit total.
                                tvWkxj.setText("￥ " + mul2);

                                // These unit values are used only to find the deposit's share of
                                // the price, which splits the deduction shown below.
                                String old_advance_price = data.getString("raw_advance_price");//预约金单价
                                String old_price = data.getString("raw_price");//价格
                                double parties = 0.00;//预约金占价格的比例
                                // A ratio is computed only when the deposit is positive, so a zero
                                // deposit leaves parties at 0.00. That also means the later split
                                // puts the whole deduction on the balance.
                                if (Double.valueOf(old_advance_price) > 0.00) {
                                    //计算预约金占价格的比例
                                    parties = TestUtils.div(Double.valueOf(old_advance_price), Double.valueOf(old_price), 2);
                                }
                                //是否使用远期卡
                                if (data.getInt("is_use_special") ==1) {
                                    // The deduction is 3650.0 times is_use_special_num, split
                                    // between deposit and balance by the ratio. For example,
                                    // advance 100 and price 1000 give 0.1. With num 2 the
                                    // deduction is 7300.0, of which 730.0 is deposit and 6570.0 is
                                    // balance.
                                    ll_yk.setVisibility(View.VISIBLE);
                                    int num = data.getInt("is_use_special_num");
                                    //原尾款报价
                                    Double ykmoney = TestUtils.mul(3650.0, (double) num);
                                    //预约金
                                    Double yu = TestUtils.mul(ykmoney, parties);
                                    //尾款
                                    double wei = TestUtils.sub(ykmoney, yu);
                                    // The line lists the full deduction followed by its deposit
                                    // and balance parts, each as Double text.
                                    tv_ykjian.setText("-￥"+ykmoney+"（预约金-¥"+yu+"，尾款-¥"+wei+")");
                                } else {
                                    ll_yk.setVisibility(View.GONE);
                                }
                                //平台美然点
                                tv_ptmeirendian.setText("-￥"+data.getString("point_price"));
                                // All three bottom buttons act on their current label text, so a
                                // label set in the switch must exactly match a case here to do
                                // anything. setOnClickListener replaces the previous listener, so
                                // each reload rebinds the buttons to the newest data.
                                tvBt1.setOnClickListener(v -> {
                                    //页面底部按钮点击事件
                                    String trim = tvBt1.getText().toString();
                                    switch (trim) {
                                        case "联系客服":
                                            QYNimUtil.P2pTalk(mContext, admin_od);
                                            break;
                                    }
                                });
                                // Cancel and review use the Intent's id, not the server's
                                // order_id.
                                tvBt2.setOnClickListener(v -> {
                                    String trim = tvBt2.getText().toString();
                                    switch (trim) {
                                        case "取消订单":
                                            cancel_order(OrderDetailActivity.this.id);
                                            break;
                                        case "去评价":
                                            startActivity(new Intent(mContext, OrderAssessActivity.class).putExtra("id", OrderDetailActivity.this.id));
                                            break;
                                    }
                                });
                                // Button 3 covers pay, refund request, refund cancel, delete and
                                // diary creation. Its handler captures this response's data
                                // object, so the refund screen receives the whole order JSON as a
                                // string.
                                tvBt3.setOnClickListener(v -> {
                                    String trim = tvBt3.getText().toString();
                                    switch (trim) {
                                        case "立即支付":
                                            pay(orderId);
                                            break;
                                        case "申请退款":
                                            startActivity(new Intent(mContext, OrderRefundActivity.class).putExtra("data", data.toString()));
                                            break;
                                        case "取消退款":
                                            try {
                                                // The refund id is read again from the captured data
                                                // when the button is tapped. If it is missing, that
                                                // error is only printed.
                                                cancelRefund(data.getString("refund_id"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            break;
                                        case "删除订单":
                                            del_order(OrderDetailActivity.this.id);
                                            break;
                                        case "创建日记":
                                            // A new diary is built from the ids and goods name
                                            // stored by this response.
                                            NewDiaryActivity.start(mContext, orderId, goodsId, doctorId, hospitalId, goodsName);
                                            break;
                                    }
                                });

                                // Tapping the shop name opens the hospital page using the
                                // hospitalId stored by the latest load.
                                tvShopName.setOnClickListener(v -> {
                                    HospitalInfoActivity.start(mContext, hospitalId);
                                });

                                // The order number is copied only when its label has text. The
                                // label is empty until a status branch that fills it has run.
                                copy.setOnClickListener(v -> {
                                    if (!TextUtils.isEmpty(tvDdhm.getText())) {
                                        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                        cmb.setPrimaryClip(ClipData.newPlainText("order_sn", tvDdhm.getText()));
                                        com.lanvaren.jiangnanbeauty.Utils.ToastUtils.showToast("复制成功");
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The wait indicator is shown before the confirmation dialog and then dismissed on each way
     * out: declining, a network error, or any response. A confirmed request therefore keeps it up
     * until the server answers.
     */
    private void cancelRefund(String refundId) {
        showWait();
        new CommomDialog(mContext, R.style.dialog, "确定要取消退款吗？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    OkHttpUtils.get().url("https://www.beauty-shop.example/index/others/order_refund_cancel")
                            .addParams("token", getUserInfo.getusertoken(mContext))
                            .addParams("id", refundId).build().execute(new StringCallback() {
                        @Override
                        public void onError(okhttp3.Call call, Exception e, int id) {
                            Log.d("okhttpError", String.valueOf(e));
                            dismissWait();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.d("okhttpResponse", String.valueOf(response));
                            dismissWait();
                            try {
                                org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                                String code = jsonObject.getString("code");
                                // Code "200" adds a "取消成功" toast, "400" adds nothing, and the
                                // server's msg is toasted afterwards in every case. The screen is
                                // not reloaded here.
                                switch (code) {
                                    case "200":
                                        com.lanvaren.jiangnanbeauty.Utils.ToastUtils.showToast("取消成功");
                                        break;
                                    case "400":
                                        break;
                                }
                                com.lanvaren.jiangnanbeauty.Utils.ToastUtils.showToast(jsonObject.getString("msg"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    dismissWait();
                }
            }
        }).setPositiveButton("确定").setNegativeButton("取消").setTitle("取消退款").show();

    }

    /**
     * Filled from each successful detail response and read by the click handlers. They stay null
     * before then.
     */
    private String hospitalId, goodsId;
    String orderId, doctorId, goodsName;

    /**
     * Product and hospital taps do nothing until getHttp has stored the ids, since
     * TextUtils.isEmpty is true for null.
     */
    @OnClick({R.id.ll_product, R.id.ll_hospital})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_product:
                if (!TextUtils.isEmpty(goodsId)) {
                    ProjectDetailsActivity.start(this, goodsId);
                }
                break;
            case R.id.ll_hospital:
                if (!TextUtils.isEmpty(hospitalId)) {
                    HospitalInfoActivity.start(this, hospitalId);
                }
                break;
        }
    }
    
}

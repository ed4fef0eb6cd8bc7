/*
 * Shows a purchase screen for a season-card membership and runs its payment. start() passes the
 * original price, current price and thumbnail URL as extras, which onCreate reads back under the
 * same keys to fill the price views and image. The pay button opens PayDialog; confirming it shows
 * a loading dialog and calls pay_season(), which posts the order and hands the server's data to
 * the Alipay or WeChat helper. The screen closes from the Alipay success callback, from a
 * PayYesBean event in payYse, or from the back icon.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.PayYesBean;
import com.lanvaren.jiangnanbeauty.pay.AliPayCallBack;
import com.lanvaren.jiangnanbeauty.pay.AliPayUtil;
import com.lanvaren.jiangnanbeauty.pay.AlreadyPayResult;
import com.lanvaren.jiangnanbeauty.pay.PayDialog;
import com.lanvaren.jiangnanbeauty.pay.PayUtil;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_jiazai;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpenSeasonActivity extends MyAppCompatActivity {

    @BindView(R.id.iv_tu)
    ImageView iv_tu;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_showprice)
    TextView tv_showprice;
    @BindView(R.id.tv_price3)
    TextView tv_price3;
    @BindView(R.id.tv_price2)
    TextView tv_price2;
    @BindView(R.id.iv_zf)
    ImageView iv_zf;


    /**
     * Created once in onCreate and reused by every pay() call, so each confirm listener is set on
     * the same dialog.
     */
    private PayDialog payDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_season);
        ButterKnife.bind(this);
        // payYse only receives PayYesBean events while this registration holds; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        new TitleBuilder(this)
                .setLeftIco(R.drawable.fanhui_icon)//返回图标
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText("开通全年量肤定制季卡会员");//标题

        payDialog = new PayDialog(mContext);

        String total_price = getIntent().getStringExtra("total_price");//原价
        String pay_price = getIntent().getStringExtra("pay_price");//现价
        String thumbnail = getIntent().getStringExtra("thumbnail");

        tv_price.setText("¥ "+pay_price);
        tv_price3.setText("¥ "+pay_price);
        tv_price2.setText("¥ "+pay_price);
        tv_showprice.setText("¥ "+total_price);
        //中划线
        tv_showprice.setPaintFlags(tv_showprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        Glide.with(this).load(thumbnail).centerCrop().into(iv_tu);

        iv_zf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();//支付
            }
        });
    }

    //左边返回键监听
    private View.OnClickListener LeftReturnListener = new View.OnClickListener() {
        public void onClick(View v) {
            finish();
        }
    };

    //支付成功回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payYse(PayYesBean payYesBean) {
        // Runs on the main thread for any PayYesBean posted between onCreate and onDestroy, then
        // closes the screen.
        ToastUtils.showToast("支付成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loading dialog, built on the first confirmed payment and reused after that; pay_season
     * dismisses it in both callbacks, so it has to exist before pay_season runs.
     */
    private AlertDialog_jiazai alertDialog_jiazai;
    //购买
    private void pay() {
        payDialog.show();
        payDialog.setOnSureListener(new PayDialog.SureListener() {

            @Override
            public void onSureListener(Activity activity, int paytype) {
                payDialog.dismiss();
                if (alertDialog_jiazai==null){
                    alertDialog_jiazai = new AlertDialog_jiazai(OpenSeasonActivity.this);
                }
                alertDialog_jiazai.show();
                // The dialog's pay type is shifted by one: paytype 0 becomes type 1 (WeChat
                // branch) and paytype 1 becomes type 2 (Alipay branch).
                pay_season(paytype + 1);
            }
        });
    }

    public static void start(Context context ,String totalPrice  , String payPrice,String thumbnail) {
        Intent intent = new Intent(context, OpenSeasonActivity.class);
        // NEW_TASK lets callers start this screen from a non-Activity Context; the extra keys must
        // match those read in onCreate.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("total_price",totalPrice);
        intent.putExtra("pay_price",payPrice);
        intent.putExtra("thumbnail",thumbnail);
        context.startActivity(intent);
    }

    public void pay_season(int type){
        // Sends the user token, the platform name and the type as a string.
        RetrofitUtil.getInstance().getRetrofitApi().pay_season(
                getUserInfo.getusertoken(this),
                "Android",
                type+""
        ).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                alertDialog_jiazai.dismiss();
                JSONObject object = JSON.parseObject(response.body());
                // A null body gives a null object and a generic failure toast; any code other than
                // 200 shows the server's msg, and getIntValue yields 0 when code is absent, which
                // also lands here.
                if (object == null || object.getIntValue("code") != 200) {
                    ToastUtils.showToast(object == null ? "支付失败" : object.getString("msg"));
                    return;
                }
                int code = object.getInteger("code");
                String msg = object.getString("msg");

                // For type 2, data is a plain string for the Alipay helper; the callback assigned
                // after payV2 finishes the activity on success, while a failure leaves the screen
                // open.
                if (type==2){
                    String data = object.getString("data");
                    AliPayUtil.getInstance().setContext(mContext);
                    AliPayUtil.getInstance().payV2(data);//调起aLi支付页面
                    AliPayUtil.getInstance().callBack = new AliPayCallBack() {
                        @Override
                        public void onPaySuccess(AlreadyPayResult alreadyPayResult) {

                            finish();
                        }

                        @Override
                        public void onPayFaild() {

                        }
                    };
                }else if (type==1){
                    // For type 1, data is a JSON object, re-serialised and read by Gson into
                    // WXInfoBean2 for the WeChat helper; this branch sets no callback. Any other
                    // type does nothing after a successful response.
                    JSONObject jsonObject2 = object.getJSONObject("data");
                    PayUtil.WXInfoBean2 bean = new Gson().fromJson(jsonObject2.toJSONString(), PayUtil.WXInfoBean2.class);
                    PayUtil.WXPay2(mContext, bean);//微信支付
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                alertDialog_jiazai.dismiss();
                ToastUtils.showToast("支付失败");
            }
        });
    }

}

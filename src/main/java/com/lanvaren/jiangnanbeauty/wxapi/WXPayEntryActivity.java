/*
 * Receives WeChat payment results: onCreate and onNewIntent hand each intent to the WeChat API,
 * which calls back onResp. For a pay response, errCode 0 posts PayYesBean on the default EventBus
 * and, when Constant holds an order id, also opens PaySuccessActivity with that id. Any other code
 * posts PayNoBean and shows a toast. Every pay response finishes the activity, while other
 * response types leave it open.
 */
package com.lanvaren.jiangnanbeauty.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvaren.jiangnanbeauty.Constant;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.PaySuccessActivity;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.bean.PayNoBean;
import com.lanvaren.jiangnanbeauty.bean.PayYesBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_pay_entry);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent matches the result being handled, and
        // reuses the API object created in onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {


        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

            if (resp.errCode == 0) {
                // A null or empty order id skips the success screen but still posts PayYesBean.
                if (!TextUtils.isEmpty(Constant.getOrderId())) {
                    String orderId = Constant.getOrderId();
                    Intent intent = new Intent(this, PaySuccessActivity.class);
                    intent.putExtra("title", "支付");
                    intent.putExtra("order_id", orderId);
                    startActivity(intent);
                    EventBus.getDefault().post(new PayYesBean());

                } else {
                    EventBus.getDefault().post(new PayYesBean());
                }

                finish();
            } else if (resp.errCode == -2) {
                EventBus.getDefault().post(new PayNoBean());
                ToastUtils.showToast("取消支付");
                finish();
            } else {
                EventBus.getDefault().post(new PayNoBean());
                ToastUtils.showToast("支付异常");
                finish();
            }

        }

    }

}

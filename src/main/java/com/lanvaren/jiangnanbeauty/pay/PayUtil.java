package com.lanvaren.jiangnanbeauty.pay;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.bean.PayNoBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat payment. The order's pay parameters go to WeChat through the SDK; WeChat answers in
 * wxapi.WXPayEntryActivity. Without WeChat on the device nothing is paid: the payment is
 * reported as not paid (PayNoBean), as WXPayEntryActivity reports a cancel.
 */
public class PayUtil {

    /** The pay parameters as the project orders answer them (WeChat's own key names). */
    public static class WXInfoBean {
        public String appid;
        public String partnerid;
        public String prepayid;
        @SerializedName("package")
        public String packageValue;
        public String noncestr;
        public String timestamp;
        public String sign;
    }

    /** The pay parameters as the mall and membership orders answer them (PayReq's field names). */
    public static class WXInfoBean2 {
        public String appId;
        public String partnerId;
        public String prepayId;
        public String packageValue;
        public String nonceStr;
        public String timeStamp;
        public String sign;
    }

    public static void WXPay(Context context, WXInfoBean bean) {
        if (bean == null) {
            notPaid("支付异常");
            return;
        }
        pay(context, bean.appid, bean.partnerid, bean.prepayid, bean.packageValue, bean.noncestr, bean.timestamp, bean.sign);
    }

    public static void WXPay2(Context context, WXInfoBean2 bean) {
        if (bean == null) {
            notPaid("支付异常");
            return;
        }
        pay(context, bean.appId, bean.partnerId, bean.prepayId, bean.packageValue, bean.nonceStr, bean.timeStamp, bean.sign);
    }

    private static void pay(Context context, String appId, String partnerId, String prepayId, String packageValue,
                            String nonceStr, String timeStamp, String sign) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        if (!api.isWXAppInstalled()) {
            notPaid("未安装微信，支付未完成");
            return;
        }
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        if (!api.sendReq(req)) {
            notPaid("支付异常");
        }
    }

    private static void notPaid(String message) {
        ToastUtils.showToast(message);
        EventBus.getDefault().post(new PayNoBean());
    }
}

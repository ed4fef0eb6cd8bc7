/*
 * Singleton that runs an Alipay app payment off the UI thread and reports the outcome. payV2
 * starts a worker thread that calls the SDK's blocking PayTask.payV2, then posts the result map to
 * mHandler, which parses it with PayResult and calls callBack. setContext and callBack must both
 * be set before payV2: the task is built from the activity, and the handler calls callBack without
 * a null check. The auth branch of the handler only shows a toast.
 */
package com.lanvaren.jiangnanbeauty.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AliPayUtil {

    private Activity activity;
    public AliPayCallBack callBack;

    private static AliPayUtil instance;

    private AliPayUtil() {
    }

    /**
     * Lazy creation without synchronization; mHandler is built during this construction, so it
     * binds to the looper of whichever thread first calls getInstance.
     */
    public static AliPayUtil getInstance() {
        if (instance == null) {
            instance = new AliPayUtil();
        }
        return instance;
    }

    /**
     * 设置activity
     *
     * @param activity
     */
    public void setContext(Activity activity) {
        this.activity = activity;
    }

    public void payV2(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // Blocks until the payment flow ends, which is why it runs on this worker thread
                // rather than the caller's.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                // Passes the raw result map back through mHandler so the callback runs on the
                // handler's thread, not the worker.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // "9000" is the only status treated as success; any other status, including
                    // null, goes to onPayFaild.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // jsonArray parses the same text twice, once as a guard and once for the
                        // value; when it returns its empty default, onPaySuccess is skipped but
                        // the success toast still shows.
                        if (jsonArray(resultInfo) != "") {
                            AlreadyPayResult alreadyPayResult = new AlreadyPayResult();
                            alreadyPayResult.setPayResult(jsonArray(resultInfo));
                            callBack.onPaySuccess(alreadyPayResult);
                        }
                        ToastUtils.showLong("支付成功");
                    } else {
                        callBack.onPayFaild();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // Auth counts as success only when the status is 9000 and the result code is
                    // 200.
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtils.showLong("认证成功");
                    } else {
                        ToastUtils.showLong("认证失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Reads out_trade_no from the nested alipay_trade_app_pay_response object; malformed JSON or a
     * missing key prints the JSONException and returns "". Example:
     * {"alipay_trade_app_pay_response":{"out_trade_no":"A1"}} gives A1.
     */
    private String jsonArray(String result) {
        String out_trade_no = "";
        try {
            JSONObject json = new JSONObject(result);
            out_trade_no = json.getJSONObject("alipay_trade_app_pay_response").getString("out_trade_no");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return out_trade_no;
    }
}

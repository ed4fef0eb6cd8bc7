/*
 * Shows the order's picture, name, spec and refund amount from the "data" extra, lets the user
 * pick a reason and add a remark, and posts the refund request. The picked reason comes back
 * through getRefundData into refundId and tvReason. submit then sends refundId, orderId and the
 * trimmed remark. If the extra cannot be read, the screen closes before any listener is bound.
 * After submitting, only a reply with code "200" closes it.
 */
package com.lanvaren.jiangnanbeauty.Shop.Order;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.Dialog.RefundDialog;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请退款 of a project order. The order comes as JSON text in the "data" extra (the list row or the
 * detail reply); the reason is picked in RefundDialog, which hands it back through getRefundData.
 */
public class OrderRefundActivity extends MyAppCompatActivity {

    private TextView tvReason;
    private EditText etRemark;
    /** The order's "id", as the other refund requests (order_refund_show, order_refund_cancel) send it. */
    private String orderId = "";
    /** Id of the chosen reason; "" until one is picked (RefundDialog compares against it). */
    private String refundId = "";
    private RefundDialog refundDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_refund);
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(v -> finish())
                .setTitleText("申请退款");
        ImageView iv = findViewById(R.id.iv);
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvType = findViewById(R.id.tv_type);
        TextView tvPrice = findViewById(R.id.tv_price);
        tvReason = findViewById(R.id.tv_reason);
        etRemark = findViewById(R.id.et_remark);

        try {
            // Malformed text throws JSONException, and the catch also takes NullPointerException,
            // so orderId is only ever taken from a parsed order.
            JSONObject data = new JSONObject(getIntent().getStringExtra("data"));
            orderId = data.optString("id");
            GlideUtil.getInstance().setPic(mContext, data.optString("goods_header_pic"), iv);
            tvName.setText(data.optString("goods_name"));
            tvType.setText(data.optString("goods_param"));
            // The money string is shown as the server sent it; for example "128.00" becomes
            // "退款金额：￥ 128.00".
            tvPrice.setText("退款金额：￥ " + data.optString("money"));
        } catch (JSONException | NullPointerException e) {
            // Without the order there is nothing to refund.
            ToastUtils.showToast("订单信息有误");
            finish();
            // The return stops the listeners below from being bound on a screen that is already
            // finishing.
            return;
        }

        findViewById(R.id.ll_reason).setOnClickListener(v -> {
            // A new dialog is built on each tap and given the current refundId. The close lambda
            // reads the refundDialog field only when tapped, by which time this assignment has
            // run.
            refundDialog = new RefundDialog(mContext, view -> refundDialog.dismiss(), this, refundId);
            refundDialog.show();
        });
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    /** Called by RefundDialog with the picked reason. */
    public void getRefundData(String id, String name) {
        // Overwrites any earlier choice, so submit sends only the latest id.
        refundId = id;
        tvReason.setText(name);
    }

    private void submit() {
        // refundId stays "" until getRefundData runs, so this blocks a request that has no reason.
        if (stringIsEmpty(refundId)) {
            ToastUtils.showToast("请选择退款原因");
            return;
        }
        // Both callbacks below close the wait indicator, so it is closed whether the request fails
        // or returns.
        showWait();
        OkHttpUtils.post().url("https://www.shop.example/index/others/order_refund")
                .addParams("token", getUserInfo.getusertoken(mContext))
                .addParams("id", orderId)
                .addParams("reason_id", refundId)
                .addParams("remark", etRemark.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("okhttpError", String.valueOf(e));
                        dismissWait();
                        ToastUtils.showToast("网络异常，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Closed before parsing, so a reply that is not JSON still clears the
                        // indicator.
                        dismissWait();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The server's msg is shown whatever the code, so a refused refund
                            // shows the reason the server gives.
                            ToastUtils.showToast(jsonObject.optString("msg"));
                            // Only "200" closes the screen; the order lists reload on resume.
                            if ("200".equals(jsonObject.optString("code"))) {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}

/*
 * Binds each refund record from RefundListActivity's list into an order row. The status code picks
 * the status label and which buttons show, and the goods fields fill the image, name, spec, price
 * and quantity. The first button asks the server for a customer-service account and opens a
 * one-to-one chat with it. The third button shows only while a refund is in progress; after the
 * user confirms in a dialog, it asks the server to cancel that refund and closes the activity on
 * success. Each row's listeners capture the record id read during binding.
 */
package com.lanvaren.jiangnanbeauty.Shop.Order;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvaren.jiangnanbeauty.Mes.bean.ServiceData;
import com.lanvaren.jiangnanbeauty.MyApplication;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.Dialog.CommomDialog;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.QYNimUtil;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseHttpCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class RefundListAdapter extends CommonAdapter<Object> {
    /**
     * The owning screen: row data is read from its list, and it is finished after a successful
     * cancel.
     */
    final RefundListActivity activity;

    /**
     * list should be the same object as activity.list, because the base adapter is given this list
     * while convert reads rows from the activity's list.
     */
    RefundListAdapter(RefundListActivity activity, Context context, int layoutId, List list) {
        super(context, layoutId, list);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, Object s, int position) {
        // Views are looked up by id on every bind, inside the item_order row layout chosen by the
        // activity.
        View convertView = holder.getConvertView();
        TextView tv_order_type = convertView.findViewById(R.id.tv_order_type);
        TextView tv_pay_time = convertView.findViewById(R.id.tv_pay_time);
        TextView tv_yyjhj = convertView.findViewById(R.id.tv_yyjhj);
        TextView tv_bt1 = convertView.findViewById(R.id.tv_bt1);
        TextView tv_bt2 = convertView.findViewById(R.id.tv_bt2);
        TextView tv_bt3 = convertView.findViewById(R.id.tv_bt3);
        ImageView iv = convertView.findViewById(R.id.iv);
        TextView tv_name = convertView.findViewById(R.id.tv_name);
        TextView tv_type = convertView.findViewById(R.id.tv_type);
        TextView tv_price = convertView.findViewById(R.id.tv_price);
        TextView tv_num = convertView.findViewById(R.id.tv_num);

        // The row is read from the activity's list at position rather than from s; the two are the
        // same entry because both refer to one list.
        JSONObject jsonObject = (JSONObject) activity.list.get(position);

        try {
            // Captured by the cancel-refund listener below, so each row's button cancels its own
            // record.
            String id = jsonObject.getString("id");

            // getString also turns a numeric JSON value into text, so a status of 0 or "0" both
            // match case "0".
            String status = jsonObject.getString("status");

            /*
            0退款中  1退款成功 2退款失败 3退款关闭
             */
            switch (status) {
                case "0": {
                    tv_order_type.setText("退款中");
                    tv_bt1.setText("联系客服");
                    tv_bt2.setVisibility(View.GONE);
                    // Only the in-progress state shows the cancel button; each of the four cases
                    // sets its visibility, so a reused row doesn't keep a button from an earlier
                    // status.
                    tv_bt3.setVisibility(View.VISIBLE);
                    tv_bt3.setText("取消退款");
                }
                break;
                case "1": {
                    tv_order_type.setText("退款成功");
                    tv_bt1.setText("联系客服");
                    tv_bt2.setVisibility(View.GONE);
                    tv_bt3.setVisibility(View.GONE);
                }
                break;
                case "2": {
                    tv_order_type.setText("退款失败");
                    tv_bt1.setText("联系客服");
                    tv_bt2.setVisibility(View.GONE);
                    tv_bt3.setVisibility(View.GONE);
                }
                break;
                case "3": {
                    tv_order_type.setText("退款关闭");
                    tv_bt1.setText("联系客服");
                    tv_bt2.setVisibility(View.GONE);
                    tv_bt3.setVisibility(View.GONE);
                }
                break;

            }


            // If any of these keys is missing, a JSONException skips the rest of the binding,
            // including setting the click listeners.
            GlideUtil.getInstance().setPic(mContext, jsonObject.getString("goods_img"), iv);
            tv_name.setText(jsonObject.getString("goods_name"));
            tv_type.setText(jsonObject.getString("param_name"));
            // The same money value fills both the item price and the row total, the total with a ￥
            // prefix.
            tv_price.setText(jsonObject.getString("money"));
            tv_num.setText("x" + jsonObject.getString("num"));
            tv_yyjhj.setText("￥ " + jsonObject.getString("money"));

            // The service request sends no token; the callback receives the reply as ServiceData,
            // and onSuccess opens a chat with the accid it holds.
            tv_bt1.setOnClickListener(v -> {
                OkHttpUtils.post()
                        .url("https://www.api-host.example/index/diarypersonal/service")
                        .addParams("type", "app")
                        .build()
                        .execute(new BaseHttpCallback<ServiceData>(MyApplication.getContext(), ServiceData.class) {
                            @Override
                            public void onSuccess(ServiceData userBean) {
                                QYNimUtil.P2pTalk(RefundListAdapter.this.mContext, userBean.getData().getAccid());
                            }
                        });
            });


            tv_bt3.setOnClickListener(v -> {
                // The cancel request is sent only when the dialog reports confirm as true.
                new CommomDialog(mContext, R.style.dialog, "确定要取消退款吗？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {

                            // Sends the captured record id together with the user token.
                            OkHttpUtils
                                    .get()
                                    .url("https://www.api-host.example/index/others/order_refund_cancel")//请求的url
                                    .addParams("token", getUserInfo.getusertoken(mContext))
                                    .addParams("id", id)//id
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            Log.d("okhttpError", "" + e);
                                            // A network failure only shows a toast, and the row
                                            // stays as it was.
                                            ToastUtils.showToast("网络错误，请稍后重试");
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            Log.d("okhttpResponse", "" + response);
                                            try {
                                                JSONObject jsonObject = new JSONObject(response);
                                                switch (jsonObject.getString("code")) {
                                                    case "200": {
                                                        // On "200" the whole refund list screen closes
                                                        // instead of reloading; the server's msg is shown as
                                                        // a toast for every code that parses.
                                                        activity.finish();
                                                    }
                                                    break;
                                                    case "400": {

                                                    }
                                                    break;
                                                }
                                                ToastUtils.showToast(jsonObject.getString("msg"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                        }
                    }
                })
                        .setPositiveButton("确定")
                        .setNegativeButton("取消")
                        .setTitle("取消退款")
                        .show();


            });


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}

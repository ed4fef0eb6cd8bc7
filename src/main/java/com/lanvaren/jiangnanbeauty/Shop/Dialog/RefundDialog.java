/*
 * Shows a full-screen dialog that slides up from the bottom and lists refund reasons fetched from
 * the server. It marks the reason whose id equals the one passed in, and hands a tapped reason's
 * id and name back to OrderRefundActivity. onCreate inflates and sets the layout, binds the views,
 * and then initView starts the request and builds an adapter over a shared list. The response
 * callback fills that list with JSON objects and refreshes the adapter; the row binder and the
 * item click handler both read those objects back by position. A chosen reason or an unhandled
 * touch dismisses the dialog.
 */
package com.lanvaren.jiangnanbeauty.Shop.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.Order.OrderRefundActivity;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RefundDialog extends Dialog implements View.OnClickListener {

    private LeaveMyDialogListener listener;
    private Context mContext;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rv)
    RecyclerView rv;
    private List<Object> list;
    private CommonAdapter adapter;
    /**
     * Receives the chosen reason through getRefundData. The item click calls it directly, so it
     * must be non-null.
     */
    private OrderRefundActivity orderRefundActivity;
    View localView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Id of the currently chosen reason; rows whose id string equals it show the check icon. It is
     * compared with equals, so it must be non-null.
     */
    private String refund_id;

    public RefundDialog(@NonNull Context context, LeaveMyDialogListener listener, OrderRefundActivity orderRefundActivity,String refund_id) {
        super(context);
        this.mContext = context;
        this.listener = listener;
        this.orderRefundActivity = orderRefundActivity;
        this.refund_id = refund_id;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//设置无标题
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The cast requires the dialog's context to be a MyAppCompatActivity; any other context
        // throws ClassCastException here.
        localView = ((MyAppCompatActivity) mContext).getLayoutInflater().inflate(R.layout.dialog_baozhang, null);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_bottom_to_top);
        localView.setAnimation(animation);
        setContentView(localView);
        // Full-screen layout lets touches on the transparent area outside the panel reach
        // onTouchEvent.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        // The callback relies on list and adapter, which are assigned further down in this method.
        OkHttpUtils
                .get().url("https://shop.example/index/others/reason_refund")
                .addParams("token", getUserInfo.getusertoken(mContext)).build()
                .execute(new StringCallback() {
                    // Failures are only logged. The list stays empty and the dialog stays open.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("okhttpError", e + "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("okhttpResponse",response + "");
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only a response whose code field is the string 200 fills the list;
                            // any other code leaves it empty. The data field is read as a string
                            // and reparsed as an array, and each element is reparsed as an object,
                            // so each entry is a JSONObject expected to carry id and name.
                            if (jsonObject.getString("code").equals("200")) {
                                JSONArray array = new JSONArray(jsonObject.getString("data"));
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = new JSONObject(array.getString(i));
                                    list.add(object);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        list = new ArrayList<>();
        // Each row reads its JSONObject back from list by position. The icon is shown and loaded
        // only for the row whose id matches refund_id, and is hidden otherwise so a recycled row
        // does not keep it.
        adapter = new CommonAdapter<Object>(mContext, R.layout.item_order_sale, list) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                View convertView = holder.getConvertView();
                TextView tv = convertView.findViewById(R.id.tv);
                ImageView iv = convertView.findViewById(R.id.iv);
                JSONObject object = (JSONObject) list.get(position);
                try {
                    if (refund_id.equals(object.getString("id"))){
                        iv.setVisibility(View.VISIBLE);
                        GlideUtil.getInstance().setPic(mContext,R.drawable.tkyy_xuanze_icon,iv);
                    }else {
                        iv.setVisibility(View.GONE);
                    }
                    tv.setText(object.getString("name"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Tapping a row passes that reason's id and name to the activity and then closes the
        // dialog. If either field is missing, the exception is printed and the dialog stays open.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                JSONObject object = (JSONObject) list.get(position);
                try {
                    orderRefundActivity.getRefundData(object.getString("id"), object.getString("name"));
                    dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * Dialog calls this only for touches that no view handled. Each such touch dismisses the
     * dialog before the default handling runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dismiss();
        return super.onTouchEvent(event);
    }

    /**
     * Set after ButterKnife.bind, this replaces the listener the binding put on the close icon. A
     * close tap therefore reaches the caller's listener rather than onViewClicked.
     */
    private void initListener() {
        ivClose.setOnClickListener(this);
    }

    /**
     * Implemented by the caller, which receives the tapped view.
     */
    public interface LeaveMyDialogListener {
        void onClick(View view);
    }


    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }
}

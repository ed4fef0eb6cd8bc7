/*
 * Shows one tab of the signed-in user's shop orders as a paged list with pull-to-refresh and
 * load-more, filtered by the "type" argument the fragment was created with. getHttp fetches pages
 * of 20 orders into the shared list, and the shared page counter decides whether a response
 * replaces the list or is appended to it. The adapter draws each order JSON object and sets a
 * status label and three button captions from is_pay, refund_status and the tab type. A button's
 * click looks at its current caption to choose among pay, cancel, delete, review, diary, refund
 * and support-chat actions. Actions that change an order reload the list from page 1.
 */
package com.lanvaren.jiangnanbeauty.Shop.Order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lanvaren.jiangnanbeauty.Constant;
import com.lanvaren.jiangnanbeauty.Mine.diary.MyDiaryActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.Dialog.CommomDialog;
import com.lanvaren.jiangnanbeauty.Shop.PaySuccessActivity;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.QYNimUtil;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseData;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.MyFragment;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.pay.AliPayCallBack;
import com.lanvaren.jiangnanbeauty.pay.AliPayUtil;
import com.lanvaren.jiangnanbeauty.pay.AlreadyPayResult;
import com.lanvaren.jiangnanbeauty.pay.PayDialog;
import com.lanvaren.jiangnanbeauty.pay.PayUtil;
import com.lanvaren.jiangnanbeauty.view.TimeRunTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhihu.matisse.internal.ui.widget.RoundedRectangleImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Needs the ButterKnife binding in onCreateView before any method that touches recyclerView,
 * noDataTv or swipeRefresh, and needs arguments from newInstance.
 */
public class OrderFragment extends MyFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataTv)
    TextView noDataTv;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    /**
     * Holds one org.json JSONObject per order. It is typed Object, so the adapter and the item
     * click cast each element back.
     */
    private List<Object> list;
    private CommonAdapter adapter;
    private View view;
    private Unbinder unbinder;
    /**
     * 1-based page number sent with each list request. Load-more raises it before the request, and
     * a failed request lowers it again.
     */
    private int page = 1;
    /**
     * Tab filter read from the arguments. It is sent to the server as the list filter and also
     * picks which buttons a completed order shows ("3", "4" or any other value).
     */
    private String type = "";
    /**
     * Created once in initView and reused by every pay() call.
     */
    private PayDialog payDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout must contain the recyclerView, noDataTv and swipe_refresh ids,
        // because the binding requires all three.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.base_refresh_activity, container, false);
        // Binding has to come before initView, which uses the bound views at once.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        payDialog = new PayDialog(mContext);
        // getArguments() returns null when the fragment was not built by newInstance, and this
        // line then throws.
        type = getArguments().getString("type");
        list = new ArrayList<>();
        // Every row is bound from the JSONObject at its position. Rows are recycled, so convert
        // resets visibility each time instead of relying on what an earlier row left behind.
        adapter = new CommonAdapter<Object>(mContext, R.layout.item_order, list) {
            @Override
            protected void convert(ViewHolder holder, Object bean, int position) {
                View itemView = holder.getConvertView();
                TextView tv_order_type = itemView.findViewById(R.id.tv_order_type);
                TimeRunTextView tv_pay_time = itemView.findViewById(R.id.tv_pay_time);
                TextView tv_yyjhj = itemView.findViewById(R.id.tv_yyjhj);
                TextView tv_bt1 = itemView.findViewById(R.id.tv_bt1);
                TextView tv_bt2 = itemView.findViewById(R.id.tv_bt2);
                TextView tv_bt3 = itemView.findViewById(R.id.tv_bt3);

                RoundedRectangleImageView iv = itemView.findViewById(R.id.iv);
                TextView tv_name = itemView.findViewById(R.id.tv_name);
                TextView tv_type = itemView.findViewById(R.id.tv_type);
                TextView tv_price = itemView.findViewById(R.id.tv_price);
                TextView tv_num = itemView.findViewById(R.id.tv_num);
                JSONObject object = (JSONObject) list.get(position);
                // Each getString, getInt or getLong throws JSONException when the key is missing.
                // Control then jumps to the catch at the end, and the click listeners and goods
                // fields for that row are not set.
                try {
                    String order_id = object.getString("id");
                    int is_pingjia = object.getInt("is_pingjia");
                    int diary_id = object.getInt("diary_id");
                    long status_time = object.getLong("status_time");
                    long server_time = object.getLong("server_time");
                    //0是待付款，1是待使用，2是完成，3是取消订单，4是退款
                    tv_bt1.setVisibility(View.VISIBLE);
                    tv_bt2.setVisibility(View.VISIBLE);
                    tv_bt3.setVisibility(View.VISIBLE);
                    tv_pay_time.setVisibility(View.GONE);
                    // is_pay is compared as a string, so a value outside "0" to "4" matches no
                    // case and the row keeps the plain reset state with the captions it had
                    // before.
                    switch (object.getString("is_pay")) {
                        case "0":
                            //待支付
                            tv_order_type.setText("待支付");
                            tv_bt1.setText("联系客服");
                            tv_bt2.setText("取消订单");
                            tv_bt3.setText("立即支付");
                            tv_pay_time.setVisibility(View.VISIBLE);
                            // The countdown is the gap between the order's deadline and the
                            // server's clock, so the device clock does not affect it. With
                            // status_time 1000 and server_time 400 the timer gets 600. If the
                            // deadline has passed, the timer stays visible but is not started.
                            if (status_time > server_time) {
                                tv_pay_time.startTime(status_time - server_time, "7", "剩余付款时间：");
                            }
                            break;
                        case "1":
                            //待使用
                            tv_order_type.setText("待使用");
                            tv_bt1.setText("联系客服");
                            tv_bt2.setVisibility(View.GONE);
                            tv_bt3.setText("申请退款");
                            break;
                        case "2":
                            //完成
                            tv_pay_time.setVisibility(View.GONE);
                            tv_order_type.setText("交易成功");
                            tv_bt1.setText("联系客服");
                            // For completed orders the tab decides the buttons. Tab "3" shows only
                            // review, tab "4" shows only the diary button, and any other tab shows
                            // review (if not yet reviewed) plus the diary button.
                            switch (type) {
                                case "3":
                                    tv_bt3.setText("去评价");
                                    tv_bt2.setVisibility(View.GONE);
                                    break;
                                case "4":
                                    tv_bt2.setVisibility(View.GONE);
                                    // A diary_id of 0 means the order has no diary yet, so the
                                    // button offers to create one instead of updating.
                                    if (diary_id == 0) {
                                        tv_bt3.setText("创建日记");
                                    } else {
                                        tv_bt3.setText("更新日记");
                                    }
                                    break;
                                default:
                                    // is_pingjia 0 means not yet reviewed. Otherwise the review
                                    // button is hidden.
                                    if (is_pingjia == 0) {
                                        tv_bt2.setText("去评价");

                                    } else {
                                        tv_bt2.setVisibility(View.GONE);
                                    }
                                    if (diary_id == 0) {
                                        tv_bt3.setText("创建日记");
                                    } else {
                                        tv_bt3.setText("更新日记");
                                    }
                                    break;
                            }


                            break;
                        case "3":
                            //取消订单
                            tv_order_type.setText("交易关闭");
                            tv_bt1.setText("联系客服");
                            tv_bt2.setVisibility(View.GONE);
                            tv_bt3.setText("删除订单");

                            break;
                        case "4":
                            //退款
                            String refund_status = object.getString("refund_status");
                            //0是申请中，1是退款成功，2是审核拒绝，3是审核取消
                            switch (refund_status) {
                                case "0":
                                    tv_order_type.setText("退款中");
                                    tv_bt1.setText("联系客服");
                                    tv_bt2.setVisibility(View.GONE);
                                    tv_bt3.setText("查看详情");
                                    break;
                                case "1":
                                    tv_order_type.setText("退款成功");
                                    tv_bt1.setText("联系客服");
                                    tv_bt2.setVisibility(View.GONE);
                                    // A finished refund (successful, rejected or closed) leaves
                                    // only the support button.
                                    tv_bt3.setVisibility(View.GONE);
                                    break;
                                case "2":
                                    tv_order_type.setText("退款失败");
                                    tv_bt1.setText("联系客服");
                                    tv_bt2.setVisibility(View.GONE);
                                    tv_bt3.setVisibility(View.GONE);
                                    break;
                                case "3":
                                    tv_order_type.setText("退款关闭");
                                    tv_bt1.setText("联系客服");
                                    tv_bt2.setVisibility(View.GONE);
                                    tv_bt3.setVisibility(View.GONE);
                                    break;
                            }
                            break;
                    }
                    // Listeners are set again on every bind so they capture this row's object and
                    // order_id. The caption at click time, not the status, chooses the action.
                    tv_bt1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the support caption does anything. The chat target is the
                            // admin_od field with "k" added to the end.
                            if ("联系客服".equals(tv_bt1.getText())) {
                                try {
                                    String admin_id = object.getString("admin_od");
                                    QYNimUtil.P2pTalk(mContext, admin_id + "k");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                    tv_bt2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel asks for confirmation first. Review opens the assessment
                            // screen with the order's "id" field.
                            if ("取消订单".equals(tv_bt2.getText())) {
                                cancel_order(order_id);
                            } else if ("去评价".equals(tv_bt2.getText())) {
                                startActivity(new Intent(mContext, OrderAssessActivity.class)
                                        .putExtra("id", order_id));
                            }
                        }
                    });
                    tv_bt3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The case labels must match the captions set above exactly; changing
                            // a caption in one place without the other leaves that button doing
                            // nothing.
                            String content = tv_bt3.getText().toString().trim();
                            switch (content) {
                                case "立即支付":
                                    try {
                                        // Payment uses the row's "order_id" field, while cancel,
                                        // delete, review and the detail screen use the "id" field
                                        // held in order_id.
                                        pay(object.getString("order_id"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case "申请退款":
                                    startActivity(new Intent(mContext, OrderRefundActivity.class)
                                            .putExtra("data", object.toString()));
                                    break;
                                case "去评价":
                                    startActivity(new Intent(mContext, OrderAssessActivity.class)
                                            .putExtra("id", order_id));
                                    break;
                                case "删除订单":
                                    del_order(order_id);
                                    break;
                                case "创建日记":
                                    try {
                                        // A new diary is started from the order's order, goods,
                                        // doctor, hospital and goods-name fields, each of which
                                        // must be present.
                                        NewDiaryActivity.start(mContext,object.getString("order_id"),
                                                object.getString("goods_id"),object.getString("doctor_id"),
                                                object.getString("hospital_id"),object.getString("goods_name"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case "更新日记":
                                    // Updating does not pass the diary id. It only opens the
                                    // user's diary list.
                                    MyDiaryActivity.start(mContext);
                                    break;
                                case "查看详情":
                                    try {
                                        // refund_id is read only on click, so orders without it
                                        // still bind.
                                        String refund_id = object.getString("refund_id");
                                        startActivity(new Intent(
                                                mContext, RefundDetailsActivity.class)
                                                .putExtra("id", refund_id)
                                        );
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                            }
                        }
                    });

                    // Goods fields are bound last, so a JSONException raised earlier in the row
                    // skips them as well.
                    GlideUtil.getInstance().setPic(mContext, object.getString("goods_header_pic"), iv);
                    tv_name.setText(object.getString("goods_name"));
                    tv_type.setText(object.getString("goods_param"));
                    // The price goes through the order_price format string. The total gets a yuan
                    // sign put in front and the quantity an "x".
                    tv_price.setText(String.format(getString(R.string.order_price), object.getString("price")));
                    tv_num.setText("x" + object.getString("num"));
                    tv_yyjhj.setText("￥ " + object.getString("money"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        // Tapping the row outside the buttons opens the order detail screen with the order's "id"
        // field.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                JSONObject object = (JSONObject) list.get(position);
                try {
                    String order_id = object.getString("id");
                    startActivity(new Intent(mContext, OrderDetailActivity.class)
                            .putExtra("id", order_id));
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
        // The list starts empty; it is filled by the first getHttp call from onResume or
        // setUserVisibleHint.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        //内容不满一页时不启用加载更多
        swipeRefresh.setEnableLoadMoreWhenContentNotFull(false);
        //刷新
        swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Only the counter is reset here; the old rows stay until getHttp's page-1
                // response clears them.
                page = 1;
                getHttp();
            }
        });
        //加载
        swipeRefresh.setEnableLoadMore(true);
        swipeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request; getHttp lowers it again on a network
                // error so the same page is asked for next time.
                page++;
                getHttp();
            }
        });
    }


    /**
     * Shows the payment-method dialog. After the user confirms, it asks the server for payment
     * parameters for this order and hands them to the Alipay or WeChat helper according to the
     * chosen type.
     */
    private void pay(String order_id) {
        payDialog.show();
        // Each call sets the listener again, so the latest pay() call's order_id is the one paid.
        payDialog.setOnSureListener(new PayDialog.SureListener() {
            @Override
            public void onSureListener(Activity activity, int type) {
                payDialog.dismiss();
                // The chosen method is sent as its number in text, e.g. "1" for Alipay, next to
                // the user's token.
                RetrofitUtil.getInstance().getRetrofitApi().pay_app(
                        order_id,
                        type + "",
                        getUserInfo.getusertoken(mContext),
                        "app",
                        "",
                        "1"
                ).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {

                        // An empty or unparseable body gives no object, and a generic failure
                        // toast is shown.
                        com.alibaba.fastjson.JSONObject allObject = JSON.parseObject(response.body());
                        if (allObject == null) {
                            ToastUtils.showShort("支付失败");
                            return;
                        }
                        Integer code = allObject.getInteger("code");
                        String msg = allObject.getString("msg");
                        // The reply nests the payment data twice: the outer "data" is itself a
                        // JSON string, and its "data" field holds the string passed to the payment
                        // SDK.
                        com.alibaba.fastjson.JSONObject object = JSON.parseObject(allObject.getString("data"));
                        if (object == null) {
                            ToastUtils.showShort(msg != null ? msg : "支付失败");
                            return;
                        }
                        String orderString = object.getString("data");
                        // 1 是支付宝，0 是微信
                        if (type == 1) {
                            // The context is set before payV2 so the helper can start payment from
                            // this screen. On success the server's msg is shown and the
                            // pay-success screen opens with this order id; failure does nothing
                            // here.
                            AliPayUtil.getInstance().setContext(mContext);
                            AliPayUtil.getInstance().payV2(orderString);
                            AliPayUtil.getInstance().callBack = new AliPayCallBack() {
                                @Override
                                public void onPaySuccess(AlreadyPayResult alreadyPayResult) {
                                    ToastUtils.showShort(msg);
                                    Intent intent = new Intent(mContext, PaySuccessActivity.class);
                                    intent.putExtra("title", "支付");
                                    intent.putExtra("order_id", order_id);
                                    startActivity(intent);
                                }

                                @Override
                                public void onPayFaild() {

                                }
                            };
                        } else if (type == 0) {
                            Gson gson = new Gson();
                            // This branch sets no result callback, so the order id is stored in
                            // Constant before WeChat Pay starts.
                            Constant.setOrderId(order_id);
                            PayUtil.WXInfoBean wxInfoBean
                                    = gson.fromJson(orderString, PayUtil.WXInfoBean.class);
                            PayUtil.WXPay(mContext, wxInfoBean);
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Network or conversion failures show a generic failure toast; no retry is
                        // made.
                        ToastUtils.showShort("支付失败");
                    }
                });
            }
        });
    }

    /**
     * The wait indicator is shown before the confirm dialog. It is dismissed when the user
     * declines and after the request's error or response, so every path after confirming has to
     * reach dismissWait.
     */
    private void cancelRefund(String order_id) {
        ((MyAppCompatActivity) getActivity()).showWait();
        new CommomDialog(mContext, R.style.dialog, "确定要取消退款吗？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    OkHttpUtils.get()
                            .url("https://www.shop.example/index/others/order_refund_cancel")
                            .addParams("token", getUserInfo.getusertoken(mContext))
                            .addParams("id", order_id)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(okhttp3.Call call, Exception e, int id) {
                                    Log.d("okhttpError", String.valueOf(e));
                                    ((MyAppCompatActivity) getActivity()).dismissWait();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Log.d("okhttpResponse", String.valueOf(response));
                                    ((MyAppCompatActivity) getActivity()).dismissWait();
                                    try {
                                        JSONObject object = new JSONObject(response);
                                        // "200" shows a success toast and reloads. "400" adds
                                        // nothing. In every case the server's msg is shown next.
                                        switch (object.getString("code")) {
                                            case "200":
                                                com.lanvaren.jiangnanbeauty.Utils.ToastUtils.showToast("取消成功");
                                                // autoRefresh fires the refresh listener, which
                                                // resets the page and reloads.
                                                swipeRefresh.autoRefresh();
                                                break;
                                            case "400":

                                                break;
                                        }
                                        com.lanvaren.jiangnanbeauty.Utils.ToastUtils.showToast(object.getString("msg"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }else {
                    ((MyAppCompatActivity) getActivity()).dismissWait();
                }
            }
        }).setPositiveButton("确定")
                .setNegativeButton("取消")
                .setTitle("取消退款")
                .show();
    }

    /**
     * Deletes without asking for confirmation. On success it shows the server's message and
     * triggers a refresh, which reloads page 1.
     */
    private void del_order(String order_id) {
        RetrofitUtil.getInstance().getRetrofitApi().del_order(
                getUserInfo.getusertoken(mContext), order_id).enqueue(
                new BaseRetrofitCallBack<BaseData>(mContext) {
                    @Override
                    public void onSuccess(BaseData baseData) {
                        com.lanvaren.jiangnanbeauty.Utils.ToastUtils.showToast(baseData.msg);
                        swipeRefresh.autoRefresh();
                    }
                }
        );
    }

    /**
     * The only way shown to pass the tab type that initView reads. The same value is sent as the
     * list filter.
     */
    public static OrderFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // swipeRefresh is null until the view is bound, so no request is made before then.
        if (swipeRefresh != null) {
            page = 1;
            getHttp();
        }
    }

    /**
     * Asks for confirmation, then cancels the order. A "200" code reloads page 1 directly without
     * the refresh animation. The server's msg is toasted whenever the reply parses, and network
     * errors are only logged.
     */
    private void cancel_order(String order_id) {
        new CommomDialog(mContext, R.style.dialog, "确定要取消当前订单吗？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    OkHttpUtils.get()
                            .url("https://www.shop.example/index/others/cancel_order")
                            .addParams("order_id", order_id)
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
                                        JSONObject object = new JSONObject(response);
                                        if (object.getString("code").equals("200")) {
                                            page = 1;
                                            getHttp();
                                        }
                                        com.lanvaren.jiangnanbeauty.Utils.ToastUtils.showToast(object.getString("msg"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            }
        }).setPositiveButton("确定")
                .setNegativeButton("取消")
                .setTitle("提示")
                .show();
    }

    /**
     * Ends whichever refresh or load-more animation is running, then shows the empty-state text
     * when the list holds no rows, or the list otherwise.
     */
    protected void setRecycleStatus() {
        swipeRefresh.finishLoadMore();
        swipeRefresh.finishRefresh();
        if (list.size() > 0) {
            hideErrorView();
        } else {
            showErrorView();
        }
    }

    protected void hideErrorView() {
        noDataTv.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    protected void showErrorView() {
        noDataTv.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void getHttp() {
        // The page is captured so replies to outdated requests can be dropped. Example: load-more
        // asks for page 2, then a pull-down sets page to 1; the late page-2 reply has requestPage
        // 2, not 1, and is ignored.
        final int requestPage = page;
        OkHttpUtils.get()
                .url("https://www.shop.example/index/others/order_list")
                .addParams("page", page + "")
                .addParams("limit", "20")
                .addParams("type", type)
                .addParams("token", getUserInfo.getusertoken(mContext))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        Log.d("okhttpError", String.valueOf(e));
                        if (requestPage != page) {
                            return;
                        }
                        // Undoing the raise from load-more lets the next load-more ask for the
                        // same page again. If page 3 fails, page goes back to 2 and the next
                        // load-more requests 3. Page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        setRecycleStatus();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("okhttpResponse", String.valueOf(response));
                        if (requestPage != page) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getString("code").equals("200")) {
                                // Page 1 replaces the rows and later pages append. Clearing here,
                                // not in the refresh listener, keeps old rows visible until fresh
                                // data arrives.
                                if (page == 1) {
                                    list.clear();
                                }
                                // The rows sit in a "data" array inside the outer "data" object,
                                // and each level is parsed again from its string form.
                                JSONObject object1 = new JSONObject(object.getString("data"));
                                JSONArray array = new JSONArray(object1.getString("data"));
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object2 = new JSONObject(array.getString(i));
                                    list.add(object2);
                                }
                            }
                            // A code other than "200" leaves the list unchanged but still ends the
                            // animations and updates the empty view.
                            adapter.notifyDataSetChanged();
                            setRecycleStatus();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse failure also ends the animations, so the refresh spinner
                            // does not keep spinning.
                            adapter.notifyDataSetChanged();
                            setRecycleStatus();
                        }
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the tab becomes visible after its views exist, page 1 is reloaded so switching tabs
        // shows current orders.
        if (isVisibleToUser) {
            if (swipeRefresh != null) {
                page = 1;
                getHttp();
            }
        }
    }
}

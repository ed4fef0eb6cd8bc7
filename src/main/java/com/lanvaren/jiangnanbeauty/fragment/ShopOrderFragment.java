/*
 * Shows a paged list of shop orders filtered by a type string given at creation, and lets the user
 * open, cancel, confirm receipt of, delete or pay for each order. Row taps in the adapter call
 * back here, and each confirmed action sends a request. A success code of 200 triggers the
 * pull-to-refresh, which reloads page 1 through getData. The page counter and orderslist are
 * shared by getData, the refresh listeners and the adapter. Payment goes through PayDialog, then
 * either AliPayUtil or PayUtil.WXPay2. Success comes back through an AliPay callback or an
 * EventBus PayYesBean event, and both refresh after one second.
 */
package com.lanvaren.jiangnanbeauty.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.Dialog.AlertDialog_New;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.activity.OrderdetailActivity;
import com.lanvaren.jiangnanbeauty.adapter.ShopOrderslistAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseData;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyFragment;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.GoodeOrderlistBean;
import com.lanvaren.jiangnanbeauty.bean.PayYesBean;
import com.lanvaren.jiangnanbeauty.pay.AliPayCallBack;
import com.lanvaren.jiangnanbeauty.pay.AliPayUtil;
import com.lanvaren.jiangnanbeauty.pay.AlreadyPayResult;
import com.lanvaren.jiangnanbeauty.pay.PayDialog;
import com.lanvaren.jiangnanbeauty.pay.PayUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 商城订单
 */
public class ShopOrderFragment extends MyFragment {


    /**
     * ButterKnife fills these bound views in onCreateView, so they are null until the view exists.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.noDataTv)
    TextView noDataTv;

    private  ShopOrderslistAdapter shopOrderslistAdapter;
    private  View view;
    private  Unbinder unbinder;
    /**
     * One-based page index sent to the server. Refresh, onResume and becoming visible reset it to
     * 1, and load-more increments it.
     */
    private int page =1;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    /**
     * Order filter read from the arguments in initView and passed unchanged to every list request.
     */
    private String type="";
    /**
     * initView reads the type back from these arguments, so the fragment must be created through
     * this factory for getArguments() to be non-null.
     */
    public static ShopOrderFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);

        ShopOrderFragment fragment = new ShopOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * The adapter holds this same list, so changes show only after notifyDataSetChanged. Row
     * positions from the adapter index into it.
     */
    List<GoodeOrderlistBean.DataBeanX.DataBean> orderslist= new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(com.lanvaren.jiangnanbeauty.R.layout.shop_orders_list, container, false);
        // Binding must run before initView, which uses the bound views. The isRegistered guard
        // stops a second register call when the view is recreated, which EventBus would reject.
        unbinder= ButterKnife.bind(this,view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        // pay() needs this dialog, and pay() is reached only from row taps after the view exists.
        payDialog = new PayDialog(mContext);
        return view;
    }


    private void initView() {
        type=getArguments().getString("type");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        shopOrderslistAdapter = new ShopOrderslistAdapter( orderslist,getContext() );
        recyclerView.setAdapter(shopOrderslistAdapter);

        // Each callback gets the adapter position u and looks up the order id in orderslist, so u
        // must be a valid index into the current list.
        shopOrderslistAdapter.setClickListener(new ShopOrderslistAdapter.onListener() {
            @Override
            public void OnListener(int u) {
                OrderdetailActivity.start( getContext(),orderslist.get(u).getOrder_id() );
            }

            @Override
            public void OnqxListener(int u) {
                String orderid=orderslist.get(u).getOrder_id();
                qxDialog(orderid);
            }

            @Override
            public void OnqrshListener(int u) {
                String orderid=orderslist.get(u).getOrder_id();
                qrshDialog(orderid);

            }

            @Override
            public void OnscListener(int u) {
                String orderid=orderslist.get(u).getOrder_id();
                scDialog(orderid);
            }
            @Override
            public void OnfkListener(int u) {
                String orderid=orderslist.get(u).getOrder_id();
               pay(orderid);
            }
        });


        // Load-more stays off while the rows do not fill the screen, so a short first page never
        // asks for page 2.
        swipeRefresh.setEnableLoadMoreWhenContentNotFull( false );
        //刷新
        swipeRefresh.setOnRefreshListener( new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes getData clear the list instead of appending.
                page = 1;
                getData(type);
            }
        } );
        //加载
        swipeRefresh.setEnableLoadMore( true );
        swipeRefresh.setOnLoadMoreListener( new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request. For example, with page at 2, this asks
                // for page 3 and its rows are appended.
                page++;
                getData(type);
            }
        } );


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 whenever the fragment resumes, so the list reflects changes made
        // while it was hidden, such as in OrderdetailActivity.
        page = 1;
        getData(type);
    }

    /**
     * Stops both the load-more and the refresh spinners once a page has been applied.
     */
    protected void setRecycleStatus() {
        swipeRefresh.finishLoadMore();
        swipeRefresh.finishRefresh();
    }
    protected void hideErrorView() {
        noDataTv.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }
    /**
     * Shown when the merged list is empty, replacing the RecyclerView with the no-data text.
     */
    protected void showErrorView() {
        noDataTv.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }
    private void getData(String type) {
        // Captures the page at send time for the stale check in onSuccess. If the user loads page
        // 2 and then pulls to refresh, page becomes 1, so the late page-2 reply (requestPage 2) is
        // ignored.
        final int requestPage = page;
        // Sends the user token, filter type, current page and a fixed page size of 10.
        RetrofitUtil.getInstance().getRetrofitApi().pick_goods_order_list(
                getUserInfo.getusertoken(getContext()),
                type,page+"",
                "10")
                .enqueue(new BaseRetrofitCallBack<GoodeOrderlistBean>(mContext) {
                    @Override
                    public void onSuccess(GoodeOrderlistBean bean) {
                        List<GoodeOrderlistBean.DataBeanX.DataBean> data = bean.getData().getData();
                        // A response for a page other than the current one is stale and dropped.
                        // Page 1 replaces the list and later pages append to it.
                        if (requestPage != page) return;
                        // Page 1 starts from an empty list. Two pages of 10 rows then give 20
                        // rows.
                        if (page == 1) orderslist.clear();
                        orderslist.addAll(data);
                        if (orderslist.size() > 0) {
                            hideErrorView();
                        } else {
                            showErrorView();
                        }
                        shopOrderslistAdapter.notifyDataSetChanged();
                        setRecycleStatus();
                    }
                });
    }
    //取消订单
    private void getqxData(String order_id) {
        // On code 200, autoRefresh fires the onRefresh listener and reloads page 1. The server
        // message is shown as a toast whatever the code.
        RetrofitUtil.getInstance().getRetrofitApi().cancel_pick_goods_order(
                getUserInfo.getusertoken(getContext()),
                order_id)
                .enqueue(new BaseRetrofitCallBack<BaseData>(mContext) {
                    @Override
                    public void onSuccess(BaseData data) {
                        if (data.code == 200) {
                            swipeRefresh.autoRefresh();
                        }
                        ToastUtils.showToast(data.msg);
                    }
                });
    }
    //确认收货
    private void getqrshData(String order_id) {
        // Same flow as cancelling: code 200 reloads page 1, and the server message is always
        // toasted.
        RetrofitUtil.getInstance().getRetrofitApi().confirm_pick_goods_order(
                getUserInfo.getusertoken(getContext()),
                order_id)
                .enqueue(new BaseRetrofitCallBack<BaseData>(mContext) {
                    @Override
                    public void onSuccess(BaseData data) {
                        if (data.code == 200) {
                          swipeRefresh.autoRefresh();
                        }
                        ToastUtils.showToast(data.msg);
                    }
                });
    }

    /**
     * The "no" button carries the cancel action and the "yes" button only closes the dialog. The
     * lambdas capture orderid, so each dialog acts on the row that opened it.
     */
    private void qxDialog(String orderid) {
        AlertDialog_New alertDialog = new AlertDialog_New( getContext() );
        alertDialog.setMessage("是否确定取消当前的订单");
        alertDialog.setMessageTvColor( getResources().getColor( R.color.black_222 ) );
        alertDialog.setNoOnclickListener("立即取消", () -> {
            alertDialog.dismiss();
            alertDialog.cancel();
            getqxData(orderid);

        });
        alertDialog.setYesOnclickListener("点错啦", () -> {
            alertDialog.dismiss();
            alertDialog.cancel();

        });
        alertDialog.show();
    }

    /**
     * Here the "yes" button sends the confirm-receipt request and the "no" button only closes the
     * dialog.
     */
    private void qrshDialog(String orderid) {
        AlertDialog_New alertDialog = new AlertDialog_New( getContext() );
        alertDialog.setMessage("确认收货前请仔细检查商品，确认收货后，商品无法申请退款");
        alertDialog.setMessageTvColor( getResources().getColor( R.color.black_222 ) );
        alertDialog.setNoOnclickListener("取消", () -> {
            alertDialog.dismiss();
            alertDialog.cancel();
        });
        alertDialog.setYesOnclickListener("确定", () -> {

            getqrshData(orderid);
            alertDialog.dismiss();
            alertDialog.cancel();
        });
        alertDialog.show();
    }

    /**
     * Mirrors qxDialog: the "no" button deletes, and the "yes" button just closes the dialog.
     */
    private void scDialog(String orderid) {
        AlertDialog_New alertDialog = new AlertDialog_New( getContext() );
        alertDialog.setMessage("是否确定删除当前的订单");
        alertDialog.setNoOnclickListener("立即删除", () -> {
            alertDialog.dismiss();
            alertDialog.cancel();
            getscData(orderid);

        });
        alertDialog.setYesOnclickListener("点错啦", () -> {

          alertDialog.dismiss();
            alertDialog.cancel();
        });
        alertDialog.show();

    }
    //删除订单
    private void getscData(String orderid) {
        // Code 200 reloads page 1 through autoRefresh, and the server message is always shown.
        RetrofitUtil.getInstance().getRetrofitApi().del_pick_goods_order(
                getUserInfo.getusertoken(getContext()),
                orderid)
                .enqueue(new BaseRetrofitCallBack<BaseData>(mContext) {
                    @Override
                    public void onSuccess(BaseData data) {
                        if (data.code == 200) {
                          swipeRefresh.autoRefresh();
                        }
                        ToastUtils.showToast(data.msg);
                    }
                });

    }


    private PayDialog payDialog;
    /**
     * The sure listener is replaced on every call, so the shared dialog always pays for the order
     * tapped last.
     */
    private void pay(String orderid) {
        payDialog.show();
        payDialog.setOnSureListener(new PayDialog.SureListener() {
            @Override
            public void onSureListener(Activity activity, int a) {
                payDialog.dismiss();
                // The dialog's choice a is turned into the server pay type. For example, a = 1
                // gives finalType 2 and the AliPay branch, while a = 0 gives 1 and the
                // PayUtil.WXPay2 branch. Any other value gets no client payment step.
                int finalType = a + 1;
                RetrofitUtil.getInstance().getRetrofitApi().payment_order(getUserInfo.getusertoken(mContext),
                        orderid,
                        finalType + "")
                        .enqueue( new retrofit2.Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                // A null parse result or a code other than 200 shows the server
                                // message, or a generic failure text, and stops before any payment
                                // starts.
                                JSONObject rst = JSON.parseObject(response.body());
                                if (rst == null || rst.getIntValue("code") != 200) {
                                    ToastUtils.showToast(rst == null ? "支付失败" : rst.getString("msg"));
                                    return;
                                }
                                int code = rst.getInteger("code");
                                String msg = rst.getString("msg");
                                if (finalType == 2) {
                                    // For type 2 the data field is a string handed as is to
                                    // AliPayUtil.payV2.
                                    String data = rst.getString("data");

                                    AliPayUtil.getInstance().setContext(mContext);
                                    AliPayUtil.getInstance().payV2(data);
                                    // Success waits 1000 ms before reloading the list through
                                    // autoRefresh. Failure does nothing.
                                    AliPayUtil.getInstance().callBack = new AliPayCallBack() {
                                        @Override
                                        public void onPaySuccess(AlreadyPayResult result) {
                                            handler.postDelayed( new Runnable() {
                                                @Override
                                                public void run() {
                                                    swipeRefresh.autoRefresh();
                                                }
                                            },1000 );

                                        }
                                        @Override
                                        public void onPayFaild() {
                                        }
                                    };
                                } else if (finalType == 1) {
                                    // For type 1 the data field is an object, re-serialized and
                                    // mapped onto PayUtil.WXInfoBean2 with Gson before
                                    // PayUtil.WXPay2 is called.
                                    JSONObject data = rst.getJSONObject("data");
                                    PayUtil.WXInfoBean2 model = new Gson().fromJson(data.toJSONString(), PayUtil.WXInfoBean2.class);
                                    PayUtil.WXPay2(mContext, model);
                                }
                            }
                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                // A network or conversion failure only shows the generic
                                // payment-failure toast.
                                ToastUtils.showToast("支付失败");
                            }
                        });
            }
        });
    }
    /**
     * 支付成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payYse(PayYesBean payYes) {
        // Receives PayYesBean posts from the EventBus on the main thread, shows a success toast,
        // then reloads the list after one second.
        ToastUtils.showToast("支付成功");
        handler.postDelayed( new Runnable() {
            @Override
            public void run() {
                swipeRefresh.autoRefresh();
            }
        },1000 );

    }
    /**
     * A no-argument Handler uses the looper of the thread that builds the fragment. It serves only
     * postDelayed, and handleMessage adds nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage( msg );
        }
    };
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView so events stop reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onCreateView runs, swipeRefresh is still null, so the null check skips loading
        // then. Later visibility changes reload from page 1.
        if (isVisibleToUser ) {
            if (swipeRefresh != null) {
                page = 1;
                getData(type);
            }
        }
    }



}

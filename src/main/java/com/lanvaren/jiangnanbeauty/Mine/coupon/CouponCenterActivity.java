/*
 * Lists the coupons on offer and lets the user claim one. getList() fetches the whole list with
 * the user token and replaces the shared list in place. It then switches between the list and the
 * no-data text. Pull-to-refresh calls getList() again. Tapping a row's button calls receive() with
 * that coupon's id, and a successful claim reloads the list so the row shows its new state.
 */
package com.lanvaren.jiangnanbeauty.Mine.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.CouponcenterAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseData;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.Coupon_ListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 领券中心: the coupons on offer, each with a claim button.
 */
public class CouponCenterActivity extends MyAppCompatActivity {

    private RecyclerView recyclerView;
    private SmartRefreshLayout swipeRefresh;
    private TextView noDataTv;
    /** The adapter keeps this list itself, so it is refilled in place. */
    private final List<Coupon_ListBean.DataBean> list = new ArrayList<>();
    private CouponcenterAdapter couponcenterAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_center);
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(v -> finish())
                .setTitleText("领券中心");
        recyclerView = findViewById(R.id.recyclerView);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        noDataTv = findViewById(R.id.noDataTv);

        // The adapter is given the same list object that getList() clears and refills, so
        // notifyDataSetChanged() is enough to show new data.
        couponcenterAdapter = new CouponcenterAdapter(list, this);
        // Claimed or sold-out rows have their button disabled, so only claimable ones get here.
        couponcenterAdapter.setClickListener(position -> receive(list.get(position).getId() + ""));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(couponcenterAdapter);
        // The whole list comes in one reply, so there is no load-more.
        swipeRefresh.setEnableLoadMore(false);
        // Pull-to-refresh reruns the same request as the first load.
        swipeRefresh.setOnRefreshListener(refreshLayout -> getList());
        // First load happens here, after the adapter and the refresh listener are in place.
        getList();
    }

    private void getList() {
        RetrofitUtil.getInstance().getRetrofitApi().get_coupon_list(getUserInfo.getusertoken(this))
                .enqueue(new BaseRetrofitCallBack<Coupon_ListBean>(this) {
                    @Override
                    public void onSuccess(Coupon_ListBean data) {
                        // The spinner is stopped on both success and failure, so a failed request
                        // does not leave it running.
                        swipeRefresh.finishRefresh();
                        // The list is cleared before adding, so a refresh replaces the rows and
                        // never appends duplicates.
                        list.clear();
                        // A reply with null data leaves the list empty, and the lines below then
                        // show the no-data text.
                        if (data.getData() != null) {
                            list.addAll(data.getData());
                        }
                        // The list and the no-data text are always set opposite to each other. For
                        // example, 0 rows gives a GONE list and a VISIBLE text, and 3 rows gives
                        // the reverse.
                        recyclerView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                        noDataTv.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                        couponcenterAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String msg) {
                        // The base handling of the failure runs first. The old rows stay on
                        // screen, because the list is only touched on success.
                        super.onFail(msg);
                        swipeRefresh.finishRefresh();
                    }
                });
    }

    /** Claims the coupon, then reloads the list so its button shows "已领取". */
    private void receive(String id) {
        // id arrives as text built from the row's int id, so id 12 is sent as "12".
        RetrofitUtil.getInstance().getRetrofitApi().receive_coupon(getUserInfo.getusertoken(this), id)
                .enqueue(new BaseRetrofitCallBack<BaseData>(this) {
                    @Override
                    public void onSuccess(BaseData data) {
                        // Shows the server's message from the reply.
                        ToastUtils.showToast(data.msg);
                        // Reloads the full list rather than editing one row. This keeps the
                        // buttons matched to the server state.
                        getList();
                    }
                });
    }

    /**
     * Starts the screen from any Context without extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CouponCenterActivity.class));
    }
}

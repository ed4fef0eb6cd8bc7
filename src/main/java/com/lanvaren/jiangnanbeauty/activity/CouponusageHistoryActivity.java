/*
 * Shows the signed-in user's coupon history as a pull-to-refresh list with two tabs, each mapped
 * to a status code sent to the server. A tab click recolours both tabs, passes the status to the
 * adapter and starts a refresh, whose listener calls getHttp. getHttp replaces the contents of the
 * shared list2 in place and switches between the list and an empty-state text. Because the adapter
 * holds list2 itself, notifyDataSetChanged is enough to redraw it.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.CouponcenterMyUsageAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.Coupon_UsagListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券使用纪录
 */
public class CouponusageHistoryActivity extends MyAppCompatActivity {

    @BindView(R.id.tv_usage)
    TextView tv_usage;
    @BindView(R.id.btn_coupon)
    TextView btn_coupon;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    @BindView(R.id.noDataTv)
    TextView noDataTv;
    private CouponcenterMyUsageAdapter couponcenterMyUsageAdapter;
    /**
     * Status code of the selected tab: 2 for the first tab, which is also the default, and 3 for
     * the second; it is sent to the server as a string.
     */
    int status=2;
        /**
         * The adapter is built with this exact list instance, so the list must be cleared and
         * refilled, never reassigned.
         */
        List<Coupon_UsagListBean.DataBean> list2 = new ArrayList<>();


    //返回监听
    private View.OnClickListener LeftReturnListener = view -> {
        finish();
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_couponusage_history);
        ButterKnife.bind(this);
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText("优惠券使用纪录");
        // These listeners use the adapter, which is created further down in onCreate; that works
        // because no tap can be handled before onCreate returns.
        tv_usage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The colours are ARGB values with an 0xff (opaque) alpha; the selected tab gets
                // the accent colour and the other gets the dark text colour.
                tv_usage.setTextColor(0xff40cabc);
                btn_coupon.setTextColor(0xff2a2a2a);
                status=2;
                // The adapter gets the new status before the refresh starts, so rows drawn from
                // the reloaded data use the matching status.
                couponcenterMyUsageAdapter.setStatus(status);
                // autoRefresh fires the refresh listener, which calls getHttp with the updated
                // status.
                swipeRefresh.autoRefresh();
            }
        });
        btn_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_coupon.setTextColor(0xff40cabc);
                tv_usage.setTextColor(0xff2a2a2a);
                status=3;
                couponcenterMyUsageAdapter.setStatus(status);
                swipeRefresh.autoRefresh();
            }
        });


        couponcenterMyUsageAdapter = new CouponcenterMyUsageAdapter(list2,this);
        // The server returns the whole list in a single response, so only pull-to-refresh is
        // enabled.
        swipeRefresh.setEnableLoadMore(false);
        swipeRefresh.setOnRefreshListener(refreshLayout -> getHttp());


        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(couponcenterMyUsageAdapter);
        // The first load is requested directly, so it shows no refresh animation.
        getHttp();


    }

    private void getHttp() {
        RetrofitUtil.getInstance().getRetrofitApi().get_use_coupon_list(
                getUserInfo.getusertoken(this) ,status+""
        ).enqueue(new BaseRetrofitCallBack<Coupon_UsagListBean>(this) {
            @Override
            public void onSuccess(Coupon_UsagListBean coupon_usagListBean) {
                // Stops the pull-to-refresh indicator, whether the request came from a pull or
                // from a tab switch.
                swipeRefresh.finishRefresh();
                list2.clear();
                list2.addAll(coupon_usagListBean.getData());
                // An empty response hides the list and shows noDataTv; any other result shows the
                // list and hides noDataTv.
                if (list2==null||list2.size()==0){
                    recyclerView.setVisibility(View.GONE);
                    noDataTv.setVisibility(View.VISIBLE);
                }else {
                    recyclerView.setVisibility(View.VISIBLE);
                    noDataTv.setVisibility(View.GONE);
                }
                couponcenterMyUsageAdapter.notifyDataSetChanged();

            }
        });
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, CouponusageHistoryActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this be started from a context that is not an activity, such
        // as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

/*
 * Lists the user's shared or promotion orders from the server, twenty per page, inside a
 * pull-to-refresh layout. Refresh and filter changes reload from page 1, while load-more fetches
 * the next page and appends it. The is_city_union extra picks the title and the type value sent
 * with each request. A year/month filter dialog sets search_year and search_month, which every
 * later request includes. Each request captures its page and a sequence number, and only the reply
 * to the newest request updates the list, the page count or the empty-state view.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.SharedOrderListAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.ShareOrderBean;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_ShareOrder;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_wenhao;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 共享订单
 */
public class SharedOrdersActivity extends MyAppCompatActivity {

    @BindView(R.id.smart_layout)
    SmartRefreshLayout smart_layout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    private SharedOrderListAdapter sharedOrderListAdapter;
    @BindView(R.id.noDataTv)
    RelativeLayout noDataTv;
    @BindView(R.id.tv_sx)
    TextView tv_sx;
    @BindView(R.id.title_text)
    TextView title_text;

    /**
     * Next page to request, counting from 1. It is rolled back by one when a later page fails.
     */
    int mPageNum = 1;
    /**
     * Counts page requests so that only the reply to the latest one is applied.
     */
    private int mRequestSeq = 0;
    /**
     * Empty strings mean no date filter.
     */
    String search_year = "";
    String search_month = "";

    private AlertDialog_ShareOrder alertDialog_shareOrder;

    List<ShareOrderBean.DataBeanX.DataBean> beautylist = new ArrayList<>();
    int type = 1; // 2显示为推广

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_orders);
        ButterKnife.bind(this);

        int is_city_union = getIntent().getIntExtra("is_city_union", 0); // is_city_union为1、3、4时显示为推广

        title_text.setText("共享订单");
        // Only values 1, 3 and 4 switch to the promotion title and type 2. Any other value,
        // including the default 0 when the extra is missing, keeps type 1.
        if (is_city_union == 1 || is_city_union == 3 || is_city_union == 4){
            title_text.setText("推广订单");
            type = 2;
        }

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        sharedOrderListAdapter = new SharedOrderListAdapter(beautylist, this);
        recycler_view.setAdapter(sharedOrderListAdapter);

        alertDialog_shareOrder = new AlertDialog_ShareOrder(this);
        // An empty year shows "全部"; otherwise the label joins year and month with 年 and 月. The
        // search then restarts at page 1 with the new filter.
        alertDialog_shareOrder.setonclick(new AlertDialog_ShareOrder.OnClickya() {
            @Override
            public void onDian(String year,String month) {
                search_year = year;
                search_month = month;

                if (search_year.equals("")){
                    tv_sx.setText("全部");
                }else {
                    tv_sx.setText(search_year + "年" + search_month + "月");
                }
                mPageNum = 1;
                get_share_order_list();
            }
        });

        // Both paths go through get_share_order_list, which reads mPageNum at call time, so the
        // page must be set before the call.
        smart_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPageNum++;
                get_share_order_list();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageNum = 1;
                get_share_order_list();
            }
        });

        // Triggers onRefresh, which makes the first page-1 request.
        smart_layout.autoRefresh();
    }

    @OnClick({R.id.title_leftIco, R.id.ll_xz, R.id.iv_wenhao})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.title_leftIco:
                finish();
                break;
            case R.id.ll_xz:
                alertDialog_shareOrder.show();
                break;
            case R.id.iv_wenhao:
                AlertDialog_wenhao adw = new AlertDialog_wenhao(mContext);
                adw.setaaa(4);
                adw.show();
                break;
        }
    }

    private void get_share_order_list(){
        // Captured so the callback judges its reply by the page it asked for, not by mPageNum,
        // which later calls may have changed.
        final int pageNum = mPageNum;
        final int requestSeq = ++mRequestSeq;
        RetrofitUtil.getInstance().getRetrofitApi()
                .get_share_order_list(getUserInfo.getusertoken(this), mPageNum + "", "20", search_year, search_month, type + "")
                .enqueue(new BaseRetrofitCallBack<ShareOrderBean>(this) {
                    @Override
                    public void onSuccess(ShareOrderBean shareOrderBean) {
                        // A stale reply is dropped without touching the list. For example, after a
                        // refresh (sequence 4) and then a load-more (sequence 5), the refresh's
                        // reply is ignored whenever it arrives, since 5 is the newest.
                        if (requestSeq != mRequestSeq){
                            return;
                        }
                        closeRefreshAnimation();
                        ShareOrderBean.DataBeanX data = shareOrderBean.getData();

                        // Page 1 replaces the list; later pages append.
                        if (pageNum == 1){
                            beautylist.clear();
                        }
                        beautylist.addAll(data.getData());

                        // Shows either the list or the empty-state panel, based on the total kept
                        // so far rather than on this page alone.
                        if (beautylist.size() > 0){
                            smart_layout.setVisibility(View.VISIBLE);
                            noDataTv.setVisibility(View.GONE);
                        }else {
                            smart_layout.setVisibility(View.GONE);
                            noDataTv.setVisibility(View.VISIBLE);
                        }
                        sharedOrderListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        // Undoes the increment of a failed load-more, so the next attempt asks for
                        // the same page. If page 3 fails, mPageNum goes back to 2 and the next
                        // load-more requests 3 again.
                        if (requestSeq == mRequestSeq && pageNum > 1){
                            mPageNum = pageNum - 1;
                        }
                        closeRefreshAnimation();
                    }
                });
    }

    /**
     * Ends both animations, since it cannot tell which one started the request. It is null-checked
     * because unbind can clear the view field.
     */
    private void closeRefreshAnimation(){
        if (smart_layout != null){
            smart_layout.finishRefresh();
            smart_layout.finishLoadMore();
        }
    }

    /**
     * NEW_TASK lets a non-activity context, such as an application context, start this screen.
     */
    public static void start(Context context, int is_city_union){
        Intent intent = new Intent(context, SharedOrdersActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("is_city_union",is_city_union);
        context.startActivity(intent);
    }
}

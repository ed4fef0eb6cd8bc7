/*
 * Shows the signed-in user's refund orders as a paged list. initView sets up the title bar, the
 * adapter and the pull-to-refresh and load-more callbacks. onResume and both callbacks set page
 * and then call getHttp, which fetches 20 records per page with the user token and adds each
 * returned JSON object to list. The activity and RefundListAdapter share that one list, so every
 * change to it is followed by notifyDataSetChanged. setRecycleStatus runs after each request to
 * stop the refresh indicators and to switch between the rows and the no-data text.
 */
package com.lanvaren.jiangnanbeauty.Shop.Order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.Dialog.CommomDialog;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 退款订单
public class RefundListActivity extends MyAppCompatActivity {


    /**
     * Views filled in by ButterKnife.bind in onCreate; they are null until that call, so nothing
     * may touch them earlier.
     */
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_righttvnobac)
    TextView titleRighttvnobac;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataTv)
    TextView noDataTv;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;

    /**
     * Page number sent to the server, starting at 1; load-more raises it before the request, and a
     * failed request lowers it again so the same page is asked for next time.
     */
    private int page = 1;

    /**
     * Rows shown on screen, each a JSONObject from a response; package-visible because
     * RefundListAdapter reads rows from it by position.
     */
    List<Object> list;
    private CommonAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_list);
        // Binding has to happen before initView, which uses the bound views.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        new TitleBuilder(this)
                .setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText("退款订单");
        list = new ArrayList<>();
        // The adapter gets this same list object, so adding to list and then calling
        // notifyDataSetChanged is how the rows change.
        adapter = new RefundListAdapter(this, mContext, R.layout.item_order, list);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Only getHttp adds to list, and it adds only JSONObject entries, so the cast
                // holds; the record's id goes to the detail screen under the extra key "id".
                JSONObject jsonObject = (JSONObject) list.get(position);
                try {
                    String id = jsonObject.getString("id");
                    startActivity(new Intent(mContext, RefundDetailsActivity.class)
                            .putExtra("id", id));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Load-more stays off while the rows don't fill the screen, so a short first page can't
        // start a page-2 request.
        swipeRefresh.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and notifying before the request empties the screen at once; getHttp
                // clears again on page 1, so old rows never mix with the new ones.
                page = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                getHttp();
            }
        });
        swipeRefresh.setEnableLoadMore(true);
        swipeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances before the request; if it fails, onError steps back, e.g. page 2
                // failing returns page to 1, so the next pull asks for page 2 again.
                page++;
                getHttp();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page each time the screen comes back, including the first show
        // after onCreate; list is emptied only when the page-1 response arrives.
        page = 1;
        getHttp();
    }

    private View.OnClickListener LeftReturnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };


    private void cancel_order(String order_id) {
        new CommomDialog(mContext, R.style.dialog, "确定要取消当前订单吗？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {

                    OkHttpUtils
                            .get()
                            .url("https://www.api-host.example/index/others/cancel_order")//请求的url
                            .addParams("order_id", order_id)
                            .addParams("token", getUserInfo.getusertoken(mContext))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Log.d("okhttpError", "" + e);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Log.d("okhttpResponse", "" + response);
                                    try {
                                        JSONObject jsonObjec = new JSONObject(response);
                                        if (jsonObjec.getString("code").equals("200")) {
                                            page = 1;
                                            list.clear();
                                            getHttp();
                                        }
                                        ToastUtils.showToast(jsonObjec.getString("msg"));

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
                .setTitle("")
                .show();
    }


    /**
     * Called after every request, success or failure, so that both the refresh and the load-more
     * indicators stop; then shows the no-data text if list is empty.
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

    /**
     * Requests up to 20 refunds for the current page and token; the results replace list on page 1
     * and are appended on later pages.
     */
    private void getHttp() {

        OkHttpUtils
                .get()
                .url("https://www.api-host.example/index/others/order_refund_list")//请求的url
                .addParams("page", "" + page)//页码
                .addParams("limit", "20")
                .addParams("token", getUserInfo.getusertoken(mContext))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("okhttpError", "" + e);
                        // Only a load-more request can have raised page, so only then is it rolled
                        // back; page 1 stays at 1.
                        if (page > 1) {
                            page--;
                        }
                        setRecycleStatus();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("okhttpResponse", "" + response);
                        try {
                            //刷新加载多页面会用到
                            if (page == 1) {
                                // Page 1 replaces the rows and later pages append to them.
                                list.clear();
                            }
                            JSONObject jsonObjectcode = new JSONObject(response);
                            // A code other than "200" adds nothing but still refreshes the views,
                            // so on page 1 it leaves the no-data text showing.
                            if (jsonObjectcode.getString("code").equals("200")) {
                                // The payload nests twice: data is an object whose own data field
                                // holds the array, e.g. {code:"200",data:{data:[{...},{...}]}}
                                // gives two rows; each level is read as a string and parsed again.
                                JSONObject jsonObject = new JSONObject(jsonObjectcode.getString("data"));
                                JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = new JSONObject(jsonArray.getString(i));
                                    list.add(jsonObject1);
                                }
                            }

                            adapter.notifyDataSetChanged();
                            setRecycleStatus();
                        } catch (JSONException e) {
                            // A malformed response still stops the indicators and updates the
                            // no-data view; rows parsed before the error stay in list.
                            e.printStackTrace();
                            adapter.notifyDataSetChanged();
                            setRecycleStatus();
                        }
                    }
                });
    }
}

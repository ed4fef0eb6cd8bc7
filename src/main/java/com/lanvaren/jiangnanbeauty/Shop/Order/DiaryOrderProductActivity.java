/*
 * Shows a paged list of the user's ordered goods and returns the one the user taps to the calling
 * screen. startForResult launches it, and onCreate binds the views. initView sets up the title
 * bar, the refresh and load-more listener and the adapter, then starts a refresh that loads page 1
 * through getData. getData fetches one page with the user token and merges it into diarys, the
 * list behind the adapter, keeping mPageNum in step with the server's page. Tapping a row puts
 * that row's ids and name into a result intent and finishes the activity.
 */
package com.lanvaren.jiangnanbeauty.Shop.Order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.data.DiaryOrderData;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DiaryOrderProductActivity extends MyAppCompatActivity {
    /**
     * Sent as the pagesize query parameter on every request, so each page holds at most this many
     * rows.
     */
    public static final String PAGE_SIZE = "10";
    public static final int DIARY_REQUEST = 1001;
    public static final int POST_REQUEST = 1003;
    /**
     * Result extra keys; the caller must read the returned intent with these same keys.
     */
    public static final String GOODS_ID = "goods_id";
    public static final String ORDER_NAME = "order_name";
    public static final String ORDER_ID = "order_id";
    public static final String HOSPITAL_ID = "hospital_id";
    public static final String DOCTOR_ID = "doctor_id";
    @BindView(R.id.srl_order)
    SmartRefreshLayout srlOrder;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    CommonAdapter adapter;
    /**
     * List behind the adapter; only the network callback changes it, and click positions index
     * straight into it.
     */
    List<DiaryOrderData.DataBeanX.DataBean> diarys = new ArrayList<>();
    /**
     * Page currently shown: 0 until the first refresh sets it to 1, and after each successful load
     * it is replaced by the server's current_page.
     */
    private int mPageNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_order_product);
        // Must come after setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        new TitleBuilder(this)
                .setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText("选择订单项目");
        srlOrder.setEnableRefresh(true);

        srlOrder.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page before the request; the callback steps it back if the
                // load fails.
                mPageNum++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1, which makes the callback replace the list
                // instead of appending.
                mPageNum = 1;
                getData();
            }
        });
        initAdapter();
        // The adapter is created first so the first response has a list and adapter to fill;
        // autoRefresh fires onRefresh, which loads page 1.
        srlOrder.autoRefresh();

    }

    private void initAdapter() {
        // Each row shows the goods image, name, price and order count; price and count are
        // formatted through string resources.
        adapter = new CommonAdapter<DiaryOrderData.DataBeanX.DataBean>(this, R.layout.item_diary_order_product, diarys) {
            @Override
            protected void convert(ViewHolder holder, DiaryOrderData.DataBeanX.DataBean data, int position) {
                GlideUtil.getInstance().setPic(DiaryOrderProductActivity.this, data.getGoods_image(), (ImageView) holder.getConvertView().findViewById(R.id.riv_pic));
                ((TextView) holder.getConvertView().findViewById(R.id.tv_name)).setText(data.getGoods_name());
                ((TextView) holder.getConvertView().findViewById(R.id.tv_price)).setText(String.format(getString(R.string.order_price),data.getPrice()));
                ((TextView) holder.getConvertView().findViewById(R.id.tv_order_num)).setText(String.format(getString(R.string.order_count),data.getOrdernum()));
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {
                // The selected row's ids go back through setResult, so the caller receives them in
                // onActivityResult under the request code given to startForResult.
                Intent intent = new Intent();
                intent.putExtra(GOODS_ID, diarys.get(pos).getGoods_id());
                intent.putExtra(HOSPITAL_ID, diarys.get(pos).getHospital_id());
                intent.putExtra(DOCTOR_ID, diarys.get(pos).getDoctor_id());
                intent.putExtra(ORDER_NAME, diarys.get(pos).getGoods_name());
                intent.putExtra(ORDER_NAME, diarys.get(pos).getGoods_name());
                intent.putExtra(ORDER_ID, diarys.get(pos).getOrder_id());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int pos) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        rvOrder.setAdapter(adapter);
    }

    private void getData() {
        OkHttpUtils.get()
                .url("https://www.beauty-shop.example/index/diary/goodsOrder")
                .addParams("token", getUserInfo.getusertoken(mContext))
                .addParams("pagesize", PAGE_SIZE)
                .addParams("page", String.valueOf(mPageNum))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed load-more steps back, so the next pull asks for the same page
                        // again; a failed refresh stays on page 1.
                        if (mPageNum != 1) {
                            mPageNum--;
                        }
                        // Both are stopped because the same callback serves both refresh and
                        // load-more.
                        srlOrder.finishLoadMore();
                        srlOrder.finishRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DiaryOrderData diaryData = new Gson().fromJson(response, DiaryOrderData.class);
                        if (diaryData.getCode() == 200) {
                            // The server's page number wins over the local one, keeping later
                            // increments in line with what is shown.
                            mPageNum = diaryData.getData().getCurrent_page();
                            // Example: with last_page 3, load-more stays on for pages 1 and 2 and
                            // turns off once page 3 arrives.
                            if (mPageNum == diaryData.getData().getLast_page()) {
                                srlOrder.setEnableLoadMore(false);
                            } else {
                                srlOrder.setEnableLoadMore(true);
                            }
                            // Page 1 replaces the whole list, so a refresh never duplicates rows.
                            if (mPageNum == 1) {
                                diarys.clear();
                                adapter.notifyDataSetChanged();
                                diarys.addAll(diaryData.getData().getData());
                                adapter.notifyDataSetChanged();
                            } else {
                                // Example: with 10 rows present and 7 new ones, rows 10 to 16 are
                                // reported as inserted, so only those are bound.
                                int startIndex = diarys.size();
                                diarys.addAll(diaryData.getData().getData());
                                adapter.notifyItemRangeInserted(startIndex, diaryData.getData().getData().size());
                            }
                        } else {
                            // A non-200 code steps the page back, as the error path does.
                            mPageNum--;
                        }
                        srlOrder.finishLoadMore();
                        srlOrder.finishRefresh();
                    }
                });
    }

    private View.OnClickListener LeftReturnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * The caller must be a MyAppCompatActivity, and its onActivityResult gets the picked order
     * under requestCode.
     */
    public static void startForResult(MyAppCompatActivity context, int requestCode) {
        Intent intent = new Intent(context, DiaryOrderProductActivity.class);
        context.startActivityForResult(intent, requestCode);
    }
}

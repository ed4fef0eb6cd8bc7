/*
 * Shows a success screen after a payment or a review, chosen by the "title" intent extra, above a
 * two-column grid of recommended shop projects that loads page by page over HTTP. onCreate binds
 * the views, and then initView sets the title, builds the adapter over Recommend_list, sends item
 * clicks to project details and sends load-more to getRecommendHttp. Each response appends
 * JSONObjects to the shared Recommend_list, which both the adapter's convert and the click
 * listener read by position. tab_page holds the page last requested and is stepped back when a
 * request fails. Two buttons open the order list or return to the main screen.
 */
package com.lanvaren.jiangnanbeauty.Shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lanvaren.jiangnanbeauty.Constant;
import com.lanvaren.jiangnanbeauty.MainActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.Order.FullOrderActivity;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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

public class PaySuccessActivity extends MyAppCompatActivity {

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
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    @BindView(R.id.tv_back_home)
    TextView tvBackHome;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    /**
     * The adapter is built over the same list instance, so appending here and calling
     * notifyDataSetChanged updates the grid.
     */
    private CommonAdapter Recommendadapter;//推荐项目适配器
    /**
     * Typed as Object, but every element added is a JSONObject, and both convert and the click
     * listener cast it back.
     */
    private List<Object> Recommend_list;//推荐项目列表
    /**
     * The page number starts at 1, is raised before each load-more request and is lowered again
     * when a request fails, so the next pull asks for the same page.
     */
    private int tab_page = 1;
    /**
     * Assigned only in the payment branch of initView.
     */
    String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        // Binding has to follow setContentView, because the views are looked up in the window that
        // the content view fills.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The title extra picks the branch, and any other value leaves the title bar and the
        // success text as the layout defines them.
        if (getIntent().getStringExtra("title").equals("支付")) {
            new TitleBuilder(this)
                    .setLeftIco(R.drawable.fanhui_icon)
                    .setLeftIcoListening(LeftReturnListener)
                    .setTitleText("支付成功");
            tvSuccess.setText("支付成功");
            order_id = getIntent().getStringExtra("order_id");
            // A payment screen that received an order id resets the order id held in Constant to
            // an empty string.
            if (!TextUtils.isEmpty(order_id)) {
                Constant.setOrderId("");
            }
        } else if (getIntent().getStringExtra("title").equals("评价")) {
            new TitleBuilder(this)
                    .setLeftIco(R.drawable.fanhui_icon)
                    .setLeftIcoListening(LeftReturnListener)
                    .setTitleText("评价成功");
            tvSuccess.setText("评价成功");
        }
        //查看推荐项目
        Recommend_list = new ArrayList<Object>();
        Recommendadapter = new CommonAdapter<Object>(mContext, R.layout.item_shop_tab, Recommend_list) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                View convertView = holder.getConvertView();
                //项目名
                TextView tv_title = convertView.findViewById(R.id.tv_title);
                //项目价格
                TextView tv_price = convertView.findViewById(R.id.tv_price);
                //预约量
                TextView tv_yuyue = convertView.findViewById(R.id.tv_yuyue);
                //项目图片
                RoundedImageView iv_img = convertView.findViewById(R.id.iv_img);
                //排名区域
                LinearLayout ll_bang = convertView.findViewById(R.id.ll_bang);
                // Recycled item views can keep the visibility left by an earlier item, so the rank
                // and VIP widgets are hidden on every bind and only the branches below show them
                // again.
                ll_bang.setVisibility(View.GONE);
                //奖牌
                ImageView iv_jiangpai = convertView.findViewById(R.id.iv_jiangpai);
                iv_jiangpai.setVisibility(View.GONE);
                //数字
                TextView tv_label_rank = convertView.findViewById(R.id.tv_label_rank);
                tv_label_rank.setVisibility(View.GONE);
                //vip
                LinearLayout ll_xmvip = convertView.findViewById(R.id.ll_xmvip);
                ImageView iv_xmvip = convertView.findViewById(R.id.iv_xmvip);
                TextView tv_ykprice = convertView.findViewById(R.id.tv_ykprice);
                JSONObject item_list = (JSONObject) Recommend_list.get(position);
                try {
                    tv_title.setText(item_list.getString("name"));
                    tv_price.setText("￥ " + item_list.getString("price"));
                    tv_yuyue.setText("预约量 " + item_list.getString("ordernum"));
                    // Both alternative prices come from TestUtils.sub applied to the parsed price
                    // and a fixed amount, and they are shown only if a VIP flag below matches.
                    double xmVip = TestUtils.sub(Double.valueOf(item_list.getString("price")), 3650.0);//计算
                    double bjVip = TestUtils.sub(Double.valueOf(item_list.getString("price")), 7300.0);//计算
                    GlideUtil.getInstance().setPic(mContext, item_list.getString("header_pic"), iv_img);
                    //设置排名
                    JSONObject ranking_list = item_list.getJSONObject("ranking");
                    // Rank flag 1 shows the rank area, orders 1 to 3 get a medal image and any
                    // other order is shown as text, for example order 7 gives "NO.7".
                    if (ranking_list.getInt("flag") == 1) {
                        ll_bang.setVisibility(View.VISIBLE);
                        int paiming = ranking_list.getInt("order");
                        if (paiming == 1) {
                            iv_jiangpai.setVisibility(View.VISIBLE);
                            GlideUtil.getInstance().setPic(mContext, R.drawable.icon_yiyuanxiangqing_yisheng_jingpai, iv_jiangpai);
                        } else if (paiming == 2) {
                            iv_jiangpai.setVisibility(View.VISIBLE);
                            GlideUtil.getInstance().setPic(mContext, R.drawable.img_paihang_2, iv_jiangpai);
                        } else if (paiming == 3) {
                            iv_jiangpai.setVisibility(View.VISIBLE);
                            GlideUtil.getInstance().setPic(mContext, R.drawable.img_paihang_3, iv_jiangpai);
                        } else {
                            tv_label_rank.setVisibility(View.VISIBLE);
                            tv_label_rank.setText("NO." + paiming);
                        }
                    }
                    // is_special is tested before is_platinum, so an item with both flags set
                    // shows the first price, color and icon.
                    ll_xmvip.setVisibility(View.GONE);
                    //设置vip
                    if (item_list.getInt("is_special") == 1) {
                        ll_xmvip.setVisibility(View.VISIBLE);
                        tv_ykprice.setText("￥ " + xmVip);
                        tv_ykprice.setTextColor(0xff465e82);
                        iv_xmvip.setImageResource(R.drawable.xm_vip);
                    } else if (item_list.getInt("is_platinum") == 1) {
                        ll_xmvip.setVisibility(View.VISIBLE);
                        tv_ykprice.setText("￥ " + bjVip);
                        tv_ykprice.setTextColor(0xffe6b58b);
                        iv_xmvip.setImageResource(R.drawable.xm_bjvip);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // A click reads the shared list at the adapter position and passes that item's goods_id to
        // ProjectDetailsActivity.
        Recommendadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                JSONObject item_list = (JSONObject) Recommend_list.get(position);
                try {
                    startActivity(new Intent(mContext, ProjectDetailsActivity.class)
                            .putExtra("goods_id",item_list.getString("goods_id")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
        rv.setAdapter(Recommendadapter);
        rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Pull-to-refresh is turned off and load-more is turned on, so new data arrives only by
        // pulling up, and only once the list fills the screen.
        swipeRefresh.setEnableLoadMoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
        swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });
        swipeRefresh.setEnableRefresh(false);//是否启用下拉刷新功能
        swipeRefresh.setEnableLoadMore(true);//是否启用上拉加载功能
        swipeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request is sent, and both failure paths in the
                // callback undo it.
                tab_page++;
                getRecommendHttp();
            }
        });
        // The first request runs with tab_page still at 1.
        getRecommendHttp();
    }

    /**
     * 返回
     */
    private View.OnClickListener LeftReturnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // finish closes only this screen, unlike the home button, which also starts the main
            // screen.
            finish();
        }
    };

    /**
     * see_order opens the order list with 0, and tv_back_home starts the main screen and then
     * finishes this one.
     */
    @OnClick({R.id.see_order, R.id.tv_back_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.see_order:
                FullOrderActivity.start(mContext,0);
                break;
            case R.id.tv_back_home:
                MainActivity.start(mContext,null);
                finish();
                break;
        }
    }

    /**
     * 获取推荐项目
     */
    private void getRecommendHttp() {
        // limit is 4, so each page adds at most four items, and the other filter parameters are
        // sent empty.
        OkHttpUtils.get()
                .url("https://www.app-server.example/index/home/shop")
                .addParams("class_id", "")
                .addParams("multiple", "")
                .addParams("appointment", "")
                .addParams("price", "")
                .addParams("name", "")
                .addParams("hospital_id", "")
                .addParams("limit", "4")
                .addParams("page", "" + tab_page)
                .addParams("cases", "")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.d("okhttpError", String.valueOf(e));
                        // The guard keeps the page at 1 or above, so a failed request for page 3
                        // sets it back to 2, while a failed first page stays at 1.
                        if (tab_page > 1) tab_page--;
                        swipeRefresh.finishLoadMore();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.d("okhttpResponse", String.valueOf(s));
                        try {
                            JSONObject root = new JSONObject(s);
                            // Both levels of data are read with getString and parsed again, which
                            // accepts them whether they arrive as nested JSON or as JSON text.
                            JSONObject data = new JSONObject(root.getString("data"));
                            JSONArray data_list = new JSONArray(data.getString("data"));
                            for (int a = 0; a < data_list.length(); a++) {
                                JSONObject item = new JSONObject(data_list.getString(a));
                                // Items are appended, not replaced, so the pages pile up in the
                                // list.
                                Recommend_list.add(item);
                            }
                            Recommendadapter.notifyDataSetChanged();
                            // Reached only when the whole response parses. onError and a
                            // JSONException end the load-more footer and step the page back.
                            swipeRefresh.finishLoadMore();
                            swipeRefresh.finishRefresh();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Items parsed before the exception stay in the list, but the adapter
                            // is not notified on this path.
                            if (tab_page > 1) tab_page--;
                            swipeRefresh.finishLoadMore();
                        }
                    }
                });
    }
}

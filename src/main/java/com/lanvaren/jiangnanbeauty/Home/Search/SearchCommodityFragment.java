/*
 * Lists products matching the search text in a two-column staggered grid, loaded page by page from
 * the shop endpoint. Four header labels act as sort selectors. Each click updates the multiple,
 * appointment, price and cases strings, recolours the labels, resets page to 1 and calls shop.
 * shop sends all four strings with the name, page and stored user token. Pull-to-refresh and
 * load-more share the same page counter, and the callback clears or appends to the list the
 * adapter was built on. Each row shows a rank badge and a member price, depending on the item's
 * fields.
 */
package com.lanvaren.jiangnanbeauty.Home.Search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvaren.jiangnanbeauty.Home.bean.RankingBean;
import com.lanvaren.jiangnanbeauty.Home.bean.SearchCommodityBean;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.ProjectDetailsActivity;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyFragment;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchCommodityFragment extends MyFragment {

    private View view;
    private Unbinder unbinder;
    /**
     * Search text sent with every request. It starts from the "text" argument and is replaced by
     * searchContent.
     */
    private String name;
    /**
     * 1-based page of the latest request. Load-more raises it first, and a failed or rejected
     * load-more lowers it again.
     */
    private int page = 1;
    /**
     * Sort state sent on every request. Selecting a label sets the other three to "0", so at most
     * one of these four is non-"0" at any time. "multiple" starts selected, matching the colour
     * set in initView.
     */
    private String price = "0";
    private String multiple = "1";
    private String appointment = "0";
    private String cases = "0";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multiple_text)
    TextView multipleText;
    @BindView(R.id.appointment_text)
    TextView appointmentText;
    @BindView(R.id.price_text)
    TextView priceText;
    @BindView(R.id.cases_text)
    TextView casesText;
    @BindView(R.id.noDataTv)
    TextView noDataTv;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;

    /**
     * Stores the search text under "text", which initView reads back as the first value of name.
     */
    public static SearchCommodityFragment newInstance(String s) {
        Bundle bundle = new Bundle();
        bundle.putString("text", s);
        SearchCommodityFragment fragment = new SearchCommodityFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_search_commodity, container, false);
        // initView needs the bound views and sends the first shop() call. events then attaches the
        // label and refresh listeners.
        unbinder = ButterKnife.bind(this, view);
        initView();
        events();
        return view;
    }

    /**
     * Built in initView over list, so list must only be changed in place for the adapter to keep
     * reading the same object.
     */
    private CommonAdapter adapter;
    private List<SearchCommodityBean.DataBeanX.DataBean> list;

    private void initView() {
        name = getArguments().getString("text");
        list = new ArrayList<>();
        // Colours the label of the initially selected sort. It must stay in step with multiple =
        // "1".
        multipleText.setTextColor(ContextCompat.getColor(mContext, R.color.blue_green_43D8C9));
        adapter = new CommonAdapter<SearchCommodityBean.DataBeanX.DataBean>(mContext, R.layout.item_search_commodity, list) {
            @Override
            protected void convert(ViewHolder holder, SearchCommodityBean.DataBeanX.DataBean bean, int position) {
                View rootView = holder.getConvertView();
                ImageView ivShopPic = (ImageView) rootView.findViewById(R.id.head_img);
                GlideUtil.getInstance().setPic(mContext, bean.getHeader_pic(), ivShopPic);
                // Double.valueOf throws NumberFormatException when the price string is not
                // numeric, which stops binding this row. Both member prices go through
                // TestUtils.sub, with the fixed amounts 3650.0 and 7300.0, for every row, though
                // at most one of them is shown.
                double xmvip = TestUtils.sub(Double.valueOf(bean.getPrice()), 3650.0);
                double bjvip = TestUtils.sub(Double.valueOf(bean.getPrice()), 7300.0);
                holder.setText(R.id.c_name, bean.getName())
                        .setText(R.id.tv_price, "￥ " + bean.getPrice())
                        .setText(R.id.order_num, "预约量" + bean.getOrdernum());

                LinearLayout xmvip_area = (LinearLayout) rootView.findViewById(R.id.ll_xmvip);
                LinearLayout jiangpai_area = (LinearLayout) rootView.findViewById(R.id.ll_bang);
                // Rows are recycled, so the badge area, badge image and rank text are hidden first
                // and shown again below only for a ranked item. Without this, a reused row would
                // keep the previous item's badge.
                jiangpai_area.setVisibility(View.GONE);
                ImageView iv_faild = (ImageView) rootView.findViewById(R.id.iv_jiangpai);
                iv_faild.setVisibility(View.GONE);
                TextView tv_rank = (TextView) rootView.findViewById(R.id.tv_label_rank);
                tv_rank.setVisibility(View.GONE);

                // Ranking is read from the list by position, which is the same item as bean. A
                // null ranking leaves all three views hidden.
                RankingBean ranking = list.get(position).getRanking();
                if (ranking != null) {
                    if (ranking.getFlag() == 1) {
                        jiangpai_area.setVisibility(View.VISIBLE);
                        int order = ranking.getOrder();

                        // Orders 1 to 3 get an image badge, and any other order gets text; for
                        // example, order 7 shows "NO.7" while the image stays hidden.
                        if (order == 1) {
                            iv_faild.setVisibility(View.VISIBLE);
                            GlideUtil.getInstance().setPic(mContext, R.drawable.icon_yiyuanxiangqing_yisheng_jingpai, iv_faild);
                        } else if (order == 2) {
                            iv_faild.setVisibility(View.VISIBLE);
                            GlideUtil.getInstance().setPic(mContext, R.drawable.img_paihang_2, iv_faild);
                        } else if (order == 3) {
                            iv_faild.setVisibility(View.VISIBLE);
                            GlideUtil.getInstance().setPic(mContext, R.drawable.img_paihang_3, iv_faild);
                        } else {
                            tv_rank.setVisibility(View.VISIBLE);
                            tv_rank.setText("NO." + order);
                        }

                    } else {
                        // A flag other than 1 keeps the badge image and rank text hidden; the area
                        // itself was already hidden above.
                        iv_faild.setVisibility(View.GONE);
                        tv_rank.setVisibility(View.GONE);
                    }
                }


                // Special takes precedence over platinum, so an item with both flags shows the
                // special price and icon. The double is concatenated as-is, so a whole value
                // prints with a trailing ".0", for example "￥ 6150.0".
                xmvip_area.setVisibility(View.GONE);
                if (bean.getIs_special() == 1) {
                    xmvip_area.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_ykprice, "￥ "+xmvip);
                    holder.setTextColor(R.id.tv_ykprice,0xff465E82);
                    holder.setImageResource(R.id.iv_xmvip, R.drawable.xm_vip);
                } else if (bean.getIs_platinum() == 1) {
                    xmvip_area.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_ykprice, "￥ "+bjvip);
                    holder.setImageResource(R.id.iv_xmvip, R.drawable.xm_bjvip);
                    holder.setTextColor(R.id.tv_ykprice,0xffe6b58b);
                }
            }
        };

        // Opens the product details for the tapped item and passes its goods_id. A long press is
        // not consumed.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent i = new Intent(mContext, ProjectDetailsActivity.class);
                i.putExtra("goods_id", list.get(position).getGoods_id());
                startActivity(i);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        recyclerView.setAdapter(adapter);
        // Two columns, scrolling vertically.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The first page loads here, before events installs the refresh listener, so it does not
        // go through autoRefresh.
        shop();
    }

    /**
     * Ignored until views are bound. Otherwise it stores the text and lets autoRefresh fire
     * onRefresh, which resets page and calls shop. The current sort selection is kept.
     */
    public void searchContent(String name) {
        if (swipeRefresh == null) {
            return;
        }

        this.name = name;
        swipeRefresh.autoRefresh();
    }

    private void events() {
        // Toggles the default sort. Turning it off leaves every sort string at "0". Turning it on
        // clears the other three and recolours all four labels.
        multipleText.setOnClickListener(v -> {
            if (TextUtils.equals(multiple, "1")) {
                multiple = "0";
                multipleText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
            } else {
                multiple = "1";
                price = "0";
                appointment = "0";
                cases = "0";
                multipleText.setTextColor(ContextCompat.getColor(mContext, R.color.blue_green_43D8C9));
                appointmentText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
                priceText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
                casesText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
            }
            // Every sort change restarts at page 1, so the callback replaces the list instead of
            // appending items in a different order.
            page = 1;
            shop();
        });
        // Same pattern as the default toggle. Clicking again turns appointment off without
        // selecting any other sort.
        appointmentText.setOnClickListener(v -> {
            if (TextUtils.equals(appointment, "1")) {
                appointment = "0";
                appointmentText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
            } else {
                appointment = "1";
                multiple = "0";
                price = "0";
                cases = "0";
                multipleText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
                appointmentText.setTextColor(ContextCompat.getColor(mContext, R.color.blue_green_43D8C9));
                priceText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
                casesText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
            }
            page = 1;
            shop();
        });

        priceText.setOnClickListener(v -> {
            // Price goes from "0" to "1", then alternates between "1" and "2" on each further
            // click. It returns to "0" only when another label is selected. price is only ever set
            // to these three values, so one case always matches, and each case clears the other
            // three sorts.
            switch (price) {
                case "0":
                    price = "1";
                    multiple = "0";
                    cases = "0";
                    appointment = "0";
                    priceText.setTextColor(ContextCompat.getColor(mContext, R.color.blue_green_43D8C9));
                    multipleText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
                    appointmentText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
                    casesText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
                    break;
                case "1":
                    price = "2";
                    multiple = "0";
                    cases = "0";
                    appointment = "0";
                    priceText.setTextColor(ContextCompat.getColor(mContext, R.color.blue_green_43D8C9));
                    multipleText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
                    appointmentText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
                    casesText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
                    break;
                case "2":
                    price = "1";
                    multiple = "0";
                    cases = "0";
                    appointment = "0";
                    priceText.setTextColor(ContextCompat.getColor(mContext, R.color.blue_green_43D8C9));
                    multipleText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
                    appointmentText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
                    casesText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
                    break;
            }
            page = 1;
            shop();
        });

        // Works like the appointment toggle. Clicking again turns cases off and leaves every sort
        // at "0".
        casesText.setOnClickListener(v -> {
            if (TextUtils.equals(cases, "1")) {
                cases = "0";
                casesText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
            } else {
                cases = "1";
                multiple = "0";
                price = "0";
                appointment = "0";
                casesText.setTextColor(ContextCompat.getColor(mContext, R.color.blue_green_43D8C9));
                multipleText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
                appointmentText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
                priceText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
            }
            page = 1;
            shop();
        });

        swipeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request so shop asks for the next page. The callbacks lower it
                // again if that page does not arrive.
                page++;
                shop();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1, so the callback clears the list before adding.
                page = 1;
                shop();
            }
        });
    }

    private void shop() {

        // The four sort strings, the search text, the page and the stored user token change
        // between calls; the literal arguments are the same every time.
        RetrofitUtil.getInstance().getRetrofitApi().shop("", multiple, appointment, price, name, "", "15", page, cases, "", "0",
                getUserInfo.getusertoken(mContext)).enqueue(new Callback<SearchCommodityBean>() {
            @Override
            public void onResponse(Call<SearchCommodityBean> call, Response<SearchCommodityBean> response) {
                // Both finish calls run on every response, so whichever indicator started stops.
                swipeRefresh.finishRefresh();
                swipeRefresh.finishLoadMore();
                if (response.code() == 200) {
                    switch (response.body().getCode()) {
                        case 200:
                            // Page 1 replaces the list and later pages append. For example, 6
                            // items then 4 more shows 10 rows.
                            if (page == 1) list.clear();
                            list.addAll(response.body().getData().getData());
                            // Visibility follows the whole list, so an empty later page keeps the
                            // rows already shown.
                            if (list.size() == 0 && list != null) {
                                noDataTv.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                noDataTv.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                            break;
                        // Server code 9 removes the stored user data and opens the login screen,
                        // leaving the list and page unchanged. It is skipped when the fragment is
                        // detached and getContext() is null.
                        case 9:
                            if (getContext() == null) {
                                break;
                            }
                            Toast.makeText(getContext(), "请重新登录", Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(getContext());
                            Intent i = new Intent(getContext(), LoginActivity.class);
                            startActivity(i);
                            break;
                        default:
                            // Any other server code undoes a load-more increment. page never goes
                            // below 1.
                            if (page > 1) page--;
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchCommodityBean> call, Throwable t) {
                swipeRefresh.finishRefresh();
                swipeRefresh.finishLoadMore();
                // A failure shows the empty view only when nothing is listed.
                if (list.isEmpty()) {
                    noDataTv.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                // Lowering the page lets the next load-more retry the same page.
                if (page > 1) page--;
                if (getContext() != null) Toast.makeText(getContext(), "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only delegates to the superclass; nothing more is released here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Lists a doctor's projects in a two-column staggered grid with pull-to-refresh and load-more
 * paging, and opens ProjectDetailsActivity when an item is tapped. initView builds the adapter
 * over Tab_list, sends the first request and then wires the refresh layout. Refresh resets page to
 * 1 and empties the list, load-more increments page, and both call shop(). The callback in shop()
 * appends the results and rolls page back when a later page fails or returns a code other than 9
 * or 200. Each cell shows the price, the order count, an optional ranking badge and an optional
 * member price line.
 */
package com.lanvaren.jiangnanbeauty.Shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lanvaren.jiangnanbeauty.Home.bean.RankingBean;
import com.lanvaren.jiangnanbeauty.Home.bean.SearchCommodityBean;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyFragment;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorProjectFragment extends MyFragment {
    private Unbinder unbinder;
    private View view;
    /**
     * Current 1-based page sent with each request; shop() undoes a load-more increment when that
     * page fails, so the next load-more asks for the same page again.
     */
    private int page = 1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    @BindView(R.id.noDataTv)
    TextView noDataTv;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.base_refresh_activity, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();

        return view;
    }

    /**
     * Releases the ButterKnife bindings, which sets recyclerView, swipeRefresh and noDataTv to
     * null; clearing unbinder keeps a repeated call from unbinding twice, since a second unbind
     * throws.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private String id;
    /**
     * Backing list of the adapter: refresh clears it and each successful page appends to it, so it
     * holds every page loaded since the last refresh.
     */
    private List<SearchCommodityBean.DataBeanX.DataBean> Tab_list;
    private CommonAdapter Tabadapter;
    private void initView() {
        // Needs the arguments from newInstance; without them getArguments() is null and this line
        // throws.
        id = getArguments().getString("id");
        Tab_list = new ArrayList<>();
        Tabadapter = new CommonAdapter<SearchCommodityBean.DataBeanX.DataBean>(mContext,R.layout.item_shop_tab,Tab_list) {
            @Override
            protected void convert(ViewHolder holder, SearchCommodityBean.DataBeanX.DataBean dataBean, int position) {
                View convertView=holder.getConvertView();
                RoundedImageView iv_img=convertView.findViewById(R.id.iv_img);
                LinearLayout ll_bang=convertView.findViewById(R.id.ll_bang);
                // Cells are recycled, so the badge row, medal image and rank label are hidden
                // first and shown again below only when this item's ranking calls for it;
                // otherwise a cell would keep a badge from an earlier item.
                ll_bang.setVisibility(View.GONE);
                ImageView iv_jiangpai=convertView.findViewById(R.id.iv_jiangpai);
                iv_jiangpai.setVisibility(View.GONE);
                TextView tv_label_rank=convertView.findViewById(R.id.tv_label_rank);
                tv_label_rank.setVisibility(View.GONE);
                LinearLayout ll_xmvip=convertView.findViewById(R.id.ll_xmvip);
                // Double.valueOf requires the price string to parse as a number. Both derived
                // prices are computed for every cell, though at most one is shown.
                double xmvip= TestUtils.sub(Double.valueOf(dataBean.getPrice()),3650.0); //价格减去3650
                double bjvip= TestUtils.sub(Double.valueOf(dataBean.getPrice()),7300.0); //价格减去7300
                GlideUtil.getInstance().setPic(mContext,dataBean.getHeader_pic(),iv_img);
                TextView tv_title=convertView.findViewById(R.id.tv_title);
                tv_title.setText(dataBean.getName());
                holder.setText(R.id.tv_price, "￥ " + dataBean.getPrice());
                holder.setText(R.id.tv_yuyue, "预约量：" + dataBean.getOrdernum());

                // Reads the same item as dataBean through Tab_list; a null ranking leaves every
                // badge view hidden.
                RankingBean rankingBean=Tab_list.get(position).getRanking();
                if (rankingBean!=null){
                    // Flag 1 shows the badge row. Orders 1 to 3 get a medal image, and any other
                    // order, such as 7, shows the text "NO.7" instead.
                    if (rankingBean.getFlag()==1){ //排行榜
                        ll_bang.setVisibility(View.VISIBLE);
                        switch (rankingBean.getOrder()) {//排行名次
                            case 1:
                                iv_jiangpai.setVisibility(View.VISIBLE);
                                GlideUtil.getInstance().setPic(mContext, R.drawable.icon_yiyuanxiangqing_yisheng_jingpai, iv_jiangpai);
                                break;
                            case 2:
                                iv_jiangpai.setVisibility(View.VISIBLE);
                                GlideUtil.getInstance().setPic(mContext, R.drawable.img_paihang_2, iv_jiangpai);
                                break;
                            case 3:
                                iv_jiangpai.setVisibility(View.VISIBLE);
                                GlideUtil.getInstance().setPic(mContext, R.drawable.img_paihang_3, iv_jiangpai);
                                break;
                            default:
                                tv_label_rank.setVisibility(View.VISIBLE);
                                tv_label_rank.setText("NO." + rankingBean.getOrder());
                                break;
                        }
                    }else {
                        iv_jiangpai.setVisibility(View.GONE);
                        tv_label_rank.setVisibility(View.GONE);
                    }
                }


                // Hidden by default for the same recycling reason. is_special is checked before
                // is_platinum, so an item with both set to 1 shows the xmvip price in 0xFF465E82
                // and never the platinum one.
                ll_xmvip.setVisibility(View.GONE);
                if (dataBean.getIs_special() == 1) {// 是否小美VIP项目 1-是 0-否
                    ll_xmvip.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_ykprice, "￥ " + xmvip);
                    holder.setTextColor(R.id.tv_ykprice, 0xFF465E82);
                    holder.setImageResource(R.id.iv_xmvip, R.drawable.xm_vip);
                } else if (dataBean.getIs_platinum() == 1) {// 是否是铂金会员价
                    ll_xmvip.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_ykprice, "￥ " + bjvip);
                    holder.setTextColor(R.id.tv_ykprice, 0xFFE6B58B);
                    holder.setImageResource(R.id.iv_xmvip, R.drawable.xm_bjvip);
                }

            }
        };
        Tabadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes Tab_list, which matches the adapter's rows because the adapter
                // was built on that same list.
                ProjectDetailsActivity.start(mContext, Tab_list.get(position).getGoods_id());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(Tabadapter);
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // The first page loads before the refresh listeners are set, with page still at 1.
        shop();



        // Load-more stays off while the content does not fill the screen, so a short first page
        // does not trigger page 2 on its own.
        swipeRefresh.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The reset and the clear happen before the request, so page 1's results are
                // appended to an empty list instead of after stale items.
                page = 1;
                Tab_list.clear();
                Tabadapter.notifyDataSetChanged();
                shop();
            }
        });
        swipeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request, and the callback decrements it again if
                // this page fails.
                page++;
                shop();

            }
        });

    }
    private void shop() {
        // Only page and the doctor id vary between calls; the other arguments are fixed literals,
        // and the user token is read again for each request.
        RetrofitUtil.getInstance().getRetrofitApi().shop("","0","0",
                "0","","","10",page,"",id,
                "0",getUserInfo.getusertoken(mContext)).enqueue(new Callback<SearchCommodityBean>() {
            @Override
            public void onResponse(Call<SearchCommodityBean> call, Response<SearchCommodityBean> response) {
                // Both finish calls run on every response to stop whichever indicator is showing;
                // the null check covers callbacks that arrive after onDestroyView has unbound the
                // view.
                if (swipeRefresh != null) {
                    swipeRefresh.finishRefresh();
                    swipeRefresh.finishLoadMore();
                }
                if (response.code()==200){
                    int code=response.body().getCode();
                    switch (code){
                        // Code 9 clears the stored user data and opens LoginActivity; unlike the
                        // failure paths, it leaves page unchanged.
                        case 9:
                            Toast.makeText(mContext, "请重新登录", Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(mContext);
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            startActivity(intent);
                            break;
                        case 200:
                            // Results are appended, never replaced, so page 2 follows page 1 in
                            // the grid.
                            Tab_list.addAll(response.body().getData().getData());
                            Tabadapter.notifyDataSetChanged();
                            break;
                        default:
                            // Any other body code or HTTP status counts as a failed page, and page
                            // goes back by one, for example from 3 to 2. Page 1 stays 1 because it
                            // is never decremented below that.
                            if (page>1){
                                page--;
                            }
                            break;

                    }
                }else if (page>1){
                    page--;
                }
            }

            @Override
            public void onFailure(Call<SearchCommodityBean> call, Throwable t) {
                if (swipeRefresh != null) {
                    swipeRefresh.finishRefresh();
                    swipeRefresh.finishLoadMore();
                }
                // A network failure rolls back page the same way and shows a short failure toast.
                if (page>1){
                    page--;
                }
                Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Factory that stores the doctor id under "id", the key initView reads and shop() sends.
     */
    public static DoctorProjectFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);

        DoctorProjectFragment fragment = new DoctorProjectFragment();
        fragment.setArguments(args);
        return fragment;
    }
}

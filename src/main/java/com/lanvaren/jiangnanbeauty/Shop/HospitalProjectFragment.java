/*
 * Shows a hospital's goods as a paged two-column grid, filtered by effect labels. After the view
 * is created, the labels are fetched and turned into tabs. Selecting a tab stores its class id,
 * resets pageNum to 1 and requests that page, and the first unfiltered page is requested right
 * after the tabs are built. Each response either replaces proList (page 1) or extends it, and
 * load-more stays enabled only while the server reports further pages. pageNum and classId are
 * shared by the tab listener, the load-more listener and the network callbacks, so a load-more
 * request continues whichever filter is current.
 */
package com.lanvaren.jiangnanbeauty.Shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lanvaren.jiangnanbeauty.Home.bean.ClassifyGoodsBean;
import com.lanvaren.jiangnanbeauty.Home.bean.HomeClassifyData;
import com.lanvaren.jiangnanbeauty.Home.bean.RankingBean;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyFragment;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HospitalProjectFragment extends MyFragment {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataTv)
    TextView noDataTv;
    private View view;
    private Unbinder unbinder;
    /**
     * Created on the first successful page rather than in onCreateView, so it is null until
     * getProject has returned once.
     */
    private CommonAdapter tabAdapter;
    /**
     * Rows shown by the grid; cleared when page 1 arrives and appended to on later pages.
     */
    List<ClassifyGoodsBean.DataBeanX.DataBean> proList = new ArrayList<>();
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    /**
     * Page of the latest request, starting at 1; raised by load-more and rolled back on failure.
     */
    private int pageNum = 1;
    /**
     * Filter of the selected tab, where "" means no label filter; load-more reuses it so later
     * pages match the tab.
     */
    private String classId = "";
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_hospital_project, container, false);
        // Binding must come before initView, which uses swipeRefresh.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Labels are requested only after binding, because the success callback writes into
        // tabLayout.
        getProjectLabels();
    }
    /**
     * Response of the label request, kept so the tab listener can map a tab position to its class
     * id.
     */
    private HomeClassifyData labels;

    /**
     * 获取疗效标签
     */
    private void getProjectLabels(){
        RetrofitUtil.getInstance().getRetrofitApi().getFirstLabels().enqueue(new BaseRetrofitCallBack<HomeClassifyData>(getContext()) {
            @Override
            public void onSuccess(HomeClassifyData datas) {
                labels = datas;
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                // Tabs are added in data order, so a tab's position equals its index in
                // labels.getData().
                for (int i = 0; i < datas.getData().size(); i++) {
                    HomeClassifyData.DataBean dataBean = datas.getData().get(i);
                    tabLayout.addTab(tabLayout.newTab().setText(dataBean.getName()));
                }

                // Attached after the tabs are added. TabLayout selects the first tab as it is
                // added, and that happens before this listener exists, so no request fires from
                // it.
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        int index = tabLayout.getSelectedTabPosition();

                        // Position 0 sends an empty class id, whatever the first label's own
                        // class_id is.
                        if (index == 0) {
                            classId = "";
                        } else {
                            HomeClassifyData.DataBean dataBean = labels.getData().get(index);
                            classId = dataBean.getClass_id();
                        }
                        // The page is reset before the request, so the response replaces the old
                        // tab's rows instead of appending to them.
                        pageNum = 1;
                        getProject(classId);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });

                // Initial load of page 1 with no filter, matching the first tab that is selected
                // by default.
                pageNum = 1;
                getProject("");
            }
        });

    }
    /**
     * 获取不同疗效的项目
     */
    private void getProject(String label) {
        // Parameters are positional: the label first, then the host's hospitalId, the page number,
        // a page size of 10 and the user token, with the other slots left empty. The cast requires
        // this fragment to be hosted by HospitalInfoActivity.
        RetrofitUtil.getInstance().getRetrofitApi().getGoodsList(
                label,
                "",
                "",
                "",
                "",
                ((HospitalInfoActivity) getActivity()).hospitalId,
                "",
                String.valueOf(pageNum),
                "10",
                "",
                "0",
                getUserInfo.getusertoken(mContext)
        ).enqueue(new BaseRetrofitCallBack<ClassifyGoodsBean>(getContext()) {
            @Override
            public void onSuccess(ClassifyGoodsBean datas) {
                finishRefreshAnimation();

                // The adapter is built lazily, so the grid is set up only once data has arrived.
                if (tabAdapter == null) {
                    initAdapter();
                }

                // Page 1 replaces the list, which covers both the first load and every tab switch.
                if (pageNum == 1) {
                    proList.clear();
                    tabAdapter.notifyDataSetChanged();
                }

                proList.addAll(datas.getData().getData());
                tabAdapter.notifyDataSetChanged();
                // More pages remain only while current_page is below last_page. For example, page
                // 2 of 3 keeps load-more on, and page 3 of 3 turns it off.
                boolean isLoadMore = datas.getData().getCurrent_page() >= datas.getData().getLast_page() ? false : true;
                swipeRefresh.setEnableLoadMore(isLoadMore);
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                finishRefreshAnimation();
                // A failed load-more undoes its increment, so the next pull asks for the same page
                // again. If page 3 fails, pageNum goes back to 2, and the next load-more raises it
                // to 3. A failure on page 1 leaves pageNum alone, and max keeps it at least 1.
                if (pageNum != 1) {
                    pageNum--;
                    pageNum = Math.max(1, pageNum);
                }
            }
        });
    }
    /**
     * 适配器
     */
    private void initAdapter() {
        // Binds one goods item per grid cell, with rows taken from proList.
        tabAdapter = new CommonAdapter<ClassifyGoodsBean.DataBeanX.DataBean>(getContext(), R.layout.item_shop_tab, proList) {
            @Override
            protected void convert(ViewHolder holder, ClassifyGoodsBean.DataBeanX.DataBean dataBean, int position) {
                //商品图片
                RoundedImageView ivImg = holder.getView(R.id.iv_img);
                //商品名称
                TextView tvTitle = holder.getView(R.id.tv_title);
                //商品价格
                TextView tvPrice = holder.getView(R.id.tv_price);
                //商品预约个数
                TextView tvYuyue = holder.getView(R.id.tv_yuyue);

                //热卖排行ll
                LinearLayout llBang = holder.getView(R.id.ll_bang);

                // Rank views are hidden first because ViewHolders are reused; without this reset,
                // a cell could keep the rank badge of an earlier item.
                llBang.setVisibility(View.GONE);
                //rankmark--热卖排行
                ImageView ivJiangpai = holder.getView(R.id.iv_jiangpai);
                ivJiangpai.setVisibility(View.GONE);
                //商品排名
                TextView tvLabelRank = holder.getView(R.id.tv_label_rank);
                tvLabelRank.setVisibility(View.GONE);

                //超级会员
                LinearLayout llXmvip = holder.getView(R.id.ll_xmvip);
                ImageView ivXmvip = holder.getView(R.id.iv_xmvip);
                TextView tvYkprice = holder.getView(R.id.tv_ykprice);
                // Both member prices are computed with TestUtils.sub for every item, even when
                // neither VIP flag is set. Double.valueOf throws NumberFormatException if the
                // price text is not numeric.
                double sPrice = TestUtils.sub(Double.valueOf(dataBean.getPrice()), 3650.0);
                double bPrice = TestUtils.sub(Double.valueOf(dataBean.getPrice()), 7300.0);

                GlideUtil.getInstance().setPic(mContext, dataBean.getHeader_pic(), ivImg);
                tvTitle.setText(dataBean.getName());
                tvPrice.setText(String.format(mContext.getString(R.string.order_price), dataBean.getPrice()));
                tvYuyue.setText(String.format(mContext.getString(R.string.order_count), String.valueOf(dataBean.getOrdernum())));

                //排名信息
                RankingBean ranking = dataBean.getRanking();
                // With no ranking object, the rank views stay hidden from the reset above.
                if (ranking != null) {
                    //是否有排名flag--1有0无
                    int flag = ranking.getFlag();
                    if (flag == 1) {
                        llBang.setVisibility(View.VISIBLE);
                        //排名--order
                        int order = ranking.getOrder();
                        // Orders 1 to 3 show a medal image, and any other order shows text; for
                        // example, order 7 gives "NO.7".
                        if (order == 1) {
                            ivJiangpai.setVisibility(View.VISIBLE);
                            GlideUtil.getInstance().setPic(mContext, R.drawable.icon_yiyuanxiangqing_yisheng_jingpai, ivJiangpai);
                        } else if (order == 2) {
                            ivJiangpai.setVisibility(View.VISIBLE);
                            GlideUtil.getInstance().setPic(mContext, R.drawable.img_paihang_2, ivJiangpai);
                        } else if (order == 3) {
                            ivJiangpai.setVisibility(View.VISIBLE);
                            GlideUtil.getInstance().setPic(mContext, R.drawable.img_paihang_3, ivJiangpai);
                        } else {
                            tvLabelRank.setVisibility(View.VISIBLE);
                            tvLabelRank.setText("NO." + order);
                        }
                    } else {
                        ivJiangpai.setVisibility(View.GONE);
                        tvLabelRank.setVisibility(View.GONE);
                    }
                }

                // Reset on every bind, for the same reuse reason as the rank views.
                llXmvip.setVisibility(View.GONE);
                //是否有X-TRA贵宾服务、bjvip服务
                int sFlag = dataBean.getIs_special();
                int bFlag = dataBean.getIs_platinum();
                // Special is checked before platinum, so an item with both flags shows only the
                // special price and icon.
                if (sFlag == 1) {
                    llXmvip.setVisibility(View.VISIBLE);
                    tvYkprice.setText(String.format(mContext.getString(R.string.order_price), String.valueOf(sPrice)));
                    ivXmvip.setImageResource(R.drawable.xm_vip);
                    tvYkprice.setTextColor(0xff465e82);
                } else if (bFlag == 1) {
                    llXmvip.setVisibility(View.VISIBLE);
                    tvYkprice.setText(String.format(mContext.getString(R.string.order_price), String.valueOf(bPrice)));
                    tvYkprice.setTextColor(0xffe6b58b);
                    ivXmvip.setImageResource(R.drawable.xm_bjvip);
                }
            }
        };

        tabAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes proList, the list the adapter was built with.
                ProjectDetailsActivity.start(getContext(), proList.get(position).getGoods_id());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Two cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(tabAdapter);
    }
    /**
     * 初始化控件
     */
    private void initView() {
        // Both gestures start disabled. Load-more is switched on only by a response that reports
        // further pages, and pull-to-refresh stays off.
        swipeRefresh.setEnableLoadMore(false);
        swipeRefresh.setEnableRefresh(false);

        swipeRefresh.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request so getProject fetches the next page; onFail undoes
            // this if the request fails.
            pageNum++;

            getProject(classId);
        });
    }
    /**
     * 隐藏refresh动画
     */
    private void finishRefreshAnimation() {
        // swipeRefresh is null once the binding's unbind has run, and a network callback can still
        // arrive after that.
        if (swipeRefresh != null) {
            swipeRefresh.finishLoadMore();
        }
    }
}

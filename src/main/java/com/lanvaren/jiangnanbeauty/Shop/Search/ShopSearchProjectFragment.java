/*
 * Paged list of project goods for one search text in one store, with pull-to-refresh and
 * load-more. onCreateView binds views and reads the arguments from newInstance, then initView
 * wires the listeners and starts an automatic refresh. Refresh sets the page to 1 and load-more
 * increments it; both call getPro. getPro sends that page number and, on success, replaces the
 * list for page 1 or appends otherwise. It then takes the server's current page and enables
 * load-more only while pages remain. The adapter is created on the first successful reply, and a
 * failure rolls the page back to the last one loaded.
 */
package com.lanvaren.jiangnanbeauty.Shop.Search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.marvhong.videoeditor.utils.UIUtils;
import com.lanvaren.jiangnanbeauty.Home.bean.ClassifyGoodsBean;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.ProjectDetailsActivity;
import com.lanvaren.jiangnanbeauty.Shop.adapter.HospitalSearchProAdapter;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyFragment;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class ShopSearchProjectFragment extends MyFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataTv)
    TextView noDataTv;
    private View view;
    private Unbinder unbinder;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    /**
     * Page to request next: reset to 1 on refresh, increased by one on load-more, and replaced by
     * the server's current page on success.
     */
    private int mPageNum = 1;
    // Last page the server returned, which is the last page the list holds.
    private int mLoadedPage = 1;
    private final String PAGE_SIZE = "10";
    private String content, hospitalId;
    HospitalSearchProAdapter hospitalSearchProAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.base_refresh_activity, container, false);
        unbinder = ButterKnife.bind(this, view);
        // getArguments returns null unless the fragment was made with newInstance or given
        // arguments, and this line would then throw.
        content = getArguments().getString("content");
        hospitalId = getArguments().getString("hospitalId");
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, which the response callbacks check before
        // touching views.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void initView() {
        // Load-more stays off until a reply shows more pages exist.
        swipeRefresh.setEnableLoadMore(false);
        swipeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // If page 2 is loaded, this asks for page 3.
                mPageNum++;
                getPro();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageNum = 1;
                getPro();
            }
        });
        // The cast only works if the list's parent in base_refresh_activity is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.setMargins(UIUtils.dp2Px(15), UIUtils.dp2Px(15), UIUtils.dp2Px(15), 0);
        recyclerView.setLayoutParams(layoutParams);
        // Shows the refresh state and fires onRefresh, so the first page loads with no user
        // action.
        swipeRefresh.autoRefresh();

    }

    private void getPro() {
        RetrofitUtil.getInstance().getRetrofitApi().getGoodsList(
                "", "", "", "", content, hospitalId, "", mPageNum + "", PAGE_SIZE, "", "0", getUserInfo.getusertoken(mContext))
                .enqueue(new BaseRetrofitCallBack<ClassifyGoodsBean>(getContext()) {
                    @Override
                    public void onSuccess(ClassifyGoodsBean bean) {
                        // Run first so the spinner stops even when the code below returns early.
                        finishRefreshAnimation();
                        // The view may have been destroyed while the request was in flight; the
                        // fields are then null.
                        if (swipeRefresh == null) return;
                        if (hospitalSearchProAdapter == null) initAdapter();
                        // With no data the list stays as it was and neither page counter changes.
                        if (bean.getData() == null) return;
                        if (mPageNum == 1) {
                            hospitalSearchProAdapter.setData(bean.getData().getData());
                        } else {
                            hospitalSearchProAdapter.addData(bean.getData().getData());
                        }
                        // Example: current_page 2 with last_page 5 keeps load-more on;
                        // current_page 5 with last_page 5 turns it off.
                        mPageNum = bean.getData().getCurrent_page();
                        mLoadedPage = mPageNum;
                        swipeRefresh.setEnableLoadMore(bean.getData().getCurrent_page() < bean.getData().getLast_page());

                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        finishRefreshAnimation();
                        // Returns to the last page loaded. For example, a failed page 3 leaves 2,
                        // so the next load-more asks for 3 again; a failed refresh keeps the page
                        // the list already holds.
                        mPageNum = mLoadedPage;
                    }
                });
    }

    private void initAdapter() {
        // A click opens the details screen for the goods id at that row.
        hospitalSearchProAdapter = new HospitalSearchProAdapter(getContext(), R.layout.item_rv_empty, position -> {
            ClassifyGoodsBean.DataBeanX.DataBean dataBean = hospitalSearchProAdapter.getData().get(position);
            ProjectDetailsActivity.start(getContext(), dataBean.getGoods_id());
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(hospitalSearchProAdapter);

    }

    public static ShopSearchProjectFragment newInstance(String content, String hospitalId) {//实例化本类的对象（Fragment）


        // These keys must match the ones read in onCreateView.
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putString("hospitalId", hospitalId);
        ShopSearchProjectFragment fragment = new ShopSearchProjectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void finishRefreshAnimation() {
        // 停止刷新动画
        if (swipeRefresh != null) {
            // Both are finished because either a refresh or a load-more may have started the
            // request.
            swipeRefresh.finishRefresh();
            swipeRefresh.finishLoadMore();
        }
    }
}

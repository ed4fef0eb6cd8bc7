/*
 * Shows one page at a time of diary search results for a search text within one hospital, inside a
 * SmartRefreshLayout. Arguments come from newInstance. onCreateView reads them and starts an
 * automatic refresh, which loads page 1. Load-more asks for the next page and appends it. mPageNum
 * tracks the page being requested and mLoadedPage the last page the server returned. After each
 * response, load-more is turned on only while the current page is below the last page.
 */
package com.lanvaren.jiangnanbeauty.Shop.Search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvaren.jiangnanbeauty.Home.bean.HomeComment;
import com.lanvaren.jiangnanbeauty.Mine.diary.MyDiaryNoteDetailActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.ProjectDetailsActivity;
import com.lanvaren.jiangnanbeauty.Shop.adapter.HospitalSearchDiaryAdapter;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseEmptyAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyFragment;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class ShopSearchDirtyFragment extends MyFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataTv)
    TextView noDataTv;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    private Unbinder unbinder;
    private View view;
    /**
     * Page to request next. It is set to 1 on refresh, incremented on load-more, and overwritten
     * by the server's current_page on success.
     */
    private int mPageNum = 1;
    // Last page the server returned, which is the last page the list holds.
    private int mLoadedPage = 1;
    /**
     * Kept as a string because the request takes its paging values as strings.
     */
    private  final String PAGE_SIZE = "10";
    private HospitalSearchDiaryAdapter hospitalSearchDiaryAdapter;
    private String content;
    private String hospitalId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.base_refresh_activity, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Requires arguments set by newInstance; without them getArguments returns null and this
        // line throws.
        content = getArguments().getString("content");
        hospitalId = getArguments().getString("hospitalId");
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        view = null;
    }

    private void initView() {
        // Stays off until a response shows that more pages exist.
        swipeRefresh.setEnableLoadMore(false);
        swipeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPageNum++;
                getDiary();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageNum = 1;
                getDiary();
            }
        });
        // Triggers onRefresh, so the first request is for page 1.
        swipeRefresh.autoRefresh();
    }

    private void getDiary() {
        RetrofitUtil.getInstance().getRetrofitApi().getDiaryList("", "0", String.valueOf(mPageNum), PAGE_SIZE, "", getUserInfo.getusertoken(getContext()), "", content, "", hospitalId).enqueue(new BaseRetrofitCallBack<HomeComment>(getContext()) {
            @Override
            public void onSuccess(HomeComment body) {
                finishRefreshAnimation();
                // swipeRefresh is null once the view has been unbound, so a response that arrives
                // after onDestroyView is dropped.
                if (swipeRefresh == null) return;
                // The adapter is created on the first successful response rather than in initView.
                if (hospitalSearchDiaryAdapter == null) initAdapter();
                if (body.getData() == null) return;
                // Page 1 replaces the list, covering both the first load and a pull-to-refresh.
                // Any later page is appended.
                if (mPageNum==1){
                    hospitalSearchDiaryAdapter.setData(body.getData().getData());
                } else {
                    hospitalSearchDiaryAdapter.addData(body.getData().getData());
                }
                mPageNum = body.getData().getCurrent_page();
                mLoadedPage = mPageNum;

                // For example, current_page 2 of last_page 3 keeps load-more on, and 3 of 3 turns
                // it off.
                swipeRefresh.setEnableLoadMore(body.getData().getCurrent_page() >= body.getData().getLast_page() ? false : true);
            }

            @Override
            public void onFail(String errorMessage) {
                super.onFail(errorMessage);
                finishRefreshAnimation();
                // Returns to the last page loaded. For example, a failed page 4 leaves 3, so the
                // next load-more asks for 4 again; a failed refresh keeps the page the list already
                // holds.
                mPageNum = mLoadedPage;
            }
        });
    }

    public static ShopSearchDirtyFragment newInstance(String content, String hospitalId) {
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putString("hospitalId", hospitalId);
        ShopSearchDirtyFragment fragment = new ShopSearchDirtyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Ends both animations, because either a refresh or a load-more may be running.
     */
    private void finishRefreshAnimation() {
        if (swipeRefresh != null) {
            swipeRefresh.finishRefresh();
            swipeRefresh.finishLoadMore();
        }
    }
    private void initAdapter() {
        // Taps on the base item listener do nothing. Diary and goods taps go through the second
        // listener.
        hospitalSearchDiaryAdapter = new HospitalSearchDiaryAdapter(getContext(), R.layout.item_rv_empty, new BaseEmptyAdapter.OnItemClickListener() {
            @Override
            public void clickItem(int position) {
            }
        }, new HospitalSearchDiaryAdapter.OnDiaryControlListener() {
            @Override
            public void clickIItem(int position) {
                // Looks up the tapped position in the adapter's own data to get the diary id.
                MyDiaryNoteDetailActivity.start(getContext(), hospitalSearchDiaryAdapter.getData().get(position).getId());

            }

            @Override
            public void clickGoods(int position) {
                ProjectDetailsActivity.start(getContext(), hospitalSearchDiaryAdapter.getData().get(position).getGoods_id());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
         recyclerView.setAdapter(hospitalSearchDiaryAdapter);
    }
}

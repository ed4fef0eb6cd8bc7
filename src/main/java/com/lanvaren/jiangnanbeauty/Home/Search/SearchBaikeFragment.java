/*
 * Shows paged search results from the class_menus endpoint in a vertical list, for the search text
 * passed in the arguments or later given to searchContent. initView attaches the adapter, sends
 * the first request and then installs the click and refresh listeners. Pull-to-refresh and
 * load-more reset or advance the shared page counter and call class_menus again. The callback
 * replaces (page 1) or extends the shared list in place and switches between the list and the
 * empty-state text. A server code of 9 sends the user to the login screen instead.
 */
package com.lanvaren.jiangnanbeauty.Home.Search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaren.jiangnanbeauty.Home.bean.ClassMenusBean;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.Mine.bk.BKDetailActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.CommonUtil;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyFragment;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchBaikeFragment extends MyFragment {

    private View view;
    private Unbinder unbinder;
    /**
     * Current search text. It starts from the "text" argument, searchContent replaces it, and
     * every request reads it when it is sent.
     */
    private String name;
    /**
     * 1-based page of the latest request. Load-more raises it before sending, and a failed or
     * rejected load-more lowers it again, so it points at the last page that actually arrived.
     */
    private int page = 1;
    /**
     * Backing list shared with the adapter below. It is declared before the adapter, so it is
     * already non-null when that field initializer runs. It is only cleared and refilled in place,
     * so the adapter keeps reading the same object.
     */
    private List<ClassMenusBean.DataBeanX.DataBean> list = new ArrayList<>();

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataTv)
    TextView noDataTv;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;

    /**
     * Stores the search text under "text", which initView reads back as the first value of name.
     */
    public static SearchBaikeFragment newInstance(String text) {
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        SearchBaikeFragment fragment = new SearchBaikeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Ignored until ButterKnife has bound swipeRefresh, so a call before onCreateView is dropped
     * and the argument text stays in use. Otherwise autoRefresh fires the onRefresh listener from
     * events, which sets page to 1 and calls class_menus with the new text.
     */
    public void searchContent(String name) {
        if (swipeRefresh == null) {
            return;
        }

        this.name = name;
        swipeRefresh.autoRefresh();
    }

    /**
     * Fills each row with the entry's tab, name, labelled description and price. setGone with
     * false hides commodity_select in every row.
     */
    public BaseQuickAdapter adapter = new BaseQuickAdapter<ClassMenusBean.DataBeanX.DataBean, BaseViewHolder>(R.layout.item_collection_ep_layout, list) {
        @Override
        protected void convert(BaseViewHolder helper, ClassMenusBean.DataBeanX.DataBean item) {
            helper
                    .setText(R.id.wikipedia_tab, item.getWikipedia_tab())
                    .setText(R.id.name, item.getName())
                    .setText(R.id.wikipedia, "项目介绍：" + item.getWikipedia_desc())
                    .setText(R.id.wikipedia_price, item.getWikipedia_price())
                    .setGone(R.id.commodity_select, false)
            ;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.base_refresh_activity, container, false);
        // Binding must come before initView, which uses recyclerView and swipeRefresh.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        name = getArguments().getString("text");
        recyclerView.setPadding(CommonUtil.dip2px(mContext,15), 0, CommonUtil.dip2px(mContext,15), 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // The first page is requested before the refresh listener exists, so this load is started
        // directly rather than through autoRefresh.
        class_menus();
        events();
    }

    private void events() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the shared list, which matches the adapter because both
                // hold the same object. The class id becomes a String by concatenation with "".
                BKDetailActivity.start(mContext, list.get(position).getName(), "" + list.get(position).getClass_id());
            }
        });

        swipeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request so class_menus asks for the next page. The callbacks
                // lower it again if that page does not arrive; for example 2 becomes 3, the
                // request fails, and page is back to 2.
                page++;
                class_menus();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to the first page, so the callback clears the list before adding.
                page = 1;
                class_menus();
            }
        });
    }


    private void class_menus() {

        RetrofitUtil.getInstance().getRetrofitApi().class_menus(name, page, "10").enqueue(new Callback<ClassMenusBean>() {
            @Override
            public void onResponse(Call<ClassMenusBean> call, Response<ClassMenusBean> response) {
                // Both finish calls run on every response, so whichever indicator started, refresh
                // or load-more, stops.
                swipeRefresh.finishRefresh();
                swipeRefresh.finishLoadMore();
                // Only HTTP 200 is handled. Any other status leaves the list and views as they
                // were and steps the page back.
                if (response.code() == 200) {
                    switch (response.body().getCode()) {
                        case 200:
                            // Page 1 replaces the list and later pages append. For example, page 1
                            // with 6 items shows 6 rows, and page 2 with 4 more shows 10.
                            if (page == 1) list.clear();
                            list.addAll(response.body().getData().getData());
                            // Visibility follows the whole list rather than this page, so an empty
                            // later page keeps the rows already shown.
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
                        // leaving the list and page as they were. It is skipped when getContext()
                        // is null, which happens once the fragment is detached.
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
                            // Any other server code undoes a load-more increment. The check keeps
                            // page from going below 1.
                            if (page > 1) page--;
                            break;
                    }
                } else if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onFailure(Call<ClassMenusBean> call, Throwable t) {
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
}

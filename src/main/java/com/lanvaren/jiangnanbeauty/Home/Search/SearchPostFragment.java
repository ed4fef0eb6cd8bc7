/*
 * Shows post search results for one query as a two-column staggered grid, with pull-to-refresh,
 * load-more and four sort buttons. initView reads the query from the arguments, builds the adapter
 * over a shared list and fires the first request. Refresh, load-more, sort clicks and
 * searchContent calls from the host all go through diaryList, using the current page, order and
 * name fields. Each reply replaces the list on page 1 or appends to it otherwise, and a failed
 * page rolls page back. The callbacks check the bound views first because a reply can arrive after
 * onDestroyView.
 */
package com.lanvaren.jiangnanbeauty.Home.Search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvaren.jiangnanbeauty.Home.PostItemActivity;
import com.lanvaren.jiangnanbeauty.Home.bean.SearchDiaryBean;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyFragment;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 帖子搜索结果
 */
public class SearchPostFragment extends MyFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.order_all)
    TextView orderAll;
    @BindView(R.id.order_new)
    TextView orderNew;
    @BindView(R.id.order_popularity)
    TextView orderPopularity;
    @BindView(R.id.order_boutique)
    TextView orderBoutique;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    @BindView(R.id.noDataTv)
    TextView noDataTv;
    private Unbinder unbinder;
    private View view;
    /**
     * Load-more increments this before the request and failures decrement it, so it names the last
     * page asked for.
     */
    private int page = 1; //页码
    /**
     * Sent unchanged as the sort argument of diaryList; only the four click listeners change it.
     */
    private String order = "1";  //排序（1为综合，2为最新，3为最热，4为精品）
    private String name; //搜索内容

    /**
     * Changed in place by clear and addAll rather than replaced, and item clicks index into it by
     * adapter position.
     */
    private List<SearchDiaryBean.DataBeanX.DataBean> list;
    private CommonAdapter adapter;

    /**
     * Stores the query under the "text" key that initView reads back; a fragment created without
     * these arguments would fail there, because getArguments() returns null.
     */
    public static SearchPostFragment newInstance(String name) {
        Bundle args = new Bundle();
        args.putString("text", name);
        SearchPostFragment fragment = new SearchPostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the container attaches the returned view itself.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_search_post, container, false);
        // Binding has to come before initView, which uses every bound view.
        unbinder = ButterKnife.bind(this, view);

        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the bound views; the network callbacks and searchContent test swipeRefresh
        // for null so they skip their work afterwards.
        unbinder.unbind();
    }

    private void initView() {
        name = getArguments().getString("text");

        // The comprehensive button starts highlighted to match order's default of "1".
        orderAll.setTextColor(ContextCompat.getColor(mContext, R.color.blue_green_43D8C9));
        orderNew.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
        orderPopularity.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
        orderBoutique.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));

        list = new ArrayList<>();
        // Each row shows a cover image, an avatar, the title, the nickname and the like count. The
        // like checkbox only mirrors the item's fabulous flag and has no listener.
        adapter = new CommonAdapter<SearchDiaryBean.DataBeanX.DataBean>(mContext, R.layout.item_recomm, list) {
            @Override
            protected void convert(ViewHolder holder, SearchDiaryBean.DataBeanX.DataBean postingsBean, int position) {
                View convertView = holder.getConvertView();
                ImageView staff_level = (ImageView) convertView.findViewById(R.id.iv_logo);
                CheckBox iv_like = (CheckBox) convertView.findViewById(R.id.iv_like);
                ImageView phtotImg = (ImageView) convertView.findViewById(R.id.iv_img);
                CircleImageView iv_user = convertView.findViewById(R.id.iv_user);

                GlideUtil.getInstance().setPic(mContext, postingsBean.getOther_img(), phtotImg);
                GlideUtil.getInstance().setPic(mContext, postingsBean.getHeader_pic(), iv_user);
                holder.setText(R.id.tv_title, postingsBean.getName())
                        .setText(R.id.tv_user, postingsBean.getNick_name())
                        .setText(R.id.tv_like, "" + postingsBean.getFabulous_num());
                iv_like.setChecked(postingsBean.getFabulous() == 1);   //是否点赞（0否1是）
                // Special flags 1 and 2 pick different badge images, and any other value hides the
                // badge. A recycled row needs that hiding, since it may still show a previous
                // item's badge.
                if (postingsBean.getSpecial_flag() == 1) {  //1为V标
                    staff_level.setVisibility(View.VISIBLE);
                    staff_level.setImageResource(R.drawable.vip_logo);
                } else if (postingsBean.getSpecial_flag() == 2) {  //2为金标
                    staff_level.setVisibility(View.VISIBLE);
                    staff_level.setImageResource(R.drawable.vip_bjlogo);
                } else {//其他为普通用户
                    staff_level.setVisibility(View.GONE);
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the post detail with the item's id converted to a string.
                PostItemActivity.start(mContext, list.get(position).getId() + "");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        // The first load runs before the listeners are attached in events().
        diaryList();
        events();
    }

    //根据输入框内容搜索
    public void searchContent(String name) {
        // The host may call this before onCreateView or after onDestroyView, when swipeRefresh is
        // null; the new query is then dropped, not stored.
        if (swipeRefresh == null) {
            return;
        } else {
            this.name = name;
            // autoRefresh fires the onRefresh listener, which resets page to 1 and reloads with
            // the new name.
            swipeRefresh.autoRefresh();
        }
    }

    private void events() {
        swipeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves forward before the request so diaryList asks for the next page; the
                // callbacks step it back if that page fails.
                page++;
                diaryList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                diaryList();
            }
        });

        //综合排序
        orderAll.setOnClickListener(v -> {
            // Each sort button sets its order code, resets to page 1, highlights itself, greys the
            // other three and reloads. The list is replaced when page 1 comes back.
            order = "1";
            page = 1;
            orderAll.setTextColor(ContextCompat.getColor(mContext, R.color.blue_green_43D8C9));
            orderNew.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
            orderPopularity.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
            orderBoutique.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));

            diaryList();
        });

        //最新排序
        orderNew.setOnClickListener(v -> {
            order = "2";
            page = 1;
            orderNew.setTextColor(ContextCompat.getColor(mContext, R.color.blue_green_43D8C9));
            orderAll.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
            orderPopularity.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
            orderBoutique.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));

            diaryList();
        });

        //热门排序
        orderPopularity.setOnClickListener(v -> {
            order = "3";
            page = 1;
            orderPopularity.setTextColor(ContextCompat.getColor(mContext, R.color.blue_green_43D8C9));
            orderNew.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
            orderAll.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
            orderBoutique.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));

            diaryList();
        });

        //精品排序
        orderBoutique.setOnClickListener(v -> {
            order = "4";
            page = 1;
            orderBoutique.setTextColor(ContextCompat.getColor(mContext, R.color.blue_green_43D8C9));
            orderPopularity.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
            orderNew.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
            orderAll.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));

            diaryList();
        });
    }

    //搜索——获取帖子列表
    private void diaryList() {
        // Sends the current page, order, name and stored user token; Retrofit runs the call in the
        // background and delivers both callbacks on the main thread.
        RetrofitUtil.getInstance().getRetrofitApi().diaryList("", "1", page, "15", order, getUserInfo.getusertoken(mContext),
                "", name, "", "").enqueue(new Callback<SearchDiaryBean>() {
            @Override
            public void onResponse(Call<SearchDiaryBean> call, Response<SearchDiaryBean> response) {
                // The view may be destroyed or the fragment detached when the reply arrives, and
                // touching views then would crash.
                if (swipeRefresh == null || getContext() == null) {
                    return;
                }
                // Both indicators are closed, because the callback does not know whether a refresh
                // or a load-more started the request.
                swipeRefresh.finishRefresh();
                swipeRefresh.finishLoadMore();
                // Any other HTTP status leaves the list untouched and steps the page back.
                if (response.code() == 200) {
                    switch (response.body().getCode()) {
                        // A body code of 9 shows a re-login toast, removes the stored user data
                        // and opens the login screen; list and page stay as they were.
                        case 9:
                            Toast.makeText(getContext(), "请重新登录", Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(getContext());
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                            break;
                        case 200:
                            // Page 1 replaces the contents, so a refresh or a new sort never mixes
                            // old and new results, while later pages append.
                            if (page == 1){
                                list.clear();
                            }
                            list.addAll(response.body().getData().getData());

                            // The empty view appears only when nothing is listed after the merge,
                            // so an empty later page leaves the earlier rows visible.
                            if (list.size() == 0 && list != null){
                                noDataTv.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                noDataTv.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                            break;
                        default:
                            // Any other body code keeps the list and steps page back (never below
                            // 1), so the next load-more asks for the same page again.
                            if (page > 1) {
                                page--;
                            }
                            break;
                    }
                } else if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onFailure(Call<SearchDiaryBean> call, Throwable t) {
                if (swipeRefresh == null || getContext() == null) {
                    return;
                }
                swipeRefresh.finishRefresh();
                swipeRefresh.finishLoadMore();
                // A failed request shows the empty view only when nothing is listed.
                if (list.isEmpty()) {
                    noDataTv.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                // Undoes the step a load-more made, so the next attempt repeats the same page;
                // page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                Toast.makeText(getContext(), "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

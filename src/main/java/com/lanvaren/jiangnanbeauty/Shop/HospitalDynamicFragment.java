/*
 * Shows a hospital's posts in a two-column grid, fetched ten at a time from the diary list
 * endpoint for the hospitalId held by the hosting HospitalInfoActivity. onCreateView binds the
 * views and sets up load-more, and onViewCreated sends the first request. Each successful response
 * writes into posts, the list the adapter is built over, and the server's current and last page
 * decide whether load-more stays enabled. pageNum is raised before each load-more request and
 * lowered again if that request fails, so a retry asks for the same page.
 */
package com.lanvaren.jiangnanbeauty.Shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvaren.jiangnanbeauty.Home.PostItemActivity;
import com.lanvaren.jiangnanbeauty.Home.bean.HomeComment;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyFragment;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HospitalDynamicFragment extends MyFragment {

    private Unbinder unbinder;
    private View view;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataTv)
    TextView noDataTv;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;

    /**
     * 1-based page to request next. It is set to the server's current_page after each success,
     * raised by onLoadMore and lowered on failure, but never below 1.
     */
    private int pageNum = 1;
    /**
     * Stays null until the first successful response, when initAdapter creates it.
     */
    private CommonAdapter itemAdapter;
    /**
     * The adapter is built over this list, and the code only changes it in place with clear and
     * addAll, so the adapter keeps seeing the same list.
     */
    List<HomeComment.DataBeanX.DataBean> posts = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container is used only for layout parameters and the
        // fragment manager adds the view itself.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_hospital_dynamic, container, false);
        // Binding must come before initView, because initView uses swipeRefresh.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads the first page once the views are bound; pageNum is still 1 here.
        getPosts();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a second onDestroyView harmless, since unbinding an
        // already cleared binding throws IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void getPosts() {
        // Sends pageNum as the page, "10" as the page size, the stored user token, and the host
        // activity's hospitalId as the last argument. The cast throws ClassCastException if the
        // fragment sits in any other activity.
        RetrofitUtil.getInstance().getRetrofitApi().getDiaryList("", "1", String.valueOf(pageNum), "10", "", getUserInfo.getusertoken(getContext()), "", "", "", ((HospitalInfoActivity) getActivity()).hospitalId).enqueue(new BaseRetrofitCallBack<HomeComment>(getContext()) {
            @Override
            public void onSuccess(HomeComment s) {
                finishRefreshAnimation();
                // The response can arrive after onDestroyView has cleared the bound views; in that
                // case the result is dropped.
                if (recyclerView == null) return;
                // On the first success the adapter is built. If the view was recreated while the
                // fragment kept its adapter, the existing adapter is attached to the new
                // RecyclerView instead.
                if (itemAdapter == null) {
                    initAdapter();
                } else if (recyclerView.getAdapter() == null) {
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                    recyclerView.setAdapter(itemAdapter);
                }
                // A page-1 response replaces the list instead of appending to it.
                if (HospitalDynamicFragment.this.pageNum == 1) {
                    posts.clear();
                    itemAdapter.notifyDataSetChanged();
                }
                posts.addAll(s.getData().getData());
                itemAdapter.notifyDataSetChanged();
                // Takes the page number the server reports, so the next load-more raises it from
                // there.
                pageNum = s.getData().getCurrent_page();
                // For example, current page 2 of last page 3 keeps load-more on, while page 3 of 3
                // turns it off.
                swipeRefresh.setEnableLoadMore(s.getData().getCurrent_page() < s.getData().getLast_page());
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                finishRefreshAnimation();
                // Undoes the increment made in onLoadMore. A failed first page leaves pageNum at
                // 1.
                if (pageNum > 1) {
                    pageNum--;
                }
            }
        });
    }

    private void initView() {
        // Pull-to-refresh is never used. Load-more stays off until a response shows that more
        // pages exist.
        swipeRefresh.setEnableRefresh(false);
        swipeRefresh.setEnableLoadMore(false);
        swipeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request is sent; onFail lowers it again if the
                // request fails.
                pageNum++;
                getPosts();
            }
        });
    }

    private void finishRefreshAnimation() {
        // This runs from network callbacks that may fire after the bindings were cleared, so
        // swipeRefresh can be null.
        if (swipeRefresh != null) {
            swipeRefresh.finishLoadMore();
            swipeRefresh.finishLoadMore();
        }
    }

    private void initAdapter() {
        // Each grid cell uses the item_home_recommend layout and is filled from one post.
        itemAdapter = new CommonAdapter<HomeComment.DataBeanX.DataBean>(getContext(),
                R.layout.item_home_recommend, posts) {
            @Override
            protected void convert(ViewHolder holder, final HomeComment.DataBeanX.DataBean showData, int position) {
                ImageView iv_img = holder.itemView.findViewById(R.id.iv_img);
                TextView iv_boutique = holder.itemView.findViewById(R.id.iv_boutique);
                TextView title = holder.itemView.findViewById(R.id.tv_title);
                CircleImageView civ_user = holder.itemView.findViewById(R.id.civ_user);
                TextView tv_user = holder.itemView.findViewById(R.id.tv_user);
                ImageView iv_like = holder.itemView.findViewById(R.id.iv_like);
                TextView tv_like = holder.itemView.findViewById(R.id.tv_like);
                LinearLayout ll_user = holder.itemView.findViewById(R.id.ll_user);
                TextView tv_diary_count = holder.itemView.findViewById(R.id.tv_diary_count);
                TextView tv_label = holder.itemView.findViewById(R.id.tv_label);
                TextView type_label = holder.itemView.findViewById(R.id.type_label);
                GlideUtil.getInstance().setPic(mContext, showData.getOther_img(), iv_img);
                // The essence badge shows only when is_essence is 1. Each branch sets visibility
                // explicitly because recycled holders keep the previous item's state.
                iv_boutique.setVisibility(Integer.valueOf(showData.getIs_essence()) == 1 ? View.VISIBLE : View.GONE);
                title.setText(showData.getName());
                tv_user.setText(showData.getNick_name());
                tv_like.setText(String.valueOf(showData.getFabulous_num()));
                type_label.setVisibility(View.GONE);
                GlideUtil.getInstance().setPic(mContext, showData.getHeader_pic(), civ_user);
                iv_like.setImageResource(Integer.valueOf(showData.getFabulous()) == 1 ? R.drawable.xinxin180 : R.drawable.xinxin2180);
                // Type 1 items show "#label" plus the like icon and count. Other types show "N篇日记"
                // and hide the likes, for example a count of 5 gives "5篇日记". INVISIBLE keeps the
                // label's space, while GONE removes it.
                if (Integer.valueOf(showData.getType()) == 1) {
                    tv_diary_count.setVisibility(View.GONE);
                    tv_label.setVisibility(View.VISIBLE);
                    tv_label.setText("#" + showData.getLabel());

                    iv_like.setVisibility(View.VISIBLE);
                    tv_like.setVisibility(View.VISIBLE);
                } else {
                    tv_diary_count.setVisibility(View.VISIBLE);
                    tv_label.setVisibility(View.INVISIBLE);
                    tv_diary_count.setText(String.valueOf(showData.getCount()) + "篇日记");

                    iv_like.setVisibility(View.GONE);
                    tv_like.setVisibility(View.GONE);
                }
                ImageView imageView = holder.itemView.findViewById(R.id.iv_logo);
                // A special_flag of 1 shows vip_logo and 2 shows vip_bjlogo; any other value hides
                // the logo.
                if (showData.getSpecial_flag() == 1) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.drawable.vip_logo);
                } else if (showData.getSpecial_flag() == 2) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.drawable.vip_bjlogo);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only type-1 items open PostItemActivity with the post id; taps on other items do
                // nothing.
                if (Integer.valueOf(posts.get(position).getType()) == 1) {
                    PostItemActivity.start(getContext(), posts.get(position).getId());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

}

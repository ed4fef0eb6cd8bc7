/*
 * Shows a paged, pull-to-refresh two-column grid of followed posts, each with a like toggle.
 * onCreateView binds the views and calls initView, which resets the paging state, wires refresh
 * and load-more to getHttp and sends the first request. getHttp's callback either replaces the
 * shared list (server page 1, building the adapter on first use) or appends to it. It then records
 * the server's page, enables load-more until the last page and switches between the grid and the
 * empty-state text. A like tap posts to the server, and only on success does updateLike flip that
 * item's state and count in place.
 */
package com.lanvaren.jiangnanbeauty.Home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvaren.jiangnanbeauty.Home.bean.HomeFollowPostBean;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.StringUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseData;
import com.lanvaren.jiangnanbeauty.base.BaseHttpCallback;
import com.lanvaren.jiangnanbeauty.base.MyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AttentionPostFragment extends MyFragment {
    private View view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataTv)
    TextView noDataTv;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;

    private Unbinder unbinder;

    /**
     * Backing list for the adapter; getHttp and updateLike both change it by index, so it must
     * remain the instance the adapter holds.
     */
    private List<HomeFollowPostBean.DataBeanX.DataBean> list;
    private CommonAdapter adapter;
    /**
     * Page sent with the next request; each successful reply overwrites it with the server's
     * current_page, and a failed or empty reply steps it back by one.
     */
    private int mPageNum;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.base_refresh_activity2, container, false);

        // Kept so onDestroyView can null the bound fields; the callbacks in getHttp test
        // swipeRefresh for null to notice that.
        unbinder = ButterKnife.bind(this, view);

        initView();

        return view;
    }

    private void initView() {
        // Created afresh with each view. The adapter is built on this same instance after the
        // first page-1 response.
        list = new ArrayList<>();
        adapter = null;
        // Zero is only what the first request sends; the reply's current_page then decides whether
        // it replaces or appends.
        mPageNum = 0;

        swipeRefresh.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefresh.setOnRefreshListener(refreshLayout -> {
            // Refresh always asks for page 1, so a reply reporting current_page 1 clears and
            // refills the list.
            mPageNum = 1;
            getHttp();
        });

        // Load-more stays off until a reply shows current_page below last_page.
        swipeRefresh.setEnableLoadMore(false);
        swipeRefresh.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request; onSuccess replaces it with the server's page, and a
            // failure decrements it back.
            mPageNum++;
            getHttp();
        });

        getHttp();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skips unbinding when binding never happened; a second unbind on the same binding throws.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void initAdapter() {
        // Created once per view by the first page-1 reply and tied to the same list, so later list
        // changes only need notify calls.
        adapter = new CommonAdapter<HomeFollowPostBean.DataBeanX.DataBean>(mContext, R.layout.item_home_recommend, list) {
            @Override
            protected void convert(ViewHolder holder, HomeFollowPostBean.DataBeanX.DataBean item, int position) {
                TextView type_label = holder.getConvertView().findViewById(R.id.type_label);
                type_label.setVisibility(View.GONE);

                ImageView iv_img = holder.getConvertView().findViewById(R.id.iv_img);
                TextView iv_boutique = holder.getConvertView().findViewById(R.id.iv_boutique);
                TextView tv_title = holder.getConvertView().findViewById(R.id.tv_title);
                CircleImageView civ_user = holder.getConvertView().findViewById(R.id.civ_user);
                TextView tv_user = holder.getConvertView().findViewById(R.id.tv_user);
                ImageView iv_like = holder.getConvertView().findViewById(R.id.iv_like);
                TextView tv_like = holder.getConvertView().findViewById(R.id.tv_like);
                LinearLayout ll_user = holder.getConvertView().findViewById(R.id.ll_user);
                TextView tv_diary_count = holder.getConvertView().findViewById(R.id.tv_diary_count);
                TextView tv_label = holder.getConvertView().findViewById(R.id.tv_label);

                // The cover uses the first picture that StringUtils.getFirstPic takes from
                // other_img.
                GlideUtil.getInstance().setPic(mContext, StringUtils.getFirstPic(item.getOther_img()), iv_img);
                // Is_essence equal to 1 shows the badge; any other value hides it.
                iv_boutique.setVisibility(item.getIs_essence() == 1 ? View.VISIBLE : View.GONE);
                tv_title.setText(item.getName());
                tv_label.setText(StringUtils.getLabel(item.getLabel()));

                tv_diary_count.setVisibility(View.GONE);
                GlideUtil.getInstance().setPic(mContext, item.getHeader_pic(), civ_user);
                tv_user.setText(item.getNick_name());
                tv_like.setText(String.valueOf(item.getFabulous_num()));
                // Fabulous 1 picks xinxin180 and any other value xinxin2180; updateLike toggles
                // between 1 and 2.
                iv_like.setImageResource(item.getFabulous() == 1 ? R.drawable.xinxin180 : R.drawable.xinxin2180);

                iv_like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position is the one captured when this row was bound; like and
                        // updateLike use it to index list.
                        like(position);
                    }
                });
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the post detail screen with the item's id as a string.
                PostItemActivity.start(mContext, String.valueOf(list.get(position).getId()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    }

    protected void hideErrorView() {
        noDataTv.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    protected void showErrorView() {
        noDataTv.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Runs at the end of every response path: it stops both indicators, then shows the empty text
     * if list is empty and the grid otherwise.
     */
    protected void setRecycleStatus() {
        swipeRefresh.finishLoadMore();
        swipeRefresh.finishRefresh();

        if (list.size() > 0) {
            hideErrorView();
        } else {
            showErrorView();
        }
    }

    /**
     * Asks for ten posts of page mPageNum with the user's token.
     */
    private void getHttp() {
        OkHttpUtils.get()
                .url("https://www.app-host.example/index/personal/myPostFollow")
                .addParams("token", getUserInfo.getusertoken(mContext))
                .addParams("page", String.valueOf(mPageNum))
                .addParams("pagesize", "10")
                .build()
                .execute(new BaseHttpCallback<HomeFollowPostBean>(getContext(), HomeFollowPostBean.class) {
                    @Override
                    public void onSuccess(HomeFollowPostBean dat) {
                        if (swipeRefresh == null) return;   // view already unbound
                        // Missing data is handled like a failure: the page counter steps back and
                        // the shown list is kept.
                        if (dat.getData() == null || dat.getData().getData() == null) {
                            mPageNum--;
                        } else {
                            // Replace or append is chosen by the server's current_page, not by
                            // mPageNum; e.g. a load-more sending page 2 that gets current_page 2
                            // appends after the existing items.
                            if (dat.getData().getCurrent_page() == 1) {
                                // keep the same list instance the adapter was built with
                                list.clear();
                                list.addAll(dat.getData().getData());
                                if (adapter == null) {
                                    initAdapter();
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                // Example: with 10 items shown and 10 received, size is 10 and
                                // positions 10 to 19 are announced as inserted.
                                int size = list.size();
                                list.addAll(dat.getData().getData());
                                adapter.notifyItemRangeInserted(size, dat.getData().getData().size());
                            }
                            mPageNum = dat.getData().getCurrent_page();
                            // Load-more is on only while current_page is below last_page; page 3
                            // of 3 turns it off.
                            swipeRefresh.setEnableLoadMore(dat.getData().getCurrent_page() >= dat.getData().getLast_page() ? false : true);
                        }
                        setRecycleStatus();
                    }

                    @Override
                    public void onFail(int code, String str) {
                        super.onFail(code, str);
                        if (swipeRefresh == null) return;   // view already unbound
                        // Undoes the increment from load-more, so the next load-more asks for the
                        // same page again.
                        mPageNum--;
                        setRecycleStatus();
                    }
                });
    }

    private void like(int position) {
        // Sends type "1" with the post id; the reply body is not checked, and any success leads to
        // updateLike.
        OkHttpUtils.post()
                .url("https://www.app-host.example/index/others/add_fabulous")
                .addParams("token", getUserInfo.getusertoken(getContext()))
                .addParams("type", "1")
                .addParams("id", String.valueOf(list.get(position).getId()))
                .build()
                .execute(new BaseHttpCallback<BaseData>(getContext(), BaseData.class) {
                    @Override
                    public void onSuccess(BaseData dat) {
                        updateLike(position);
                    }
                });
    }

    /**
     * Flips the like locally without refetching: fabulous 1 with count 5 becomes 2 with count 4,
     * and any other value with count 5 becomes 1 with count 6.
     */
    private void updateLike(int i) {
        int fabulous = list.get(i).getFabulous();
        list.get(i).setFabulous(fabulous == 1 ? 2 : 1);
        int num = list.get(i).getFabulous_num();
        num += fabulous == 1 ? -1 : 1;
        list.get(i).setFabulous_num(num);
        // Rebinds only this row so the icon and count redraw.
        adapter.notifyItemChanged(i);
    }
}

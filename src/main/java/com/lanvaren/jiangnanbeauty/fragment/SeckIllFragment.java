/*
 * Shows a paged list of limited-time goods for one id in a two-column staggered grid, with
 * pull-to-refresh and load-more. mPageNum is the shared page state. Refresh resets it to 1 and
 * load-more increments it before get_limit_goods_list runs. Page 1 replaces the list, later pages
 * are appended, and a failed later page steps the counter back.
 */
package com.lanvaren.jiangnanbeauty.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.activity.ProductdetailsActivityMs;
import com.lanvaren.jiangnanbeauty.adapter.SeckillListAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyFragment;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.LimitbuyGoosListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SeckIllFragment extends MyFragment {

    private String id;
    private String type;
    private View view;
    private SmartRefreshLayout smart_secill;
    private LinearLayout ll_list;
    private LinearLayout iv_quesheng;

    /**
     * id and type go into the arguments Bundle, which initview reads back.
     */
    public static SeckIllFragment newInstance(String id, String type) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("type", type);
        SeckIllFragment fragment = new SeckIllFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = LayoutInflater.from(getActivity()).inflate(R.layout.seckill_frag, container, false);
        initview();
        return view;

    }

    private void initview() {

        // getArguments is set only when the fragment was built through newInstance.
        id = getArguments().getString("id");
        type = getArguments().getString("type");

        RecyclerView recycler_secill = view.findViewById(R.id.recycler_secill);
        ll_list = view.findViewById(R.id.ll_list);
        iv_quesheng = view.findViewById(R.id.iv_quesheng);
        smart_secill = view.findViewById(R.id.smart_secill);
        // Two columns in a vertical staggered layout, so items of different heights pack unevenly.
        recycler_secill.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // type is passed through to the adapter unchanged.
        newUserListAdapter = new SeckillListAdapter(newUserList, getContext(), type);
        newUserListAdapter.setClickListener(new SeckillListAdapter.onListener() {
            @Override
            public void OnListener(int position) {
                //进商品详情
                ProductdetailsActivityMs.start(getContext(), newUserList.get(position).getId() + "");



            }
        });
        smart_secill.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; onFail undoes this if the request
                // fails.
                mPageNum++;
                get_limit_goods_list();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1, which makes the success handler replace
                // the whole list.
                mPageNum = 1;
                get_limit_goods_list();

            }
        });
        recycler_secill.setAdapter(newUserListAdapter);
        // Triggers onRefresh, so the first page loads as soon as the view is built.
        smart_secill.autoRefresh();
    }


    List<LimitbuyGoosListBean.DataBeanX.DataBean> newUserList = new ArrayList<>();
    private SeckillListAdapter newUserListAdapter;
    /**
     * Starts at 1. Only onRefresh and onLoadMore change it upward, and only onFail changes it
     * downward.
     */
    int mPageNum = 1;

    private void get_limit_goods_list() {

        // Requests the page with the token, page number, a page size of "20" and the id from the
        // arguments.
        RetrofitUtil.getInstance().getRetrofitApi().get_limit_goods_list(getUserInfo.getusertoken(getContext()), mPageNum + "", "20", id).enqueue(new BaseRetrofitCallBack<LimitbuyGoosListBean>(getContext()) {
            @Override
            public void onSuccess(LimitbuyGoosListBean limitbuyGoosListBean) {
                List<LimitbuyGoosListBean.DataBeanX.DataBean> data = limitbuyGoosListBean.getData().getData();

                if (mPageNum == 1) {
                    newUserList.clear();
                    newUserList.addAll(data);
                    newUserListAdapter.notifyDataSetChanged();
                } else {

                    // Appends with a ranged insert. For example, 20 items plus a second page of 20
                    // inserts positions 20 to 39 instead of redrawing everything.
                    int position = newUserList.size();
                    newUserList.addAll(data);
                    newUserListAdapter.notifyItemRangeInserted(position, data.size());


                }

                // Both animations are stopped because the same request serves refresh and
                // load-more.
                closeRefreshAnimation();

                // The empty placeholder appears only when the combined list has no items.
                if (newUserList.size()>0){
                    ll_list.setVisibility(View.VISIBLE);
                    iv_quesheng.setVisibility(View.GONE);

                }else {
                    ll_list.setVisibility(View.GONE);
                    iv_quesheng.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                // Steps the page back so the next load-more asks for the same page again. For
                // example, if page 3 fails the counter returns to 2. Page 1 is never lowered.
                if (mPageNum > 1) {
                    mPageNum--;
                }
                closeRefreshAnimation();

            }
        });

    }


    private void closeRefreshAnimation() {
        // smart_secill is null until initview has run, so this method is a no-op before then.
        if (smart_secill != null) {
            smart_secill.finishRefresh();
            smart_secill.finishLoadMore();
        }

    }

}

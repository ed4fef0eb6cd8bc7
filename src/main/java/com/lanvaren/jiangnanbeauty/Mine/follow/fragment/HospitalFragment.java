/*
 * Shows a paged list of followed entries of type "1" and lets the user open one or unfollow it.
 * onCreateView binds the views, initView sets up the confirmation dialog, the empty view and the
 * list and starts a refresh, and events() connects taps with the refresh/load-more listener. Each
 * listener callback calls follow(), which requests the page in page and replaces the shared list
 * for page 1 or appends otherwise. Confirming the dialog sends followAdd() for the row in p, and a
 * success reply reloads from page 1.
 */
package com.lanvaren.jiangnanbeauty.Mine.follow.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.Mine.follow.MyFollowBean;
import com.lanvaren.jiangnanbeauty.Mine.footprint.CurrencyDialog;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.HospitalInfoActivity;
import com.lanvaren.jiangnanbeauty.Utils.CommonUtil;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyFragment;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
  * 医院
  */

public class HospitalFragment extends MyFragment {

    /**
     * Assigned by ButterKnife.bind in onCreateView from the layout's view with this id.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    private View view;
    private Unbinder unbinder;
    private View emptyView;
    private String token;
    /**
     * Built in initView; confirming it unfollows the row whose position is in p.
     */
    CurrencyDialog currencyDialog;


    private String page_size = "10";
    /**
     * 1-based page counter: set to 1 on refresh and after a successful unfollow, raised by one on
     * each load-more.
     */
    private int page = 1;
    /**
     * Position of the last row whose follow button was tapped; -1 until a tap, so a confirm before
     * any tap does nothing.
     */
    private int p = -1;
    /**
     * Shared with the adapter, which reads it directly; follow() mutates it and then notifies the
     * adapter.
     */
    private List<MyFollowBean.DataBeanX.DataBean> list = new ArrayList<>();

    public BaseQuickAdapter adapter = new BaseQuickAdapter<MyFollowBean.DataBeanX.DataBean, BaseViewHolder>(R.layout.item_follow_layout, list) {
        @Override
        protected void convert(BaseViewHolder helper, MyFollowBean.DataBeanX.DataBean item) {
            // Fills one row with avatar, name and a services/cases/posts count line, and registers
            // the follow button so its taps reach the child click listener.
            CircleImageView iv_head = helper.getView(R.id.iv_head);
            GlideUtil.getInstance().setPic(mContext,item.getImage(),iv_head);
            helper.setText(R.id.name, item.getName())
                    .setText(R.id.num, item.getGoods_num() + "项服务" + " | " + item.getCases_num() + "案例" + " | " + item.getInvitation() + "篇帖子")
                    .addOnClickListener(R.id.follow);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_coupon, container, false);
        // Has to come before initView, which reads the bound views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        events();
        return view;
    }

    private void initView() {
        // Token taken once here and used for all list and unfollow requests of this instance.
        token = getUserInfo.getusertoken(mContext);

        currencyDialog = new CurrencyDialog(mContext, "确定要取消对该医院的关注吗？", "取消", "确定");

        // Displayed by the adapter whenever list is empty, filling the list area.
        emptyView = getLayoutInflater().inflate(R.layout.no_data_layout, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);

        recyclerView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        recyclerView.setPadding(CommonUtil.dip2px(mContext, 15), 0, CommonUtil.dip2px(mContext, 15), 0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Leads to onRefresh from events(), which resets page to 1 and loads it.
        swipeRefresh.autoRefresh();
    }

    private void events() {
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.follow) {
                p = position;
                currencyDialog.show();
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Unlike the row name, only the pid is passed to the detail screen, as a string.
            HospitalInfoActivity.start(mContext, list.get(position).getPid() + "");
        });


        currencyDialog.setOnSureListener(new CurrencyDialog.SureListener() {
            @Override
            public void onSureListener(Activity activity) {
                // Nothing is sent unless a follow button has set p; p keeps its value afterwards.
                if (p > -1) {
                    // Sends the same type code "1" that follow() uses for the list.
                    followAdd(list.get(p).getPid() + "", "1");
                    currencyDialog.dismiss();
                }
            }
        });

        swipeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request; a failed or rejected reply steps it back, e.g.
                // page 2 failing returns to 1 and the next swipe requests 2 again.
                page++;
                follow();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                follow();
            }
        });
    }


    private void follow() {
        RetrofitUtil.getInstance().getRetrofitApi().follow(token, page, page_size, "1").enqueue(new Callback<MyFollowBean>() {
            @Override
            public void onResponse(Call<MyFollowBean> call, Response<MyFollowBean> response) {
                // Indicators stop on every reply, ahead of the detached check.
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                // Returns when the fragment has lost its context during the call, since the Toast
                // and startActivity below need one.
                if (getContext() == null) {
                    return;
                }
                if (response.code() == 200) {
                    switch (response.body().getCode()) {
                        case 200:
                            // A first-page reply replaces the rows; any later page is appended.
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(response.body().getData().getData());
                            adapter.notifyDataSetChanged();
                            break;
                        // Code 9: the saved user data is removed and the login screen started.
                        case 9:
                            Toast.makeText(getContext(), "请重新登录", Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(getContext());
                            Intent intent = new Intent(getContext(), LoginActivity.class);//登陆界面
                            startActivity(intent);
                            break;
                        default:
                            // Other codes keep the rows and undo the load-more increment, never
                            // going below 1.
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
            public void onFailure(Call<MyFollowBean> call, Throwable t) {
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                // Undone even when the fragment is detached, so the counter matches what was
                // loaded.
                if (page > 1) {
                    page--;
                }
                if (getContext() == null) {
                    return;
                }
                Toast.makeText(getContext(), "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * goods_id holds the row's pid and issearch the type code. On code 200 the list is reloaded
     * through follow() from the first page.
     */
    private void followAdd(String goods_id, String issearch) {
        // Reads the reply as raw JSON; only code is acted on, and codes other than 200 and 9 are
        // ignored.
        RetrofitUtil.getInstance().getRetrofitApi().followAdd(token, goods_id, issearch).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (getContext() == null) {
                    return;
                }
                if (response.code() == 200) {
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    int code = jsonObject.getInteger("code");
                    String msg = jsonObject.getString("msg");
                    switch (code) {
                        // A fresh page-1 load removes the unfollowed row and keeps list positions
                        // matching the adapter for the next tap.
                        case 200:
                            //刷新
                            page = 1;
                            follow();
                            break;
                        case 9:
                            Toast.makeText(getContext(), "请重新登录", Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(getContext());
                            Intent intent = new Intent(getContext(), LoginActivity.class);//登陆界面
                            startActivity(intent);
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Ends any refresh or load-more indicator that is still showing.
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                if (getContext() == null) {
                    return;
                }
                Toast.makeText(getContext(), "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * No arguments needed; the token comes from the user info store and the rows from the server.
     */
    public static HospitalFragment newInstance() {
        HospitalFragment fragment = new HospitalFragment();
        return fragment;
    }
}

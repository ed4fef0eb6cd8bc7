/*
 * Shows a paged list of followed entries of type "2" and lets the user open one or unfollow it.
 * onCreateView binds the views, initView builds the dialog, the empty view and the list and starts
 * a refresh, and events() wires taps and the refresh/load-more listener. Both listener callbacks
 * call follow(), which fetches the page held in page and either replaces the shared list (page 1)
 * or appends to it. A confirmed unfollow goes through followAdd() and, on success, reloads from
 * page 1. The list, page and the tapped position p are shared by the adapter, the network
 * callbacks and the dialog.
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
import com.lanvaren.jiangnanbeauty.Shop.DoctorInfoActivity;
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
  * 医生
  */

public class DoctorFragment extends MyFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView; binding fails if the inflated layout has no view
     * with this id.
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
     * Confirmation dialog created in initView; its confirm listener sends the unfollow request for
     * the row stored in p.
     */
    CurrencyDialog currencyDialog;

    private String page_size = "10";
    /**
     * Page counter starting at 1; it is reset to 1 on refresh and after a successful unfollow, and
     * raised by one per load-more.
     */
    private int page = 1;
    /**
     * Adapter position of the row whose follow button was tapped last; -1 means none, which makes
     * the dialog's confirm do nothing.
     */
    private int p = -1;
    /**
     * Handed to the adapter by reference, so follow() edits it in place and then calls
     * notifyDataSetChanged.
     */
    private List<MyFollowBean.DataBeanX.DataBean> list = new ArrayList<>();

    public BaseQuickAdapter adapter = new BaseQuickAdapter<MyFollowBean.DataBeanX.DataBean, BaseViewHolder>(R.layout.item_follow_layout, list) {
        @Override
        protected void convert(BaseViewHolder helper, MyFollowBean.DataBeanX.DataBean item) {
            // Binds one row: avatar, name and a services/posts count line. Registering the follow
            // button as a child click routes its taps to the listener set in events().
            CircleImageView iv_head = helper.getView(R.id.iv_head);
            GlideUtil.getInstance().setPic(mContext,item.getImage(),iv_head);
            helper.setText(R.id.name, item.getName())
                    .setText(R.id.num, item.getGoods_num() + "项服务" + " | " + item.getInvitation() + "篇帖子")
                    .addOnClickListener(R.id.follow);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_coupon, container, false);
        // Must run before initView, which uses recyclerView and swipeRefresh.
        unbinder = ButterKnife.bind(this, view);
        initView();
        events();
        return view;
    }

    private void initView() {
        // Read once here and sent with every list and unfollow request this instance makes.
        token = getUserInfo.getusertoken(mContext);

        currencyDialog = new CurrencyDialog(mContext, "确定要取消对该医生的关注吗？", "取消", "确定");

        // The adapter shows this view when list is empty, sized to fill the list area.
        emptyView = getLayoutInflater().inflate(R.layout.no_data_layout, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);

        recyclerView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        recyclerView.setPadding(CommonUtil.dip2px(mContext, 15), 0, CommonUtil.dip2px(mContext, 15), 0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Starts the refresh that reaches onRefresh from events(), which loads page 1.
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
            // Opens the detail screen with the row's name and its pid as a string.
            DoctorInfoActivity.start(mContext, list.get(position).getName(), list.get(position).getPid() + "");
        });

        currencyDialog.setOnSureListener(new CurrencyDialog.SureListener() {
            @Override
            public void onSureListener(Activity activity) {
                // Skips the request when no follow button has been tapped yet; p is not reset
                // after use.
                if (p > -1) {
                    // Uses the same type code as the list request, so the unfollow targets the
                    // same kind of entry the rows show.
                    followAdd(list.get(p).getPid() + "", "2");
                    currencyDialog.dismiss();
                }
            }
        });

        swipeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request; follow() steps it back on any failure so the next
                // swipe asks for the same page again, e.g. loading page 3 fails, page returns to
                // 2, and the next load-more requests 3.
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
        RetrofitUtil.getInstance().getRetrofitApi().follow(token, page, page_size, "2").enqueue(new Callback<MyFollowBean>() {
            @Override
            public void onResponse(Call<MyFollowBean> call, Response<MyFollowBean> response) {
                // Both indicators stop whatever the result, and before the detached check, so the
                // spinner ends even if the fragment is gone.
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                // The fragment may have been detached while the call was running; the Toast and
                // startActivity below need a context.
                if (getContext() == null) {
                    return;
                }
                if (response.code() == 200) {
                    switch (response.body().getCode()) {
                        case 200:
                            // Page 1 replaces the rows; later pages are appended after them.
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(response.body().getData().getData());
                            adapter.notifyDataSetChanged();
                            break;
                        // Server code 9: stored user data is cleared and the login screen is
                        // opened.
                        case 9:
                            Toast.makeText(getContext(), "请重新登录", Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(getContext());
                            Intent intent = new Intent(getContext(), LoginActivity.class);//登陆界面
                            startActivity(intent);
                            break;
                        default:
                            // Any other code leaves the list as it was and undoes the increment
                            // from onLoadMore; the check keeps page from dropping below 1.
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
                // Rolled back before the detached check so the counter stays in step even when no
                // message can be shown.
                if (page > 1) {
                    page--;
                }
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
     * goods_id carries the row's pid and issearch the type code. A code 200 reply reloads through
     * follow() from the first page.
     */
    private void followAdd(String goods_id, String issearch) {
        // The reply is read as raw JSON text; only its code field decides the outcome, and codes
        // other than 200 and 9 do nothing.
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
                        // Reloading from page 1 drops the removed row, so positions in list match
                        // the adapter again for the next tap.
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
                // Stops any refresh or load-more indicator still running.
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
     * Takes no arguments; the fragment gets its token from the user info store and its rows from
     * the server.
     */
    public static DoctorFragment newInstance() {
        DoctorFragment fragment = new DoctorFragment();
        return fragment;
    }
}

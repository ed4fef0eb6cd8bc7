/*
 * Shows a paged two-column grid of new-user goods with pull-to-refresh and load-more. mPageNum
 * holds the page that the last request asked for. It is reset to 1 on refresh and incremented
 * before a load-more. Each response either replaces the shared newUserList on page 1 or appends to
 * it. Tapping an item opens its new-user product details by id.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.NewUserListAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.NewUserGoodsListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class NewUserActivity extends MyAppCompatActivity {

    private LinearLayout iv_quesheng,ll_list;
    private SmartRefreshLayout smart_newuser;
    private NewUserListAdapter newUserListAdapter;

    List<NewUserGoodsListBean.DataBeanX.DataBean> newUserList = new ArrayList<>();

    /**
     * Page numbers are 1-based; refresh forces 1, load-more advances it before the request, and a
     * failed load-more rolls it back.
     */
    int mPageNum = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user);

        ImageView iv_tou =  findViewById(R.id.iv_tou);
        ll_list =  findViewById(R.id.ll_list);
        Glide.with(this).load(R.drawable.newuser_tou).into(iv_tou);
        iv_quesheng = findViewById(R.id.iv_quesheng);
        RecyclerView recycler_newuser = findViewById(R.id.recycler_newuser);
        smart_newuser = findViewById(R.id.smart_newuser);

        ImageView title_leftIco = (ImageView) findViewById(R.id.title_leftIco);
        title_leftIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Two columns in a staggered vertical grid, so item heights can differ per column.
        recycler_newuser.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        newUserListAdapter = new NewUserListAdapter(newUserList, this);
        newUserListAdapter.setClickListener(new NewUserListAdapter.onListener() {
            @Override
            public void OnListener(int pos) {
                // Opens details with the tapped item's numeric id converted to a String.
                ProductdetailsActivityNewUser.start(NewUserActivity.this,newUserList.get(pos).getId()+"");
            }
        });
        smart_newuser.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPageNum++;
                get_new_user_goods_list();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageNum = 1;
                get_new_user_goods_list();
            }
        });
        recycler_newuser.setAdapter(newUserListAdapter);
        // autoRefresh fires onRefresh, so the first load also goes through the mPageNum = 1 path.
        smart_newuser.autoRefresh();
    }

    /**
     * Stops both animations, because either a refresh or a load-more may be the one in progress.
     */
    private void closeRefreshAnimation() {
        if (smart_newuser != null) {
            smart_newuser.finishRefresh();
            smart_newuser.finishLoadMore();
        }
    }

    private void get_new_user_goods_list() {
        // With 20 items per page, page 3 asks the server for items 41 to 60.
        String pageSize = "20";
        RetrofitUtil.getInstance().getRetrofitApi().get_new_user_goods_list(getUserInfo.getusertoken(this), mPageNum+"", pageSize).enqueue(new BaseRetrofitCallBack<NewUserGoodsListBean>(this) {
            @Override
            public void onSuccess(NewUserGoodsListBean data) {
                List<NewUserGoodsListBean.DataBeanX.DataBean> dataBeans = data.getData().getData();
                // Page 1 replaces the whole list; later pages append. For example, with 20 items
                // shown and 20 more returned, notifyItemRangeInserted(20, 20) animates only the
                // new rows.
                if (mPageNum == 1) {
                    newUserList.clear();
                    newUserList.addAll(dataBeans);
                    newUserListAdapter.notifyDataSetChanged();
                } else {
                    int positionStart = newUserList.size();
                    newUserList.addAll(dataBeans);
                    newUserListAdapter.notifyItemRangeInserted(positionStart, dataBeans.size());
                }
                closeRefreshAnimation();
                // The empty placeholder shows only when the combined list is empty, not when a
                // later page comes back empty.
                if (newUserList.size() > 0){
                    ll_list.setVisibility(View.VISIBLE);
                    iv_quesheng.setVisibility(View.GONE);
                }else {
                    ll_list.setVisibility(View.GONE);
                    iv_quesheng.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // Undoes the load-more increment so the next pull retries the same page; for
                // example, a failed page 3 resets to 2, and the next load-more asks for 3 again.
                // Page 1 is never decremented below 1.
                if (mPageNum > 1) {
                    mPageNum--;
                }
                closeRefreshAnimation();
            }
        });
    }

    public static void start(Context context){
        Intent intent = new Intent(context,NewUserActivity.class);
        // NEW_TASK allows launching from a Context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

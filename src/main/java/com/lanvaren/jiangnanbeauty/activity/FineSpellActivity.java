/*
 * Shows group goods in a two-column staggered grid fed by a paged network request of 20 items per
 * page. Pull-to-refresh sets mPageNum to 1 and load-more increments it, and both then call
 * get_group_goods_list. Its callback either replaces or appends to newUserList, which the adapter
 * reads directly. The page counter is shared between the refresh listener and the callback, so a
 * failed load-more rolls it back. After each response the refresh and load animations are stopped,
 * and either the list or the empty-state view is shown.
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
import com.lanvaren.jiangnanbeauty.adapter.FineSpellAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.GroupGoodsBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class FineSpellActivity extends MyAppCompatActivity {

    private SmartRefreshLayout smart_newuser;
    private LinearLayout iv_quesheng;
    private LinearLayout ll_list;
    /**
     * This list is handed to the adapter by reference. It is changed in place with clear and
     * addAll so the adapter sees updates and click positions map to the same items.
     */
    List<GroupGoodsBean.DataBeanX.DataBean> newUserList = new ArrayList<>();
    private FineSpellAdapter newUserListAdapter;

    /**
     * Page number of the last request. When it is 1, the next successful response replaces the
     * list instead of appending to it.
     */
    int mPageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fine_spell);

        ll_list = findViewById(R.id.ll_list);

        ImageView iv_tou = findViewById(R.id.iv_tou);
        Glide.with(this).load(R.drawable.finespell_tou).into(iv_tou);


        iv_quesheng = findViewById(R.id.iv_quesheng);
        RecyclerView recycler_newuser = findViewById(R.id.recycler_newuser);
        smart_newuser = findViewById(R.id.smart_newuser);

        ImageView title_leftIco = findViewById(R.id.title_leftIco);
        title_leftIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        recycler_newuser.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        newUserListAdapter = new FineSpellAdapter(newUserList, this);
        newUserListAdapter.setClickListener(new FineSpellAdapter.onListener() {
            @Override
            public void OnListener(int pos) {
                // The item id is turned into a String with +"" before it is passed to the detail
                // screen.
                ProductdetailsActivityFineSpell.start(FineSpellActivity.this,newUserList.get(pos).getId()+"");
            }
        });
        smart_newuser.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPageNum++;
                get_group_goods_list();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageNum = 1;
                get_group_goods_list();
            }
        });
        recycler_newuser.setAdapter(newUserListAdapter);
        // autoRefresh triggers onRefresh, so the first page is loaded through the same path as a
        // manual pull.
        smart_newuser.autoRefresh();
    }

    private void get_group_goods_list() {
        // Requests page mPageNum with a page size of "20". Both numbers are sent as strings.
        RetrofitUtil.getInstance().getRetrofitApi().get_group_goods_list(getUserInfo.getusertoken(this), mPageNum + "", "20").enqueue(new BaseRetrofitCallBack<GroupGoodsBean>(this) {
            @Override
            public void onSuccess(GroupGoodsBean groupGoodsBean) {
                List<GroupGoodsBean.DataBeanX.DataBean> data = groupGoodsBean.getData().getData();
                if (mPageNum == 1) {
                    newUserList.clear();
                    newUserList.addAll(data);
                    newUserListAdapter.notifyDataSetChanged();
                } else {
                    // When appending, only the new range is announced. For example, with 20 items
                    // shown and page 2 returning 15, start is 20 and items 20 to 34 are reported
                    // as inserted.
                    int start = newUserList.size();
                    newUserList.addAll(data);
                    newUserListAdapter.notifyItemRangeInserted(start, data.size());
                }
                closeRefreshAnimation();
                // Visibility depends on the whole list, so an empty later page keeps the grid
                // visible.
                if (newUserList.size() > 0) {
                    ll_list.setVisibility(View.VISIBLE);
                    iv_quesheng.setVisibility(View.GONE);
                } else {
                    ll_list.setVisibility(View.GONE);
                    iv_quesheng.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // Undoes the increment from onLoadMore. If loading page 3 fails, mPageNum returns
                // to 2, so the next load-more asks for page 3 again. Page 1 is never decremented.
                if (mPageNum > 1) {
                    mPageNum--;
                }
                closeRefreshAnimation();
            }

        });
    }

    private void closeRefreshAnimation() {
        // Both finish calls are made because one callback serves both refresh and load-more, and
        // either indicator may be running.
        if (smart_newuser != null) {
            smart_newuser.finishRefresh();
            smart_newuser.finishLoadMore();
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FineSpellActivity.class);
        // NEW_TASK lets start be called with a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

/*
 * Shows a paged list of share users fetched from one of two server endpoints, chosen from the
 * is_city_union launch extra: values 1, 3 and 4 use the city endpoint, citybeautylist and
 * CityHHrFansListAdapter, and any other value uses the plain ones. Pull-to-refresh resets mPageNum
 * to 1 and load-more raises it, then the matching fetch method runs. Each fetch callback writes
 * into the list its adapter wraps, switches the empty view and stops the refresh animations.
 * mPageNum is the shared cursor: a page-1 result replaces the list, later pages append to it, and
 * a failed load-more steps it back.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.CityHHrFansListAdapter;
import com.lanvaren.jiangnanbeauty.adapter.HHrFansListAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.CityGetShareUserListBean;
import com.lanvaren.jiangnanbeauty.bean.GetShareUserListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HhrFansActivity extends MyAppCompatActivity {

    @BindView(R.id.smart_layout)
    SmartRefreshLayout smart_layout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.noDataTv)
    RelativeLayout noDataTv;


    /**
     * Page number sent with each request, starting at 1. onRefresh resets it, onLoadMore raises
     * it, and a failed later page lowers it again so the next load-more asks for the same page.
     */
    int mPageNum = 1;

    /**
     * Backing list given to HHrFansListAdapter. The fetch callback changes it in place and then
     * notifies the adapter, so it must stay the same list object.
     */
    List<GetShareUserListBean.DataBeanX.DataBean> beautylist = new ArrayList<>();

    List<CityGetShareUserListBean.DataBeanX.DataBean> citybeautylist = new ArrayList<>();

    /**
     * Selects the data source: 1, 3 or 4 picks the city endpoint, and any other value, including
     * the default 0, picks the plain one.
     */
    private int is_city_union;

    private HHrFansListAdapter hHrFansListAdapter;

    private CityHHrFansListAdapter cityhHrFansListAdapter;


    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start it from a non-activity Context.
     */
    public static void start(Context context,int isUnion,int is_city_union) {
        Intent starter = new Intent(context, HhrFansActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("is_union", isUnion);
        starter.putExtra("is_city_union", is_city_union);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hhr_fans);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        intent.getIntExtra("is_union", 0);
        is_city_union = intent.getIntExtra("is_city_union", 0);

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters are built, but only the one matching is_city_union is attached. The same
        // test appears again in both listener methods, so all three checks must change together.
        hHrFansListAdapter = new HHrFansListAdapter(beautylist, this);
        cityhHrFansListAdapter = new CityHHrFansListAdapter(citybeautylist, this);

        if (is_city_union == 1|| is_city_union == 3|| is_city_union == 4){
            recycler_view.setAdapter(cityhHrFansListAdapter);
        }else {
            recycler_view.setAdapter(hHrFansListAdapter);
        }

        smart_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPageNum++;
                if (is_city_union == 1|| is_city_union == 3|| is_city_union == 4){
                    get_share_user_city_list();
                }else {
                    get_share_user_list();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageNum = 1;
                if (is_city_union == 1|| is_city_union == 3|| is_city_union == 4){
                    get_share_user_city_list();
                }else {
                    get_share_user_list();
                }
            }
        });

        // autoRefresh fires onRefresh, which requests page 1. Without it the list stays empty
        // until the user pulls.
        smart_layout.autoRefresh();
    }

    @OnClick({R.id.title_leftIco})
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.title_leftIco) {
            finish();
        }
    }

    private void get_share_user_list() {
        // Asks for page mPageNum with a page size of 20, both sent as strings, with the stored
        // user token.
        RetrofitUtil.getInstance().getRetrofitApi().get_share_user_list(getUserInfo.getusertoken(this), mPageNum + "", "20")
                .enqueue(new BaseRetrofitCallBack<GetShareUserListBean>(this) {
                    @Override
                    public void onSuccess(GetShareUserListBean result) {
                        closeRefreshAnimation();

                        GetShareUserListBean.DataBeanX data = result.getData();

                        // A page-1 response replaces earlier rows. For example, after three pages
                        // of 20 a refresh drops the 60 old rows before adding the new 20.
                        if (mPageNum == 1) {
                            beautylist.clear();
                        }
                        beautylist.addAll(data.getData());

                        // Visibility follows the whole accumulated list, not just this page, so an
                        // empty later page keeps the existing rows on screen.
                        if (beautylist.size() > 0) {
                            smart_layout.setVisibility(View.VISIBLE);
                            noDataTv.setVisibility(View.GONE);
                        } else {
                            smart_layout.setVisibility(View.GONE);
                            noDataTv.setVisibility(View.VISIBLE);
                        }

                        hHrFansListAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFail(String info) {
                        super.onFail(info);
                        closeRefreshAnimation();
                        // Undoes the increment made in onLoadMore. For example, if page 3 fails,
                        // mPageNum goes back to 2 and the next load-more asks for page 3 again.
                        if (mPageNum > 1) {
                            mPageNum--;
                        }
                    }
                });
    }


    /**
     * Mirrors get_share_user_list for the city endpoint, with the same paging and empty-view
     * rules, filling citybeautylist and notifying cityhHrFansListAdapter.
     */
    private void get_share_user_city_list() {
        RetrofitUtil.getInstance().getRetrofitApi().get_share_user_city_list(getUserInfo.getusertoken(this), mPageNum + "", "20")
                .enqueue(new BaseRetrofitCallBack<CityGetShareUserListBean>(this) {
                    @Override
                    public void onSuccess(CityGetShareUserListBean result) {
                        closeRefreshAnimation();

                        CityGetShareUserListBean.DataBeanX data = result.getData();

                        if (mPageNum == 1) {
                            citybeautylist.clear();
                        }
                        citybeautylist.addAll(data.getData());

                        if (citybeautylist.size() > 0) {
                            smart_layout.setVisibility(View.VISIBLE);
                            noDataTv.setVisibility(View.GONE);
                        } else {
                            smart_layout.setVisibility(View.GONE);
                            noDataTv.setVisibility(View.VISIBLE);
                        }

                        cityhHrFansListAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFail(String info) {
                        super.onFail(info);
                        closeRefreshAnimation();
                        if (mPageNum > 1) {
                            mPageNum--;
                        }
                    }
                });
    }




    /**
     * Ends both the refresh and load-more indicators, because the callbacks do not track which
     * gesture started the request. The null check skips this once the bindings have been cleared.
     */
    private void closeRefreshAnimation() {
        if (smart_layout != null) {
            smart_layout.finishRefresh();
            smart_layout.finishLoadMore();
        }
    }
}

/*
 * A home screen that loads everything from the network and routes taps to detail screens. It shows
 * a banner carousel, a grid of category icons, four fixed entry images, an ad strip and a tabbed,
 * paged two-column feed. Tab 0 shows the recommendation feed, and each later tab shows the diary
 * list of one class that getClassifyLabel fetched. All feed requests share one page counter,
 * mPageNum, which each response overwrites with the server's current page. Network callbacks
 * return early once getView() is null, because the views are unbound in onDestroyView.
 */
package com.lanvaren.jiangnanbeauty.Home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvaren.jiangnanbeauty.Home.adapter.HomeRecommendAdapter;
import com.lanvaren.jiangnanbeauty.Home.adapter.HomeRecommendTuiJianAdapter;
import com.lanvaren.jiangnanbeauty.Home.bean.HomeClassifyData;
import com.lanvaren.jiangnanbeauty.Home.bean.HomeComment;
import com.lanvaren.jiangnanbeauty.Home.bean.HomeCommentBean;
import com.lanvaren.jiangnanbeauty.Home.bean.RecommBean;
import com.lanvaren.jiangnanbeauty.Home.classify.HomeClassifyActivity;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.Mes.MessageNoticeActivity;
import com.lanvaren.jiangnanbeauty.Mine.bk.BKDetailActivity;
import com.lanvaren.jiangnanbeauty.Mine.diary.MyDiaryNoteDetailActivity;
import com.lanvaren.jiangnanbeauty.Mine.homepage.HomePageActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.HospitalInfoActivity;
import com.lanvaren.jiangnanbeauty.Shop.ProjectDetailsActivity;
import com.lanvaren.jiangnanbeauty.Shop.data.AdvBean;
import com.lanvaren.jiangnanbeauty.Utils.GlideRoundTransform;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.ImkfUtils;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.TurnHelper;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.activity.ProductdetailsActivity;
import com.lanvaren.jiangnanbeauty.base.BaseData;
import com.lanvaren.jiangnanbeauty.base.BaseHttpCallback;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyFragment;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.GetConfigIconBean;
import com.lanvaren.jiangnanbeauty.view.RemovableView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.internal.ui.widget.RoundedRectangleImageView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecommFragment extends MyFragment {
    private View view;
    private Unbinder unbinder;
    @BindView(R.id.mzbanner)
    MZBannerView mzbanner;
    @BindView(R.id.iv_mlj)
    RoundedRectangleImageView ivMlj;
    @BindView(R.id.iv_ymbk)
    RoundedRectangleImageView ivYmbk;
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.iv_adv)
    ImageView ivAdv;
    @BindView(R.id.iv_bmzx)
    RoundedRectangleImageView ivBmzx;
    @BindView(R.id.iv_drsq)
    RoundedRectangleImageView ivDrsq;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    @BindView(R.id.noDataTv)
    TextView noDataTv;
    HomeRecommendAdapter homeRecommendAdapter;
    HomeRecommendTuiJianAdapter homeRecommendTuiJianAdapter;
    /**
     * Banner entries in server order; the carousel click handler indexes this list by page
     * position, so it must stay parallel to the URL list given to mzbanner in getHttp.
     */
    private List<RecommBean.DataBean.BannerBean> list = new ArrayList<>();
    @BindView(R.id.iv_imkf)
    RemovableView iv_imkf;
    /**
     * Raw JSONObject items of the icon grid; getHttp rebuilds it on every successful load, and the
     * grid adapter reads it by position.
     */
    private List<Object> Type_list;
    private CommonAdapter Typeadapter;
    private JSONArray banner_list;
    /**
     * Last ad returned by adv(); it stays null until that request succeeds, so the ad click
     * handler checks for null before using it.
     */
    private AdvBean.DataBean advdata;
    /**
     * One-based page of whichever feed is showing; tab changes and pull-to-refresh reset it to 1,
     * load-more increments it, and responses replace it with the server's current_page.
     */
    private int mPageNum = 1;
    /**
     * Class list behind tabs 1..n; it is null until getClassifyLabel succeeds, and getRecommend
     * refuses non-zero tabs until then.
     */
    private HomeClassifyData classifyData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife has to bind before initView runs, because initView dereferences the bound
        // views right away.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_recomm, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        get_config_icon();
        return view;
    }

    /**
     * Fetches the ad strip with Retrofit; the response is used only when both the HTTP status and
     * the body code are 200. Body code 9 clears the stored user data and opens the login screen.
     */
    private void adv() {
        RetrofitUtil.getInstance().getRetrofitApi().adv("1").enqueue(new Callback<AdvBean>() {
            @Override
            public void onResponse(Call<AdvBean> call, Response<AdvBean> response) {
                // The view may be gone by the time the response arrives; the bound fields are
                // unbound then, so nothing below may run.
                if (getView() == null) return;
                // The ad request is also in flight during refresh, so it ends any running refresh
                // or load-more indicator as well.
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                if (response.code() == 200) {
                    switch (response.body().getCode()) {
                        case 200:
                            GlideUtil.getInstance().setPic(mContext, response.body().getData().getText(), ivAdv);
                            advdata = response.body().getData();
                            break;
                        case 9:
                            Toast.makeText(getContext(), "请重新登录", Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(getContext());
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<AdvBean> call, Throwable t) {
                // Unlike onResponse, this path does not check getView() before showing the toast.
                Toast.makeText(getContext(), "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView() {
        // The fixed recommendation tab is added before the listener below exists, so its selection
        // triggers no load; initView calls getTuiJian directly at its end instead.
        tablayout.addTab(tablayout.newTab().setCustomView(gettabview("推荐", 0)));

        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                ((TextView) tabView.findViewById(R.id.tv_name)).setTextColor(0xff545454);
                tabView.findViewById(R.id.view_xian).setVisibility(View.VISIBLE);
                // A tab change always starts from page 1. ExecuteType 1 tells getRecommend to swap
                // the RecyclerView's adapter to match the tab.
                mPageNum = 1;
                getRecommend(tablayout.getSelectedTabPosition(), 1);
                // Analytics event per tab index 0–14; tabs past index 14 log nothing.
                switch (tablayout.getSelectedTabPosition()) {
                    case 0:
                        MobclickAgent.onEvent(getContext(), "home-tab1");
                        break;
                    case 1:
                        MobclickAgent.onEvent(getContext(), "home-tab2");
                        break;
                    case 2:
                        MobclickAgent.onEvent(getContext(), "home-tab3");
                        break;
                    case 3:
                        MobclickAgent.onEvent(getContext(), "home-tab4");
                        break;
                    case 4:
                        MobclickAgent.onEvent(getContext(), "home-tab5");
                        break;
                    case 5:
                        MobclickAgent.onEvent(getContext(), "home-tab6");
                        break;
                    case 6:
                        MobclickAgent.onEvent(getContext(), "home-tab7");
                        break;
                    case 7:
                        MobclickAgent.onEvent(getContext(), "home-tab8");
                        break;
                    case 8:
                        MobclickAgent.onEvent(getContext(), "home-tab9");
                        break;
                    case 9:
                        MobclickAgent.onEvent(getContext(), "home-tab10");
                        break;
                    case 10:
                        MobclickAgent.onEvent(getContext(), "home-tab11");
                        break;
                    case 11:
                        MobclickAgent.onEvent(getContext(), "home-tab12");
                        break;
                    case 12:
                        MobclickAgent.onEvent(getContext(), "home-tab13");
                        break;
                    case 13:
                        MobclickAgent.onEvent(getContext(), "home-tab14");
                        break;
                    case 14:
                        MobclickAgent.onEvent(getContext(), "home-tab15");
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                ((TextView) tabView.findViewById(R.id.tv_name)).setTextColor(0xffa8a8a8);
                tabView.findViewById(R.id.view_xian).setVisibility(View.INVISIBLE);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        adv();

        // The ad click needs a logged-in user, and it does nothing until adv() has stored advdata.
        // Type 1 opens a project, 2 a notice page with the ad's id, 3 a product; any other type is
        // ignored.
        ivAdv.setOnClickListener(view -> {
            if (!getUserInfo.userdata_boolean(getContext())) {
                LoginActivity.start(getContext());
                return;
            }
            if (advdata != null){
                MobclickAgent.onEvent(getContext(), "home-streamer");
                if (advdata.getType() == 1) {
                    ProjectDetailsActivity.start(mContext, advdata.getParam_id() + "");
                } else if (advdata.getType() == 2) {
                    MessageNoticeActivity.start(getContext(), "", "消息", advdata.getParam_id() + "");
                } else if (advdata.getType() == 3) {
                    ProductdetailsActivity.start(mContext, advdata.getParam_id() + "");
                }
            }

        });

        mzbanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                if (!getUserInfo.userdata_boolean(getContext())) {
                    LoginActivity.start(getContext());
                    return;
                }
                MobclickAgent.onEvent(getContext(), "home-banner");
                // position indexes list, which getHttp fills in the same order as the carousel
                // pages, so the type and id match the tapped image.
                TurnHelper.bannerTurn(mContext, list.get(position).getType() + "", list.get(position).getId() + "");
            }
        });


        // The classify-tab adapter; its like action goes through doLike with type 1, which reads
        // ids via getId().
        homeRecommendAdapter = new HomeRecommendAdapter(rvTab, getContext(), new HomeRecommendAdapter.RecommendControlListener() {
            @Override
            public void clickUser(int position) {
                if (!getUserInfo.userdata_boolean(getContext())) {
                    LoginActivity.start(getContext());
                    return;
                }
                turnToUser(position);

            }

            @Override
            public void clickDetail(int position) {
                if (!getUserInfo.userdata_boolean(getContext())) {
                    LoginActivity.start(getContext());
                    return;
                }
                turnToDetail(position);
            }

            @Override
            public void clickLike(int position) {
                if (!getUserInfo.userdata_boolean(getContext())) {
                    LoginActivity.start(getContext());
                    return;
                }
                doLike(position, 1);
            }
        });


        // The recommendation-tab adapter; its detail clicks carry a type string for turnToDetailT,
        // and likes use doLike type 2, which reads ids via getPid().
        homeRecommendTuiJianAdapter = new HomeRecommendTuiJianAdapter(rvTab, getContext(), new HomeRecommendTuiJianAdapter.RecommendControlListener() {
            @Override
            public void clickUser(int position) {
                if (!getUserInfo.userdata_boolean(getContext())) {
                    LoginActivity.start(getContext());
                    return;
                }
                turnToUserT(position);

            }

            @Override
            public void clickDetail(int position, String type) {
                if (!getUserInfo.userdata_boolean(getContext())) {
                    LoginActivity.start(getContext());
                    return;
                }
                turnToDetailT(position, type);
            }

            @Override
            public void clickLike(int position) {
                if (!getUserInfo.userdata_boolean(getContext())) {
                    LoginActivity.start(getContext());
                    return;
                }
                doLike(position, 2);
            }
        });


        // Load-more stays off while the list does not fill the screen, so a short first page never
        // triggers a request for page 2.
        swipeRefresh.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefresh.setEnableLoadMore(true);
        swipeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more passes ExecuteType 2, which keeps the current adapter so the new page
                // is appended to it rather than replacing the list.
                mPageNum++;
                getRecommend(tablayout.getSelectedTabPosition(),2);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The icon grid is emptied right away, before getHttp refills it, so stale icons
                // are not shown while the request runs.
                if (Type_list != null) {
                    Type_list.clear();
                    if (Typeadapter != null) {
                        Typeadapter.notifyDataSetChanged();
                    }
                } else {
                    Type_list = new ArrayList<>();
                }
                getHttp();
                mPageNum = 1;
                getRecommend(tablayout.getSelectedTabPosition(),2);
            }
        });
        // Two staggered columns for the feed cards; the adapter is set first to the recommendation
        // adapter, to match tab 0.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvTab.setLayoutManager(staggeredGridLayoutManager);

        rvTab.setAdapter(homeRecommendTuiJianAdapter);
        // Initial loads: the page-1 recommendation feed, the banner, icon grid and entry images,
        // and the class tabs. They run in parallel and finish in any order.
        getTuiJian();
        getHttp();
        getClassifyLabel();
    }

    /**
     * Reports whether the list is scrolled to its end: visible extent plus scroll offset reaches
     * the total range. Example: extent 800, offset 1200, range 2000 gives 2000 ≥ 2000, so true;
     * with offset 1100 it is false. A null view counts as not at the bottom.
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    //1：帖子，其余：日记
    private void turnToDetail(int position) {
        // The item type string is parsed as an integer, so a non-numeric type throws
        // NumberFormatException here.
        if (Integer.valueOf(homeRecommendAdapter.getData().get(position).getType()) == 1) {
            PostItemActivity.start(getContext(), homeRecommendAdapter.getData().get(position).getId());
        } else {
            MyDiaryNoteDetailActivity.start(getContext(), homeRecommendAdapter.getData().get(position).getId());
        }
    }

    //0：日记，1：帖子，3：项目，4：百科，5：公告
    private void turnToDetailT(int position, String type) {
        // Types outside the five cases, for example "2", open nothing. Notices open by URL with an
        // empty id, while encyclopedia items need both the title and the pid.
        switch (type) {
            case "0":
                MyDiaryNoteDetailActivity.start(getContext(), homeRecommendTuiJianAdapter.getData().get(position).getPid());
                break;
            case "1":
                PostItemActivity.start(getContext(), homeRecommendTuiJianAdapter.getData().get(position).getPid());
                break;
            case "3":
                ProjectDetailsActivity.start(mContext, homeRecommendTuiJianAdapter.getData().get(position).getPid());
                break;
            case "4":
                BKDetailActivity.start(mContext, homeRecommendTuiJianAdapter.getData().get(position).getTitle(), homeRecommendTuiJianAdapter.getData().get(position).getPid());
                break;
            case "5":
                MessageNoticeActivity.start(getContext(), homeRecommendTuiJianAdapter.getData().get(position).getUrl(), "公告", "");
                break;
        }
    }

    //用户类型：(0：普通用户, 1：机构)
    private void turnToUser(int position) {
        // Each branch parses u_type again. Values other than 0 and 1 open nothing.
        if (Integer.valueOf(homeRecommendAdapter.getData().get(position).getU_type()) == 0) {
            HomePageActivity.start(getContext(), homeRecommendAdapter.getData().get(position).getUser_id());
        } else if (Integer.valueOf(homeRecommendAdapter.getData().get(position).getU_type()) == 1) {
            HospitalInfoActivity.start(getContext(), homeRecommendAdapter.getData().get(position).getUser_id());
        } else if (Integer.valueOf(homeRecommendAdapter.getData().get(position).getU_type()) == 2) {

        }
    }

    //用户类型：(0：普通用户, 1：机构)
    private void turnToUserT(int position) {
        // Same routing as turnToUser, but it reads the recommendation adapter's items.
        if (Integer.valueOf(homeRecommendTuiJianAdapter.getData().get(position).getU_type()) == 0) {
            HomePageActivity.start(getContext(), homeRecommendTuiJianAdapter.getData().get(position).getUser_id());
        } else if (Integer.valueOf(homeRecommendTuiJianAdapter.getData().get(position).getU_type()) == 1) {
            HospitalInfoActivity.start(getContext(), homeRecommendTuiJianAdapter.getData().get(position).getUser_id());
        } else if (Integer.valueOf(homeRecommendTuiJianAdapter.getData().get(position).getU_type()) == 2) {
        }
    }

    /**
     * Loads one page of the feed for tab position, where ExecuteType 1 (tab selection) swaps
     * adapters and 2 (refresh or load-more) keeps the current one. Tab 0 goes to getTuiJian. Tab p
     * > 0 uses class entry p − 1, because tab 0 is the fixed tab and getClassifyLabel adds one tab
     * per entry in order; for example, tab 3 uses entry index 2.
     */
    private void getRecommend(int position,int ExecuteType) {
        // Class tabs cannot be resolved until getClassifyLabel has stored classifyData, so
        // requests for them are dropped before that.
        if (position != 0) {
            if (classifyData == null) {
                return;
            }
        }
        if(position == 0){
            if(ExecuteType == 1){
                rvTab.setAdapter(homeRecommendTuiJianAdapter);
            }
            getTuiJian();
            return;
        }else{
            if(ExecuteType == 1){
                rvTab.setAdapter(homeRecommendAdapter);
            }
        }
        OkHttpUtils.post().url("https://api.appserver.example/index/diarypersonal/diaryList")
                .addParams("id", position == 0 ? "" : classifyData.getData().get(position - 1).getClass_id() + "")
                .addParams("type", "")
                .addParams("page", mPageNum + "")
                .addParams("pagesize", "15")
                .addParams("order", "5")
                .addParams("class_id", "")
                .addParams("name", "")
                .addParams("doctor_id", "")
                .addParams("hospital_id", "")
                .build().execute(new BaseHttpCallback<HomeComment>(getContext(), HomeComment.class) {
            @Override
            public void onSuccess(HomeComment homeComment) {
                if (getView() == null) return;
                // Page 1 replaces the adapter's data and later pages append to it. An empty later
                // page changes nothing, so the list simply stops growing.
                if (mPageNum == 1) {
                    if (homeComment.getData() != null) {
                        homeRecommendAdapter.setData(homeComment.getData().getData());
                    }
                } else {
                    if (homeComment.getData() != null) {
                        if (homeComment.getData().getData() != null) {
                            if (homeComment.getData().getData().size() > 0) {
                                homeRecommendAdapter.addData(homeComment.getData().getData());
                            }
                        }
                    }

                }
                if (homeComment != null) {
                    if (homeComment.getData() != null) {
                        // The server's current_page becomes the counter, so the next load-more
                        // asks for the page after the one it actually returned.
                        mPageNum = homeComment.getData().getCurrent_page();
                    }
                }
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                // The counter rolls back even when the view is gone. Example: load-more moves it
                // from 2 to 3 and fails, so it returns to 2 and the next load-more retries page 3.
                // A failed page-1 request leaves it at 0, and the next load-more then asks for
                // page 1.
                mPageNum--;
                if (getView() == null) return;
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
            }
        });
    }

    /**
     * Fetches one recommendation-feed page at mPageNum, 15 items per page. Page handling, the
     * current_page sync and the rollback on failure follow the same rules as getRecommend, but
     * against the recommendation adapter.
     */
    private void getTuiJian() {
        OkHttpUtils.post().url("https://api.appserver.example/index/diarypersonal/tuijian")
                .addParams("page", mPageNum + "")
                .addParams("pagesize", "15")
                .build().execute(new BaseHttpCallback<HomeCommentBean>(getContext(), HomeCommentBean.class) {
            @Override
            public void onSuccess(HomeCommentBean homeComment) {
                if (getView() == null) return;
                if (mPageNum == 1) {
                    if (homeComment.getData() != null) {
                        homeRecommendTuiJianAdapter.setData(homeComment.getData().getData());
                    }
                } else {
                    if (homeComment.getData() != null) {
                        if (homeComment.getData().getData() != null) {
                            if (homeComment.getData().getData().size() > 0) {
                                homeRecommendTuiJianAdapter.addData(homeComment.getData().getData());
                            }
                        }
                    }

                }
                if (homeComment != null) {
                    if (homeComment.getData() != null) {
                        mPageNum = homeComment.getData().getCurrent_page();
                    }
                }
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                mPageNum--;
                if (getView() == null) return;
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
            }
        });
    }


    //获取轮播图
    private void getHttp() {
        // Uses a raw string callback and parses the JSON by hand. Errors are only logged here and
        // leave the refresh indicators alone.
        OkHttpUtils.get().url("https://api.appserver.example/index/home/index")
                .addParams("client", "app")
                .addParams("is_shop", "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int i) {
                Log.d("okhttpError", e + "");
            }

            @Override
            public void onResponse(String s, int i) {
                if (getView() == null) return;
                Log.d("okhttpResponse", s + "");
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    String str_list = jsonObject.getString("code");
                    // The body code is compared as a string: "200" fills the screen and "400"
                    // shows the server message. Any other code changes nothing.
                    switch (str_list) {
                        case "200":
                            JSONObject json_list = new JSONObject(jsonObject.getString("data"));
                            //加载轮播图
                            Gson gson = new Gson();
                            // The banner array is parsed twice: by Gson into list (type and id for
                            // clicks), and as raw JSON for the app_url of each page. Both keep
                            // server order, so index b refers to the same entry in both.
                            Type type = new TypeToken<List<RecommBean.DataBean.BannerBean>>() {
                            }.getType();
                            JSONArray json_slideshow = new JSONArray(json_list.getString("banner"));
                            list.clear();
                            list.addAll(gson.fromJson(String.valueOf(json_slideshow), type));
                            banner_list = new JSONArray(json_list.getString("banner"));
                            final List<String> lunbo_list = new ArrayList<>();
                            List<String> titles = new ArrayList<>();
                            for (int b = 0; b < banner_list.length(); b++) {
                                JSONObject json_lunbo = new JSONObject(banner_list.getString(b));
                                lunbo_list.add(json_lunbo.getString("app_url"));
                                titles.add("");
                            }
                            mzbanner.setPages(lunbo_list, new MZHolderCreator<BannerViewHolder>() {
                                @Override
                                public BannerViewHolder createViewHolder() {
                                    return new BannerViewHolder();
                                }
                            });
                            JSONArray json_type = new JSONArray(json_list.getString("home"));
                            // Type_list gets a new list here, so onRefresh's clear only matters
                            // until this response arrives. The grid adapter below reads the new
                            // list.
                            Type_list = new ArrayList<>();
                            for (int l = 0; l < json_type.length(); l++) {
                                JSONObject json_type_item = new JSONObject(json_type.getString(l));
                                Type_list.add(json_type_item);
                            }

                            Typeadapter = new CommonAdapter<Object>(mContext, R.layout.item_type, Type_list) {

                                @Override
                                protected void convert(ViewHolder holder, Object o, int position) {
                                    View view = holder.getConvertView();
                                    TextView tv = view.findViewById(R.id.tv);
                                    ImageView iv = view.findViewById(R.id.iv);
                                    // Items are read from Type_list by position, not from the o
                                    // argument. A missing name or pic key skips the rest of that
                                    // item's binding.
                                    JSONObject type_list = (JSONObject) Type_list.get(position);
                                    try {
                                        tv.setText(type_list.getString("name"));
                                        GlideUtil.getInstance().setPic(mContext, type_list.getString("pic"), iv);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            };
                            Typeadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                    if (!getUserInfo.userdata_boolean(getContext())) {
                                        LoginActivity.start(getContext());
                                        return;
                                    }
                                    // Analytics event per icon index 0–9; later icons log nothing
                                    // but still open their screens below.
                                    switch (position) {
                                        case 0:
                                            MobclickAgent.onEvent(getContext(), "home-icon1");
                                            break;
                                        case 1:
                                            MobclickAgent.onEvent(getContext(), "home-icon2");
                                            break;
                                        case 2:
                                            MobclickAgent.onEvent(getContext(), "home-icon3");
                                            break;
                                        case 3:
                                            MobclickAgent.onEvent(getContext(), "home-icon4");
                                            break;
                                        case 4:
                                            MobclickAgent.onEvent(getContext(), "home-icon5");
                                            break;
                                        case 5:
                                            MobclickAgent.onEvent(getContext(), "home-icon6");
                                            break;
                                        case 6:
                                            MobclickAgent.onEvent(getContext(), "home-icon7");
                                            break;
                                        case 7:
                                            MobclickAgent.onEvent(getContext(), "home-icon8");
                                            break;
                                        case 8:
                                            MobclickAgent.onEvent(getContext(), "home-icon9");
                                            break;
                                        case 9:
                                            MobclickAgent.onEvent(getContext(), "home-icon10");
                                            break;
                                    }
                                    try {
                                        JSONObject type_list = (JSONObject) Type_list.get(position);
                                        // An icon named "全部" opens the full category list; any
                                        // other icon opens its class by class_id and name, with
                                        // mode 2.
                                        if (type_list.getString("name").equals("全部")) {
                                            AllTypeActivity.start(getContext());
                                        } else {
                                            HomeClassifyActivity.start(getContext(), type_list.getInt("class_id") + "", type_list.getString("name"), 2);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                    return false;
                                }
                            });

                            rvType.setAdapter(Typeadapter);
                            // Five columns for the icon grid. The adapter and layout manager are
                            // replaced on every successful load.
                            rvType.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));

                            //其他入口
                            JSONArray json_body = new JSONArray(json_list.getString("icon"));
                            for (int j = 0; j < json_body.length(); j++) {
                                JSONObject jsonObject1 = new JSONObject(json_body.getString(j));
                                // Only icons whose names match one of the four fixed entries get
                                // an image; other names are ignored, and an entry the server does
                                // not send keeps its previous image.
                                switch (jsonObject1.getString("name")) {
                                    case "美丽记":
                                        // The cast needs mContext to be an Activity; Glide ties
                                        // the load to it, and the images get a corner-rounding
                                        // transform of radius 5.
                                        Glide.with((Activity) mContext)
                                                .load(jsonObject1.getString("image"))
                                                .transform(new GlideRoundTransform(mContext, 5))
                                                .into(ivMlj);
                                        break;
                                    case "变美咨询":
                                        Glide.with((Activity) mContext)
                                                .load(jsonObject1.getString("image"))
                                                .transform(new GlideRoundTransform(mContext, 5))
                                                .into(ivBmzx);
                                        break;
                                    case "医美百科":
                                        Glide.with((Activity) mContext)
                                                .load(jsonObject1.getString("image"))
                                                .transform(new GlideRoundTransform(mContext, 5))
                                                .into(ivYmbk);
                                        break;
                                    case "达人社圈":
                                        Glide.with((Activity) mContext)
                                                .load(jsonObject1.getString("image"))
                                                .transform(new GlideRoundTransform(mContext, 5))
                                                .into(ivDrsq);
                                        break;
                                }
                            }
                            break;
                        case "400":
                            ToastUtils.showToast(jsonObject.getString("msg"));
                            break;
                    }

                    // Both calls sit inside the try block, so they run only when every JSON lookup
                    // above has succeeded.
                    swipeRefresh.finishLoadMore();
                    swipeRefresh.finishRefresh();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the class list that backs tabs 1..n. Only onSuccess is overridden here, so on
     * failure classifyData stays null and no class tabs appear.
     */
    private void getClassifyLabel() {
        OkHttpUtils.post().url("https://api.appserver.example/index/home/class_label")
                .addParams("class_id", "")
                .build().execute(new BaseHttpCallback<HomeClassifyData>(getContext(), HomeClassifyData.class) {
            @Override
            public void onSuccess(HomeClassifyData homeComment) {
                if (getView() == null) return;
                // A first entry with class_id "0" is dropped, so that tab positions 1..n map onto
                // the remaining entries via index p − 1 in getRecommend.
                if (homeComment.getData().size() > 0) {
                    if (TextUtils.equals(homeComment.getData().get(0).getClass_id(), "0")) {
                        homeComment.getData().remove(0);
                    }
                }
                classifyData = homeComment;
                for (int i = 0; i < homeComment.getData().size(); i++) {
                    // Tabs are added in list order with unselected styling, after the fixed tab. A
                    // data list that is empty after the removal adds no tabs.
                    tablayout.addTab(tablayout.newTab().setCustomView(gettabview(homeComment.getData().get(i).getName(), 1)));
                }
            }
        });
    }

    @OnClick({R.id.iv_bmzx, R.id.iv_mlj, R.id.iv_ymbk, R.id.iv_drsq, R.id.iv_imkf})
    public void onViewClicked(View view) {
        // All five targets, including the customer-service button, require login first.
        if (!getUserInfo.userdata_boolean(getContext())) {
            LoginActivity.start(getContext());
            return;
        }
        switch (view.getId()) {
            case R.id.iv_bmzx:
                MobclickAgent.onEvent(getContext(), "home-page-changebeautyconsulting");
                startActivity(new Intent(mContext, GotoBeautiflyActivity.class));
                break;
            case R.id.iv_mlj:
                MobclickAgent.onEvent(getContext(), "home-page-beautyrecord");
                BeautyRecordActivity.start(getActivity(), BeautyRecordActivity.BEAUTY_RECORD);
                break;
            case R.id.iv_ymbk:
                MobclickAgent.onEvent(getContext(), "home-page-medicalbeautyencyclopedia");
                //医美百科
                AllTypeActivity.start(getActivity(), AllTypeActivity.TYPE_BEAUTY);
                break;
            case R.id.iv_drsq:
                MobclickAgent.onEvent(getContext(), "home-page-talentcommunity");
                BeautyRecordActivity.start(getActivity(), BeautyRecordActivity.SOCIAL_CIRCLE);
                break;
            case R.id.iv_imkf:
                ImkfUtils.initSdk(getActivity(),0);
                break;
        }
    }

    /**
     * Carousel page holder: createView inflates one image view per page, and onBind loads that
     * page's app_url string into it.
     */
    public class BannerViewHolder implements MZViewHolder<String> {
        private SimpleDraweeView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.item_fresco2, null);
            mImageView = (SimpleDraweeView) view.findViewById(R.id.sdv_item_fresco_content);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String mData_message) {
            // 数据绑定
            mImageView.setImageURI(mData_message);
        }
    }

    /**
     * Sends a like for the item at position, reading the id from the adapter that type selects: 1
     * is the classify adapter's id, 2 the recommendation adapter's pid. The request's own type
     * parameter is always "1". Once the server answers, the matching adapter updates the item at
     * the same position through clickLike.
     */
    private void doLike(int position, int type) {
        // A logged-out user returns silently here. The adapter listeners have already sent such
        // users to the login screen.
        if (!getUserInfo.userdata_boolean(getContext())) {
            return;
        }
        if (type == 1 || type == 2) {
            String id = type == 1 ? homeRecommendAdapter.getData().get(position).getId() : homeRecommendTuiJianAdapter.getData().get(position).getPid();
            OkHttpUtils.post().url("https://api.appserver.example/index/others/add_fabulous")
                    .addParams("token", getUserInfo.getusertoken(getContext()))
                    .addParams("type", "1")
                    .addParams("id", id)
                    .build().execute(new BaseHttpCallback<BaseData>(getContext(), BaseData.class) {
                @Override
                public void onSuccess(BaseData userData) {
                    if (type == 2) {
                        homeRecommendTuiJianAdapter.clickLike(position);
                    } else if (homeRecommendAdapter != null) {
                        homeRecommendAdapter.clickLike(position);
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        mzbanner.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        //结束轮播
        mzbanner.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are unbound and getView() returns null, which is the state
        // every network callback checks before it touches a view.
        unbinder.unbind();
    }

    private void clickLike(int position) {

    }

    /**
     * Builds a custom tab view. position 0 gets the selected color and a visible underline, and
     * any other value gets the unselected look. These are the same colors the tab listener applies
     * on selection changes.
     */
    public View gettabview(String str_title, int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_item, null);
        TextView tv_name = view.findViewById(R.id.tv_name);
        tv_name.setText(str_title);
        View view_xian = view.findViewById(R.id.view_xian);
        if (position == 0) {
            tv_name.setTextColor(0xff545454);
            view_xian.setVisibility(View.VISIBLE);
        } else {
            tv_name.setTextColor(0xffa8a8a8);
            view_xian.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    private void get_config_icon() {
        // Fetches service icons with the user's token. The first entry's icon is set on the
        // draggable customer-service button, and an empty list leaves the button as it was.
        RetrofitUtil.getInstance().getRetrofitApi().get_config_icon(getUserInfo.getusertoken(getContext())).enqueue(new BaseRetrofitCallBack<GetConfigIconBean>(getContext()) {
            @Override
            public void onSuccess(GetConfigIconBean bean) {
                if (getView() == null) return;
                List<GetConfigIconBean.DataBean.ServiceBean> node_list = bean.getData().getService();
                if (node_list.size() > 0) {
                    String str_url = node_list.get(0).getIcon();
                    iv_imkf.setImage(str_url);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }
}

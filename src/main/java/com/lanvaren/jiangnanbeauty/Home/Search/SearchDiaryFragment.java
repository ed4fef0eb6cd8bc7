/*
 * Shows diary search results in a paged, pull-to-refresh list and lets the user change the sort
 * order or follow a diary's author. onCreateView binds the views, builds the adapter in initView
 * and attaches listeners in events. Every load goes through diaryList, which reads the shared
 * page, order and name fields: the initial one, refresh, load-more, a tab change, a new search or
 * the reload after a follow. Its callback replaces the list on page 1, appends on later pages, and
 * rolls page back when a load-more does not succeed. A body code of 9 from either request clears
 * the stored user data and opens the login screen.
 */
package com.lanvaren.jiangnanbeauty.Home.Search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvaren.jiangnanbeauty.Home.bean.SearchDiaryBean;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.Mine.diary.MyDiaryNoteDetailActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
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
 * 日记
 */
public class SearchDiaryFragment extends MyFragment {

    private View view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataTv)
    TextView noDataTv;
    private CommonAdapter adapter;
    /**
     * Backs the adapter; this same instance is cleared and refilled in place, so the adapter is
     * never handed a new list.
     */
    private List<SearchDiaryBean.DataBeanX.DataBean> list;
    /**
     * Next page to request, starting at 1; onLoadMore raises it before the call and unsuccessful
     * loads lower it again.
     */
    private int page = 1;
    /**
     * Sort code sent with every request; "1" belongs to orderAll, which initView highlights at
     * first.
     */
    private String order = "1";
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    /**
     * Search text sent with every request; it comes from the arguments and is replaced by
     * searchContent.
     */
    private String name;
    @BindView(R.id.order_all)
    TextView orderAll;
    @BindView(R.id.order_new)
    TextView orderNew;
    @BindView(R.id.order_popularity)
    TextView orderPopularity;
    @BindView(R.id.order_boutique)
    TextView orderBoutique;

    /**
     * Returned by ButterKnife.bind and used in onDestroyView to null the annotated view fields.
     */
    private Unbinder unbinder;

    /**
     * Stores the search text under the "text" key that initView reads; a fragment created another
     * way has no arguments, and initView would then fail.
     */
    public static SearchDiaryFragment newInstance(String s) {
        Bundle args = new Bundle();
        args.putString("text",s);
        SearchDiaryFragment fragment = new SearchDiaryFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before initView and events run, because both use the annotated
        // fields at once.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_search_post, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        events();
        return view;
    }

    @Override
    public void onDestroyView() {
        // After unbind the bound fields are null; the request callbacks check swipeRefresh for
        // this before touching any view.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Starts a new search from outside the fragment. Before the views are bound, or after they are
     * cleared, it does nothing. Otherwise it stores the text, and autoRefresh triggers onRefresh,
     * which resets page to 1 and calls diaryList.
     */
    public void searchContent(String name){
        if (swipeRefresh == null) {
            return;
        }
        this.name = name;
        swipeRefresh.autoRefresh();
    }

    private void initView() {
        name = getArguments().getString("text");
        orderAll.setTextColor(ContextCompat.getColor(mContext,R.color.blue_green_43D8C9));
        orderNew.setTextColor(ContextCompat.getColor(mContext,R.color.black_222));
        orderPopularity.setTextColor(ContextCompat.getColor(mContext,R.color.black_222));
        orderBoutique.setTextColor(ContextCompat.getColor(mContext,R.color.black_222));
        // Six empty beans fill the list so rows appear before any data arrives; the first
        // successful page-1 response clears them.
        list = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            list.add(new SearchDiaryBean.DataBeanX.DataBean());
        }
        // Fills each item_diary row from its bean: four images through GlideUtil, text fields, a
        // price badge, a follow button and a logo.
        adapter = new CommonAdapter<SearchDiaryBean.DataBeanX.DataBean>(mContext, R.layout.item_diary, list) {
            @Override
            protected void convert(ViewHolder holder, final SearchDiaryBean.DataBeanX.DataBean dataBean, final int position) {
                View plhView = holder.getConvertView();
                ImageView logo = plhView.findViewById(R.id.iv_logo);
                CircleImageView diary = plhView.findViewById(R.id.iv_diary);
                ImageView diaryBefore = plhView.findViewById(R.id.iv_diary_before);
                ImageView diaryAfter = plhView.findViewById(R.id.iv_diary_after);
                ImageView commodity = plhView.findViewById(R.id.iv_commodity);
                // Both values are computed for every row, but each is shown only in its own badge
                // branch below.
                double subtract = TestUtils.sub(dataBean.getPrice(), (double) 3650);
                double subtractGold = TestUtils.sub(dataBean.getPrice(), (double) 7300);
                GlideUtil.getInstance().setPic(mContext, dataBean.getHeader_pic(), diary);
                GlideUtil.getInstance().setPic(mContext, dataBean.getPositive_img(), diaryBefore);
                GlideUtil.getInstance().setPic(mContext, dataBean.getNew_img(), diaryAfter);
                GlideUtil.getInstance().setPic(mContext, dataBean.getGoods_image(), commodity);

                holder.setText(R.id.tv_diary_user, dataBean.getNick_name())
                        .setText(R.id.tv_diary_text, dataBean.getName())
                        .setText(R.id.tv_commodity_title, dataBean.getGoods_name())
                        .setText(R.id.tv_commodity_price, "￥" + "" + dataBean.getPrice())
                        .setText(R.id.tv_commodity_yuding, dataBean.getOrdernum() + " 人已预定")
                        .setText(R.id.tv_diary_pinglun, dataBean.getComment_num()+"")
                        .setText(R.id.tv_diary_zan, dataBean.getFabulous_num()+"")
                        .setVisible(R.id.iv_diary_before_jing, false)
                        .setVisible(R.id.iv_diary_after_jing, false);
                // The badge is hidden first because rows are reused. is_special wins over
                // is_platinum when both are 1, and a row with neither flag stays hidden.
                holder.setVisible(R.id.ll_xmvip, false);
                if (dataBean.getIs_special() == 1) {
                    holder.setVisible(R.id.ll_xmvip, true);
                    holder.setImageResource(R.id.iv_xmvip, R.drawable.xm_vip);
                    holder.setText(R.id.tv_ykprice, "￥" + subtract);
                    holder.setTextColor(R.id.tv_ykprice, 0xFF465E82);
                } else if (dataBean.getIs_platinum() == 1) {
                    holder.setVisible(R.id.ll_xmvip, true);
                    holder.setImageResource(R.id.iv_xmvip, R.drawable.xm_bjvip);
                    holder.setText(R.id.tv_ykprice, "￥" + subtractGold);
                    holder.setTextColor(R.id.tv_ykprice, 0xFFE6B58B);
                }
                // A follow value of 1 shows the guanzhu background; any other value shows
                // weiguanzhu.
                if (dataBean.getFollow() == 1) {
                    holder.setBackgroundRes(R.id.tv_diary_attention, R.drawable.guanzhu);
                } else {
                    holder.setBackgroundRes(R.id.tv_diary_attention, R.drawable.weiguanzhu);
                }
                // The click reads user_id and u_type from list at the row's bound position and
                // passes both to followAdd as strings.
                holder.setOnClickListener(R.id.tv_diary_attention,
                        view -> SearchDiaryFragment.this.followAdd(list.get(position).getUser_id() + "", list.get(position).getU_type() + ""));
                // special_flag 1 and 2 each pick one logo image; any other value hides the logo,
                // which also resets a reused row.
                int special_flag = dataBean.getSpecial_flag();
                if (special_flag==1){
                    logo.setVisibility(View.VISIBLE);
                    logo.setImageResource(R.drawable.vip_logo);
                }else if (special_flag==2){
                    logo.setVisibility(View.VISIBLE);
                    logo.setImageResource(R.drawable.vip_bjlogo);
                }else {
                    logo.setVisibility(View.GONE);
                }
            }
        };
        // A tap opens the diary detail with the row's id as a string; long presses return false,
        // so they are not consumed.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                MyDiaryNoteDetailActivity.start(mContext, list.get(position).getId()+ "");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The first load uses page 1, order "1" and the text from the arguments.
        diaryList();
    }

    private void events() {
        // Load-more asks for the next page. Refresh goes back to page 1, so its response replaces
        // the list rather than adding to it.
        swipeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                ++page;
                diaryList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                diaryList();
            }
        });
        // Each sort tab sets its own order code ("1" to "4"), resets page to 1, highlights itself,
        // dims the other three and reloads. The four handlers differ only in the tab and the code.
        orderAll.setOnClickListener(view -> {
            order = "1";
            page = 1;
            orderAll.setTextColor(ContextCompat.getColor(mContext,R.color.blue_green_43D8C9));
            orderNew.setTextColor(ContextCompat.getColor(mContext,R.color.black_222));
            orderPopularity.setTextColor(ContextCompat.getColor(mContext,R.color.black_222));
            orderBoutique.setTextColor(ContextCompat.getColor(mContext,R.color.black_222));
            diaryList();
        });
        orderNew.setOnClickListener(view -> {
            order = "2";
            page = 1;
            orderNew.setTextColor(ContextCompat.getColor(mContext,R.color.blue_green_43D8C9));
            orderAll.setTextColor(ContextCompat.getColor(mContext,R.color.black_222));
            orderPopularity.setTextColor(ContextCompat.getColor(mContext,R.color.black_222));
            orderBoutique.setTextColor(ContextCompat.getColor(mContext,R.color.black_222));
            diaryList();
        });
        orderPopularity.setOnClickListener(view -> {
            order = "3";
            page = 1;
            orderPopularity.setTextColor(ContextCompat.getColor(mContext,R.color.blue_green_43D8C9));
            orderNew.setTextColor(ContextCompat.getColor(mContext,R.color.black_222));
            orderAll.setTextColor(ContextCompat.getColor(mContext,R.color.black_222));
            orderBoutique.setTextColor(ContextCompat.getColor(mContext,R.color.black_222));
            diaryList();
        });
        orderBoutique.setOnClickListener(view -> {
            order = "4";
            page = 1;
            orderBoutique.setTextColor(ContextCompat.getColor(mContext,R.color.blue_green_43D8C9));
            orderPopularity.setTextColor(ContextCompat.getColor(mContext,R.color.black_222));
            orderNew.setTextColor(ContextCompat.getColor(mContext,R.color.black_222));
            orderAll.setTextColor(ContextCompat.getColor(mContext,R.color.black_222));
            diaryList();
        });
    }

    /**
     * Sends a follow request with the given user id and type and the stored token. Body code 200
     * reloads page 1 so the follow buttons show the new state. Code 9 logs the user out and opens
     * LoginActivity. Other codes and non-200 HTTP statuses change nothing.
     */
    private void followAdd(String fid, String u_type) {
        RetrofitUtil.getInstance().getRetrofitApi().followAdd(getUserInfo.getusertoken(mContext), fid, u_type).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.code() == 200) {
                    JSONObject object = JSON.parseObject(response.body());
                    int code = object.getInteger("code");
                    object.getString("msg");
                    switch (code) {
                        case 200:
                            page = 1;
                            diaryList();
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
            public void onFailure(Call<String> call, Throwable t) {
                // The views may be gone by the time this callback runs; in that case nothing is
                // touched.
                if (swipeRefresh == null) {
                    return;
                }
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                Toast.makeText(getContext(), "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void diaryList() {
        // Only page, order, name and the token vary between calls; the other arguments are fixed
        // for this search.
        RetrofitUtil.getInstance().getRetrofitApi().diaryList("", "0", page, "15", order, getUserInfo.getusertoken(mContext), "", name, "", "").enqueue(new Callback<SearchDiaryBean>() {
            @Override
            public void onResponse(Call<SearchDiaryBean> call, Response<SearchDiaryBean> response) {
                // Guards against a response that arrives after onDestroyView has cleared the
                // views.
                if (swipeRefresh == null) {
                    return;
                }
                // Both indicators are stopped, whichever action started the request.
                swipeRefresh.finishRefresh();
                swipeRefresh.finishLoadMore();
                if (response.code() == 200) {
                    int code = response.body().getCode();
                    switch (code) {
                        case 200:
                            // Only page 1 replaces the list. For example, a load-more with page 3
                            // appends its rows after those of pages 1 and 2.
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(response.body().getData().getData());
                            // If the list is empty after the merge, as with a page-1 result that
                            // has no rows, noDataTv is shown instead of the list.
                            if (list.size() == 0 && list != null) {
                                noDataTv.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                noDataTv.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                            break;
                        case 9:
                            Toast.makeText(getContext(), "请重新登录", Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(getContext());
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                            break;
                        // Any other body code undoes the increment, so the next load-more asks for
                        // the same page again. On page 1 this drops page to 0, so a following
                        // load-more requests page 1.
                        default:
                            page--;
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchDiaryBean> call, Throwable t) {
                if (swipeRefresh == null) {
                    return;
                }
                swipeRefresh.finishRefresh();
                swipeRefresh.finishLoadMore();
                // A failed first-page request shows the no-data view; a failed load-more keeps
                // the pages already loaded.
                if (page == 1) {
                    noDataTv.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                // Example: a load-more for page 3 fails, page returns to 2, and the next load-more
                // requests page 3 again.
                if (page > 1) {
                    page--;
                }
                Toast.makeText(getContext(), "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

}

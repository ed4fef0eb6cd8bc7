/*
 * Shows a paged list of hospitals that match a search term, with three sort tabs. initView reads
 * the term from the arguments, highlights the first tab, attaches the adapter and sends the first
 * request. events connects refresh, load-more, row clicks and the tab clicks. Each request to
 * hospital() carries the shared page, type and name fields. A tab click sets type, resets page to
 * 1, recolors the three tabs so only the chosen one is highlighted, and asks again, so the
 * callback replaces the rows instead of appending to them.
 */
package com.lanvaren.jiangnanbeauty.Home.Search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaren.jiangnanbeauty.Home.bean.HospitalBean;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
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

public class SearchHospitalFragment extends MyFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataTv)
    TextView noDataTv;
    @BindView(R.id.synthetical)
    TextView synthetical;
    @BindView(R.id.booking)
    TextView booking;
    @BindView(R.id.cases)
    TextView cases;

    private View view;
    private Unbinder unbinder;
    private List<HospitalBean.DataBeanX.DataBean> list = new ArrayList<>();
    /**
     * Page numbers start at 1. Load-more raises page and refresh or a tab click resets it, so the
     * callback knows whether to clear or append.
     */
    private int page = 1;
    /**
     * The sort code sent with each request: "1", "2" or "3", set by the synthetical, booking and
     * cases tabs.
     */
    private String type = "1";
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    /**
     * The search term sent with each request; set from the arguments, then by searchContent.
     */
    private String name ;

    /**
     * Before binding, swipeRefresh is null and the term is dropped. After binding, autoRefresh
     * runs onRefresh, which resets page and reloads with the new name under the current sort.
     */
    public void searchContent(String content) {
        if (swipeRefresh == null) return;
        name = content;
        swipeRefresh.autoRefresh();
    }

    /**
     * The "text" key must match the one initView reads.
     */
    public static SearchHospitalFragment newInstance(String text) {
        Bundle bundle = new Bundle();
        bundle.putString("text",text);//保存
        SearchHospitalFragment fragment = new SearchHospitalFragment();
        fragment.setArguments(bundle);//设置数据
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain the bound list, no-data, tab and swipe_refresh ids, because each
        // binding is required.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_search_hospital, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        Bundle arguments = getArguments();//获取数据
        // Throws if the fragment was not created through newInstance, because getArguments is then
        // null.
        name = arguments.getString("text");


        // The first tab is highlighted to match the starting type "1".
        synthetical.setTextColor(ContextCompat.getColor(mContext,R.color.blue_green_43D8C9));
        booking.setTextColor(ContextCompat.getColor(mContext,R.color.black_222));
        cases.setTextColor(ContextCompat.getColor(mContext,R.color.black_222));
        recyclerView.setPadding(CommonUtil.dip2px(mContext,15),0,CommonUtil.dip2px(mContext,15),0);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // The first request is sent before the listeners are attached; its result arrives later
        // through the callback.
        hospital();
        events();
    }

    private void events() {
        swipeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                hospital();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                hospital();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is turned into a String by concatenating it with "". position indexes the
                // list the adapter shows.
                HospitalInfoActivity.start(getContext(),list.get(position).getId()+"");
            }
        });

        synthetical.setOnClickListener(v -> {
            type = "1";
            // Resetting page makes the callback clear the old sort's rows instead of appending to
            // them.
            page = 1;
            synthetical.setTextColor(ContextCompat.getColor(mContext,R.color.blue_green_43D8C9));
            booking.setTextColor(ContextCompat.getColor(mContext,R.color.black_222));
            cases.setTextColor(ContextCompat.getColor(mContext,R.color.black_222));
                    hospital();
        });
        booking.setOnClickListener(v -> {
            type = "2";
            page = 1;
            booking.setTextColor(ContextCompat.getColor(mContext,R.color.blue_green_43D8C9));
            synthetical.setTextColor(ContextCompat.getColor(mContext,R.color.black_222));
            cases.setTextColor(ContextCompat.getColor(mContext,R.color.black_222));
                    hospital();
        });
        cases.setOnClickListener(v -> {
            type = "3";
            page = 1;
            cases.setTextColor(ContextCompat.getColor(mContext,R.color.blue_green_43D8C9));
            synthetical.setTextColor(ContextCompat.getColor(mContext,R.color.black_222));
            booking.setTextColor(ContextCompat.getColor(mContext,R.color.black_222));
            hospital();
        });
    }

    /**
     * Built after list (declared above) in field order, so it captures the live list, which is
     * only changed in place.
     */
    public BaseQuickAdapter adapter = new BaseQuickAdapter<HospitalBean.DataBeanX.DataBean, BaseViewHolder>(R.layout.item_hospital,list){
        @Override
        protected void convert(BaseViewHolder helper, HospitalBean.DataBeanX.DataBean item) {
            CircleImageView mCiv = helper.getView(R.id.iv);
            RatingBar ratingBar = helper.getView(R.id.ratingbar_star);
            RecyclerView rv = helper.getView(R.id.rv);
            GlideUtil.getInstance().setPic(mContext,item.getImage(),mCiv);
            // getScore must be a numeric String: "4.5" gives 4.5f, while a null or non-numeric
            // score throws.
            ratingBar.setRating(Float.parseFloat(item.getScore()));
            // For example, 3 doctors, 8 goods, 20 appointments and 5 cases give "3医生 | 8项目 | 20预约量
            // | 5案例". setGone with false hides iv_jiangpai.
            helper.setText(R.id.tv_title,item.getName())
                    .setText(R.id.tv_info,item.getDoctor_num()+"医生 | "+item.getGoods_num()+"项目 | "+item.getAppointment_num()+"预约量 | "+item.getCases_num()+"案例")
                    .setGone(R.id.iv_jiangpai,false);
            // A new goods list and adapter are made for each row on every bind.
            List<HospitalBean.DataBeanX.DataBean.GoodsBean> datas = new ArrayList<>();
            BaseQuickAdapter adapter2 = new BaseQuickAdapter<HospitalBean.DataBeanX.DataBean.GoodsBean, BaseViewHolder>(R.layout.item_hospital_child_layout,datas){

                @Override
                protected void convert(BaseViewHolder helper, HospitalBean.DataBeanX.DataBean.GoodsBean item) {
                    helper.setText(R.id.tv_price_2,"￥"+item.getNow_price())
                            .setText(R.id.tv_name_2,item.getName());
                }
            };
            rv.setPadding(CommonUtil.dip2px(mContext,15),0,CommonUtil.dip2px(mContext,15),0);
            rv.setLayoutManager(new LinearLayoutManager(mContext));
            rv.setAdapter(adapter2);
            datas.clear();
            // At most two goods are shown: the first two when there are more than one, otherwise
            // whatever the list holds.
            if (item.getGoods().size()>1){
                for (int i = 0; i < 2; i++) {
                    datas.add(item.getGoods().get(i));
                }
            }else {
                datas.addAll(item.getGoods());
            }
            adapter2.notifyDataSetChanged();
        }
    };

    private void hospital() {
        // Sends the token, the page, a page size of "10", the sort type and the term.
        RetrofitUtil.getInstance().getRetrofitApi().hospital(getUserInfo.getusertoken(mContext),page,"10",type,name).enqueue(new Callback<HospitalBean>() {
            @Override
            public void onResponse(Call<HospitalBean> call, Response<HospitalBean> response) {
                // Both indicators stop on every response, whichever gesture started the request.
                swipeRefresh.finishRefresh();
                swipeRefresh.finishLoadMore();
                if (response.code() == 200){
                    switch (response.body().getCode()) {
                        case 200:
                            // Page 1 replaces the rows and later pages append to them.
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(response.body().getData().getData());
                            // Shows the list when any rows exist; otherwise shows the no-data
                            // text.
                            if (list.size() != 0  || list == null) {
                                noDataTv.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            } else {
                                noDataTv.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }

                            adapter.notifyDataSetChanged();
                            break;
                        case 9:
                            // When the fragment is detached, it skips the Toast and the login
                            // screen, both of which need a Context.
                            if (getContext() == null) {
                                break;
                            }
                            Toast.makeText(getContext(), "请重新登录", Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(getContext());
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                            break;
                        default:
                            // Other app codes move page back, so the next load-more asks for the
                            // same page again.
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
            public void onFailure(Call<HospitalBean> call, Throwable t) {
                swipeRefresh.finishRefresh();
                swipeRefresh.finishLoadMore();
                // Loaded rows stay after a failure; the no-data text appears only when nothing has
                // loaded.
                if (list.isEmpty()) {
                    noDataTv.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                if (page > 1) {
                    page--;
                }
                if (getContext() != null) {
                    Toast.makeText(getContext(), "请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * Applies only when kind is below 20 and text is not "0". Ranks up to 3 show an image, with
     * pictures only for exactly "1", "2" or "3". A higher rank shows the formatted rank_label on
     * the res background. Any other case hides both views, and non-numeric text throws.
     */
    private void setRankLabel(int kind, String text, TextView labelView, ImageView img_rank, int res) {
        if (kind < 20 &&!TextUtils.equals("0",text)) {
            int rank = Integer.parseInt(text);
            if (rank <= 3) {
                labelView.setVisibility(View.GONE);
                img_rank.setVisibility(View.VISIBLE);
                switch (text) {
                    case "1":
                        GlideUtil.getInstance().setPic(mContext,R.drawable.icon_yiyuanxiangqing_yisheng_jingpai,img_rank);
                        break;
                    case "2":
                        GlideUtil.getInstance().setPic(mContext,R.drawable.img_paihang_2,img_rank);
                        break;
                    case "3":
                        GlideUtil.getInstance().setPic(mContext,R.drawable.img_paihang_3,img_rank);
                        break;
                }
            } else {
                labelView.setVisibility(View.VISIBLE);
                img_rank.setVisibility(View.GONE);
                labelView.setText(String.format(getString(R.string.rank_label), text));
                labelView.setBackground(mContext.getDrawable(res));
            }
        } else {
            labelView.setVisibility(View.GONE);
            img_rank.setVisibility(View.GONE);
        }
    }
}

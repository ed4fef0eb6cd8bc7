/*
 * Shows a paged list of doctors that match a search term, and reloads it when the term changes.
 * newInstance stores the first term in the arguments, and onCreateView binds the views before
 * initView reads that term, attaches the adapter and sends the first request. events connects
 * pull-to-refresh and load-more to the same doctor() call. The fields page, name and list carry
 * state between these calls: page picks which batch of ten is requested, name is the search term
 * sent, and list backs the adapter. doctor()'s callback replaces or appends to list, and moves
 * page back when a later page cannot be loaded.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaren.jiangnanbeauty.Home.bean.DoctorBean;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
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

public class SearchDoctorsFragment extends MyFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataTv)
    TextView noDataTv;
    private View view;
    private Unbinder unbinder;
    /**
     * Page numbers start at 1. Load-more raises page before the request and refresh resets it to
     * 1, so the callback can tell a first page from a later one.
     */
    private int page = 1;
    /**
     * The adapter holds this same list object, so it is only cleared and refilled in place, then
     * notified; assigning a new list would leave the adapter showing the old one.
     */
    private List<DoctorBean.DataBeanX.DataBean> list = new ArrayList<>();
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    /**
     * The search term sent with every request; initView sets it from the arguments and
     * searchContent replaces it.
     */
    private String name;

    /**
     * Before the views are bound, swipeRefresh is null and the new term is dropped rather than
     * stored. After binding, autoRefresh runs onRefresh, which resets page to 1 and requests with
     * the new name.
     */
    public void searchContent(String content) {
        if (swipeRefresh == null) return;
        name = content;
        swipeRefresh.autoRefresh();
    }

    /**
     * The "text" key must match the one initView reads. Android keeps arguments across fragment
     * re-creation.
     */
    public static SearchDoctorsFragment newInstance(String text) {
        Bundle bundle = new Bundle();
        bundle.putString("text",text);//保存
        SearchDoctorsFragment fragment = new SearchDoctorsFragment();
        fragment.setArguments(bundle);//设置数据
        return fragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain the recyclerView, noDataTv and swipe_refresh ids, because
        // binding requires all three.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.base_refresh_activity, container, false);
        // Binding must come before initView, which uses the bound fields straight away.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        Bundle arguments = getArguments();//获取数据
        // The fragment must be created through newInstance; otherwise getArguments returns null
        // and this line throws.
        name = arguments.getString("text");
        recyclerView.setPadding(CommonUtil.dip2px(mContext,15),0,CommonUtil.dip2px(mContext,15),0);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // The first page is requested here, before events attaches the refresh listeners; the
        // response arrives later through the callback.
        doctor();
        events();
    }

    private void events() {
        // position indexes the same list the adapter shows. The id is turned into a String by
        // concatenating it with "".
        adapter.setOnItemClickListener((adapter, view, position) -> DoctorInfoActivity.start(mContext,list.get(position).getName(),list.get(position).getId()+""));
        swipeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                doctor();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                doctor();
            }
        });
    }

    /**
     * Java runs field initializers in textual order, so list (declared above) is already non-null
     * when this adapter captures it.
     */
    public BaseQuickAdapter adapter = new BaseQuickAdapter<DoctorBean.DataBeanX.DataBean, BaseViewHolder>(R.layout.item_doctor,list){

        @Override
        protected void convert(BaseViewHolder helper, DoctorBean.DataBeanX.DataBean item) {
            CircleImageView mCiv = helper.getView(R.id.iv);
            RatingBar ratingBar = helper.getView(R.id.ratingbar_star);
            RecyclerView rvTab = helper.getView(R.id.rv_tab);
            RecyclerView rvImg = helper.getView(R.id.rv_img);
            GlideUtil.getInstance().setPic(mContext,item.getHeader_pic(),mCiv);
            // evaluationnum goes through a String into parseFloat: 4 becomes "4", then 4.0f. A
            // non-numeric value would throw NumberFormatException.
            ratingBar.setRating(Float.parseFloat(item.getEvaluationnum()+""));
            // For example, position "主任", ordernum 12 and demonum 3 give "主任 | 12预约量 | 3案例".
            // setGone with false hides iv_jiangpai.
            helper.setText(R.id.tv_title,item.getName())
                    .setText(R.id.tv_info,item.getPosition()+" | "+item.getOrdernum()+"预约量 | "+item.getDemonum()+"案例")

                    .setText(R.id.tv_hospital,item.getHospital_name())
                    .setGone(R.id.iv_jiangpai,false);


            List<DoctorBean.DataBeanX.DataBean.DoctorLabelBean> doctor_label = new ArrayList<>();
            // Each bind builds a new label list and adapter for this row, so labels from a
            // recycled row never carry over.
            BaseQuickAdapter adapter = new BaseQuickAdapter<DoctorBean.DataBeanX.DataBean.DoctorLabelBean, BaseViewHolder>(R.layout.item_collection_post_label_layout,doctor_label){

                @Override
                protected void convert(BaseViewHolder helper, DoctorBean.DataBeanX.DataBean.DoctorLabelBean item) {
                    helper.setText(R.id.text_label,item.getName())
                            .setBackgroundRes(R.id.text_label,R.drawable.bg_label_edblack);
                }
            };
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvTab.setLayoutManager(linearLayoutManager);
            rvTab.setAdapter(adapter);
            doctor_label.clear();
            // addAll needs a non-null label list from the response; a null one would throw here.
            doctor_label.addAll(item.getDoctor_label());
            adapter.notifyDataSetChanged();
            List<DoctorBean.DataBeanX.DataBean.GoodsBean> goods = new ArrayList<>();
            BaseQuickAdapter adapter2 = new BaseQuickAdapter<DoctorBean.DataBeanX.DataBean.GoodsBean, BaseViewHolder>(R.layout.item_hospital_child_layout,goods){

                @Override
                protected void convert(BaseViewHolder helper, DoctorBean.DataBeanX.DataBean.GoodsBean item) {
                    helper.setText(R.id.tv_price_2,"￥"+item.getNow_price())
                            .setText(R.id.tv_name_2,item.getName());
                }
            };
            rvImg.setPadding(CommonUtil.dip2px(mContext,15),0,CommonUtil.dip2px(mContext,15),0);
            rvImg.setLayoutManager(new LinearLayoutManager(mContext));
            rvImg.setAdapter(adapter2);
            goods.clear();
            // At most two goods are shown. With 5 goods only indices 0 and 1 are copied; with 0 or
            // 1 goods, all of them are.
            if (item.getGoods().size()>1){
                for (int i = 0; i < 2; i++) {
                    goods.add(item.getGoods().get(i));
                }
            }else {
                goods.addAll(item.getGoods());
            }
            adapter2.notifyDataSetChanged();
        }
    };
    /**
     * Applies only when kind is below 20 and text is not "0". Ranks up to 3 show an image. The
     * switch compares the raw string, so only exactly "1", "2" or "3" loads a picture. A rank of 7
     * instead shows the rank_label text with "7" on the res background. Any other case hides both
     * views. Non-numeric text makes parseInt throw.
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
    private void doctor() {
        // Sends the user token, the current page, a page size of "10" and the search term. The
        // callback changes list, page and the views.
        RetrofitUtil.getInstance().getRetrofitApi().doctor("",getUserInfo.getusertoken(mContext),page,"10",name).enqueue(new Callback<DoctorBean>() {
            @Override
            public void onResponse(Call<DoctorBean> call, Response<DoctorBean> response) {
                // Both indicators are stopped in every callback, so the spinner ends whether a
                // refresh or a load-more started the request.
                swipeRefresh.finishRefresh();
                swipeRefresh.finishLoadMore();
                // An HTTP 200 still carries an app-level code in the body, which picks the branch
                // below.
                if (response.code() == 200){
                    switch (response.body().getCode()) {
                        case 200:
                            // Page 1 replaces the rows and later pages append: a refresh of 10
                            // followed by a load-more of 10 leaves 20 rows.
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(response.body().getData().getData());
                            // Shows the list when any rows exist; otherwise shows the no-data text
                            // instead.
                            if (list.size() != 0 || list == null) {
                                noDataTv.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            } else {
                                noDataTv.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }

                            adapter.notifyDataSetChanged();
                            break;
                        // Code 9 clears the stored user data and opens the login screen.
                        case 9:
                            Toast.makeText(getContext(), "请重新登录", Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(getContext());
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                            break;
                        default:
                            // Rolling page back lets the next load-more ask for the same page
                            // again: if page 3 fails, page returns to 2, and load-more retries 3.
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
            public void onFailure(Call<DoctorBean> call, Throwable t) {
                swipeRefresh.finishRefresh();
                swipeRefresh.finishLoadMore();
                // Rows already loaded stay visible after a failure; the no-data text appears only
                // if nothing has loaded yet.
                if (list.isEmpty()) {
                    noDataTv.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                if (page > 1) {
                    page--;
                }
                // getContext is null once the fragment is detached, and a Toast needs a Context.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}

/*
 * Shows a paged list of a hospital's doctors, ten per request, with load-more paging. When the
 * view is created, the code requests page 1. Each reply either replaces the list (page 1) or
 * appends to it, and then turns load-more on or off from the server's page counters. Each row
 * shows the doctor's picture, name, rating, counts and a rank marker chosen by setRankLabel.
 * Tapping a row opens that doctor's detail screen.
 */
package com.lanvaren.jiangnanbeauty.Shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvaren.jiangnanbeauty.Home.bean.ClassifyDoctorBean;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyFragment;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HospitalDoctorFragment extends MyFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataTv)
    TextView noDataTv;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    private CommonAdapter doctorAdapter;
    private Unbinder unbinder;
    private View view;
    /**
     * The 1-based page that was last requested. Load-more raises it, a failure lowers it again
     * with a floor of 1, and a successful reply overwrites it with the server's current page.
     */
    private int pageNum = 1;
    List<ClassifyDoctorBean.DataBeanX.DataBean> doctors = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_hospital_doctor, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restarting at page 1 whenever the view is recreated means the first reply clears any
        // rows left from before.
        pageNum = 1;
        getDoctors();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind() the bound views are null. Clearing the adapter makes the next reply build
        // a new one for the new RecyclerView.
        unbinder.unbind();
        doctorAdapter = null;
    }

    private void getDoctors() {
        // The hospital id comes from the hosting activity, so the fragment must live in
        // HospitalInfoActivity or the cast throws ClassCastException.
        RetrofitUtil.getInstance().getRetrofitApi()
                .getHospitalDoctor(getUserInfo.getusertoken(getContext()), ((HospitalInfoActivity) getActivity()).hospitalId
                        , String.valueOf(pageNum), "10", "")
                .enqueue(new BaseRetrofitCallBack<ClassifyDoctorBean>(getContext()) {
                    @Override
                    public void onSuccess(ClassifyDoctorBean bean) {
                        finishRefreshAnimation();
                        // A reply with no data body, or one that arrives after the view was
                        // destroyed, leaves the list untouched.
                        if (bean.getData() == null || swipeRefresh == null) return;
                        if (doctorAdapter == null) initAdapter();
                        // Page 1 replaces the list; later pages append to it.
                        if (pageNum == 1) {
                            doctors.clear();
                            doctorAdapter.notifyDataSetChanged();
                        }
                        doctors.addAll(bean.getData().getData());
                        doctorAdapter.notifyDataSetChanged();
                        pageNum = bean.getData().getCurrent_page();
                        // For example, current_page 3 with last_page 3 turns load-more off, while
                        // 1 of 4 leaves it on.
                        if (bean.getData().getCurrent_page() >= bean.getData().getLast_page()) {
                            swipeRefresh.setEnableLoadMore(false);
                        } else {
                            swipeRefresh.setEnableLoadMore(true);
                        }
                    }

                    @Override
                    public void onFail(String s) {
                        super.onFail(s);
                        finishRefreshAnimation();
                        // Undoes the load-more increment; a failed page 1 stays at 1.
                        pageNum = Math.max(1, pageNum - 1);
                    }
                });

    }

    /**
     * Load-more starts off and cannot fire while the list is shorter than the screen.
     * Pull-to-refresh is disabled.
     */
    private void initView() {
        swipeRefresh.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefresh.setEnableLoadMore(false);
        swipeRefresh.setEnableRefresh(false);
        swipeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum += 1;
                getDoctors();
            }
        });
    }

    private void initAdapter() {
        // The adapter draws from the doctors list by reference, so changes to that list followed
        // by notifyDataSetChanged update the rows.
        doctorAdapter = new CommonAdapter<ClassifyDoctorBean.DataBeanX.DataBean>(mContext, R.layout.item_simple_doctor, doctors) {
            @Override
            protected void convert(ViewHolder holder, ClassifyDoctorBean.DataBeanX.DataBean dataBean, int position) {
                CircleImageView civHead = holder.itemView.findViewById(R.id.civ_head);
                TextView tvName = holder.itemView.findViewById(R.id.tv_name);
                RatingBar rbScore = holder.itemView.findViewById(R.id.rb_score);
                TextView tvLabel = holder.itemView.findViewById(R.id.tv_label);
                ImageView ivTop = holder.itemView.findViewById(R.id.iv_top);
                TextView tvRankLabel = holder.itemView.findViewById(R.id.tv_label_rank);
                GlideUtil.getInstance();
                GlideUtil.setPic(civHead, dataBean.getHeader_pic());
                tvName.setText(dataBean.getName());
                // The evaluation count is parsed with Float.parseFloat to set the rating, so a
                // non-numeric or null value throws.
                rbScore.setRating(Float.parseFloat(dataBean.getEvaluationnum()));
                tvLabel.setText(String.format(getString(R.string.home_doctor_counts), dataBean.getPosition(), dataBean.getOrdernum(),
                        dataBean.getDemonum()));
                // Passes the row position so that only rows near the top can show a rank marker.
                setRankLabel(position, dataBean.getPai(), tvRankLabel, ivTop, R.drawable.bg_label_blue_green_right);
            }
        };
        doctorAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Passes both the name and id of the tapped doctor, looked up by adapter position
                // in the shared list.
                DoctorInfoActivity.start(getContext(), doctors.get(position).getName(), doctors.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(doctorAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void finishRefreshAnimation() {
        if (swipeRefresh != null) {
            swipeRefresh.finishLoadMore();
            swipeRefresh.finishLoadMore();
        }
    }

    /**
     * Shows a rank only for rows at positions below 20 whose pai is not "0". A pai above 3 shows a
     * text label with the given background, for example pai "5" at position 4. A pai of 1 to 3
     * shows a picture instead, one for each rank. Rows at position 20 or later hide both views,
     * whatever their pai. The pai value is parsed with Integer.parseInt, so non-numeric text
     * throws.
     */
    private void setRankLabel(int position, String pai, TextView tvLabel, ImageView ivTop, int resLabel) {
        if (position < 20 && !TextUtils.equals(pai, 0 + "")) {
            if (Integer.parseInt(pai) > 3) {
                tvLabel.setVisibility(View.VISIBLE);
                ivTop.setVisibility(View.GONE);
                tvLabel.setText(String.format(getString(R.string.rank_label), pai));
                tvLabel.setBackground(mContext.getDrawable(resLabel));
            } else {
                switch (pai) {
                    case "1":
                        GlideUtil.getInstance().setPic(mContext, Integer.valueOf(R.drawable.icon_yiyuanxiangqing_yisheng_jingpai), ivTop);
                        break;
                    case "2":
                        GlideUtil.getInstance().setPic(mContext, Integer.valueOf(R.drawable.img_paihang_2), ivTop);
                        break;
                    case "3":
                        GlideUtil.getInstance().setPic(mContext, Integer.valueOf(R.drawable.img_paihang_4), ivTop);
                        break;
                    default:
                        break;
                }
                tvLabel.setVisibility(View.GONE);
                ivTop.setVisibility(View.VISIBLE);
            }
        } else {
            tvLabel.setVisibility(View.GONE);
            ivTop.setVisibility(View.GONE);

        }
    }
}

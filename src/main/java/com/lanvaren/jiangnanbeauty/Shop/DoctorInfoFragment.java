/*
 * Shows a doctor's profile. When the view is created, it builds three lists: labels in a wrapping
 * flex layout and two horizontal image strips. It then fetches the doctor's details by the "id"
 * argument and fills the counters, the hospital line, the introduction and the three lists from
 * the response. initView must run after ButterKnife has bound the views, since it touches them. It
 * sends the request only after every adapter is attached, so the callback can clear, refill and
 * notify them. Tapping the hospital text opens HospitalInfoActivity with the hospital id that the
 * response stored.
 */
package com.lanvaren.jiangnanbeauty.Shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.lanvaren.jiangnanbeauty.Home.bean.DoctorInfoBean;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.ImageLookUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyFragment;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.view.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorInfoFragment extends MyFragment {
    private Unbinder unbinder;
    private View view;
    @BindView(R.id.rv_one)
    RecyclerView rvOne;
    @BindView(R.id.rv_two)
    RecyclerView rvTwo;
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    @BindView(R.id.booking)
    TextView booking;
    @BindView(R.id.doctor_num)
    TextView doctorNum;
    @BindView(R.id.cases_text)
    TextView casesText;
    @BindView(R.id.fans_num)
    TextView fansNum;
    @BindView(R.id.zan_num)
    TextView zanNum;
    @BindView(R.id.hospital)
    TextView hospital;
    @BindView(R.id.qualifications)
    TextView qualifications;
    @BindView(R.id.display_text)
    TextView displayText;
    @BindView(R.id.introduce)
    TextView introduce;
    /**
     * Hospital id kept from the last successful details response; it stays null until then, so a
     * tap on the hospital line before the response arrives passes null to
     * HospitalInfoActivity.start.
     */
    private String hospitalId;

    /**
     * Inflates the layout, binds the annotated fields and then sets up the lists and starts the
     * request; binding must come first because initView reads rvOne, rvTwo, rvTab and the text
     * views.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_doctor_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Registers an ImageLoader on the shared ZoomMediaLoader instance of the preview library.
        ZoomMediaLoader.getInstance().init(new ImageLoader());

        return view;
    }

    /**
     * Doctor id read from the arguments and sent with the user token in the details request.
     */
    private String id;
    /**
     * Each list below backs the adapter declared after it, and the adapters are built on these
     * very list objects, so the response handler changes the lists in place and calls
     * notifyDataSetChanged instead of replacing them.
     */
    private List<String> Tab_list;
    private CommonAdapter Tab_adapter;
    private List<String> One_list;
    private CommonAdapter One_adapter;
    private List<String> Two_list;
    private CommonAdapter Two_adapter;
    private void initView() {
        // Requires the arguments set by newInstance; without them getArguments() is null and this
        // line throws NullPointerException.
        id=getArguments().getString("id");
        qualifications.setText("职业资质");
        displayText.setText("个人展示");

        Tab_list = new ArrayList<>();
        // Label chips: each string becomes the text of one tv cell with the same bordered
        // background, and FlexboxLayoutManager wraps the chips onto new lines.
        Tab_adapter = new CommonAdapter<String>(mContext,R.layout.item_doctor_tab,Tab_list) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                View convertView=holder.getConvertView();
               holder.setText(R.id.tv,s).setBackgroundRes(R.id.tv,R.drawable.bg_label_edblack);
            }
        };
        Tab_adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvTab.setAdapter(Tab_adapter);
        rvTab.setLayoutManager(new FlexboxLayoutManager(mContext));

        One_list = new ArrayList<>();
        // First image strip: one URL string per cell, loaded into iv by GlideUtil and laid out
        // horizontally.
        One_adapter = new CommonAdapter<String>(mContext,R.layout.item_image,One_list) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                View convertView=holder.getConvertView();
                ImageView iv=convertView.findViewById(R.id.iv);
                GlideUtil.getInstance().setPic(mContext,s,iv);

            }
        };
        One_adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Passes the whole One_list, converted by ImageLookUtils.setData, together with
                // the tapped position and a numeric indicator type.
                ImageLookUtils.iL(mContext, ImageLookUtils.setData(One_list),position, GPreviewBuilder.IndicatorType.Number);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvOne.setAdapter(One_adapter);
        rvOne.setLayoutManager(linearLayoutManager);


        Two_list = new ArrayList<>();
        // Second strip with the same cell layout and loading as the first, but backed by Two_list.
        Two_adapter = new CommonAdapter<String>(mContext,R.layout.item_image,Two_list) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                View convertView=holder.getConvertView();
                ImageView iv=convertView.findViewById(R.id.iv);
                GlideUtil.getInstance().setPic(mContext,s,iv);

            }
        };
        Two_adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Same call as the first strip but with Two_list, so the position indexes into the
                // second strip's own images.
                ImageLookUtils.iL(mContext, ImageLookUtils.setData(Two_list),position, GPreviewBuilder.IndicatorType.Number);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTwo.setAdapter(Two_adapter);
        rvTwo.setLayoutManager(linearLayoutManager2);
        hospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HospitalInfoActivity.start(mContext, hospitalId);
            }
        });
        // The request is sent last, once all three adapters exist, because its callback writes
        // into their lists.
        doctorDetails();
    }

    /**
     * Sends the request with enqueue; on Android, Retrofit delivers onResponse and onFailure on
     * the main thread, which lets them set view text directly.
     */
    private void doctorDetails() {
        RetrofitUtil.getInstance().getRetrofitApi().doctorDetails(getUserInfo.getusertoken(mContext),id).enqueue(new Callback<DoctorInfoBean>() {
            @Override
            public void onResponse(Call<DoctorInfoBean> call, Response<DoctorInfoBean> response) {
                // Only HTTP 200 is handled; any other status leaves the screen as it is. Within
                // it, body code 9 clears the stored user data and opens LoginActivity, 200 fills
                // the screen, and any other code does nothing.
                if (response.code()==200){
                    int code=response.body().getCode();
                    switch (code){
                        case 9:
                            // getContext() is null once the fragment is detached; breaking then
                            // skips the toast and the login launch, since startActivity on a
                            // detached fragment throws IllegalStateException.
                            if (getContext() == null) {
                                break;
                            }
                            Toast.makeText(mContext, "请重新登录", Toast.LENGTH_SHORT).show();
                            // User data is removed before LoginActivity starts, so it is already
                            // cleared by the time the login screen opens.
                            getUserInfo.removeuserdata(mContext);
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            startActivity(intent);
                            break;
                        case 200:
                            DoctorInfoBean.DataBean dataBean=response.body().getData();
                            // Appending "" turns each count into a String; for example, 12 becomes
                            // "12".
                            booking.setText(dataBean.getOrdernum()+"");//预约数
                            doctorNum.setText(dataBean.getIn_projectnum()+"");//医生项目数
                            casesText.setText(dataBean.getDemonum()+"");//医生案例数量
                            fansNum.setText(dataBean.getFansnum()+"");//粉丝数量
                            zanNum.setText(dataBean.getUpnum()+"");//点赞数量
                            hospital.setText("隶属医院："+dataBean.getHospital());//所属医院
                            // Stored for the hospital click listener; the same "" append yields a
                            // String whatever type the id has.
                            hospitalId=dataBean.getShop_id()+"";//医院id
                            introduce.setText(dataBean.getDesc());//医生介绍
                            // Each list is cleared before addAll, so a repeated response replaces
                            // items instead of duplicating them; notifyDataSetChanged then redraws
                            // the whole list.
                            Tab_list.clear();
                            Tab_list.addAll(dataBean.getLabel());
                            Tab_adapter.notifyDataSetChanged();

                            One_list.clear();
                            One_list.addAll(dataBean.getIntelligence_img());
                            One_adapter.notifyDataSetChanged();


                            // When this field is null, the second strip keeps its previous
                            // contents, which are empty on the first load.
                            if (dataBean.getShowself_img()!=null){
                                Two_list.clear();
                                Two_list.addAll(dataBean.getShowself_img());
                                Two_adapter.notifyDataSetChanged();
                            }

                            break;
                    }

                }
            }

            @Override
            public void onFailure(Call<DoctorInfoBean> call, Throwable t) {
                // A transport error shows a short failure toast, and the views keep whatever they
                // held.
                Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Factory that stores the doctor id under "id", the key initView reads; a fragment built any
     * other way has no arguments for initView.
     */
    public static DoctorInfoFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);

        DoctorInfoFragment fragment = new DoctorInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }
}

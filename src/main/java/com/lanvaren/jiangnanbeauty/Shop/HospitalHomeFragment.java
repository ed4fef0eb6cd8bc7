/*
 * Shows a hospital's detail page: five counters, a time, an address, a description and two
 * horizontal image strips. onCreateView binds the views and prepares the image previewer, but
 * nothing is filled until another component calls setHospitalData with a HospitalDetailData. If
 * that call comes before binding or after destroy, it does nothing. Tapping an image opens a
 * full-screen preview of that strip, starting at the tapped image and showing a numeric indicator.
 */
package com.lanvaren.jiangnanbeauty.Shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.data.HospitalDetailData;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.ImageLookUtils;
import com.lanvaren.jiangnanbeauty.base.MyFragment;
import com.lanvaren.jiangnanbeauty.view.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class HospitalHomeFragment extends MyFragment {

    private Unbinder unbinder;
    private View view;

    @BindView(R.id.rv_one)
    RecyclerView rvOne;
    @BindView(R.id.rv_two)
    RecyclerView rvTwo;
    @BindView(R.id.tv_count_1)
    TextView tvCount1;
    @BindView(R.id.tv_count_2)
    TextView tvCount2;
    @BindView(R.id.tv_count_3)
    TextView tvCount3;
    @BindView(R.id.tv_count_4)
    TextView tvCount4;
    @BindView(R.id.tv_count_5)
    TextView tvCount5;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;

    private CommonAdapter oneAdapter;
    private CommonAdapter twoAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_hospital_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The preview library needs a loader before ImageLookUtils opens any preview from the
        // strips below.
        ZoomMediaLoader.getInstance().init(new ImageLoader());
    }

    public void setHospitalData(HospitalDetailData data) {
        // Binding and unbinding set every view field together, so tvCount1 being null means no
        // view is available.
        if (tvCount1 == null) return;
        tvCount1.setText(data.getData().getAppointment_num());
        tvCount2.setText(data.getData().getDoctor_num());
        tvCount3.setText(data.getData().getCases_num());
        tvCount4.setText(data.getData().getFens_num());
        tvCount5.setText(data.getData().getFabulous_num());
        tvTime.setText(data.getData().getCtime());
        tvLocation.setText(data.getData().getAddress());
        tvDescribe.setText(data.getData().getText());

        // Each call builds new adapters for both strips, replacing any set by an earlier call.
        rvOne.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        oneAdapter = new CommonAdapter<String>(getContext(),
                R.layout.item_image, data.getData().getIntelligence()) {

            @Override
            protected void convert(ViewHolder holder, final String s, final int position) {
                ImageView imageView = holder.itemView.findViewById(R.id.iv);
                GlideUtil.getInstance().setPic(imageView,s);
            }
        };
        oneAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The preview is built from the same intelligence list the strip shows, so the
                // tapped position opens that same image.
                ImageLookUtils.iL(mContext, ImageLookUtils.setData(data.getData().getIntelligence()), position, GPreviewBuilder.IndicatorType.Number);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvOne.setAdapter(oneAdapter);

        rvTwo.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        twoAdapter = new CommonAdapter<String>(getContext(),
                R.layout.item_image, data.getData().getScience()) {

            @Override
            protected void convert(ViewHolder holder, final String s, final int position) {
                ImageView imageView = holder.itemView.findViewById(R.id.iv);
                GlideUtil.getInstance().setPic(imageView,s);
            }
        };
        twoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Works like the first strip, but uses the science list.
                ImageLookUtils.iL(mContext, ImageLookUtils.setData(data.getData().getScience()), position, GPreviewBuilder.IndicatorType.Number);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvTwo.setAdapter(twoAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}

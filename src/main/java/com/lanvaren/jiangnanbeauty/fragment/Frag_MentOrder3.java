/*
 * Shows one shipment entry from the pick-order count response: thumbnail, status label, courier
 * line, goods name, and a list of tracking entries rendered by GoodwlAdapter. The entry travels
 * whole in the arguments through putSerializable, so TransportArrBean must implement Serializable.
 * Tapping the goods area opens the order detail. Tapping the check-logistics row opens logistics
 * details, and that row is visible only for status 2. Both taps then post the string "mine_gbdia"
 * on the default EventBus so subscribers elsewhere can react.
 */
package com.lanvaren.jiangnanbeauty.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.activity.LogisticsDetailsActivity;
import com.lanvaren.jiangnanbeauty.activity.OrderdetailActivity;
import com.lanvaren.jiangnanbeauty.adapter.GoodwlAdapter;
import com.lanvaren.jiangnanbeauty.base.MyFragment;
import com.lanvaren.jiangnanbeauty.bean.GetPickOrderCountBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Frag_MentOrder3 extends MyFragment {

    private View view;

    /**
     * Stores the whole shipment bean under "transport"; onCreateView reads it back once and every
     * field comes from it.
     */
    public static Frag_MentOrder3 newInstance(GetPickOrderCountBean.DataBean.TransportArrBean transportArrBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("transport", transportArrBean);
        Frag_MentOrder3 fragmentr = new Frag_MentOrder3();
        fragmentr.setArguments(bundle);
        return fragmentr;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.frag_mineorder3, container, false);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // Assumes newInstance built this fragment; a missing bundle or bean throws at the first
        // getter.
        GetPickOrderCountBean.DataBean.TransportArrBean transportArrBean = (GetPickOrderCountBean.DataBean.TransportArrBean) bundle.getSerializable("transport");
        ImageView iv_image = view.findViewById(R.id.iv_image);
        Glide.with(getContext()).load(transportArrBean.getThumbnail()).centerCrop().into(iv_image);
        TextView tv_stats = view.findViewById(R.id.tv_stats);
        LinearLayout ll_ck = view.findViewById(R.id.ll_ck);
        // Hidden by default and made visible only in case 2, so a shipment still awaiting dispatch
        // offers no logistics link.
        ll_ck.setVisibility(View.GONE);
        TextView tv_kd = view.findViewById(R.id.tv_kd);
        LinearLayout ll_goods = view.findViewById(R.id.ll_goods);
        ll_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // order_id is read at tap time from the bean captured by this listener.
                String order_id = transportArrBean.getOrder_id();
                OrderdetailActivity.start(getContext(),order_id);
                // Posted after the activity is started; the event is a plain String, so only
                // subscribers accepting a String receive it.
                EventBus.getDefault().post("mine_gbdia");
            }
        });

        int status = transportArrBean.getStatus();
        // Only statuses 1 and 2 are handled; others keep the layout's default texts and leave
        // ll_ck hidden.
        switch (status){
            case 1:
                tv_stats.setText("待发货");
                tv_kd.setText("暂无物流信息");
                break;
            case 2:
                tv_stats.setText("待收货");
                // Joins courier name and number with a full-width colon, e.g. name "X" and number
                // "123" give "X：123".
                tv_kd.setText(transportArrBean.getDelivery_name()+"："+transportArrBean.getDelivery_no());
                ll_ck.setVisibility(View.VISIBLE);
                break;
        }

        // The listener is attached for every status, but the row can only be tapped when case 2
        // has made it visible.
        ll_ck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String order_id = transportArrBean.getOrder_id();
                LogisticsDetailsActivity.start(getContext(),order_id,0);
                EventBus.getDefault().post("mine_gbdia");
            }
        });

        TextView tv_goods_name = view.findViewById(R.id.tv_goods_name);
        tv_goods_name.setText(transportArrBean.getGoods_name());

        RecyclerView recy_wl = view.findViewById(R.id.recy_wl);
        // Vertical list of tracking entries; the adapter gets the list exactly as the bean returns
        // it.
        recy_wl.setLayoutManager(new LinearLayoutManager(getContext()));
        List<GetPickOrderCountBean.DataBean.TransportArrBean.TransportInfoBean> transport_info = transportArrBean.getTransport_info();
        recy_wl.setAdapter(new GoodwlAdapter(transport_info, getContext()));
        return view;
    }

    public interface OnClick {
        void onClick(int index);
    }
}

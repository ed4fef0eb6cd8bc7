/*
 * Shows a pop-up that cannot be cancelled, lists coupons and passes their ids to a listener when
 * tvGet is tapped. Callers create it with newInstance, register a getCouponListener, may call
 * setCoupons before or after the view exists, and add it with show. The info list is shared with
 * the RecyclerView adapter, so setCoupons refills it in place and only asks for a redraw once the
 * adapter exists. The dialog stays open after a claim until ivClose is tapped.
 */
package com.lanvaren.jiangnanbeauty.view.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.data.CouponInfoBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CouponAdvDialog extends DialogFragment {

    private View view;

    ImageView ivBg;

    RecyclerView rv;

    TextView tvGet;

    ImageView ivClose;

    /**
     * This is the same list object the adapter reads, so it is cleared and refilled rather than
     * replaced.
     */
    private List<CouponInfoBean.DataBean> info = new ArrayList<>();

    private CommonAdapter couponAdapter;

    private getCouponListener getCouponListener;

    public static CouponAdvDialog newInstance() {
        return new CouponAdvDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Back presses and outside taps cannot close the dialog, so ivClose is the only way this
        // code closes it.
        setCancelable(false);
        // A fully transparent colour, so only the layout's own artwork shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_coupon_adv, container, false);
        ivBg = view.findViewById(R.id.iv_bg);
        rv = view.findViewById(R.id.rv);
        tvGet = view.findViewById(R.id.tv_get);
        ivClose = view.findViewById(R.id.iv_close);

        tvGet.setOnClickListener(view -> getCoupon());

        ivClose.setOnClickListener(view -> dismiss());

        couponAdapter = new CommonAdapter<CouponInfoBean.DataBean>(getContext(),
                R.layout.item_coupon_adv, info) {
            @Override
            protected void convert(ViewHolder holder, CouponInfoBean.DataBean bean, int position) {
                TextView tvPrice = holder.itemView.findViewById(R.id.tv_price);
                TextView tvEnough = holder.itemView.findViewById(R.id.tv_enough);
                TextView tvType = holder.itemView.findViewById(R.id.tv_type);
                // Each row shows getJian through the order_price format and getMan through
                // coupon_enough, and position is unused.
                tvPrice.setText(String.format(getString(R.string.order_price), bean.getJian()));
                tvEnough.setText(String.format(getString(R.string.coupon_enough), bean.getMan()));
                tvType.setText(bean.getName());
            }
        };
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(couponAdapter);
        return view;
    }

    private void getCoupon() {
        // With no listener registered, a tap on tvGet does nothing.
        if (getCouponListener != null) {
            getCouponListener.getCoupon(getCouponIds());
        }
    }

    public void setGetCouponListener(CouponAdvDialog.getCouponListener getCouponListener) {
        this.getCouponListener = getCouponListener;
    }

    /**
     * Returns "" for no coupons, the single id as text for one, and a comma-joined list otherwise,
     * e.g. ids 3, 7 and 9 give "3,7,9" with no trailing comma.
     */
    private String getCouponIds(){
        if (info.size() == 0){
            return "";
        }else if (info.size() == 1){
            return info.get(0).getCoupons_id() + "";
        }else{
            StringBuffer strbuf = new StringBuffer();
            for (int i = 0; i < info.size(); i++) {
                strbuf.append(info.get(i).getCoupons_id());
                if (i < info.size() - 1){
                    strbuf.append(",");
                }
            }
            return strbuf.toString();
        }
    }

    /**
     * Can be called before onCreateView, because the adapter reads info when it is created, and
     * after that the adapter is told to redraw. A null data argument makes addAll throw.
     */
    public void setCoupons(List<CouponInfoBean.DataBean> data){
        info.clear();
        info.addAll(data);
        if (couponAdapter != null){
            couponAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Receives the string built by getCouponIds.
     */
    public interface getCouponListener{
        void getCoupon(String couponIds);
    }
}

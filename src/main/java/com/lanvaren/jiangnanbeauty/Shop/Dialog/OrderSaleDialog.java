/*
 * Shows a full-screen dialog that slides up from the bottom and lists the coupons held in a data
 * bean. Two tab labels switch one RecyclerView between the usable list and the unusable list.
 * onCreate must inflate and set the layout before ButterKnife binds the annotated fields, and only
 * then can initView read those fields and build both adapters from the bean. Taps on the close
 * icon and the confirm button go straight to the caller's listener, which decides what happens
 * next, and any touch that no view consumes dismisses the dialog. notifi lets the caller reset the
 * flags on the usable coupons and redraw them.
 */
package com.lanvaren.jiangnanbeauty.Shop.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.adapter.CouponcenteDialogAdapter;
import com.lanvaren.jiangnanbeauty.adapter.CouponcenteDialogAdapter2;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.bean.GetCouponByidBean;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_wenhao;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderSaleDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives every tap on the close icon and the confirm button. onClick calls it directly, so
     * callers must pass a non-null listener.
     */
    private LeaveMyDialogListener listener;
    private Context mContext;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rv)
    RecyclerView rv;
    private List<Object> list;
    private CommonAdapter adapter;
    View localView;
    @BindView(R.id.tv_ky)
    TextView tv_ky;
    @BindView(R.id.tv_bky)
    TextView tv_bky;
    private CouponcenteDialogAdapter couponcenteDialogAdapter;
    @BindView(R.id.noDataTv)
    TextView noDataTv;
    /**
     * Holds both coupon lists and their counts. initView reads getAvailable_data and
     * getDisable_data directly, so both lists must be non-null by the time the dialog is shown.
     */
    GetCouponByidBean.DataBean dataBean;
    @BindView(R.id.bt_qr)
    Button bt_qr;
    private double price;

    public OrderSaleDialog(@NonNull Context context, LeaveMyDialogListener listener, GetCouponByidBean.DataBean dataBean) {
        super(context);
        this.mContext = context;
        this.listener = listener;
        this.dataBean = dataBean;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//设置无标题
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The cast requires the dialog's context to be a MyAppCompatActivity; any other context
        // throws ClassCastException here.
        localView = ((MyAppCompatActivity) mContext).getLayoutInflater().inflate(R.layout.dialog_order_sale, null);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_bottom_to_top);
        localView.setAnimation(animation);
        setContentView(localView);
        // Done after setContentView so the window fills the screen. The transparent area around
        // the panel then receives touches that no view consumes, and onTouchEvent turns those into
        // a dismiss.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Binding must follow setContentView because the bindings look the views up in the
        // window's decor view. initView and initListener use the bound fields, so they must run
        // after it.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {

        // The empty click listener makes the panel clickable, so taps inside it are consumed there
        // instead of falling through to onTouchEvent and closing the dialog.
        LinearLayout ll = findViewById(R.id.ll_ll);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        final TextView tvJs = findViewById(R.id.tv_sysm);
        tvJs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog_wenhao dialog_wenhao = new AlertDialog_wenhao(mContext);
                dialog_wenhao.setaaa(2);
                dialog_wenhao.show();
            }
        });


        list = new ArrayList<>();

        // Both adapters wrap the bean's own lists, so in-place changes to those lists show up
        // after notifyDataSetChanged. The usable adapter is kept in a field because notifi and the
        // usable tab reuse it.
        couponcenteDialogAdapter = new CouponcenteDialogAdapter(dataBean.getAvailable_data(), mContext);

        CouponcenteDialogAdapter2 couponcenteDialogAdapter2 = new CouponcenteDialogAdapter2(dataBean.getDisable_data(), mContext);

        // The first state matches the usable tab: when the usable list has size 0, the no-data
        // text replaces the RecyclerView.
        if (dataBean.getAvailable_data().size() > 0) {
            noDataTv.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        } else {
            noDataTv.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }

        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(couponcenteDialogAdapter);

        // The labels show the counts reported in the bean. These are separate values from the list
        // sizes that decide between the list and the no-data text.
        tv_ky.setText("可用优惠券（" + dataBean.getAvailable_count() + "）");
        tv_bky.setText("不可用优惠券（" + dataBean.getDisable_count() + "）");

        // Selecting the usable tab repeats the empty check on its own list, bolds its label, and
        // swaps the shared RecyclerView back to the usable adapter. The other tab mirrors this for
        // the unusable list and its second adapter.
        tv_ky.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean.getAvailable_data().size() > 0) {
                    noDataTv.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);
                } else {
                    noDataTv.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                }
                tv_ky.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_bky.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                rv.setAdapter(couponcenteDialogAdapter);

            }
        });

        tv_bky.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean.getDisable_data().size() > 0) {
                    noDataTv.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);
                } else {
                    noDataTv.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                }
                tv_ky.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_bky.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                rv.setAdapter(couponcenteDialogAdapter2);
            }
        });


    }


    /**
     * Sets ischeck to false and yescheck to true on every usable coupon in place, then redraws. If
     * this is called before onCreate, the adapter is still null, so only the data changes; the
     * adapter built later wraps the same list and shows the new flags.
     */
    public void notifi() {
        List<GetCouponByidBean.DataBean.AvailableDataBean> available_data = dataBean.getAvailable_data();

        for (int i = 0; i < available_data.size(); i++) {
            available_data.get(i).setIscheck(false);
            available_data.get(i).setYescheck(true);
        }


        if (couponcenteDialogAdapter != null) {
            couponcenteDialogAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Dialog calls this only for touches that no view in the window handled, such as taps on the
     * transparent surroundings. Each such event dismisses the dialog before the default handling
     * runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dismiss();
        return super.onTouchEvent(event);
    }

    /**
     * Both views route to onClick, which only forwards to the caller's listener; the dialog itself
     * does not dismiss on these taps.
     */
    private void initListener() {
        ivClose.setOnClickListener(this);
        bt_qr.setOnClickListener(this);
    }

    /**
     * Implemented by the caller to react to close and confirm taps. The tapped view is passed in,
     * so the caller can tell the two apart by its id.
     */
    public interface LeaveMyDialogListener {
        void onClick(View view);
    }


}

/*
 * Shows a list of address entries in a full-screen, title-less dialog that slides up from the
 * bottom, or shows the tv_wu text instead when the list is empty. The caller passes the list and a
 * LeaveMyDialogListener. onCreate inflates the layout with the hosting activity's inflater, lets
 * ButterKnife fill the view fields, and then initView wires up the adapter and the add button.
 * Picking a row and pressing bt_address are passed to the listener. A row's edit callback closes
 * the dialog and opens NewaddressActivity with that entry's fields.
 */
package com.lanvaren.jiangnanbeauty.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.activity.NewaddressActivity;
import com.lanvaren.jiangnanbeauty.adapter.DialogAddressAdapter;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.bean.AddressListBean;

import java.util.List;

public class AddressDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_wu)
    TextView tv_wu;
    @BindView(R.id.bt_address)
    Button bt_address;

    private List<AddressListBean.DataBean> data;
    private LeaveMyDialogListener listener;
    View localView;
    private Context mContext;
    private DialogAddressAdapter addressAdapter;

    /**
     * Keeps the list reference as given. The list must be non-null because initView calls size()
     * on it, and the listener must be non-null because every forwarded click calls it.
     */
    public AddressDialog(Context context, LeaveMyDialogListener listener, List<AddressListBean.DataBean> data) {
        super(context);
        this.mContext = context;
        this.listener = listener;
        this.data = data;
    }

    /**
     * Receives clicks from every view registered with this dialog as their listener; initListener
     * registers only ivClose. The clicked view goes straight to the caller, which can tell views
     * apart by id.
     */
    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }


    /**
     * onClick gets the close icon's view, onxuanClick gets the adapter position of a picked row,
     * and onaddClick fires when bt_address is pressed.
     */
    public interface LeaveMyDialogListener {
        void onClick(View v);

        void onxuanClick(int v);

        void onaddClick();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The cast requires mContext to be a MyAppCompatActivity; any other context throws
        // ClassCastException here.
        localView = (((MyAppCompatActivity) mContext).getLayoutInflater()).inflate(R.layout.dialog_address, null);
        // The slide animation is attached to the root view before it becomes the content, so it
        // plays when the view is first drawn.
        localView.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_bottom_to_top));
        setContentView(localView);
        // MATCH_PARENT for width and height, so the window covers the whole screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Must follow setContentView, because the generated binding searches the window's decor
        // view for the ids.
        ButterKnife.bind(this);
        initView();
        // Runs after ButterKnife.bind, so the listener set in initListener replaces the one bound
        // to onViewClicked. A tap on the close icon therefore reaches
        // LeaveMyDialogListener.onClick.
        initListener();
    }

    private void initView() {
        addressAdapter = new DialogAddressAdapter(data, mContext);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(addressAdapter);
        // The adapter is attached in both cases, and only visibility changes. With 0 entries rv is
        // GONE and tv_wu is VISIBLE. With 3 entries the reverse holds.
        if (data.size() > 0) {
            rv.setVisibility(View.VISIBLE);
            tv_wu.setVisibility(View.GONE);

        } else {
            rv.setVisibility(View.GONE);
            tv_wu.setVisibility(View.VISIBLE);
        }
        bt_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onaddClick();
            }
        });
        addressAdapter.setClickListener(new DialogAddressAdapter.onListener() {
            @Override
            public void OnListener(int position) {
                listener.onxuanClick(position);
            }

            @Override
            public void OnbjListener(int position) {
                // The dialog is dismissed before the activity starts. The position indexes the
                // same list the adapter was built from, so both must stay in step.
                dismiss();
                AddressListBean.DataBean bean = data.get(position);
                NewaddressActivity.start(mContext, true, bean.getId(), bean.getName(), bean.getTel(), bean.getProvince(), bean.getAddress(), bean.getIs_default());

            }
        });

    }

    /**
     * Any touch that reaches the dialog itself, rather than being consumed by a child view, closes
     * it; the event is still passed to the base class afterwards.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dismiss();
        return super.onTouchEvent(event);
    }

    private void initListener() {
        ivClose.setOnClickListener(this);
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }
}

/*
 * Renders an order shortcut panel in one of two modes chosen by the "type" argument: "1" shows the
 * goods-order row with red count badges, and any other value shows the project-order row with
 * numeric counters. ButterKnife.bind in onCreateView attaches Frag_MentOrder_ViewBinding, which
 * routes taps on ten views into onViewClicked. Each tap then opens an order list at a fixed index,
 * or the refund list. Counts arrive through the MineFragment.InterRedNum callbacks setredNum and
 * setxmredNum. Both write to views looked up in onCreateView, so they must only be called after
 * the view exists.
 */
package com.lanvaren.jiangnanbeauty.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaren.jiangnanbeauty.Mine.MineFragment;
import com.lanvaren.jiangnanbeauty.Mine.livedata.UserLive;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.Order.FullOrderActivity;
import com.lanvaren.jiangnanbeauty.Shop.Order.RefundListActivity;
import com.lanvaren.jiangnanbeauty.activity.ShopordersActivity;
import com.lanvaren.jiangnanbeauty.base.MyFragment;
import com.lanvaren.jiangnanbeauty.bean.GetPickOrderCountBean;
import com.umeng.analytics.MobclickAgent;

public class Frag_MentOrder extends MyFragment implements MineFragment.InterRedNum{

    private View view;
    /**
     * Mode argument read in onCreateView; only the exact string "1" selects the goods-order row.
     */
    private String type;
    private TextView red_dfk;//红点-待付款
    private TextView red_dct;//红点-待成团
    private TextView red_dfh;//红点-待发货
    private TextView red_dsh;//红点-待收货
    private TextView red_dpj;//红点-待评价

    /**
     * Counters for the project-order row, filled only by setxmredNum.
     */
    private TextView tv_dfk_num;//待付款
    private TextView tv_dsy_num;//待使用
    private TextView tv_dpj_num;//待点评
    private TextView tv_xrj_num;//写日记
    private TextView tv_tk_num;//退款

    /**
     * Keeps the mode in the arguments Bundle rather than a field, so it is still there when the
     * system recreates the fragment through its no-arg constructor and restores the arguments.
     */
    public static Frag_MentOrder newInstance(String type){
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        Frag_MentOrder fragment = new Frag_MentOrder();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.frag_mineorder,container,false);
        // Must run before any tap can be handled, since the binding is what sets the click
        // listeners that call onViewClicked.
        ButterKnife.bind(this,view);
        red_dfk = (TextView) view.findViewById(R.id.red_dfk);
        red_dct = (TextView) view.findViewById(R.id.red_dct);
        red_dfh = (TextView) view.findViewById(R.id.red_dfh);
        red_dsh = (TextView) view.findViewById(R.id.red_dsh);
        red_dpj = (TextView) view.findViewById(R.id.red_dpj);

        tv_dfk_num = (TextView) view.findViewById(R.id.tv_dfk_num);
        tv_dsy_num = (TextView) view.findViewById(R.id.tv_dsy_num);
        tv_dpj_num = (TextView) view.findViewById(R.id.tv_dpj_num);
        tv_xrj_num = (TextView) view.findViewById(R.id.tv_xrj_num);
        tv_tk_num = (TextView) view.findViewById(R.id.tv_tk_num);
        // Assumes creation through newInstance: without arguments getArguments() is null, and a
        // null type makes the equals call below throw.
        type = getArguments().getString("type");
        // Both rows are hidden first and exactly one is then shown, so the panel never displays
        // both sections at once.
        LinearLayout ll_xmorder = view.findViewById(R.id.ll_xmorder);
        ll_xmorder.setVisibility(View.GONE);
        LinearLayout ll_goodsorder = view.findViewById(R.id.ll_goodsorder);
        ll_goodsorder.setVisibility(View.GONE);
        if(type.equals("1")){//商品订单
            ll_goodsorder.setVisibility(View.VISIBLE);
        }else{
            ll_xmorder.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @OnClick({R.id.tv_dfk, R.id.tv_dsy, R.id.tv_xrj, R.id.tv_tk, R.id.tv_dpj,R.id.ll_dfk,R.id.ll_dct,R.id.ll_dfh,R.id.ll_dsh,R.id.ll_dpj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Goods rows open ShopordersActivity with 1 to 5, in the badge order dfk, dct, dfh,
            // dsh, dpj.
            case R.id.ll_dfk://待付款
                ShopordersActivity.start(getContext(),1);
                break;
            case R.id.ll_dct://待成团
                ShopordersActivity.start(getContext(),2);
                break;
            case R.id.ll_dfh://待发货
                ShopordersActivity.start(getContext(),3);
                break;
            case R.id.ll_dsh://待收货
                ShopordersActivity.start(getContext(),4);
                break;
            case R.id.ll_dpj://待评价
                ShopordersActivity.start(getContext(),5);
                break;
            // Project entries log an analytics event before opening the list; the
            // FullOrderActivity index does not follow the click order: dfk 1, dsy 2, dpj 3, xrj 4,
            // and the refund entry opens RefundListActivity with no index.
            case R.id.tv_dfk:
                MobclickAgent.onEvent(getContext(), "my-pendingpayment");
                FullOrderActivity.start(getContext(), 1);
                break;
            case R.id.tv_dsy:
                MobclickAgent.onEvent(getContext(), "my-tobeused");
                FullOrderActivity.start(getContext(), 2);
                break;
            case R.id.tv_xrj:
                MobclickAgent.onEvent(getContext(), "my-towritediary");
                FullOrderActivity.start(getContext(), 4);
                break;
            case R.id.tv_tk:
                MobclickAgent.onEvent(getContext(), "my-refund");
                Intent intent = new Intent(getContext(), RefundListActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_dpj:
                MobclickAgent.onEvent(getContext(), "my-tobeevaluated");
                FullOrderActivity.start(getContext(), 3);
                break;
        }
    }



    @Override
    public void setredNum(GetPickOrderCountBean bean) {
        red_dfk.setVisibility(View.GONE);
        red_dct.setVisibility(View.GONE);
        red_dfh.setVisibility(View.GONE);
        red_dsh.setVisibility(View.GONE);
        red_dpj.setVisibility(View.GONE);
        GetPickOrderCountBean.DataBean data = bean.getData();
        int uncomment_count = data.getUncomment_count();
        if(uncomment_count > 0){
            // Concatenating with "" turns the int into its text, e.g. 7 becomes "7"; only positive
            // counts reach this line.
            red_dpj.setText(""+uncomment_count);
            red_dpj.setVisibility(View.VISIBLE);
        }
        int unreceived_count = data.getUnreceived_count();
        if(unreceived_count > 0){
            red_dsh.setText(""+unreceived_count);
            red_dsh.setVisibility(View.VISIBLE);
        }
        // The pay_count value is the one shown on the dfh badge.
        int pay_count = data.getPay_count();
        if(pay_count > 0){
            red_dfh.setText(""+pay_count);
            red_dfh.setVisibility(View.VISIBLE);
        }
        int ungroup_count = data.getUngroup_count();
        if(ungroup_count > 0){
            red_dct.setText(""+ungroup_count);
            red_dct.setVisibility(View.VISIBLE);
        }
        int unpay_count = data.getUnpay_count();
        if(unpay_count > 0){
            red_dfk.setText(""+unpay_count);
            red_dfk.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setxmredNum(UserLive.UserInfo data) {

        tv_dfk_num.setText(String.valueOf(data.getOrdera_num()));
        tv_dsy_num.setText(String.valueOf(data.getOrderb_num()));
        tv_dpj_num.setText(String.valueOf(data.getOrder_ping_num()));
        tv_xrj_num.setText(String.valueOf(data.getOrder_success_num()));
        tv_tk_num.setText(String.valueOf(data.getRefund_num()));

        if (data.getOrdera_num() != 0) {
            tv_dfk_num.setVisibility(View.VISIBLE);
        } else {
            tv_dfk_num.setVisibility(View.GONE);
        }
        if (data.getOrderb_num() != 0) {
            tv_dsy_num.setVisibility(View.VISIBLE);
        } else {
            tv_dsy_num.setVisibility(View.GONE);
        }
        if (data.getOrder_ping_num() != 0) {
            tv_dpj_num.setVisibility(View.VISIBLE);
        } else {
            tv_dpj_num.setVisibility(View.GONE);
        }
        if (data.getOrder_success_num() != 0) {
            tv_xrj_num.setVisibility(View.VISIBLE);
        } else {
            tv_xrj_num.setVisibility(View.GONE);
        }
        if (data.getRefund_num() != 0) {
            tv_tk_num.setVisibility(View.VISIBLE);
        } else {
            tv_tk_num.setVisibility(View.GONE);
        }
    }

}

/*
 * Shows a confirmation screen for redeeming points for a product: it reads the product's name,
 * icon, points text and id from the launching Intent, loads the user's address list and sends the
 * redemption request when the buy button is tapped. start() puts the extras under the same keys
 * that onCreate reads back, so the two must stay in step. address_id is the shared selection
 * state: the address-list callback sets it from a matching or default entry, the address dialog
 * sets it when the user picks a row, and the buy tap checks it before submitting. The list is
 * loaded in onCreate and again in onRestart, and each load rebuilds addressDialog over the
 * refreshed list.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.Dialog.OrderSaleDialog;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseData;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.AddressListBean;
import com.lanvaren.jiangnanbeauty.bean.ConfirBean;
import com.lanvaren.jiangnanbeauty.pay.PayDialog;
import com.lanvaren.jiangnanbeauty.view.dialog.AddressDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class Exchange_ConfirmorderActivity extends MyAppCompatActivity {
    @BindView(R.id.ll_address)
    LinearLayout ll_address; //选择地址
    @BindView(R.id.ll_dizhi)
    LinearLayout ll_dizhi;  //显示地址
    @BindView(R.id.ll_xuan)
    LinearLayout ll_xuan;  //显示选择
    @BindView(R.id.tv_addressname) //地址名字
            TextView tv_addressname;
    @BindView(R.id.tv_addresstel) //地址手机号
            TextView tv_addresstel;
    @BindView(R.id.tv_addressadd) //地址详情
            TextView tv_addressadd;
    @BindView(R.id.tv_heji)
    TextView tv_heji;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.et_bz) //备注
            EditText et_bz;
    @BindView(R.id.tv_yhj) //优惠券
            TextView tv_yhj;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_goods_price)
    TextView tv_goods_price;
    /**
     * Null until the first address-list response arrives, then replaced by a new dialog on every
     * reload.
     */
    private AddressDialog addressDialog;
    private PayDialog payDialog;
    private boolean iscart;
    private OrderSaleDialog orderSaleDialog;
    /**
     * Refilled in place on each load, and this same list object is handed to AddressDialog, so the
     * position passed to onxuanClick indexes into it.
     */
    List<AddressListBean.DataBean> address_list = new ArrayList<>();
    List<ConfirBean> confirlist = new ArrayList<>();

    private String order_id;

    /**
     * Empty means no address chosen yet. Starting as "" rather than null gives the equals calls in
     * the load callback a non-null receiver on the first load.
     */
    String address_id = "";
    private View.OnClickListener LeftReturnListener = v -> {
        finish();
    };
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Product id from the Intent, 0 when the extra is absent; it is sent with the redemption
     * request.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_confirmorder);
        ButterKnife.bind(this);
        // Pans the window instead of resizing it when the keyboard opens for the memo field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText("确认订单");
         payDialog = new PayDialog(mContext);
        // The request is asynchronous, so its callback runs after the Intent fields below are
        // already shown.
        getAddresslistData();
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        // Points text as passed to start(); when the extra is missing, getStringExtra returns null
        // and the labels read "积分抵扣：null".
        String soore = intent.getStringExtra("soore");
        String icon = intent.getStringExtra("icon");
        id = intent.getIntExtra("id", 0);
        tv_heji.setText("积分抵扣：" +soore);
        tv_goods_price.setText("积分抵扣：" +soore);
        Glide.with(this).load(icon).into(iv_icon);
        tv_name.setText(name);
    }

    @OnClick({R.id.tv_buy, R.id.ll_address})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_address:
                // The dialog exists only after a list load has succeeded, so tapping the address
                // row before that does nothing.
                if (addressDialog != null) {
                    addressDialog.show();
                }
                break;
            case R.id.tv_buy:
                // Submission needs a non-empty address id; the memo is sent exactly as typed and
                // may be empty.
                if (address_id == null||"".equals(address_id)) {
                    ToastUtils.showToast("请选择地址");
                } else {
                    integral_convert_goods(et_bz.getText().toString());
                }
                break;
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity Context. The four keys must match
     * those read in onCreate.
     */
    public static void start(Context context, String name, String icon, String soore, int id) {
        Intent intent = new Intent(context, Exchange_ConfirmorderActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("name", name);
        intent.putExtra("icon", icon);
        intent.putExtra("soore", soore);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    private void getAddresslistData() {
        Call<AddressListBean> bannerBeanCall = RetrofitUtil.getInstance().getRetrofitApi().address_list(getUserInfo.getusertoken(Exchange_ConfirmorderActivity.this));
        bannerBeanCall.enqueue(new BaseRetrofitCallBack<AddressListBean>(mContext) {
            @Override
            public void onSuccess(AddressListBean addressListBean) {
                Log.e("--", "onSuccess: " + addressListBean.toString());
                // Clearing first keeps a reload from onRestart from doubling the entries, while
                // the old dialog keeps pointing at the same list instance.
                address_list.clear();
                for (int i = 0; i < addressListBean.getData().size(); i++) {
                    address_list.add(addressListBean.getData().get(i));
                }
                // Prefers the entry whose id equals address_id; only when that id is absent does
                // it stop at the first entry whose is_default is 1. On first load address_id is
                // empty, so only a default entry can match. If nothing matches, the address views
                // are left as they were.
                boolean found = false;
                // Example: address_id "7" and a list with ids 5 (default) and 7 gives found =
                // true, so the loop below skips 5 and selects 7. If 7 was deleted meanwhile, found
                // stays false and default 5 is selected.
                for (AddressListBean.DataBean d : address_list) {
                    if (address_id.equals(d.getId())) found = true;
                }
                // Bound by the response size, which equals address_list's size after the copy
                // above.
                for (int i = 0; i < addressListBean.getData().size(); i++) {
                    if (address_id.equals(address_list.get(i).getId())) {
                        AddressListBean.DataBean dataBean = address_list.get(i);
                        address_id = dataBean.getId();
                        ll_dizhi.setVisibility(View.VISIBLE);
                        ll_xuan.setVisibility(View.GONE);
                        tv_addressname.setText(dataBean.getName());
                        tv_addresstel.setText(dataBean.getTel());
                        tv_addressadd.setText(dataBean.getProvince() + dataBean.getAddress());
                        break;

                    } else if (!found && addressListBean.getData().get(i).getIs_default() == 1) {
                        AddressListBean.DataBean dataBean = address_list.get(i);
                        address_id = dataBean.getId();
                        ll_dizhi.setVisibility(View.VISIBLE);
                        ll_xuan.setVisibility(View.GONE);
                        tv_addressname.setText(dataBean.getName());
                        tv_addresstel.setText(dataBean.getTel());
                        tv_addressadd.setText(dataBean.getProvince() + dataBean.getAddress());
                        break;
                    }
                }
                // Rebuilt on every load so its rows reflect the list just fetched.
                addressDialog = new AddressDialog(Exchange_ConfirmorderActivity.this, new AddressDialog.LeaveMyDialogListener() {
                    //实现父类里面的方法
                    @Override
                    public void onClick(View v) {
                        //取消
                        addressDialog.dismiss();
                    }

                    @Override
                    public void onaddClick() {
                        //选择新增地址
                        NewaddressActivity.start(Exchange_ConfirmorderActivity.this);
                        addressDialog.dismiss();
                    }

                    @Override
                    public void onxuanClick(int position) {
                        //选地址
                        AddressListBean.DataBean dataBean = address_list.get(position);
                        // Choosing only updates local state and the shown address; nothing reaches
                        // the server until buy is tapped.
                        address_id = dataBean.getId();
                        ll_dizhi.setVisibility(View.VISIBLE);
                        ll_xuan.setVisibility(View.GONE);
                        tv_addressname.setText(dataBean.getName());
                        tv_addresstel.setText(dataBean.getTel());
                        tv_addressadd.setText(dataBean.getProvince() + dataBean.getAddress());
                        addressDialog.dismiss();
                    }
                }, address_list);
            }
        });
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads so that addresses added or edited on other screens show up here.
        getAddresslistData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void integral_convert_goods(String memo) {
        // Sends the user token, product id, chosen address id and memo in that order.
        Call<BaseData> baseDataCall = RetrofitUtil.getInstance().getRetrofitApi().integral_convert_goods(getUserInfo.getusertoken(Exchange_ConfirmorderActivity.this),id,address_id,memo);
        baseDataCall.enqueue(new BaseRetrofitCallBack<BaseData>(mContext) {
            @Override
            public void onSuccess(BaseData baseData) {
                 // Only code 200 shows the success toast and closes the screen; any other code
                 // leaves the screen open with nothing done here.
                 if(baseData.code == 200){
                     ToastUtils.showToast("兑换成功");
                     finish();
                 }
            }
        });

    }

}

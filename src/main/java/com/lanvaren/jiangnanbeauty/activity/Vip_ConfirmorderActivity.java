/*
 * Runs a confirmation screen for the items passed in the "confirdata" extra, in one of two modes
 * chosen by the "islq" extra. When islq is 1 it claims items at no charge. Otherwise it prices the
 * order, applies the chosen coupons, creates an order and starts payment. onCreate reads the
 * extras, computes zongprice, builds the date picker, and starts the address and coupon requests.
 * The network callbacks fill address_id, addressDialog, orderSaleDialog and yhjid, and the buy
 * button reads them together with fhtime. The screen closes on a successful claim, on an Alipay
 * success callback, or when a PayYesBean arrives on the EventBus.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.Dialog.OrderSaleDialog;
import com.lanvaren.jiangnanbeauty.Utils.DateUtil;
import com.lanvaren.jiangnanbeauty.Utils.SharedPreferencesUtils;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.ConfirAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseData;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.AddressListBean;
import com.lanvaren.jiangnanbeauty.bean.ConfirBean;
import com.lanvaren.jiangnanbeauty.bean.GetCouponByidBean;
import com.lanvaren.jiangnanbeauty.bean.Goods_OrderBean;
import com.lanvaren.jiangnanbeauty.bean.PayNoBean;
import com.lanvaren.jiangnanbeauty.bean.PayYesBean;
import com.lanvaren.jiangnanbeauty.bean.RequestcouponByidBean;
import com.lanvaren.jiangnanbeauty.pay.AliPayCallBack;
import com.lanvaren.jiangnanbeauty.pay.AliPayUtil;
import com.lanvaren.jiangnanbeauty.pay.AlreadyPayResult;
import com.lanvaren.jiangnanbeauty.pay.PayDialog;
import com.lanvaren.jiangnanbeauty.pay.PayUtil;
import com.lanvaren.jiangnanbeauty.view.dialog.AddressDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The activity needs the confirdata extra, because onCreate iterates that list right away; start()
 * is the helper that supplies every extra it reads.
 */
public class Vip_ConfirmorderActivity extends MyAppCompatActivity {

    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.ll_dizhi)
    LinearLayout ll_dizhi;
    @BindView(R.id.ll_xuan)
    LinearLayout ll_xuan;
    @BindView(R.id.recy_shop)
    RecyclerView recy_shop;
    @BindView(R.id.ll_sj)
    LinearLayout ll_sj;
    @BindView(R.id.et_sj)
    TextView et_sj;
    @BindView(R.id.ll_yhj)
    LinearLayout ll_yhj;
    @BindView(R.id.tv_addressname)
    TextView tv_addressname;
    @BindView(R.id.tv_addresstel)
    TextView tv_addresstel;
    @BindView(R.id.tv_addressadd)
    TextView tv_addressadd;
    @BindView(R.id.tv_heji)
    TextView tv_heji;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.et_bz)
    EditText et_bz;
    @BindView(R.id.tv_yhj)
    TextView tv_yhj;
    private AddressDialog addressDialog;
    /**
     * Refilled in place by each address response, and the same list is handed to AddressDialog, so
     * a position from onxuanClick indexes straight into it.
     */
    List<AddressListBean.DataBean>address_list = new ArrayList<>();
    List<ConfirBean> confirlist = new ArrayList<>();
    /**
     * An empty string means no address is chosen yet. It is set by the default pick or by the
     * dialog, and both submit paths send it.
     */
    String address_id = "";
    private PayDialog payDialog;
    private ConfirAdapter confirAdapter;
    /**
     * The goods total plus at most one postage amount, computed once in onCreate. It is the base
     * for all coupon arithmetic.
     */
    private double zongprice;
    /**
     * A timestamp in seconds read from preferences; in claim mode it caps the latest date that can
     * be picked.
     */
    private long specialtime;
    /**
     * The chosen date in seconds since the epoch. A value of 0 means no date was picked, and the
     * buy button refuses to continue.
     */
    private long fhtime;
    private TimePickerView timePickerView;
    private Calendar endDate;
    private String lqorderid;
    /**
     * 1 selects claim mode; any other value, including the default 0 when the extra is absent,
     * selects paid-order mode.
     */
    private int islq;
    Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Comma-separated ids of the coupons checked in the coupon dialog. It is rebuilt on every
     * confirm and sent with the order; it stays empty when no coupon is used.
     */
    String yhjid = "";
    private OrderSaleDialog orderSaleDialog;
    /**
     * The total after coupons. It is only displayed; the server receives yhjid rather than this
     * amount.
     */
    private double yhjhouzongprice;
    private String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_activity_confirmorder);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so payYse only reacts while this screen
        // exists.
        EventBus.getDefault().register(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        payDialog = new PayDialog(mContext);
        // The request is asynchronous, so the address views and addressDialog stay unset until it
        // succeeds.
        getAddresslistData();
        recy_shop.setLayoutManager(new LinearLayoutManager(this));
        Intent intent = getIntent();
        lqorderid = intent.getStringExtra("orderid");
        // The cast trusts the caller to have put a List of ConfirBean; a missing extra yields null
        // and the loop below would fail.
        confirlist = (List<ConfirBean>) intent.getSerializableExtra("confirdata");
        islq = intent.getIntExtra("islq",0);
        // Claim mode hides the coupon row. Coupons are still fetched below, but their dialog can
        // no longer be opened.
        if (islq ==1){
            new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon).setLeftIcoListening(LeftReturnListener).setTitleText("领取确认");
            tv_buy.setText("确认");
            ll_yhj.setVisibility(View.GONE);
        }else {
            new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon).setLeftIcoListening(LeftReturnListener).setTitleText("订制确认");
        }

        // Example: item A costs 10 × 2 with postage "8" and item B costs 5 × 1 with postage "6".
        // The goods come to 25 and the cheapest postage is 6, so the total is 31. If any item had
        // postage "0" or the literal text, no postage would be added.
        zongprice = 0 ;
        double zuixiaopost = 0;
        boolean isfree = false;
        for (int i = 0; i < confirlist.size(); i++) {
            // Price and quantity are parsed with Double.valueOf, so a non-numeric value throws
            // NumberFormatException here.
            double numprice = TestUtils.mul(Double.valueOf(confirlist.get(i).getGoods_price()), Double.valueOf(confirlist.get(i).getGoods_num()));
               if (confirlist.get(i).getGoods_postal().equals("0")||confirlist.get(i).getGoods_postal().equals("邮费到付")) {
                    isfree = true;
               }else {
                   double price = Double.valueOf(confirlist.get(i).getGoods_postal());
                   // zuixiaopost at 0 acts as the "no postage seen yet" marker, so the first paid
                   // postage is always taken.
                   if (zuixiaopost == 0){
                       zuixiaopost = price;
                   }else {
                       if (zuixiaopost>price){
                           zuixiaopost = price;
                       }
                   }
              }
                zongprice = TestUtils.add(zongprice, numprice);
        }
        // Postage is added once at most, and only when no item is free or collect-on-delivery.
        if (!isfree){
            zongprice = TestUtils.add(zongprice, zuixiaopost);
        }

        confirAdapter = new ConfirAdapter(confirlist,this);
        endDate = Calendar.getInstance();

        // Claim mode shows a zero amount and ignores zongprice for display.
        if (islq ==1){
            confirAdapter.setIslq(1);
            tv_heji.setText("实付款："+"¥"+"0.0");
            // The stored value is in seconds, since it is multiplied by 1000 below. A value of 0
            // or 1 counts as unset and gives a one-year window instead.
            specialtime = (long)SharedPreferencesUtils.getParam(this, "specialtime",0l);
            if (specialtime<=1){
                endDate.add(Calendar.YEAR,1);
            }else {
                endDate.setTimeInMillis(specialtime*1000);
            }

        }else {
            // Order mode allows dates up to one year and 90 days from now.
            endDate.add(Calendar.DAY_OF_MONTH, 90);
            endDate.add(Calendar.YEAR,1);
            tv_heji.setText("实付款："+"¥"+zongprice);
        }

        recy_shop.setAdapter(confirAdapter);
        // Tomorrow is both the earliest date that can be picked and the default selection.
        Calendar bglindar = Calendar.getInstance();
        bglindar.add(Calendar.DAY_OF_MONTH, 1);
        // The upper bound is clamped to tomorrow, so a past or near specialtime cannot make the
        // picker range end before it starts.
        if (endDate.getTimeInMillis()<bglindar.getTimeInMillis()){
            endDate.setTimeInMillis(bglindar.getTimeInMillis());
        }

        timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The date is stored in seconds to match what the endpoints receive. Only year,
                // month and day are picked, so the time of day is whatever the picker date
                // carries.
                fhtime = (date.getTime())/1000;
                String lqtime = DateUtil.timeStamp2Date(date.getTime(),"yyyy年MM月dd日");
                et_sj.setText(lqtime);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})                 //分别对应年月日时分秒，默认全部显示
                .setRangDate(bglindar,endDate)
                .setDate(bglindar)// 设置默认日期
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setCancelText("取消")
                .setSubmitText("确认")
                .build();
        // Each item becomes a goods-id and quantity pair, and Gson turns the list into a JSON
        // array string that is sent to the coupon endpoint.
        List<RequestcouponByidBean> idlist = new ArrayList<>();
        for (int i1= 0; i1< confirlist.size(); i1++) {
            String goods_id2 = confirlist.get(i1).getGoods_id2();
            String goods_num = confirlist.get(i1).getGoods_num();
            idlist.add(new RequestcouponByidBean(goods_id2,goods_num));
        }
        Gson gson = new Gson();
        String listjson = gson.toJson(idlist);
        get_coupon_by_id(listjson);

    }
    /**
     * Instance field initializers run before onCreate, so this listener already exists when the
     * title bar is built.
     */
    private View.OnClickListener LeftReturnListener = new View.OnClickListener()

    {
        @Override
        public void onClick (View v){
            finish();
        }
    };
    /**
     * The address and coupon dialogs are created only when their requests succeed, so taps before
     * that do nothing. The time picker is built in onCreate and is always present.
     */
    @OnClick({R.id.ll_address,R.id.tv_buy,R.id.ll_sj,R.id.ll_yhj})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ll_address:
                if (addressDialog!=null){
                    addressDialog.show();
                }
                break;
            case R.id.ll_sj:
                timePickerView.show();
                break;
            case R.id.tv_buy:
                // The checks run in order, address first and then date, and stop at the first one
                // that is missing.
                if (address_id==null||"".equals(address_id)){
                    ToastUtils.showToast("请选择地址");
                    return;
                }

                if (fhtime ==0){
                    ToastUtils.showToast("请选择发货时间");
                    return;
                }
                // Only the first item's value_id is sent in claim mode; paid mode goes through the
                // payment-method dialog.
                if (islq ==1){
                    String remark = et_bz.getText().toString();
                    if (confirlist.size()>0){
                        getlingqu(confirlist.get(0).getValue_id(),remark);
                    }
                }else {

                    pay();
                }
                break;

            case R.id.ll_yhj:
                if (orderSaleDialog!=null){
                    orderSaleDialog.notifi();
                    orderSaleDialog.show();
                }
            break;
        }
    }

    /**
     * Claims the item using lqorderid from the intent, the chosen address, the remark and fhtime
     * in seconds. The screen closes only when the response code is 200.
     */
    public void getlingqu(String value_id,String remark){
        RetrofitUtil.getInstance().getRetrofitApi().receive_special_product(
                getUserInfo.getusertoken(this),
                lqorderid,
                value_id,
                address_id,
                "Android",
                remark,
                fhtime+""
        ).enqueue(new BaseRetrofitCallBack<BaseData>(mContext) {
            @Override
            public void onSuccess(BaseData baseData) {

                if (baseData.code==200){
                    ToastUtils.showToast("领取成功");
                    finish();
                }
            }

            @Override
            public void onFail(String baseData) {
                super.onFail(baseData);
            }


        });
    }
    /**
     * 启动
     */
    public static void start(Context ctx,ArrayList<ConfirBean> arrayList,int islq,String orderid) {
        // FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-Activity context. The list
        // travels as a Serializable extra, so its elements must be serializable.
        Intent starter = new Intent(ctx, Vip_ConfirmorderActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("confirdata", arrayList);
        starter.putExtra("orderid", orderid);
        starter.putExtra("islq", islq);
        ctx.startActivity(starter);
    }


    /**
     * Called from onCreate and again from onRestart. It replaces address_list, keeps or picks the
     * shown address, and builds a new AddressDialog on each success.
     */
    private void getAddresslistData() {
        RetrofitUtil.getInstance().getRetrofitApi().address_list(
                getUserInfo.getusertoken(this)
        ).enqueue(new BaseRetrofitCallBack<AddressListBean>(mContext) {
            @Override
            public void onSuccess(AddressListBean aboutBean) {
                Log.e("--", "onSuccess: " + aboutBean.toString());
                address_list.clear();
                for (int i = 0; i < aboutBean.getData().size(); i++) {
                    address_list.add(aboutBean.getData().get(i));
                }
                // Keeps the currently chosen address if it is still in the list, otherwise takes a
                // default one. A default entry is only taken when the chosen address is not in the
                // list.
                boolean hasChosen = false;
                for (AddressListBean.DataBean bean : address_list) {
                    if (address_id.equals(bean.getId())) {
                        hasChosen = true;
                    }
                }
                // Example: on the first load address_id is "", so no entry matches and hasChosen
                // is false. The first entry with is_default 1 is then shown and its id is stored.
                // With no default entry, the views and address_id are left unchanged.
                for (int i = 0; i < aboutBean.getData().size(); i++) {

                    if (address_id.equals(address_list.get(i).getId())) {
                        AddressListBean.DataBean dataBean = address_list.get(i);
                        address_id = dataBean.getId();
                        ll_dizhi.setVisibility(View.VISIBLE);
                        ll_xuan.setVisibility(View.GONE);
                        tv_addressname.setText(dataBean.getName());
                        tv_addresstel.setText(dataBean.getTel());
                        tv_addressadd.setText(dataBean.getProvince() + dataBean.getAddress());


                        break;
                    } else {
                        if (!hasChosen && aboutBean.getData().get(i).getIs_default() == 1) {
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

                }

                // A new dialog is built on every refresh, so it always lists the latest
                // address_list.
                addressDialog = new AddressDialog(Vip_ConfirmorderActivity.this, new AddressDialog.LeaveMyDialogListener() {
                    @Override
                    public void onClick(View view) {
                        addressDialog.dismiss();
                    }

                    @Override
                    public void onaddClick() {
                        // The new address appears after returning here, because onRestart reloads
                        // the list.
                        NewaddressActivity.start(Vip_ConfirmorderActivity.this);
                        addressDialog.dismiss();
                    }

                    @Override
                    public void onxuanClick(int positon) {

                        // The chosen entry overwrites address_id, and a later refresh keeps it
                        // because it is found in the list.
                        AddressListBean.DataBean dataBean = address_list.get(positon);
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
        getAddresslistData();
    }

    /**
     * Creates the paid order with the selected coupons in yhjid. On code 200 it stores the order
     * id and passes it to orderPay with the payment type; other codes show the server message.
     */
    private void getgoodsorder_submit(String goods_id, String value_id, String remark, int zffsposition) {
        if (address_id==null||"".equals(address_id)){
            ToastUtils.showToast("请选择地址");
        }
        RetrofitUtil.getInstance().getRetrofitApi().create_special_product_order(
                getUserInfo.getusertoken(this),
                goods_id,
                value_id,
                address_id,
                "Android",
                remark,
                fhtime+"",yhjid
        ).enqueue(new BaseRetrofitCallBack<Goods_OrderBean>(mContext) {
            @Override
            public void onSuccess(Goods_OrderBean baseData) {

                if (baseData.code == 200) {
                  order_id = baseData.getData().getOrder_id();
                orderPay(baseData.getData().getOrder_id(),zffsposition);
                } else {
                    ToastUtils.showToast(baseData.msg);
                }
            }

            @Override
            public void onFail(String baseData) {
                super.onFail(baseData);
            }


        });
    }
    @Override
    protected  void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payNo(PayNoBean payNo) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payYse(PayYesBean payYes) {
        ToastUtils.showToast("支付成功");
        finish();
        //支付成功业务
    }
    /**
     * The sure-listener is set again on every show, replacing the previous one, so only one order
     * request follows each confirm.
     */
    private void pay() {
        payDialog.show();
        payDialog.setOnSureListener(new PayDialog.SureListener() {
            @Override
            public void onSureListener(Activity activity, int position) {
                payDialog.dismiss();
                // The dialog position is shifted by one to get the server pay type: position 0
                // gives type 1 and position 1 gives type 2, matching the branches in orderPay.
                int zffspositon = position+1;
                String bz = et_bz.getText().toString();
                if (confirlist.size()>0){
                    ConfirBean confirBean = confirlist.get(0);
                    getgoodsorder_submit(confirBean.getGoods_id(),confirBean.getValue_id(),bz,zffspositon);
                }
            }
        });
    }
    /**
     * Asks the server for payment parameters for the order. It reads the raw String body with
     * fastjson and then hands the data to the Alipay or WX payment helper, depending on payType.
     */
    public void orderPay(String orderid,int payType) {

        RetrofitUtil.getInstance().getRetrofitApi().pecialpayment_order(
                getUserInfo.getusertoken(mContext
                ),
                orderid,
                payType + ""
        ).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // fastjson returns null for a null or empty body, which covers responses without a
                // body and ends in the failure toast.
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject == null) {
                    ToastUtils.showToast("支付失败");
                    return;
                }
                Integer code = jsonObject.getInteger("code");
                String msg = jsonObject.getString("msg");
                // The null check comes first, so unboxing code for the comparison cannot throw.
                if (code == null || code != 200) {
                    ToastUtils.showToast(msg);
                    return;
                }
                if (payType == 2) {
                    // For Alipay the data field is passed on as a string; the callback set below
                    // closes the screen on success.
                    String data = jsonObject.getString("data");
                    AliPayUtil.getInstance().setContext(mContext);
                    AliPayUtil.getInstance().payV2(data);
                    AliPayUtil.getInstance().callBack = new AliPayCallBack() {
                        @Override
                        public void onPaySuccess(AlreadyPayResult info) {
                            finish();
                        }

                        @Override
                        public void onPayFaild() {
                        }
                    };

                } else if (payType == 1) {
                    // For type 1 the data object is re-serialized and mapped into
                    // PayUtil.WXInfoBean2 with Gson before being handed to PayUtil.WXPay2.
                    JSONObject dataBean = jsonObject.getJSONObject("data");
                    PayUtil.WXInfoBean2 wxInfoBean2 = new Gson().fromJson(dataBean.toJSONString(), PayUtil.WXInfoBean2.class);
                    PayUtil.WXPay2(mContext, wxInfoBean2);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ToastUtils.showToast("网络错误，请稍后重试");
            }
        });

    }
    /**
     * Loads the coupons usable for the listed goods, shows how many there are, and builds the
     * coupon dialog around the returned data. Its confirm button recomputes yhjid and the
     * displayed total from the coupons' checked flags.
     */
    private void get_coupon_by_id(String liststr) {
        RetrofitUtil.getInstance().getRetrofitApi().get_coupon_by_id(
                getUserInfo.getusertoken(this),
                "3",
                liststr
        ).enqueue(new BaseRetrofitCallBack<GetCouponByidBean>(mContext) {
            @Override
            public void onSuccess(GetCouponByidBean addBatchTopIncomeBean) {
                GetCouponByidBean.DataBean data = addBatchTopIncomeBean.getData();
                if (data ==null){
                    return;
                }
                if (data.getAvailable_count()>0){
                    tv_yhj.setText("可使用"+data.getAvailable_count()+"张优惠券");
                }else {
                    tv_yhj.setText("");
                }

                orderSaleDialog = new OrderSaleDialog(mContext, new OrderSaleDialog.LeaveMyDialogListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.iv_close:
                                orderSaleDialog.dismiss();
                                break;
                            case R.id.bt_qr:
                                orderSaleDialog.dismiss();
                                // Cleared first, so confirming with nothing checked removes every
                                // previously chosen coupon.
                                yhjid = "";
                                List<GetCouponByidBean.DataBean.AvailableDataBean>cashlist = new ArrayList<>();
                                List<GetCouponByidBean.DataBean.AvailableDataBean>zhelist = new ArrayList<>();
                                List<GetCouponByidBean.DataBean.AvailableDataBean> available_data = data.getAvailable_data();

                                for (int i = 0; i < available_data.size(); i++) {
                                    if (available_data.get(i).isIscheck()) {
                                        int type = available_data.get(i).getType();
                                        yhjid =yhjid+ available_data.get(i).getId() + ",";
                                        // Type 2 coupons are treated as rates and all other types
                                        // as fixed amounts.
                                        if (type ==2){
                                            zhelist.add(available_data.get(i));
                                        }else {
                                            cashlist.add(available_data.get(i));
                                        }

                                    }
                                }
                                // Drops the trailing comma, for example "3,7," becomes "3,7".
                                if (yhjid.length() > 0){
                                    yhjid = yhjid.substring(0,yhjid.length() -1 );
                                }
                                // Cash amounts are subtracted first, then each rate coupon is
                                // applied to the running remainder.
                                double yhmayyh = 0;
                                for (int i = 0; i < cashlist.size(); i++) {
                                    String ayu = cashlist.get(i).getAmount();
                                    yhmayyh =   TestUtils.add( yhmayyh, Double.valueOf(ayu));
                                }
                                //应该付款金额
                                double xianxuyfk =  TestUtils.sub(zongprice, yhmayyh);

                                // Example: zongprice is 100, a cash coupon is 10 and a rate coupon
                                // is 0.9. The remainder is 90 and the rate takes off 90 × 0.1 = 9,
                                // formatted by formatDouble3. That leaves 81, with yhmayyh at 19.
                                for (int i = 0; i < zhelist.size(); i++) {
                                    String ayu = zhelist.get(i).getAmount();
                                    String jiebinumstr = TestUtils.formatDouble3(TestUtils.mul(xianxuyfk,(1-Double.valueOf(ayu))));
                                    xianxuyfk = TestUtils.sub(xianxuyfk,Double.valueOf(jiebinumstr));
                                    yhmayyh = TestUtils.add(yhmayyh,Double.valueOf(jiebinumstr));
                                }
                                // The result equals zongprice minus all savings, 81 in the example
                                // above.
                                yhjhouzongprice =  TestUtils.sub(zongprice, yhmayyh);

                                tv_heji.setText("实付款："+"¥"+yhjhouzongprice);
                                // With no saving the row shows the available-count text again;
                                // otherwise it shows the saving with a minus sign.
                                if (yhmayyh<=0){

                                    if (data.getAvailable_count()>0){
                                        tv_yhj.setText("可使用"+data.getAvailable_count()+"张优惠券");
                                    }else {
                                        tv_yhj.setText("");
                                    }
                                }else {
                                    tv_yhj.setText("-"+yhmayyh);
                                }



                                break;
                        }
                    }
                },data);
            }
        });
    }

}

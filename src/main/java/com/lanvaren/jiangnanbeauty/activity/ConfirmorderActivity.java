/*
 * Shows an order-confirmation screen for the ConfirBean items passed in the launching Intent,
 * totals their price plus postage, and lets the user pick an address, coupons and points before
 * paying. onCreate computes zongprice, fills the list and starts the address and coupon requests.
 * Their replies build the AddressDialog, OrderDianDialog and OrderSaleDialog, so taps on those
 * rows do nothing until the replies arrive. Coupon and point choices set yhjid, yhjprice, yhdian
 * and yhdianprice, which calculatePrice subtracts from zongprice and which the submit calls send.
 * Submitting runs the pay dialog, then a cart or single-goods submit, then orderPay with the
 * returned order id; payment results open OrderdetailActivity for order_id and finish.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.Dialog.OrderSaleDialog;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.ConfirAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.AddressListBean;
import com.lanvaren.jiangnanbeauty.bean.ConfirBean;
import com.lanvaren.jiangnanbeauty.bean.GetCouponByidBean;
import com.lanvaren.jiangnanbeauty.bean.GetCouponPriceBean;
import com.lanvaren.jiangnanbeauty.bean.Goods_OrderBean;
import com.lanvaren.jiangnanbeauty.bean.PayNoBean;
import com.lanvaren.jiangnanbeauty.bean.PayYesBean;
import com.lanvaren.jiangnanbeauty.bean.RequestcouponByidBean2;
import com.lanvaren.jiangnanbeauty.pay.AliPayCallBack;
import com.lanvaren.jiangnanbeauty.pay.AliPayUtil;
import com.lanvaren.jiangnanbeauty.pay.AlreadyPayResult;
import com.lanvaren.jiangnanbeauty.pay.PayDialog;
import com.lanvaren.jiangnanbeauty.pay.PayUtil;
import com.lanvaren.jiangnanbeauty.view.dialog.AddressDialog;
import com.lanvaren.jiangnanbeauty.view.dialog.OrderDianDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 确认订单页面
 *
 */
public class ConfirmorderActivity extends MyAppCompatActivity {
    /**
     * Shown once an address has been chosen; every selection branch also hides ll_xuan, so exactly
     * one of the two is visible after a choice.
     */
    @BindView(R.id.ll_dizhi)
    LinearLayout ll_dizhi;
    @BindView(R.id.ll_xuan)
    LinearLayout ll_xuan;
    @BindView(R.id.tv_addressname)
    TextView tv_addressname;
    @BindView(R.id.tv_addresstel)
    TextView tv_addresstel;
    @BindView(R.id.tv_addressadd)
    TextView tv_addressadd;
    @BindView(R.id.recy_shop)
    RecyclerView recy_shop;
    @BindView(R.id.tv_heji)
    TextView tv_heji;
    @BindView(R.id.et_bz)
    EditText et_bz;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;

    @BindView(R.id.ll_yhj)
    LinearLayout ll_yhj;
    @BindView(R.id.tv_yhj)
    TextView tv_yhj;
    @BindView(R.id.rl_dian)
    LinearLayout rl_dian;
    @BindView(R.id.tv_tsdian)
    TextView tv_tsdian;
    @BindView(R.id.tv_dian)
    TextView tv_dian;

    /**
     * Visible only for buy_type 5 (joining a group) or 3 (starting one); it stays hidden for all
     * other types.
     */
    @BindView(R.id.ll_tg)
    LinearLayout ll_tg;
    @BindView(R.id.tv_tgchanum)
    TextView tv_tgchanum;
    @BindView(R.id.tg_icon1)
    ImageView tg_icon1;
    @BindView(R.id.tg_icon2)
    ImageView tg_icon2;
    @BindView(R.id.tv_kttv)
    TextView tv_kttv;



    private ConfirAdapter confirAdapter;
    /**
     * Refilled from each address_list reply and passed to AddressDialog; onxuanClick indexes it by
     * the position the dialog reports, so both must see the same order.
     */
    List<AddressListBean.DataBean> address_list = new ArrayList<>();
    /**
     * Replaced in onCreate by the "confirdata" extra; a launch without that extra leaves null and
     * the postage loop throws.
     */
    List<ConfirBean> confirlist = new ArrayList<>();
    /**
     * Empty means no address chosen yet; the tv_buy click stops with a toast while it is empty,
     * and each address reload keeps it if the id still exists.
     */
    String address_id = "";

    private AddressDialog addressDialog;
    private OrderSaleDialog orderSaleDialog;
    private OrderDianDialog orderDianDialog;
    /**
     * Used only to delay opening OrderdetailActivity by 1000 ms after a successful payment; the
     * posted Runnable still runs after finish() because the handler belongs to the main looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private boolean iscart;//是否是购物车进入
    private String order_id;//订单号id
    private PayDialog payDialog;//支付类型选择
    private List<RequestcouponByidBean2> requestcouponByidBeanList;//优惠券所需要的商品id列表
    String yhjid="";//使用优惠券id
    /**
     * Includes the cheapest postage unless any item is postage-free; calculatePrice always starts
     * from this value.
     */
    private double zongprice;//商品总价格
    private double yhjprice;//优惠券优惠
    private int yhdian = 0;//使用的点
    private String yhdianprice = "0";//抵用点的钱
    /**
     * 1 shows the coupon row; 3 and 5 show the group row; 1, 3 and 5 allow the points row when the
     * server reports is_union 1. Only the single-goods submit sends it.
     */
    int buy_type =1;//购买商品类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmorder);
        ButterKnife.bind(this);
        //注册EventBus
        EventBus.getDefault().register(this);
        // Pans the window instead of resizing it when the keyboard opens for et_bz.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //顶部标题
        new TitleBuilder(ConfirmorderActivity.this).setLeftIco(R.drawable.fanhui_icon).setLeftIcoListening(LeftReturnListener).setTitleText("确认订单");
        payDialog = new PayDialog(mContext);
        // Starts the address request early; addressDialog stays null until its reply arrives.
        getAddresslistData();
        recy_shop.setLayoutManager(new LinearLayoutManager(this));

        Intent intent = getIntent();
        // Unchecked cast; the extra must be the ArrayList that start or start2 put under
        // "confirdata".
        confirlist = (List<ConfirBean>) intent.getSerializableExtra("confirdata");
        iscart = intent.getBooleanExtra("iscart", false);
        buy_type = intent.getIntExtra("buy_type", 1);
        if (buy_type == 1){//可以使用优惠券
            ll_yhj.setVisibility(View.VISIBLE);

        }else {//不显示优惠券
            ll_yhj.setVisibility(View.GONE);
        }
        // Postage rule, e.g. items 10×2 with postage "5" and 3×1 with "8" give post 5 and a total
        // of 20+3+5=28. If any item has "0" or "邮费到付", no postage is added. Any other non-numeric
        // postage makes Double.valueOf throw.
        zongprice=0;
        //是否跟有免运费，如果有就按0算，多个取最小
        boolean postal = false;
        Double post = 0.00;
        for (int i = 0; i < confirlist.size(); i++) {
            // Price and quantity are strings parsed with Double.valueOf before TestUtils.mul; a
            // non-numeric value throws here.
            double price = TestUtils.mul(Double.valueOf(confirlist.get(i).getGoods_price()), Double.valueOf(confirlist.get(i).getGoods_num()));

            if (confirlist.get(i).getGoods_postal().equals("0") || confirlist.get(i).getGoods_postal().equals("邮费到付")) {
                postal = true;
            } else {
                Double post2 = Double.valueOf(confirlist.get(i).getGoods_postal());//邮费
                // post starts at 0, so the first item with postage sets it; later items only lower
                // it.
                if (post == 0) {
                    post = post2;
                } else if (post > post2) {
                    post = post2;
                }
            }
            zongprice = TestUtils.add(zongprice, price);

        }
        if (!postal)
            zongprice = TestUtils.add(zongprice, post);
        // Initial label uses plain double-to-string concatenation, e.g. "¥28.0"; calculatePrice
        // later formats with formatDouble3.
        tv_heji.setText("¥" + zongprice);
        confirAdapter = new ConfirAdapter(confirlist, this);
        recy_shop.setAdapter(confirAdapter);
        // One entry per item with goods_id2, quantity and value_id. It is serialized with Gson
        // here for the coupon lookup and again in the coupon dialog for the price request.
        requestcouponByidBeanList = new ArrayList<>();
        for (int i = 0; i < confirlist.size(); i++) {
            String goods_id2 = confirlist.get(i).getGoods_id2();
            String goods_num = confirlist.get(i).getGoods_num();
            RequestcouponByidBean2 requestcouponByidBean = new RequestcouponByidBean2(goods_id2, goods_num, confirlist.get(i).getValue_id());
            requestcouponByidBeanList.add(requestcouponByidBean);
        }
        get_coupon_by_id(new Gson().toJson(requestcouponByidBeanList));

        // Joining group: tgnum and tgicon come only from start2; the first icon is the group's,
        // the second the current user's avatar.
        if (buy_type == 5){
            String tgnum = intent.getStringExtra("tgnum");
            String tgicon = intent.getStringExtra("tgicon");
            tv_tgchanum.setText("当前团购仅差 "+tgnum+" 人");
            Glide.with(this).load(tgicon).circleCrop().into(tg_icon1);

            String header_pic = getUserInfo.getheader_pic(this);
            Glide.with(this).load(header_pic).circleCrop().into(tg_icon2);
            ll_tg.setVisibility(View.VISIBLE);

        }
        // Starting a group: the user's avatar comes first and the ktwh drawable fills the second
        // slot, with tv_kttv shown as well.
        if (buy_type == 3){
            tv_tgchanum.setText("您正在开团购买");
            String header_pic = getUserInfo.getheader_pic(this);
            Glide.with(this).load(header_pic).circleCrop().into(tg_icon1);
            Glide.with(this).load(R.drawable.ktwh).circleCrop().into(tg_icon2);
            ll_tg.setVisibility(View.VISIBLE);
            tv_kttv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each dialog is null until its request returns, so address, coupon and points taps are
     * ignored before then.
     */
    @OnClick({R.id.ll_address,R.id.ll_yhj,R.id.rl_dian, R.id.tv_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_address://地址选择
                if (addressDialog != null) {
                    addressDialog.show();
                }
                break;
            case R.id.ll_yhj:
                if (orderSaleDialog != null) {
                    orderSaleDialog.notifi();
                    orderSaleDialog.show();
                }
                break;
            case R.id.rl_dian:
                if (orderDianDialog != null){
                    orderDianDialog.show();
                }
                break;
            case R.id.tv_buy://提交订单
                // Submitting needs a chosen address; without one it stops here before the pay
                // dialog opens.
                if (address_id == null || "".equals(address_id)) {
                    ToastUtils.showToast("请选择地址");
                    return;
                }
                //选择支付类型
                pay();
                break;
        }

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context. The extra keys must
     * match the ones onCreate reads; this variant sends no group extras.
     */
    public static void start(Context context, ArrayList<ConfirBean> confirBeanArrayList, boolean iscart, int buy_type) {
        Intent intent = new Intent(context, ConfirmorderActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("confirdata", confirBeanArrayList);
        intent.putExtra("iscart", iscart);
        intent.putExtra("buy_type", buy_type);
        context.startActivity(intent);
    }

    /**
     * Same as start plus tgnum and tgicon, which onCreate reads only when buy_type is 5.
     */
    public static void start2(Context context, ArrayList<ConfirBean> confirBeanArrayList, boolean iscart, int buy_type,String tgnum,String tgicon) {
        Intent intent = new Intent(context, ConfirmorderActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("confirdata", confirBeanArrayList);
        intent.putExtra("iscart", iscart);
        intent.putExtra("buy_type", buy_type);
        intent.putExtra("tgnum", tgnum);
        intent.putExtra("tgicon", tgicon);
        context.startActivity(intent);
    }

    /**
     * 获取地址列表
     */
    private void getAddresslistData() {
        // Called from onCreate and onRestart, so returning from NewaddressActivity reloads the
        // list and may update the shown address.
        RetrofitUtil.getInstance().getRetrofitApi().address_list(getUserInfo.getusertoken(ConfirmorderActivity.this)).enqueue(new BaseRetrofitCallBack<AddressListBean>(mContext) {
            @Override
            public void onSuccess(AddressListBean addressListBean) {
                Log.e("--", "onSuccess: " + addressListBean.toString());
                address_list.clear();
                // Copies the reply into the shared list; a null getData() would throw here.
                for (int i = 0; i < addressListBean.getData().size(); i++) {
                    address_list.add(addressListBean.getData().get(i));
                }
                //先比较id 没有id再比较是否是默认
                boolean hasChosen = false;
                // Checks whether the current address_id is still in the list; only then is a
                // default address ignored.
                for (AddressListBean.DataBean bean : address_list) {
                    if (address_id.equals(bean.getId())) {
                        hasChosen = true;
                    }
                }
                // Picks the first entry matching address_id. If that id is absent, it picks the
                // first entry with is_default 1; if neither exists, the display and address_id
                // stay unchanged. For example, with address_id "" and defaults at positions 2 and
                // 4, position 2 is chosen.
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
                    }
                    if (!hasChosen && addressListBean.getData().get(i).getIs_default() == 1) {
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
                //地址选择弹窗
                addressDialog = new AddressDialog(ConfirmorderActivity.this, new AddressDialog.LeaveMyDialogListener() {
                    @Override
                    public void onClick(View view) {
                        addressDialog.dismiss();
                    }

                    @Override
                    public void onaddClick() {
                        // After the new address is saved and the user comes back, onRestart
                        // reloads the list.
                        NewaddressActivity.start(ConfirmorderActivity.this);
                        addressDialog.dismiss();
                    }

                    @Override
                    public void onxuanClick(int position) {
                        // Selecting only changes the local display and address_id; nothing is sent
                        // until submit.
                        AddressListBean.DataBean dataBean = address_list.get(position);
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
     * 订单界面确认提交订单
     */
    private void getgoodsorder_submit(String id, String value, String remark, int pay_type) {
        if (address_id == null || "".equals(address_id)) {
            ToastUtils.showToast("请选择地址");
        }
        RetrofitUtil.getInstance().getRetrofitApi().order_submit(getUserInfo.getusertoken(ConfirmorderActivity.this),
                id, value, address_id, "Android", remark,yhjid,""+ yhdian,"" + buy_type).enqueue(new BaseRetrofitCallBack<Goods_OrderBean>(mContext) {

            @Override
            public void onSuccess(Goods_OrderBean orderBean) {
                if (orderBean.code == 200) {
                    // Kept in the field because the payment callbacks and the EventBus handlers
                    // open OrderdetailActivity with it later.
                    order_id = orderBean.getData().getOrder_id();
                    orderPay(orderBean.getData().getOrder_id(), pay_type);
                } else {
                    ToastUtils.showToast(orderBean.msg);
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }
        });
    }

    /**
     * 购物车确认提交订单
     *
     * @param ids
     * @param remark
     * @param pay_type
     */
    private void getgoodcart_submit(String ids, String remark, int pay_type) {
        if (address_id == null || "".equals(address_id)) {
            ToastUtils.showToast("请选择地址");
        }
        RetrofitUtil.getInstance().getRetrofitApi().buy_car_submit(getUserInfo.getusertoken(ConfirmorderActivity.this),
                ids, address_id, "Android", remark,yhjid,"" + yhdian).enqueue(new BaseRetrofitCallBack<Goods_OrderBean>(mContext) {

            @Override
            public void onSuccess(Goods_OrderBean orderBean) {
                if (orderBean.code == 200) {
                    // Same hand-off as the single-goods path: order_id must be set before any
                    // payment result arrives.
                    order_id = orderBean.getData().getOrder_id();
                    orderPay(orderBean.getData().getOrder_id(), pay_type);
                } else {
                    ToastUtils.showToast(orderBean.msg);
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }
        });
    }





    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the finished screen no longer receives
        // PayYesBean or PayNoBean events.
        EventBus.getDefault().unregister(this);
    }
    /**
     * 支付成功
     *
     * @param alreadyPayResult
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payYse(PayYesBean alreadyPayResult) {
        ToastUtils.showToast("支付成功");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                OrderdetailActivity.start(ConfirmorderActivity.this, order_id);
            }
        }, 1000);
        finish();
    }
    /**
     * 支付失败
     *
     * @param payNoBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payNo(PayNoBean payNoBean) {
        OrderdetailActivity.start(ConfirmorderActivity.this, order_id);
        finish();
    }

    private void pay() {
        payDialog.show();
        payDialog.setOnSureListener(new PayDialog.SureListener() {
            @Override
            public void onSureListener(Activity activity, int type) {
                payDialog.dismiss();
                // Dialog type is shifted by one to the server's codes: 0 becomes 1 (handled by the
                // PayUtil.WXPay2 branch), 1 becomes 2 (the AliPayUtil branch).
                int pay_type = type + 1;
                String remark = et_bz.getText().toString();
                if (iscart) {
                    // Ids "12" and "15" build "12,15," and the trailing comma is cut to "12,15".
                    // This needs at least one item; with none, substring(0, -1) throws.
                    String joinedIds = "";
                    for (int i = 0; i < confirlist.size(); i++) {
                        joinedIds = joinedIds + confirlist.get(i).getGoods_id() + ",";
                    }
                    String ids = joinedIds.substring(0, joinedIds.length() - 1);
                    getgoodcart_submit(ids, remark, pay_type);
                } else {
                    // The non-cart path submits only the first item; any other entries in
                    // confirlist are not sent.
                    if (confirlist.size() > 0) {
                        ConfirBean confirBean = confirlist.get(0);
                        getgoodsorder_submit(confirBean.getGoods_id(), confirBean.getValue_id(), remark, pay_type);
                    }

                }

            }
        });
    }

    /**
     * 用户点击确认之后调用生成订单-----type=1微信，type=2支付宝
     */
    public void orderPay(String order_id, int type) {
        RetrofitUtil.getInstance().getRetrofitApi().payment_order(getUserInfo.getusertoken(mContext), order_id, "" + type).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject == null || jsonObject.getIntValue("code") != 200) {
                    ToastUtils.showToast(jsonObject == null ? "支付失败" : jsonObject.getString("msg"));
                    OrderdetailActivity.start(ConfirmorderActivity.this, order_id);
                    finish();
                    return;
                }
                int code = jsonObject.getInteger("code");
                String msg = jsonObject.getString("msg");
                if (type == 2) {
                    // For type 2 the "data" field is a string handed unchanged to
                    // AliPayUtil.payV2. Either callback result opens the order detail and
                    // finishes.
                    String data = jsonObject.getString("data");
                    //调起支付宝
                    AliPayUtil.getInstance().setContext(mContext);//设置支付宝支付初始化参数
                    AliPayUtil.getInstance().payV2(data);
                    AliPayUtil.getInstance().callBack = new AliPayCallBack() {
                        @Override
                        public void onPaySuccess(AlreadyPayResult alreadyPayResult) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    OrderdetailActivity.start(ConfirmorderActivity.this, order_id);
                                }
                            }, 1000);
                            finish();


                        }

                        @Override
                        public void onPayFaild() {
                            OrderdetailActivity.start(ConfirmorderActivity.this, order_id);
                            finish();

                        }
                    };

                } else if (type == 1) {
                    // 调起微信支付
                    JSONObject json = jsonObject.getJSONObject("data");
                    PayUtil.WXInfoBean2 aaa = new Gson().fromJson(json.toJSONString(), PayUtil.WXInfoBean2.class);

                    PayUtil.WXPay2(mContext, aaa);

                }

            }

            // A network or parse failure is treated as a failed payment, but the order already
            // exists, so its detail page is opened.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ToastUtils.showToast("支付失败");
                OrderdetailActivity.start(ConfirmorderActivity.this, order_id);
                finish();
            }
        });
    }

    /**
     * 显示使用优惠券的数据
     * @param json
     */
    private void get_coupon_by_id(String json) {
        RetrofitUtil.getInstance().getRetrofitApi().get_coupon_by_id(getUserInfo.getusertoken(ConfirmorderActivity.this)
                , "1",
                json).enqueue(new BaseRetrofitCallBack<GetCouponByidBean>(mContext) {

            @Override
            public void onSuccess(GetCouponByidBean couponByidBean) {
                GetCouponByidBean.DataBean data = couponByidBean.getData();
                if (data == null){

                    return;
                }
                int available_count = data.getAvailable_count();//优惠券数量
                if (available_count>0){
                    tv_yhj.setText("可使用"+available_count+"张优惠券");
                }else {
                    tv_yhj.setText("");
                }
                // The points row appears only when is_union is 1 and buy_type is 1, 3 or 5.
                int is_union = data.getIs_union();//1可以使用点
                if (is_union == 1){
                    //可以使用点，看订单类型
                    if (buy_type == 1||buy_type==3||buy_type==5){
                        rl_dian.setVisibility(View.VISIBLE);//显示抵用点
                    }else {
                        rl_dian.setVisibility(View.GONE);//隐藏抵用点

                    }
                }else {
                    rl_dian.setVisibility(View.GONE);//隐藏抵用点

                }
                // At least 1000 points enables the row. Below that the row is disabled, so taps do
                // not fire onClick; for example 800 shows the hint "共800，满1000可用".
                int beauty_point = data.getBeauty_point();//用户拥有点
                if (beauty_point>=1000){
                    rl_dian.setEnabled(true);
                    tv_tsdian.setText("美人点： (共"+beauty_point+")");
                    tv_dian.setText("去选择 >");
                }else {
                    rl_dian.setEnabled(false);
                    tv_tsdian.setText("美人点：");
                    tv_dian.setHint("共"+beauty_point+"，满1000可用");

                }

                // Receives zongprice as it is now, which is the pre-discount total, plus the point
                // balance. onQr stores the chosen money value and point count, then recomputes the
                // label.
                orderDianDialog = new OrderDianDialog(mContext, new OrderDianDialog.LeaveMyDialogListener() {
                    @Override
                    public void onQr(String price, int dian) {
                        yhdianprice = price;
                        yhdian = dian;
                        tv_dian.setText("-"+price);
                        orderDianDialog.dismiss();
                        calculatePrice();
                    }
                },""+zongprice,beauty_point);

                orderSaleDialog = new OrderSaleDialog(mContext, new OrderSaleDialog.LeaveMyDialogListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.iv_close:
                                orderSaleDialog.dismiss();
                                break;

                            // Rebuilds yhjid from the checked coupons, e.g. ids 7 and 9 give
                            // "7,9". With none checked it stays "", which clears the coupon in
                            // get_coupon_price.
                            case R.id.bt_qr:
                                yhjid = "";
                                List<GetCouponByidBean.DataBean.AvailableDataBean> available_data = data.getAvailable_data();
                                for (int i = 0; i < available_data.size(); i++) {
                                    if (available_data.get(i).isIscheck()){
                                        yhjid = yhjid + available_data.get(i).getId() + ",";
                                    }
                                }
                                if (yhjid.length()>0){
                                    yhjid = yhjid.substring(0,yhjid.length()-1);
                                }

                                get_coupon_price(new Gson().toJson(requestcouponByidBeanList),yhjid,available_count);

                                orderSaleDialog.dismiss();

                                break;
                        }
                    }
                },data);

            }
        });
    }

    /**
     * 根据优惠券计算商品总价
     * @param confBeanlist
     * @param yhjid
     * @param available_count
     */
    private void get_coupon_price(String confBeanlist, String yhjid, int available_count) {
        if (yhjid.length() > 0) {
            RetrofitUtil.getInstance().getRetrofitApi().get_coupon_price(

                    getUserInfo.getusertoken(ConfirmorderActivity.this)
                    , confBeanlist,
                    yhjid).enqueue(new BaseRetrofitCallBack<GetCouponPriceBean>(mContext) {

                @Override
                public void onSuccess(GetCouponPriceBean getCouponPriceBean) {
                    // No onFail override here, so on failure the previous yhjprice and label
                    // remain.
                    yhjprice = getCouponPriceBean.getData();
                    if (getCouponPriceBean.getData() <= 0) {
                        tv_yhj.setText("可使用" + available_count + "张优惠券");
                    }else {
                        tv_yhj.setText("-" + getCouponPriceBean.getData());
                    }
                    calculatePrice();

                }
            });
        }else {
            yhjprice = 0.0;
            if (available_count > 0) {
                tv_yhj.setText("可使用" + available_count + "张优惠券");
            }else {
                tv_yhj.setText("");
            }
            calculatePrice();

        }
    }

    /**
     * 总价=商品总价-优惠价-点价格
     */
    public void calculatePrice(){
        double price = TestUtils.sub(zongprice, yhjprice);//使用优惠券之后的价格
        // yhdianprice is the string from OrderDianDialog and defaults to "0", so Double.valueOf
        // succeeds before any points are chosen.
        price = TestUtils.sub(price, Double.valueOf(yhdianprice));//减去点之后的价格
        if (price >0){
            //设置总价
            tv_heji.setText("¥"+ TestUtils.formatDouble3(price));
        }else {
            tv_heji.setText("¥0.01");
        }
    }
    /**
     * 销毁Activity
     */
    private View.OnClickListener LeftReturnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };


}

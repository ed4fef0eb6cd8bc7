/*
 * Shows the purchase page for the plan whose id arrives in the "id" extra, lets the user pick
 * coupons, and pays for the plan. onCreate starts two independent requests: one for step info
 * (price, image, slogan and whether buying is allowed) and one for the membership icons in the
 * horizontal list. The step-info success then starts the coupon request. Confirming in the coupon
 * dialog writes the selected ids into yhjid and the discounted price into the views. Tapping iv_zf
 * opens PayDialog, then creates an order carrying yhjid and pays it by the chosen type. Success on
 * either payment route opens UsernewVipActivity and closes this screen.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.lanvaren.jiangnanbeauty.adapter.VipTqAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.GetConfigIconBean;
import com.lanvaren.jiangnanbeauty.bean.GetCouponByidBean;
import com.lanvaren.jiangnanbeauty.bean.Goods_OrderBean;
import com.lanvaren.jiangnanbeauty.bean.PayYesBean;
import com.lanvaren.jiangnanbeauty.bean.RequestcouponByidBean;
import com.lanvaren.jiangnanbeauty.bean.StepInfoBean;
import com.lanvaren.jiangnanbeauty.pay.AliPayCallBack;
import com.lanvaren.jiangnanbeauty.pay.AliPayUtil;
import com.lanvaren.jiangnanbeauty.pay.AlreadyPayResult;
import com.lanvaren.jiangnanbeauty.pay.PayDialog;
import com.lanvaren.jiangnanbeauty.pay.PayUtil;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_jiazai;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//开通全年量肤定制计划界面
public class OpenCustomActivity extends MyAppCompatActivity {
    @BindView(R.id.iv_tu)
    ImageView iv_tu;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_price2)
    TextView tv_price2;
    @BindView(R.id.tv_price3)
    TextView tv_price3;
    @BindView(R.id.tv_showprice)
    TextView tv_showprice;
    @BindView(R.id.tv_slogan)
    TextView tv_slogan;
    @BindView(R.id.iv_zf)
    ImageView iv_zf;
    @BindView(R.id.ll_tiao)
    LinearLayout ll_tiao;

    @BindView(R.id.tv_yhj)
    TextView tv_yhj;
    /**
     * Null until a coupon response with data arrives. Each such response replaces it, and the
     * ll_yhj click checks it first.
     */
    private OrderSaleDialog orderSaleDialog;
    /**
     * Plan id from the extra set by start(). It is sent with the step-info request and with order
     * creation, and is null if the activity was started without it.
     */
    private String id;
    @BindView(R.id.tv_yhhprice)TextView tv_yhhprice;
    @BindView(R.id.ll_yhj)LinearLayout ll_yhj;
    private PayDialog payDialog;
    /**
     * Created on the first payment confirmation. The order and payment callbacks dismiss it, so
     * create_privilege_order must only run after pay() has created and shown it.
     */
    private AlertDialog_jiazai alertDialog_jiazai;
    @BindView(R.id.tv_hyfwxy)TextView tv_hyfwxy;
    @BindView(R.id.recycler)RecyclerView recycler;
    /**
     * The list handed to VipTqAdapter. get_config_icon appends to this same list and then notifies
     * the adapter instead of assigning a new list.
     */
    private List<GetConfigIconBean.DataBean.SpecialBean> special =new ArrayList<>();
    private VipTqAdapter vipTqAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_custom);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so payYse receives payment-success events only
        // while this screen exists.
        EventBus.getDefault().register(this);

        new TitleBuilder(this)
                .setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText("开通全年量肤定制计划");

        payDialog = new PayDialog(mContext);

        id=getIntent().getStringExtra("id");

        // Loads price and purchase state. Its success also triggers the coupon request, so coupons
        // always load after the price.
        get_payment_step_info();

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler.setLayoutManager(linearLayoutManager);
        vipTqAdapter=new VipTqAdapter(special,OpenCustomActivity.this,1);
        recycler.setAdapter(vipTqAdapter);

        get_config_icon();//获取会员特权对应的图标

        ll_yhj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // orderSaleDialog only exists once coupons have loaded, so a tap before then does
                // nothing.
                if(orderSaleDialog!=null){
                    orderSaleDialog.notifi();
                    orderSaleDialog.show();

                }
            }
        });

        iv_zf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reachable only while iv_zf is enabled, which get_payment_step_info decides from
                // is_buy.
                pay();
            }
        });

        //会员协议点击
        tv_hyfwxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AgreementActivity.start(OpenCustomActivity.this,3);
            }
        });


    }
    /**
     * Shows the payment-type picker. On confirm it maps index 0 to type 1 (the WeChat branch in
     * payment_privilege_order) and index 1 to type 2 (the Alipay branch).
     */
    private void pay() {

        payDialog.show();
        payDialog.setOnSureListener(new PayDialog.SureListener() {
            @Override
            public void onSureListener(Activity activity, int payType_num) {
                payDialog.dismiss();

                //显示加载框并创建订单,支付类型为所选序号加1
                if(alertDialog_jiazai==null){
                    alertDialog_jiazai = new AlertDialog_jiazai(OpenCustomActivity.this);
                }
                alertDialog_jiazai.show();
                create_privilege_order(payType_num+1);

            }
        });
    }

    /**
     * Comma-joined ids of the coupons checked at the last confirm; for example, ids 5 and 9 become
     * "5,9". It stays empty when none are chosen and is sent unchanged when the order is created.
     */
    String yhjid="";
    //开通会员
    public void create_privilege_order(final int type){
        // Creates the order with the plan id, platform "Android" and yhjid, then pays it with the
        // same type. On failure the super handler runs and the loading dialog is closed.
        RetrofitUtil.getInstance().getRetrofitApi().create_privilege_order(getUserInfo.getusertoken(this),id,"Android",yhjid)
                .enqueue(new BaseRetrofitCallBack<Goods_OrderBean>(this) {
                    @Override
                    public void onSuccess(Goods_OrderBean info) {

                        String order_id=info.getData().getOrder_id();

                        // Payment is chained here so it starts only after the server has returned
                        // an order id.
                        payment_privilege_order(order_id,type);
                    }

                    @Override
                    public void onFail(String error_msg) {
                        super.onFail(error_msg);
                        alertDialog_jiazai.dismiss();

                    }
                });

    }

    //订单付款
    public void payment_privilege_order(String order_id, final int type){
        // The body is read as a raw String and parsed with fastjson, because data is a string for
        // type 2 and an object for type 1.
        RetrofitUtil.getInstance().getRetrofitApi().payment_privilege_order(getUserInfo.getusertoken(this),order_id,type+"")
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {

                        alertDialog_jiazai.dismiss();

                        JSONObject jsonObject=JSON.parseObject(response.body());
                        // A null parse result (no body) or any code other than 200 shows the
                        // server msg, or a generic failure text when nothing could be parsed, and
                        // stops.
                        if (jsonObject==null||jsonObject.getIntValue("code")!=200){
                            ToastUtils.showToast(jsonObject==null?"支付失败":jsonObject.getString("msg"));
                            return;
                        }

                        int code=jsonObject.getInteger("code");

                        String msg=jsonObject.getString("msg");

                        // For type 2, data is the order string passed to the Alipay helper.
                        // Success opens the VIP page and finishes this screen; failure leaves the
                        // screen as it is.
                        if(type==2){
                            //支付宝支付

                            String order_str=jsonObject.getString("data");
                            AliPayUtil.getInstance().setContext(mContext);
                            AliPayUtil.getInstance().payV2(order_str);
                            AliPayUtil.getInstance().callBack = new AliPayCallBack() {
                                @Override
                                public void onPaySuccess(AlreadyPayResult pay_result) {
                                    UsernewVipActivity.start(OpenCustomActivity.this,2,1);
                                    finish();
                                }

                                @Override
                                public void onPayFaild() {

                                }
                            };


                        }else if(type==1){
                            //微信支付
                            JSONObject wxinfomaoming=jsonObject.getJSONObject("data");

                            // For type 1, the data object is re-serialized and read by Gson into
                            // WXInfoBean2 for WXPay2. Completion on this route comes through
                            // payYse, not through a callback here.
                            PayUtil.WXInfoBean2 wxInfoBean= new Gson().fromJson(wxinfomaoming.toJSONString(),PayUtil.WXInfoBean2.class);
                            PayUtil.WXPay2(mContext,wxInfoBean);
                        }




                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A network or conversion failure also closes the loading dialog so the
                        // screen is usable again.
                        alertDialog_jiazai.dismiss();
                        ToastUtils.showToast("支付失败");

                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Matches the register in onCreate; without it EventBus would keep a reference to the
        // finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //微信支付成功回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payYse(PayYesBean payYesBean) {
        // Runs on the main thread for every posted PayYesBean while registered. It ends the flow
        // the same way as the Alipay success callback.
        ToastUtils.showToast("支付成功");

        UsernewVipActivity.start(OpenCustomActivity.this,2,1);
        finish();
    }

    private View.OnClickListener LeftReturnListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    //开通会员信息
    private void get_payment_step_info(){
        // Every view update and the coupon request happen in onSuccess, so if this call fails,
        // prices, image and button state stay at their layout defaults.
        RetrofitUtil.getInstance().getRetrofitApi().get_payment_step_info(getUserInfo.getusertoken(this),id)
                .enqueue(new BaseRetrofitCallBack<StepInfoBean>(this) {
                    @Override
                    public void onSuccess(StepInfoBean stepInfoBean) {
                        StepInfoBean.DataBean data=stepInfoBean.getData();

                        //图片
                        Glide.with(OpenCustomActivity.this)
                                .load(data.getThumbnail())
                                .centerCrop()
                                .into(iv_tu);

                        //产品价格
                        tv_price.setText("¥ "+data.getProduct_price());
                        tv_price2.setText("¥ "+data.getProduct_price());
                        tv_price3.setText("¥ "+data.getProduct_price());
                        tv_yhhprice.setText("¥ "+data.getProduct_price());

                        // zongprice is set before get_coupon_by_id is called below, so coupon math
                        // always starts from the loaded product price. product_price must be a
                        // numeric string for Double.valueOf.
                        zongprice=Double.valueOf(data.getProduct_price());
                        tv_showprice.setText("¥ "+data.getShow_price());
                        //原价格
                        List<RequestcouponByidBean> requestcouponByidBeans=new ArrayList<>();


                        // dd is fixed at 1, so the loop builds exactly one entry: the product's id
                        // paired with "1". It is serialized as a one-element JSON array.
                        int dd=1;

                        for (int i=0;i<dd;i++){
                            String id_couts=data.getId()+"";
                            RequestcouponByidBean d=new RequestcouponByidBean(id_couts,"1");
                            requestcouponByidBeans.add(d);
                        }
                        get_coupon_by_id(new Gson().toJson(requestcouponByidBeans));//请求优惠券


                        // OR-ing keeps the existing paint flags and adds strike-through to the
                        // show_price text.
                        tv_showprice.setPaintFlags(tv_showprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//设置中划线

                        //介绍语
                        tv_slogan.setText(data.getSlogan()+"");

                        //开通状态
                        if(data.getIs_buy()==1){
                            // is_buy 1 enables iv_zf with the active drawables. Any other value
                            // disables it, so taps on it never reach pay().
                            iv_zf.setEnabled(true);
                            ll_tiao.setBackgroundResource(R.drawable.open_kttbt_shape);
                            iv_zf.setImageResource(R.drawable.open_btkt);
                        }else {
                            iv_zf.setEnabled(false);
                            ll_tiao.setBackgroundResource(R.drawable.open_kttbt_shape2);
                            iv_zf.setImageResource(R.drawable.open_btnokt);
                        }


                    }

                    @Override
                    public void onFail(String error_msg) {
                        super.onFail(error_msg);

                    }
                });
    }

    //按id获取可用优惠券
    double zongprice=0;
    /**
     * Loads usable coupons for the serialized product list and rebuilds orderSaleDialog around the
     * returned data. A null data leaves the previous dialog and label unchanged.
     */
    private void get_coupon_by_id(String ids){
        RetrofitUtil.getInstance().getRetrofitApi().get_coupon_by_id(getUserInfo.getusertoken(this),"3",ids)
                .enqueue(new BaseRetrofitCallBack<GetCouponByidBean>(OpenCustomActivity.this) {
                    @Override
                    public void onSuccess(GetCouponByidBean getCouponByidBean) {
                        GetCouponByidBean.DataBean data=getCouponByidBean.getData();

                        if(data==null){
                            return;
                        }

                        // The count hint appears only when at least one coupon is usable;
                        // otherwise the label is blank.
                        if(data.getAvailable_count()>0){
                            tv_yhj.setText("可使用"+data.getAvailable_count()+"张优惠券");
                        }else {
                            tv_yhj.setText("");
                        }

                        // The listener closes over this response's data, so each confirm reads the
                        // ischeck flags of these beans at that moment.
                        orderSaleDialog=new OrderSaleDialog(OpenCustomActivity.this, new OrderSaleDialog.LeaveMyDialogListener() {
                            @Override
                            public void onClick(View view) {
                                switch (view.getId()){
                                    case R.id.bt_qr:
                                        //点击了确认

                                        orderSaleDialog.dismiss();

                                        // Reset first, so a confirm with nothing checked also
                                        // clears an earlier selection.
                                        yhjid="";

                                        List<GetCouponByidBean.DataBean.AvailableDataBean> list=new ArrayList<>();//抵扣券列表
                                        List<GetCouponByidBean.DataBean.AvailableDataBean> list2=new ArrayList<>();//折扣券列表
                                        List<GetCouponByidBean.DataBean.AvailableDataBean> list_available_data=data.getAvailable_data();
                                        for (int i=0;i<list_available_data.size();i++){
                                            if(list_available_data.get(i).isIscheck()){

                                                int yhj_type=list_available_data.get(i).getType();//优惠券类型


                                                yhjid=yhjid+list_available_data.get(i).getId()+",";


                                                // Type 2 coupons are handled as rate discounts;
                                                // every other type counts as a fixed amount.
                                                if(yhj_type==2){
                                                    list2.add(list_available_data.get(i));
                                                }else {
                                                    list.add(list_available_data.get(i));
                                                }
                                            }
                                        }

                                        //得到最终id支持在生成订单的时候使用,多个优惠券id需要逗号隔开.
                                        if(yhjid.length()>0)yhjid=yhjid.substring(0,yhjid.length()-1);

                                        // Fixed amounts come off first. Then each type 2 coupon
                                        // takes (1 - amount) of what remains, rounded through
                                        // formatDouble3, and amount_dikou sums everything taken.
                                        // For example, zongprice 100 with a fixed 10 and a type 2
                                        // of 0.8 gives 100-10=90, then 90*0.2=18 off, leaving 72
                                        // with 28 taken.
                                        double amount_dikou= 0;//所有抵扣金额
                                        double price_slz=zongprice;//实际支付金额
                                        for (int i=0;i<list.size();i++){
                                            String amount=list.get(i).getAmount();
                                            amount_dikou= TestUtils.add(amount_dikou,Double.valueOf(amount));

                                        }

                                        price_slz=TestUtils.sub(price_slz,amount_dikou);


                                        //折扣金额
                                        for (int i=0;i<list2.size();i++){
                                            String amount=list2.get(i).getAmount();
                                            double zhekoudk=(1-Double.valueOf(amount));
                                            double price=TestUtils.mul(price_slz,zhekoudk);

                                            String b=TestUtils.formatDouble3(price);
                                            price_slz=TestUtils.sub(price_slz,Double.valueOf(b));

                                            amount_dikou=TestUtils.add(amount_dikou,Double.valueOf(b));
                                        }
                                        // Recomputed from the base price, so the shown figure is
                                        // zongprice minus the rounded total in amount_dikou.
                                        price_slz=TestUtils.sub(zongprice,amount_dikou);


                                        tv_yhhprice.setText("¥ "+price_slz);


                                        //显示优惠金额
                                        if(amount_dikou<=0){
                                            // With no saving (nothing checked, or amounts summing
                                            // to zero), the count hint is restored instead of
                                            // showing a negative zero.
                                            if(data.getAvailable_count()>0)
                                                tv_yhj.setText("可使用"+data.getAvailable_count()+"张优惠券");
                                            else
                                                tv_yhj.setText("");
                                        }else {
                                            // A saving replaces the hint with the total taken, for
                                            // example "-28.0" in the case above.
                                            tv_yhj.setText("-"+amount_dikou);
                                        }



                                        break;
                                    // Closing only dismisses the dialog; yhjid and the shown price
                                    // keep the last confirmed values.
                                    case R.id.iv_close:
                                        orderSaleDialog.dismiss();

                                        break;
                                }
                            }
                        },data);



                    }
                });
    }

    //获取会员特权标图标
    private void get_config_icon(){
        // Appends the returned special icons to the shared list and refreshes it. It runs once
        // from onCreate, so a failure leaves the list empty.
        RetrofitUtil.getInstance().getRetrofitApi().get_config_icon(getUserInfo.getusertoken(this))
                .enqueue(new BaseRetrofitCallBack<GetConfigIconBean>(this) {
                    @Override
                    public void onSuccess(GetConfigIconBean getConfigIconBean1) {
                        GetConfigIconBean.DataBean data= getConfigIconBean1.getData();
                        special.addAll(data.getSpecial());
                        vipTqAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFail(String error_msg) {
                        super.onFail(error_msg);
                    }
                });
    }

    /**
     * NEW_TASK lets callers that are not activities start this screen. The id extra is read back
     * in onCreate.
     */
    public static void start(Context context, String id) {
        Intent starter = new Intent(context, OpenCustomActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("id",id);
        context.startActivity(starter);
    }
}

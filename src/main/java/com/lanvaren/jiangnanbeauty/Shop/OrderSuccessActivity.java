/*
 * Shows an order-confirmation screen for the cart ids passed in the cart_id extra, lets the buyer
 * apply coupons, beauty points and a 3650/7300 voucher to one item, then places the order and
 * starts payment. getHttp loads the cart, grouped by hospital, into list, and get_coupon_by_id
 * then builds the coupon and point dialogs. Each dialog result updates a discount field (quanyh,
 * payDiscount, yhdianprice) and calls addyfj, which recomputes the deposit, discount and balance
 * labels from those fields plus the voucher split that setdefault3650 stores on the one checked
 * item. Submitting copies the messages and voucher choice into fields, and the pay dialog's sure
 * listener sends place_order and hands the returned order_id to ispay. The payment outcome arrives
 * through the AliPayUtil callback or through PayYesBean/PayNoBean events, received while the
 * activity is registered between onCreate and onDestroy.
 */
package com.lanvaren.jiangnanbeauty.Shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lanvaren.jiangnanbeauty.Constant;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.Dialog.OrderSaleDialog;
import com.lanvaren.jiangnanbeauty.Shop.Order.FullOrderActivity;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.LoadProgressDialog;
import com.lanvaren.jiangnanbeauty.Utils.RecyclerViewSpacesItemDecoration;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.CartBuyShowBean;
import com.lanvaren.jiangnanbeauty.bean.GetCouponByidBean;
import com.lanvaren.jiangnanbeauty.bean.GetGoodsCouponPriceBean;
import com.lanvaren.jiangnanbeauty.bean.PayNoBean;
import com.lanvaren.jiangnanbeauty.bean.PayYesBean;
import com.lanvaren.jiangnanbeauty.bean.RequestcouponByidBean;
import com.lanvaren.jiangnanbeauty.pay.AliPayCallBack;
import com.lanvaren.jiangnanbeauty.pay.AliPayUtil;
import com.lanvaren.jiangnanbeauty.pay.AlreadyPayResult;
import com.lanvaren.jiangnanbeauty.pay.PayDialog;
import com.lanvaren.jiangnanbeauty.pay.PayUtil;
import com.lanvaren.jiangnanbeauty.view.dialog.OrderDianDialog;
import com.lanvaren.jiangnanbeauty.view.dialog.Zhekou3650Dialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * mContext and stringIsEmpty are not declared here, so they come from MyAppCompatActivity;
 * mContext is the context for every dialog, adapter and request below.
 */
public class OrderSuccessActivity extends MyAppCompatActivity {


    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.title_righttvnobac)
    TextView titleRighttvnobac;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    /**
     * Name and phone must both be non-empty before the pay dialog opens; the phone field is
     * prefilled from the cart response.
     */
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    /**
     * Outer list with one row per hospital; each row holds its own inner RecyclerView of purchased
     * items.
     */
    @BindView(R.id.rv_hospital)
    RecyclerView rvHospital;
    /**
     * Shows either the number of usable coupons or, once a coupon gives a positive discount, that
     * discount with a minus sign.
     */
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.rl_sale)
    RelativeLayout rlSale;
    /**
     * tvYfje and tvYyjhj are written together in addyfj and show the same deposit amount.
     */
    @BindView(R.id.tv_yfje)
    TextView tvYfje;
    @BindView(R.id.tv_tsdian)
    TextView tv_tsdian;

    /**
     * Shows "去选择" when points can be used, or "-price" after a choice in the point dialog.
     */
    @BindView(R.id.tv_dian)
    TextView tv_dian;
    /**
     * Divider and row for points are shown only when the coupon response has is_union == 1.
     */
    @BindView(R.id.view_dian)
    View view_dian;
    @BindView(R.id.rl_dian)
    RelativeLayout rl_dian;
    @BindView(R.id.tv_yyjhj)
    TextView tvYyjhj;
    /**
     * Balance total: dian_price minus the coupon's payDiscount and the checked item's voucher
     * share.
     */
    @BindView(R.id.tv_wkhj)
    TextView tvWkhj;
    /**
     * Sum of every deduction from the deposit: voucher share, coupon share and point value.
     */
    @BindView(R.id.tv_yhje)
    TextView tvYhje;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Binds list; each bind of a hospital row builds a fresh inner adapter and then calls addyfj.
     */
    private CommonAdapter adapter1;
    /**
     * Filled once by getHttp and shared by both adapters, submit, addyfj and setdefault3650, which
     * all walk every hospital's child items.
     */
    private List<CartBuyShowBean.DataBeanX.DataBean> list;
    /**
     * Null until get_coupon_by_id succeeds; a tap on rl_sale before then does nothing.
     */
    private OrderSaleDialog orderSaleDialog;
    private PayDialog payDialog;
    /**
     * Comma-separated cart ids from the intent, sent unchanged to cart_buy_show and place_order.
     */
    private String cart_id;
    /**
     * Comma-joined ids of the checked coupons; stays "" when none are checked.
     */
    private String coupons_id = "";
    private LoadProgressDialog loadProgressDialog;
    private ArrayMap<Integer, String> text_list = new ArrayMap<>();//玩家留言
    /**
     * Deposit total as a string from the server; addyfj parses it with Double.valueOf, so it must
     * be numeric before addyfj runs.
     */
    private String yufu_price = "";
    /**
     * Coupon deduction applied to the deposit, taken from the coupon response's advanceDiscount;
     * reset to 0 when no coupon applies.
     */
    private double quanyh = 0;
    int isfrist = 0;
    /**
     * cid of the checked item at submit time, or "" when no item uses the voucher.
     */
    private String iscid = "";
    /**
     * Per-item messages joined with ",," in item order, rebuilt on each submit.
     */
    private String textly = "";
    private OrderDianDialog orderDianDialog;
    /**
     * Kept as a string and parsed in addyfj; the starting "0" lets the totals be computed before
     * any points are chosen.
     */
    String yhdianprice = "0";//优惠点金额
    /**
     * Point count picked in the point dialog, sent as beauty_point when the order is placed.
     */
    int yhdian = 0;//优惠点
    /**
     * Balance total string from the server; addyfj parses it, so it must be set before the first
     * recompute.
     */
    private String dian_price;
    private String coupon_money;//优惠券
    /**
     * Subtracted from dian_price, not from the deposit.
     */
    private double payDiscount = 0;//优惠券其它优惠
    /**
     * Holds use3650num of the checked item as text ("1" or "2"), or "" when none is checked.
     */
    private String special_num = "";//3650抵扣使用的张数
    /**
     * special_member, special_type and voucher_count are copied from the cart response and decide
     * which items may enable the voucher radio buttons and which amount setdefault3650 picks.
     */
    private int special_member;//=1，是特权用户，=0不是。
    private int special_type;//药款优惠价，0，平台无设置优惠价，1，唯一价
    private int voucher_count;//药款减K数量，为0，则无法选择减K优惠
    /**
     * One entry per cart id; Gson serializes the whole list as the product argument of both coupon
     * requests.
     */
    private List<RequestcouponByidBean> requestcouponByidBeanList;
    /**
     * Built at the end of initView; it is only shown from a row click, after that point.
     */
    private Zhekou3650Dialog zhekou3650Dialog;
    /**
     * Set from the place_order response; ispay, the AliPayUtil success path and the type 0 path
     * all read it.
     */
    private String orderId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_success);
        // Pairs with unregister in onDestroy and lets onPayNO and onPayyes receive payment results
        // posted as events.
        EventBus.getDefault().register(this);
        // Must run before initView, which touches the bound views.
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        // Back icon finishes the activity through LeftReturnListener.
        new TitleBuilder(this)
                .setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener).setTitleText("确认订单");
        payDialog = new PayDialog(mContext);
        // Fires after submit passed validation and filled textly, iscid and special_num; type is
        // the payment channel forwarded to ispay, where 1 and 0 are handled.
        payDialog.setOnSureListener(new PayDialog.SureListener() {
            @Override
            public void onSureListener(Activity activity, int type) {
                payDialog.dismiss();
                // loadProgressDialog is created further down in initView, but this listener only
                // runs on a later click, so it exists by then.
                loadProgressDialog.show();
                // Coupon ids and beauty_point come from the dialogs; text, special_cart_id and
                // special_num come from the submit loop.
                OkHttpUtils.get()
                        .url("https://www.shop.example/index/others/place_order")
                        .addParams("token", getUserInfo.getusertoken(mContext))
                        .addParams("cart_id", cart_id)
                        .addParams("coupon", "")//未使用
                        .addParams("coupon_id", coupons_id)//购物券
                        .addParams("beauty_point", yhdian + "")//优惠点
                        .addParams("name", etName.getText().toString())
                        .addParams("phone", etPhone.getText().toString())
                        .addParams("text", textly)
                        .addParams("special_cart_id", iscid)//该id商品使用了3650优惠券。
                        .addParams("special_num", special_num)//使用3650的 0、空.未使用。1，使用3650，2，使用7300
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.d("okhttpError", String.valueOf(e));
                                // On a network error the progress dialog is hidden and the order
                                // is not placed; nothing else changes.
                                loadProgressDialog.dismiss();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Log.d("okhttpResponse", String.valueOf(response));
                                loadProgressDialog.dismiss();
                                try {
                                    JSONObject object = new JSONObject(response);
                                    // code is compared as a string, and data is itself a JSON
                                    // string that is parsed a second time.
                                    if (object.getString("code").equals("200")) {
                                        //支付
                                        JSONObject object1 = new JSONObject(object.getString("data"));
                                        String order = object1.getString("order");
                                        String money = object1.getString("money");
                                        // Stored in the field before ispay because ispay and the
                                        // payment callbacks read orderId, not a parameter.
                                        orderId = object1.getString("order_id");
                                        ispay(type);
                                    } else {
                                        ToastUtils.showToast(object.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
        loadProgressDialog = new LoadProgressDialog(mContext, getResources().getString(R.string.loading_text));
        // The activity expects a cart_id extra; all later requests use it.
        cart_id = getIntent().getStringExtra("cart_id");
        requestcouponByidBeanList = new ArrayList<>();

        // For "12,15" the list gets two entries, ("12","") and ("15",""); a single id gives one
        // entry.
        if (cart_id.contains(",")) {
            String[] split = cart_id.split(",");
            for (int i = 0; i < split.length; i++) {
                requestcouponByidBeanList.add(new RequestcouponByidBean(split[i], ""));
            }
        } else {
            requestcouponByidBeanList.add(new RequestcouponByidBean(cart_id + "", ""));
        }

        // Created before the adapter so both share the same reference; getHttp later appends to it
        // and notifies.
        list = new ArrayList<>();
        adapter1 = new CommonAdapter<CartBuyShowBean.DataBeanX.DataBean>(mContext, R.layout.item_order_success_hospital, list) {
            /**
             * 医院
             *
             * @param holder
             * @param dataBean
             * @param position
             */
            @Override
            protected void convert(ViewHolder holder, CartBuyShowBean.DataBeanX.DataBean dataBean, int position) {
                View view = holder.getConvertView();
                RecyclerView rv = view.findViewById(R.id.rv);
                TextView tv_name = view.findViewById(R.id.tv_name);
                // Runs on each bind of a hospital row, including every rebind caused by
                // notifyDataSetChanged.
                isfrist++;
                CartBuyShowBean.DataBeanX.DataBean dataBeanX = list.get(position);
                try {
                    tv_name.setText(dataBeanX.getHospital_name());
                    List<CartBuyShowBean.DataBeanX.DataBean.ChildBean> common_list = dataBeanX.getChild();
                    // A new inner adapter is made on every bind, but it wraps the same child
                    // beans, so check state, messages and voucher splits stored on the beans
                    // survive rebinding.
                    CommonAdapter<CartBuyShowBean.DataBeanX.DataBean.ChildBean> common_adapter = new CommonAdapter<CartBuyShowBean.DataBeanX.DataBean.ChildBean>(mContext, R.layout.item_order_success_item, common_list) {
                        /**
                         * 商品item
                         * @param holder
                         * @param childBean
                         * @param position
                         */
                        @Override
                        protected void convert(ViewHolder holder, CartBuyShowBean.DataBeanX.DataBean.ChildBean childBean, int position) {
                            View view = holder.getConvertView();
                            ImageView iv = view.findViewById(R.id.iv);
                            TextView tv_name = view.findViewById(R.id.tv_name);
                            TextView tv_type = view.findViewById(R.id.tv_type);
                            TextView tv_price = view.findViewById(R.id.tv_price);
                            TextView tv_num = view.findViewById(R.id.tv_num);
                            TextView tv_yyjxj = view.findViewById(R.id.tv_yyjxj);
                            TextView tv_wkxj = view.findViewById(R.id.tv_wkxj);
                            EditText et_mes = view.findViewById(R.id.et_mes);
                            RadioButton ck_sy = view.findViewById(R.id.ck_sy);
                            RadioButton ck_nosy = view.findViewById(R.id.ck_nosy);
                            LinearLayout ll_ykyh = view.findViewById(R.id.ll_ykyh);
                            LinearLayout ll_hyxz = view.findViewById(R.id.ll_hyxz);
                            TextView tv_ykjian = view.findViewById(R.id.tv_ykjian);
                            // This row is visible only for the checked item; the dialog it opens
                            // reports its choice back through setdefault3650 with is1_2 = 1.
                            ll_hyxz.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //特权
                                    zhekou3650Dialog.show();
                                    zhekou3650Dialog.setlayout(special_type, voucher_count, common_list.get(position).getIs_platinum(), common_list.get(position).getIs_special());
                                }
                            });
                            // Rows are recycled, so both radios are reset to disabled with the
                            // disabled colour on every bind and re-enabled below only when
                            // allowed.
                            ck_sy.setTextColor(0xFFD8D8D8);
                            ck_nosy.setTextColor(0xFFD8D8D8);
                            ck_sy.setEnabled(false);
                            ck_nosy.setEnabled(false);

                            CartBuyShowBean.DataBeanX.DataBean.ChildBean bean = common_list.get(position);
                            // Voucher use needs a privileged member with at least one voucher;
                            // with special_type 1 only items whose is_special is 1 qualify,
                            // otherwise every item does.
                            if (special_member == 1 && voucher_count > 0) {
                                if (special_type == 1) {
                                    if (bean.getIs_special() == 1) {
                                        ck_sy.setEnabled(true);
                                        ck_nosy.setEnabled(true);
                                        ck_sy.setTextColor(0xFF6D7278);
                                        ck_nosy.setTextColor(0xFF6D7278);
                                    }
                                } else {
                                    ck_sy.setEnabled(true);
                                    ck_nosy.setEnabled(true);
                                    ck_sy.setTextColor(0xFF6D7278);
                                    ck_nosy.setTextColor(0xFF6D7278);
                                }
                            }


                            ck_sy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Selection is single across all hospitals: every item is
                                    // unchecked and its voucher count cleared before this one is
                                    // checked.
                                    for (int i = 0; i < list.size(); i++) {
                                        List<CartBuyShowBean.DataBeanX.DataBean.ChildBean> child = list.get(i).getChild();
                                        for (int j = 0; j < child.size(); j++) {
                                            child.get(j).setIscheck(false);
                                            child.get(j).setUse3650num(0);
                                        }
                                    }
                                    common_list.get(position).setIscheck(true);
                                    adapter1.notifyDataSetChanged();
                                    // Passes is1_2 = 0 so a default amount is chosen; for example
                                    // special_type 0, is_platinum 1 and voucher_count 2 give type
                                    // 2 (7300).
                                    setdefault3650(0, 0, common_list.get(position).getIs_platinum());
                                }
                            });
                            ck_nosy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only the check flag is cleared; the bean's old voucher split
                                    // stays, but addyfj and submit read splits only from checked
                                    // items.
                                    common_list.get(position).setIscheck(false);
                                    adapter1.notifyDataSetChanged();
                                }
                            });
                            // The old watcher is removed before setText so that filling this
                            // recycled row does not write its text into the previous item's bean.
                            if (et_mes.getTag() instanceof TextWatcher) { // 判断tag是否为TextWatcher，以移除之前的Watcher
                                et_mes.removeTextChangedListener((TextWatcher) et_mes.getTag());
                            }
                            String strtext = common_list.get(position).getStrtext();
                            et_mes.setText(strtext);
                            TextWatcher textbuamlianwatcher = new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                }

                                @Override
                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                }

                                @Override
                                public void afterTextChanged(Editable editable) {
                                    String toString = editable.toString();
                                    // Writes straight into the bean at the captured position, so
                                    // the message outlives scrolling and is read again at submit.
                                    common_list.get(position).setStrtext(toString);
                                }
                            };
                            //添加新的Watcher
                            et_mes.addTextChangedListener(textbuamlianwatcher);
                            // The tag keeps the current watcher so the next bind of this view can
                            // remove it.
                            et_mes.setTag(textbuamlianwatcher);//使用tag的方式，防止Watcher的叠加
                            CartBuyShowBean.DataBeanX.DataBean.ChildBean childBeanX = common_list.get(position);
                            try {
                                GlideUtil.getInstance().setPic(mContext, childBeanX.getHeader_pic(), iv);
                                tv_name.setText(childBeanX.getParam_name());
                                tv_type.setText(childBeanX.getParam_name());
                                tv_price.setText("￥ " + childBeanX.getYufu_price());
                                tv_num.setText("x " + childBeanX.getBuy_num());
                                tv_yyjxj.setText(childBeanX.getZong_yufu_price());
                                tv_wkxj.setText("￥ " + childBeanX.getZong_dian_price());

                                int is_special = childBeanX.getIs_special();
                                int is_platinum = childBeanX.getIs_platinum();
                                // The voucher block is shown for items that are special or
                                // platinum, even when the radios stay disabled.
                                if (is_special == 1 || is_platinum == 1) {
                                    ll_ykyh.setVisibility(View.VISIBLE);
                                } else {
                                    ll_ykyh.setVisibility(View.GONE);
                                }
                                // The text shows the whole voucher amount and its split between
                                // deposit and balance, as stored by setdefault3650.
                                if (childBeanX.getUse3650num() == 1) {
                                    tv_ykjian.setText("-¥3650.00（预约金-¥" + childBeanX.getYkyfj() + "，尾款-¥" + childBeanX.getYkwk() + "）");
                                }
                                if (childBeanX.getUse3650num() == 2) {
                                    tv_ykjian.setText("-¥7300.00（预约金-¥" + childBeanX.getYkyfj() + "，尾款-¥" + childBeanX.getYkwk() + "）");
                                }
                                // Radio states and the dialog-row visibility are driven only by
                                // the bean's check flag, so notifyDataSetChanged redraws them from
                                // the data.
                                if (common_list.get(position).isIscheck()) {
                                    ck_nosy.setChecked(false);
                                    ck_sy.setChecked(true);
                                    ll_hyxz.setVisibility(View.VISIBLE);
                                } else {
                                    ck_nosy.setChecked(true);
                                    ck_sy.setChecked(false);
                                    ll_hyxz.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    };
                    common_adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                        }
                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                    // Each hospital row gets its own vertical LinearLayoutManager for its items.
                    rv.setAdapter(common_adapter);
                    rv.setLayoutManager(new LinearLayoutManager(mContext));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Totals are recomputed on every outer bind, so any notifyDataSetChanged (radio
                // clicks, setdefault3650, cart load) refreshes the labels.
                addyfj();
            }
        };
        adapter1.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {


                return false;
            }
        });
        rvHospital.setAdapter(adapter1);
        rvHospital.setLayoutManager(new LinearLayoutManager(mContext));
        HashMap<String, Integer> map = new HashMap<>();
        map.put("bottom_decoration", 20);//RecyclerView每一项 content与下方保留的距离
        // Adds 20 of bottom spacing under each hospital row through the "bottom_decoration" key.
        rvHospital.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
        // Started before zhekou3650Dialog exists; the dialog is only needed once a row is clicked.
        getHttp();

        zhekou3650Dialog = new Zhekou3650Dialog(this, new Zhekou3650Dialog.LeaveMyDialogListener() {
            @Override
            public void onxuanClick(int number) {

                // With is1_2 = 1 the chosen number is used as-is and the third argument is not
                // read.
                setdefault3650(1, number, 0);
            }
        });
    }

    @OnClick({R.id.rl_sale, R.id.rl_dian, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both dialogs are created only after get_coupon_by_id succeeds; taps before that are
            // ignored by the null checks.
            case R.id.rl_sale:
                if (orderSaleDialog != null) {
                    // notifi runs before show, each time the coupon dialog opens.
                    orderSaleDialog.notifi();
                    orderSaleDialog.show();

                }
                break;
            case R.id.rl_dian:
                if (orderDianDialog != null) {
                    orderDianDialog.show();
                }
                break;
            case R.id.tv_submit:
                if (stringIsEmpty(etName.getText().toString())) {
                    ToastUtils.showToast("请输入姓名");
                } else if (stringIsEmpty(etPhone.getText().toString())) {
                    ToastUtils.showToast("请输入电话");
                } else {
                    // The three fields are cleared so that a second submit does not append to the
                    // first one's values.
                    textly = "";//留言改成 ，逗号拼接
                    iscid = "";//使用3650的cid
                    special_num = "";
                    for (int i = 0; i < list.size(); i++) {
                        List<CartBuyShowBean.DataBeanX.DataBean.ChildBean> child = list.get(i).getChild();
                        for (int j = 0; j < child.size(); j++) {
                            // ck_sy leaves at most one item checked; if none is, iscid and
                            // special_num stay "".
                            if (child.get(j).isIscheck()) {
                                iscid = child.get(j).getCid();
                                special_num = child.get(j).getUse3650num() + "";
                            }
                            // Two items with messages "a" and null give "a,,,,", and the trim
                            // below turns it into "a,,", so ",," separates entries and a null
                            // message becomes an empty entry.
                            if (child.get(j).getStrtext() == null) {
                                textly = textly + ",,";
                            } else {
                                textly = textly + child.get(j).getStrtext() + ",,";
                            }
                        }
                    }
                    // Drops the trailing ",,"; with no items textly stays "" and is not cut.
                    if (textly.length() >= 2) {
                        textly = textly.substring(0, textly.length() - 2);
                    }
                    // The order is placed only from the pay dialog's sure listener, not here.
                    payDialog.show();
                }
                break;
        }
    }

    private void getHttp() {
        // Loads the cart for cart_id; on a network error it only logs, so the list stays empty and
        // no totals are computed.
        OkHttpUtils.get()
                .url("https://www.shop.example/index/Others/cart_buy_show")
                .addParams("cart_id", cart_id)//购物车id集合
                .addParams("token", getUserInfo.getusertoken(mContext))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("okhttpError", String.valueOf(e));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("okhttpResponse", String.valueOf(response));
                        try {
                            JSONObject object = new JSONObject(response);
                            // Only "200" fills the screen and "400" toasts the message; any other
                            // code is ignored.
                            switch (object.getString("code")) {
                                case "200":
                                    CartBuyShowBean cartBuyShowBean = new Gson().fromJson(response, CartBuyShowBean.class);
                                    CartBuyShowBean.DataBeanX data = cartBuyShowBean.getData();
                                    // Set before the list is notified, because the row binding
                                    // reads these three fields to enable the voucher radios.
                                    special_member = data.getSpecial_member();
                                    special_type = data.getSpecial_type();
                                    voucher_count = data.getVoucher_count();

                                    String phone = data.getPhone();
                                    yufu_price = data.getYufu_price();//预约金总价
                                    // Started only after yufu_price is set, since its success
                                    // builds OrderDianDialog with yufu_price.
                                    get_coupon_by_id(new Gson().toJson(requestcouponByidBeanList));
                                    // dian_price is set before notifyDataSetChanged below triggers
                                    // addyfj, which parses it.
                                    dian_price = data.getDian_price();
                                    coupon_money = data.getCoupon_money();//优惠券可抵金额

                                    etPhone.setText(phone);
                                    tvYyjhj.setText("￥ " + yufu_price);
                                    tvYfje.setText("￥ " + yufu_price);
                                    tvWkhj.setText("￥ " + dian_price);
                                    // Rows are appended to the existing list, so the adapter keeps
                                    // its reference to it.
                                    List<CartBuyShowBean.DataBeanX.DataBean> clist = data.getData();
                                    for (int i = 0; i < clist.size(); i++) {
                                        list.add(clist.get(i));
                                    }
                                    adapter1.notifyDataSetChanged();
                                    break;
                                case "400":
                                    ToastUtils.showToast(object.getString("msg"));
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 如果购物车有3650减k，勾选的只会是一个商品，如果有两个商品，则勾选一个后，其余商品都会取消勾选
     * 修改预约金额
     */
    public void addyfj() {
        // Reads the checked item's voucher split, subtracts it with the coupon and point values
        // from the deposit, and sets the deposit, discount and balance labels; it needs yufu_price
        // and dian_price to be numeric.
        double yknum_zhekou = 0;//预约金的3650打折或是7300打折
        double ykwk_zhekou = 0;//尾款的3650打折或是7300打折
        for (int i = 0; i < list.size(); i++) {
            List<CartBuyShowBean.DataBeanX.DataBean.ChildBean> child = list.get(i).getChild();
            for (int j = 0; j < child.size(); j++) {
                // At most one item is checked, so the split comes from that item; with none
                // checked both stay 0.
                if (child.get(j).isIscheck()) {
                    yknum_zhekou = child.get(j).getYkyfj();
                    ykwk_zhekou = child.get(j).getYkwk();
                }
            }
        }
        // 剩余定金总额
        double tempyfj = TestUtils.sub(TestUtils.sub(TestUtils.sub(Double.valueOf(yufu_price), quanyh), yknum_zhekou), Double.valueOf(yhdianprice));
        // For example deposit 1000, coupon 100, voucher share 365 and points 50 leave 485; any
        // result at or below zero shows 0.01 instead.
        if (tempyfj <= 0) {
            tvYfje.setText("￥0.01");
            tvYyjhj.setText("￥0.01");
        } else {
            tvYfje.setText("￥" + tempyfj);
            tvYyjhj.setText("￥ " + tempyfj);
        }
        // With the same numbers the discount label shows 365 + 100 + 50 = 515.
        Double add = TestUtils.add(TestUtils.add(yknum_zhekou, quanyh), Double.valueOf(yhdianprice));
        tvYhje.setText("优惠金额：￥" + add);

        // For example balance 9000, coupon payDiscount 200 and voucher balance share 3285 show
        // 5515.
        double temp_dian = TestUtils.sub(Double.valueOf(dian_price), payDiscount);//尾款优惠券
        tvWkhj.setText("￥ " + TestUtils.sub(Double.valueOf(temp_dian), Double.valueOf(ykwk_zhekou)));
    }

    /**
     * Asks pay_app for channel data for orderId; type 1 goes to AliPayUtil, type 0 to
     * PayUtil.WXPay, and other values do nothing after the request.
     */
    public void ispay(int type) {
        RetrofitUtil.getInstance().getRetrofitApi().pay_app(orderId,
                type + "", getUserInfo.getusertoken(mContext), "app", "", "1").enqueue(new Callback<String>() {
            @Override
            public void onResponse(retrofit2.Call<String> call, Response<String> response) {
                // A missing body, unparsable body or unparsable data each stop with a failure
                // toast, using the server message when one exists.
                if (response.body() == null) {
                    ToastUtils.showToast("支付失败");
                    return;
                }
                com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSON.parseObject(response.body());
                if (object == null) {
                    ToastUtils.showToast("支付失败");
                    return;
                }
                int code = object.getIntValue("code");
                String msg = object.getString("msg");
                String data = object.getString("data");
                com.alibaba.fastjson.JSONObject object_data = JSON.parseObject(data);
                if (object_data == null) {
                    ToastUtils.showToast(msg != null ? msg : "支付失败");
                    return;
                }
                // The channel payload sits one level deeper, in data.data of the response.
                String data1 = object_data.getString("data");
                if (type == 1) {
                    AliPayUtil.getInstance().setContext(mContext);
                    AliPayUtil.getInstance().payV2(data1);
                    AliPayUtil.getInstance().callBack = new AliPayCallBack() {
                        @Override
                        public void onPaySuccess(AlreadyPayResult alreadyPayResult) {
                            // On success shows the server message, opens PaySuccessActivity with
                            // the order id and closes this screen.
                            com.blankj.utilcode.util.ToastUtils.showShort(msg);
                            Intent intent = new Intent(mContext, PaySuccessActivity.class);
                            intent.putExtra("title", "支付");
                            intent.putExtra("order_id", orderId);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onPayFaild() {
                            // On failure opens FullOrderActivity with 0 and closes this screen,
                            // the same as onPayNO.
                            FullOrderActivity.start(mContext, 0);
                            finish();
                        }
                    };
                } else if (type == 0) {
                    Gson gson = new Gson();
                    //微信
                    Constant.setOrderId(orderId);
                    PayUtil.WXInfoBean wxinfoBean = gson.fromJson(data1, PayUtil.WXInfoBean.class);
                    PayUtil.WXPay(OrderSuccessActivity.this, wxinfoBean);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
                // A failed request only shows a toast; the order placed by place_order remains.
                ToastUtils.showToast("支付失败");
            }
        });
    }

    /**
     * 支付失败
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayNO(PayNoBean bean) {
        // Delivered on the main thread; leaves to the order list with 0 and closes this screen.
        FullOrderActivity.start(mContext, 0);
        finish();
    }

    /**
     * 支付成功
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayyes(PayYesBean bean) {
        // Only closes the screen; no navigation is started here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    private void get_coupon_by_id(String product) {
        // Sends the serialized cart entries; the response drives the coupon label, the visibility
        // and enabling of the points row, and both dialogs.
        RetrofitUtil.getInstance().getRetrofitApi().get_coupon_by_id(getUserInfo.getusertoken(this), "2", product).enqueue(
                new BaseRetrofitCallBack<GetCouponByidBean>(mContext) {
                    @Override
                    public void onSuccess(GetCouponByidBean bean) {
                        GetCouponByidBean.DataBean data = bean.getData();
                        int available_count = data.getAvailable_count();
                        // Zero or fewer available coupons leaves the coupon label empty.
                        if (available_count > 0) {
                            tvCoupon.setText("可使用" + data.getAvailable_count() + "张优惠券");
                        } else {
                            tvCoupon.setText("");
                        }
                        if (data.getIs_union() == 1) {
                            rl_dian.setVisibility(View.VISIBLE);
                            view_dian.setVisibility(View.VISIBLE);
                        } else {
                            rl_dian.setVisibility(View.GONE);
                            view_dian.setVisibility(View.GONE);
                        }
                        int beauty_point = data.getBeauty_point();
                        // Points become selectable only from 1000 up; below that the row is
                        // disabled and the hint shows the balance.
                        if (beauty_point >= 1000) {
                            rl_dian.setEnabled(true);
                            tv_tsdian.setText("美人点： (共" + beauty_point + ")");
                            tv_dian.setText("去选择");
                        } else {
                            rl_dian.setEnabled(false);
                            tv_tsdian.setText("美人点：");
                            tv_dian.setHint("共" + beauty_point + "，满1000可用");
                        }

                        // The dialog gets the deposit total and point balance; its confirm stores
                        // the chosen price and count and recomputes the totals.
                        orderDianDialog = new OrderDianDialog(mContext, new OrderDianDialog.LeaveMyDialogListener() {
                            @Override
                            public void onQr(String price, int num) {
                                yhdianprice = price;
                                yhdian = num;
                                tv_dian.setText("-" + price);
                                orderDianDialog.dismiss();
                                addyfj();
                            }
                        }, yufu_price, beauty_point);
                        // Built with the whole response data, whose available coupons carry the
                        // check flags read on confirm.
                        orderSaleDialog = new OrderSaleDialog(mContext, new OrderSaleDialog.LeaveMyDialogListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.bt_qr:
                                        // Rebuilt from the check flags on each confirm; checked
                                        // ids 5 and 7 give "5,7," and the trim below gives "5,7".
                                        coupons_id = "";//最外层清空优惠券id
                                        List<GetCouponByidBean.DataBean.AvailableDataBean> list = data.getAvailable_data();
                                        for (int i = 0; i < list.size(); i++) {
                                            if (list.get(i).isIscheck()) {
                                                coupons_id = coupons_id + list.get(i).getId() + ",";
                                            }
                                        }
                                        if (coupons_id.length() > 0) {
                                            coupons_id = coupons_id.substring(0, coupons_id.length() - 1);
                                        }

                                        // The request re-prices with the chosen ids; with none
                                        // chosen it clears the coupon discounts without a request.
                                        get_goods_coupon_price(new Gson().toJson(requestcouponByidBeanList), coupons_id, data.getAvailable_count());
                                        orderSaleDialog.dismiss();
                                        break;
                                    case R.id.iv_close:
                                        orderSaleDialog.dismiss();
                                        break;
                                }
                            }
                        }, data);
                    }
                 }
        );
    }

    /**
     * Works out the voucher amount for the checked item (1 for 3650, 2 for 7300) and splits it
     * between deposit and balance in proportion to the item's deposit; with is1_2 = 0 the amount
     * is chosen here, otherwise type is used as given.
     */
    private void setdefault3650(int is1_2, int type, int iszhekou) {
        if (is1_2 == 0) {//点击需要显示的，直接加入默认选择。
            if (special_type == 1) {//只有一种减，只能使用3650
                type = 1;
            } else {
                // The larger amount needs a platinum item and more than one voucher; in every
                // other case one voucher is used.
                if (iszhekou == 1 && voucher_count > 1) {//如果是一口价，则可使用7300两种方式。
                    type = 2;
                } else {
                    type = 1;
                }
            }
        }
        for (int i = 0; i < list.size(); i++) {
            List<CartBuyShowBean.DataBeanX.DataBean.ChildBean> child = list.get(i).getChild();
            for (int j = 0; j < child.size(); j++) {
                if (child.get(j).isIscheck()) {
                    CartBuyShowBean.DataBeanX.DataBean.ChildBean childBean = child.get(j);
                    double new_price = childBean.getNew_price();//商品总价
                    double xian = Double.valueOf(childBean.getYufu_price());//预约金

                    double bili = 0;//预约金占商品总价的比例
                    // A zero deposit leaves the ratio at 0, so the whole voucher goes to the
                    // balance: 0 on the deposit, 3650 on the balance.
                    if (xian > 0) {
                        bili = TestUtils.div(xian, new_price, 2);
                    }


                    if (type == 1) {
                        // For example a ratio of 0.1 gives floor(3650 × 0.1) = 365 on the deposit
                        // and 3650 − 365 = 3285 on the balance; flooring keeps the deposit share a
                        // whole number.
                        double ykyfj = Math.floor(TestUtils.mul(3650, bili));
                        double ykwk = TestUtils.sub(3650, ykyfj);

                        childBean.setUse3650num(1);
                        childBean.setYkyfj(ykyfj);//预约金的3650打折或是7300打折
                        childBean.setYkwk(ykwk);//尾款的3650打折或是7300打折
                    } else {
                        double ykyfj = Math.floor(TestUtils.mul(7300, bili));
                        double ykwk = TestUtils.sub(7300, ykyfj);

                        childBean.setUse3650num(2);
                        childBean.setYkyfj(ykyfj);//预约金的3650打折或是7300打折
                        childBean.setYkwk(ykwk);//尾款的3650打折或是7300打折
                    }
                }
            }
        }
        // Rebinding redraws the voucher text and, through addyfj in the outer bind, the totals.
        adapter1.notifyDataSetChanged();
    }


    /**
     * 优惠券使用后返回
     *
     * @param product
     * @param coupon_id
     * @param num
     */
    private void get_goods_coupon_price(String product, String coupon_id, int num) {
        // An empty id list skips the request and clears both coupon discounts (quanyh and
        // payDiscount).
        if (coupon_id.length() > 0) {
            // On success, advanceDiscount becomes quanyh (taken off the deposit) and payDiscount
            // comes off the balance.
            RetrofitUtil.getInstance().getRetrofitApi().get_goods_coupon_price(getUserInfo.getusertoken(this), product, coupon_id)
                    .enqueue(new BaseRetrofitCallBack<GetGoodsCouponPriceBean>(mContext) {
                        @Override
                        public void onSuccess(GetGoodsCouponPriceBean bean) {
                            double priceDiscount = bean.getData().getPriceDiscount();
                            // A zero or negative discount restores the count text, clears quanyh
                            // and payDiscount, and recomputes the totals.
                            if (priceDiscount <= 0) {
                                tvCoupon.setText("可使用" + num + "张优惠券");
                                quanyh = 0;
                                payDiscount = 0;
                                addyfj();
                            } else {
                                // The label shows the total priceDiscount, while the totals use
                                // its two separate parts.
                                tvCoupon.setText("-" + bean.getData().getPriceDiscount());
                                quanyh = Double.valueOf(bean.getData().getAdvanceDiscount());
                                payDiscount = bean.getData().getPayDiscount();
                                addyfj();
                            }
                        }
                    });
        } else {
            quanyh = 0;
            payDiscount = 0;
            if (num > 0) {
                tvCoupon.setText("可使用" + num + "张优惠券");
            } else {
                tvCoupon.setText("");
            }
            addyfj();
        }
    }

    /**
     * Pairs a JSONObject with a click flag through plain getters and setters.
     */
    class Bean {
        JSONObject object;
        boolean click;

        public JSONObject getObject() {
            return object;
        }

        public void setObject(JSONObject object) {
            this.object = object;
        }

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }
    }

    /**
     * Initialized when the activity object is constructed, so it exists before initView hands it
     * to TitleBuilder.
     */
    private View.OnClickListener LeftReturnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
}

/*
 * Shows a full-window dialog where the user picks one option in each spec group of a product,
 * fetches the price for that combination, and hands the chosen purchase back through
 * LeaveMyDialogListener. The adapter calls setprice on every option tap. Once every group has a
 * checked option, setprice bumps priceSeq and calls one of four price endpoints picked by gmtype.
 * Their callbacks fill real_price and ddgmPrice and enable buttons by stock, dropping any response
 * older than the latest priceSeq. initView sets button visibility from type and pttype, and
 * setPttype can rerun it once onCreate has bound the views.
 */
package com.lanvaren.jiangnanbeauty.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.DialoggoodsxzAdapter180;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.Get_price_by_specBean;
import com.lanvaren.jiangnanbeauty.bean.GroupBean;
import com.lanvaren.jiangnanbeauty.bean.SpecsBean;

import java.util.ArrayList;
import java.util.List;

public class GoddsxzDialogNew extends Dialog implements View.OnClickListener {

    @BindView(R.id.recy_diaxz)
    RecyclerView recy_diaxz;
    @BindView(R.id.tv_qxz)
    TextView tv_qxz;
    @BindView(R.id.tv_addcart)
    TextView tv_addcart;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.tv_buy2)
    TextView tv_buy2;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_price2)
    TextView tv_price2;
    @BindView(R.id.tv_yuanprice)
    TextView tv_yuanprice;
    @BindView(R.id.tv_ctcha)
    TextView tv_ctcha;
    @BindView(R.id.tv_ctname)
    TextView tv_ctname;
    @BindView(R.id.iv_cthead)
    ImageView iv_cthead;
    @BindView(R.id.ll_ksct)
    LinearLayout ll_ksct;
    @BindView(R.id.ll_whith)
    LinearLayout ll_whith;
    @BindView(R.id.ll_wykt)
    LinearLayout ll_wykt;
    @BindView(R.id.ll_ddgm)
    LinearLayout ll_ddgm;
    /**
     * True only after setprice finds a checked option in every spec group; each action button
     * checks it and otherwise shows the dxzsp prompt as a toast.
     */
    boolean isok = false;
    /**
     * dxzsp lists the groups still without a choice and yxzsp the chosen option names, both
     * rebuilt by setprice; yxzsp is the text handed to the buy callbacks.
     */
    private String dxzsp, yxzsp, xzsptext;
    private LeaveMyDialogListener listener;
    private DialoggoodsxzAdapter180 dialoggoodsxzAdapter;
    private List<SpecsBean> data;
    private Context mContext;
    String price;
    /**
     * type picks the button set in initView (1 cart and buy, 2 buy, 3 group buy by pttype); gmtype
     * picks the price endpoint in setprice, and under gmtype 4 pttype also decides which response
     * fills real_price.
     */
    int type, pttype = 0, gmtype;
    String yuanprice = "";
    String tuanid = "", goodsid;
    /**
     * Price sent with every buy callback; it is emptied before a fetch, so price-gated taps do
     * nothing (no toast, no dismiss) until a response fills it.
     */
    private  String real_price="";
    private String ddgmPrice = "";
    /**
     * Bumped by setprice before each round of requests; each callback compares it with the value
     * captured at send time, so only the latest selection's prices reach the fields and views.
     */
    private int priceSeq = 0;
    List<GroupBean> ptlistgroup = new ArrayList<>();

    /**
     * Only stores the arguments; the context must be a MyAppCompatActivity because onCreate casts
     * it to get the layout inflater.
     */
    public GoddsxzDialogNew(Context context, List<SpecsBean> data, String price, int type,
                            int pttype, int gmtype, String goodsid, LeaveMyDialogListener listener) {
        super(context);
        this.data = data;
        this.mContext = context;
        this.price = price;
        this.type = type;
        this.listener = listener;
        this.pttype=pttype;
        this.goodsid=goodsid;
        this.gmtype=gmtype;
    }


    /**
     * Receives clicks from views registered with setOnClickListener(this), which here is only
     * iv_close in initListener.
     */
    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }

    /**
     * Before onCreate, tv_price is still unbound, so this only stores the values and onCreate's
     * own initView uses them; afterwards it reruns initView, which resets the buttons and calls
     * setprice, sending new price requests if a full selection is checked.
     */
    public void setPttype(int pttype, String yuanprice, List<GroupBean> ptlistgroup,String tuanid,String idd) {
        this.pttype=pttype;
        this.yuanprice=yuanprice;
        this.ptlistgroup=ptlistgroup;
        this.tuanid=tuanid;
        this.idd=idd;
        if(tv_price==null){
            return;
        }
        initView();
    }
    public interface LeaveMyDialogListener {
        public void onbuyClick(String xl, String real_price);
        public void onptbuyClick(String xl, int pttype, String tuanid, String real_price);
        public void onxzClick(String xl);
        public void onaddClick();
        public void onClick(View v);

    }

    /**
     * Every branch except close first requires isok; without it the toast lists the groups still
     * to choose.
     */
    @OnClick({R.id.tv_ksct, R.id.ll_ddgm, R.id.ll_wykt, R.id.ll_ksct, R.id.iv_close, R.id.tv_buy, R.id.tv_buy2,
            R.id.tv_addcart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_addcart:
                if(isok){
                    listener.onaddClick();
                    dismiss();
                }else{
                    ToastUtils.showToast(dxzsp);
                }
                break;
            case R.id.tv_buy2:
            case R.id.tv_buy:
                if(isok) {
                    if (type != 3) {
                        // Returns with the dialog still open while real_price is empty, as it is
                        // between setprice clearing it and the response arriving.
                        if (real_price==null||real_price.equals(""))
                            return;
                        listener.onbuyClick(yxzsp,real_price);
                    } else {
                        if (real_price==null||real_price.equals(""))
                            return;
                        // Group-buy mode maps pttype to the code sent to the listener: pttype 1
                        // sends 3, pttype 2 sends 1, any other value sends 5, each with the stored
                        // tuanid.
                        if (pttype == 1) {
                            listener.onptbuyClick(yxzsp, 3, tuanid,real_price);
                        } else if (pttype == 2) {
                            listener.onptbuyClick(yxzsp,1,tuanid,real_price);
                        } else {
                            listener.onptbuyClick(yxzsp,5,tuanid,real_price);
                        }
                    }
                    dismiss();
                }else{
                    ToastUtils.showToast(dxzsp);
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_wykt:
                if(isok) {
                    if (real_price!=null&&!real_price.equals("")) {
                        listener.onptbuyClick(yxzsp, 3, tuanid,real_price);
                        dismiss();
                    }
                }else{
                    ToastUtils.showToast(dxzsp);
                }
                break;
            case R.id.tv_ksct:
                if(isok){
                    if (real_price!=null&&!real_price.equals("")) {
                        // Joins the first listed group: its id goes out as the group id with code
                        // 5, in place of tuanid.
                        listener.onptbuyClick(yxzsp, 5, ptlistgroup.get(0).getId() + "",real_price);
                        dismiss();
                    }
                }else{
                    ToastUtils.showToast(dxzsp);
                }
                break;
            case R.id.ll_ddgm:
                if(isok){
                    if (ddgmPrice!=null&&!ddgmPrice.equals("")) {
                        // The gate is on ddgmPrice, the price sent, which
                        // get_price_by_spec sets on every success.
                        listener.onptbuyClick(yxzsp, 1, tuanid, ddgmPrice);
                        dismiss();
                    }
                }else{
                    ToastUtils.showToast(dxzsp);
                }
                break;
        }
    }



    View localView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Inflates through the host activity, which is why the context has to be a
        // MyAppCompatActivity.
        localView = ((MyAppCompatActivity) mContext).getLayoutInflater().inflate(R.layout.dialog_goodexz, null);
        localView.setAnimation(
                AnimationUtils.loadAnimation(mContext, R.anim.slide_bottom_to_top));
        setContentView(localView);
        Window window = this.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // Binding has to come before initListener, the RecyclerView setup and initView, since all
        // of them use the bound fields.
        ButterKnife.bind(this);
        initListener();
        recy_diaxz.setLayoutManager(new LinearLayoutManager(mContext));
        dialoggoodsxzAdapter = new DialoggoodsxzAdapter180(data, mContext);
        recy_diaxz.setAdapter(dialoggoodsxzAdapter);
        // Starts by naming every group; initView then calls setprice, which rebuilds the prompt
        // from the checked state, so groups already checked in data drop out.
        dxzsp="请选择：";
        for (int i = 0; i < data.size(); i++) {
            dxzsp+=data.get(i).getName()+"；";
        }
        tv_qxz.setText(dxzsp);
        initView();
        // Registered after initView, so the first setprice runs without a tap; from then on every
        // option tap reprices.
        dialoggoodsxzAdapter.setClickListener(new DialoggoodsxzAdapter180.onListener() {
            @Override
            public void OnListener(int position) {
                setprice();
            }
        });
    }


    /**
     * Hides all action views first so that a rerun from setPttype leaves only the set for the
     * current type and pttype visible.
     */
    private void initView() {
        tv_price.setText("¥"+price);
        tv_price2.setText("¥"+price);
        tv_yuanprice.setText("¥"+yuanprice);
        tv_addcart.setVisibility(View.GONE);
        tv_buy.setVisibility(View.GONE);
        tv_buy2.setVisibility(View.GONE);
        ll_ksct.setVisibility(View.GONE);
        ll_wykt.setVisibility(View.GONE);
        ll_ddgm.setVisibility(View.GONE);
        if (type==1){//查看加入购物车
            tv_addcart.setVisibility(View.VISIBLE);
            tv_buy.setVisibility(View.VISIBLE);
        }else if(type==2){//查看立即购买
            tv_buy2.setVisibility(View.VISIBLE);
        }else if(type==3){//拼团
            if(pttype==1){
                if(ptlistgroup!=null&&ptlistgroup.size()>0) {
                    GroupBean ptbean = ptlistgroup.get(0);
                    Glide.with(mContext).load(ptbean.getHeader_pic()).into(iv_cthead);
                    // Members still needed to fill the group, e.g. group_amount 5 and current 3
                    // shows 2.
                    int ch = ptbean.getGroup_amount() - ptbean.getCurrent_group_amount();
                    tv_ctcha.setText("还差 " + ch + " 人成团");
                    tv_ctname.setText(ptbean.getNick_name() + "的团");
                    ll_ksct.setVisibility(View.VISIBLE);
                }
                tv_buy2.setVisibility(View.VISIBLE);
            }else if(pttype==2){//立即购买
                // With pttype 2 the main price field shows yuanprice instead of price.
                tv_price.setText("¥"+yuanprice);
                tv_buy2.setVisibility(View.VISIBLE);
            }else if(pttype==3){
                tv_buy2.setVisibility(View.VISIBLE);
            }else if(pttype==4) {
                if (ptlistgroup != null && ptlistgroup.size() > 0) {
                    GroupBean ptbean = ptlistgroup.get(0);
                    Glide.with(mContext).load(ptbean.getHeader_pic()).into(iv_cthead);
                    int ch = ptbean.getGroup_amount() - ptbean.getCurrent_group_amount();
                    tv_ctcha.setText("还差 " + ch + " 人成团");
                    tv_ctname.setText(ptbean.getNick_name() + "的团");
                    ll_ksct.setVisibility(View.VISIBLE);
                }
                ll_wykt.setVisibility(View.VISIBLE);
                ll_ddgm.setVisibility(View.VISIBLE);
            }
        }
        // Ends with setprice, so opening or reconfiguring with a full selection already checked
        // fetches prices at once.
        setprice();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dismisses on any touch that reaches the dialog itself, that is, one no child view
        // consumed, then passes it to the default handling.
        dismiss();
        return super.onTouchEvent(event);
    }

    private void initListener() {
        // Runs after ButterKnife.bind, so this replaces the listener bound for iv_close and close
        // taps go to listener.onClick rather than to the iv_close case of onViewClicked.
        iv_close.setOnClickListener(this);
    }
        /**
         * Id sent to get_price_by_spec under gmtype 4; only setPttype sets it, and it stays empty
         * until then.
         */
        private String idd="";
    /**
     * Only a response to the latest request counts. With type 1 it writes real_price and tv_price
     * (and tv_price2 when gmtype is 4); every such success sets ddgmPrice and tv_yuanprice.
     */
    private void get_price_by_spec(String group_spec_id,String idd,int type) {
        final int reqSeq = priceSeq;
        // The spec string arrives as pairs each ending in ";;": "Color::Red;;Size::L;;" becomes
        // "Color::Red;;Size::L" once the last two characters are cut, and an empty string goes out
        // unchanged.
        if(group_spec_id.length()>1)
            group_spec_id=group_spec_id.substring(0,group_spec_id.length()-2);
        RetrofitUtil.getInstance().
                getRetrofitApi().get_price_by_spec(
                getUserInfo.getusertoken(mContext), idd,
                group_spec_id
        ).enqueue(new BaseRetrofitCallBack<Get_price_by_specBean>(mContext) {
            @Override
            public void onSuccess(Get_price_by_specBean baseBean) {

                if (reqSeq != priceSeq)
                    return;
                Get_price_by_specBean.DataBean data = baseBean.getData();
                // This type is the parameter, shadowing the field: setprice passes 1 or 2 here,
                // not the dialog's button type.
                if(type==1){
                    real_price=data.getReal_price();
                    tv_price.setText("¥"+real_price);
                    if(gmtype==4)
                        tv_price2.setText("¥"+real_price);
                }
                ddgmPrice=data.getReal_price();
                tv_yuanprice.setText("¥"+data.getReal_price());

                // Sold out once sales reach stock: 10 sold of 10 disables buy and cart, while 9 of
                // 10 enables them.
                if(data.getNumber_sales()>=data.getNumber_stock()){
                    tv_buy.setEnabled(false);
                    tv_addcart.setEnabled(false);
                }else{
                    tv_buy.setEnabled(true);
                    tv_addcart.setEnabled(true);
                }
            }

            // A failure leaves fields and views as they are; where real_price was cleared it stays
            // empty, so price-gated buttons do nothing until a later selection succeeds.
            @Override
            public void onFail(String baseBean) {
                super.onFail(baseBean);

            }


        });
    }
    /**
     * Limited-price fetch for gmtype 2, keyed by goodsid; it clears real_price itself, and stock
     * here enables or disables only tv_buy2.
     */
    private void get_limit_price_by_spec(String group_spec_id) {
        final int reqSeq = priceSeq;
        real_price="";
        if(group_spec_id.length()>1)
            group_spec_id=group_spec_id.substring(0,group_spec_id.length()-2);
        RetrofitUtil.getInstance().
                getRetrofitApi().get_limit_price_by_spec(
                getUserInfo.getusertoken(mContext), goodsid,
                group_spec_id
        ).enqueue(new BaseRetrofitCallBack<Get_price_by_specBean>(mContext) {
            @Override
            public void onSuccess(Get_price_by_specBean baseBean) {

                if (reqSeq != priceSeq)
                    return;
                Get_price_by_specBean.DataBean data = baseBean.getData();
                real_price=data.getReal_price();
                tv_price.setText("¥"+real_price);
                if(data.getNumber_sales()>=data.getNumber_stock()){
                    tv_buy2.setEnabled(false);
                }else{
                    tv_buy2.setEnabled(true);
                }

            }

            @Override
            public void onFail(String baseBean) {
                super.onFail(baseBean);

            }


        });
    }

    /**
     * New-user price fetch for gmtype 3, following the same steps as the limited-price fetch
     * against its own endpoint.
     */
    private void get_new_user_price_by_spec(String group_spec_id) {
        final int reqSeq = priceSeq;
        real_price="";
        if(group_spec_id.length()>1)
            group_spec_id=group_spec_id.substring(0,group_spec_id.length()-2);
        RetrofitUtil.getInstance().
                getRetrofitApi().get_new_user_price_by_spec(
                getUserInfo.getusertoken(mContext), goodsid,
                group_spec_id
        ).enqueue(new BaseRetrofitCallBack<Get_price_by_specBean>(mContext) {
            @Override
            public void onSuccess(Get_price_by_specBean baseBean) {

                if (reqSeq != priceSeq)
                    return;
                Get_price_by_specBean.DataBean data = baseBean.getData();
                real_price=data.getReal_price();
                tv_price.setText("¥"+real_price);

                if(data.getNumber_sales()>=data.getNumber_stock()){
                    tv_buy2.setEnabled(false);
                }else{
                    tv_buy2.setEnabled(true);
                }

            }

            @Override
            public void onFail(String baseBean) {
                super.onFail(baseBean);

            }


        });
    }

    /**
     * Group price fetch for gmtype 4; stock here enables or disables tv_buy2 and both group-buy
     * rows.
     */
    private void get_group_price_by_spec(String group_spec_id, int type) {
        final int reqSeq = priceSeq;
        if(group_spec_id.length()>1)
            group_spec_id=group_spec_id.substring(0,group_spec_id.length()-2);
        RetrofitUtil.getInstance().
                getRetrofitApi().get_group_price_by_spec(
                getUserInfo.getusertoken(mContext), goodsid,
                group_spec_id
        ).enqueue(new BaseRetrofitCallBack<Get_price_by_specBean>(mContext) {
            @Override
            public void onSuccess(Get_price_by_specBean baseBean) {

                if (reqSeq != priceSeq)
                    return;
                Get_price_by_specBean.DataBean data = baseBean.getData();
                // With type 1, real_price is left to get_price_by_spec, and tv_price2 shows
                // whatever real_price holds when this response arrives, until get_price_by_spec
                // refreshes it.
                if(type!=1){
                    real_price=data.getReal_price();
                    tv_price.setText("¥"+real_price);
                }
                tv_price2.setText("¥"+real_price);

                if(data.getNumber_sales()>=data.getNumber_stock()){
                    tv_buy2.setEnabled(false);
                    ll_wykt.setEnabled(false);
                    ll_ddgm.setEnabled(false);
                }else{
                    tv_buy2.setEnabled(true);
                    ll_wykt.setEnabled(true);
                    ll_ddgm.setEnabled(true);
                }

            }

            @Override
            public void onFail(String baseBean) {
                super.onFail(baseBean);

            }


        });
    }

    /**
     * Walks each group and its options: a checked option adds its name to yxzsp and a
     * "group::name;;" pair to sp, and a group with nothing checked adds its name to dxzsp. With
     * Color having Red checked and Size having nothing checked, dxzsp ends with Size, so the
     * selection is incomplete.
     */
    public void setprice() {
        dxzsp="请选择：";
        yxzsp="已选择：";
        String sp="";
        for (int i = 0; i < data.size(); i++) {
            boolean isno=true;
            List<SpecsBean.ListBean> list = data.get(i).getList();
            for (int j = 0; j< list.size(); j++) {
                if(list.get(j).isIscheck()) {
                    isno=false;
                    yxzsp+=list.get(j).getName()+"；";
                    sp+=list.get(j).getGroup()+"::"+list.get(j).getName()+";;";
                }
            }
            if(isno)
                dxzsp+=data.get(i).getName()+"；";
        }
        // dxzsp equal to the bare prompt means no group lacked a choice; an empty data list also
        // passes this test, with sp left empty.
        if(dxzsp.equals("请选择：")){
            isok=true;
            listener.onxzClick(yxzsp);
            tv_qxz.setText(yxzsp);
            // Incremented before any request goes out, so responses from earlier selections are
            // ignored when they arrive.
            priceSeq++;
            if (gmtype==1) {
                real_price="";
                // gmtype 1 sends goodsid as the id, while gmtype 4 sends idd from setPttype.
                get_price_by_spec(sp, goodsid,1);
            }else if(gmtype==2){
                get_limit_price_by_spec(sp);
            }else if(gmtype==3){
                get_new_user_price_by_spec(sp);
            }else if(gmtype==4){
                // Both prices are cleared before the two requests. With pttype 2 real_price comes from
                // get_price_by_spec, otherwise from get_group_price_by_spec.
                real_price="";
                ddgmPrice="";
                if(pttype==2){
                    get_group_price_by_spec(sp,1);
                    get_price_by_spec(sp,idd,1);
                }else{
                    get_group_price_by_spec(sp,2);
                    get_price_by_spec(sp,idd,2);
                }
            }
        }else{
            // An incomplete selection only updates the texts; real_price keeps its last value, but
            // isok now blocks every action.
            isok=false;
            listener.onxzClick(dxzsp);
           tv_qxz.setText(dxzsp);
        }

    }
}

/*
 * Shows a full-screen dialog that slides in, where the user marks values for each goods parameter
 * and then adds to cart, buys, redeems or starts or joins a group purchase, reporting each action
 * through LeaveMyDialogListener. The constructor fixes the parameter list, price, starting
 * selection text, type and pttype, and setPttype can change the group data later. onCreate
 * inflates and binds the views, calls initView to pick which buttons show, and wires
 * DialoggoodsxzAdapter so each item tap rebuilds the selection texts and the isok flag. The action
 * cases in onViewClicked act only when isok is true, and otherwise toast the text that lists the
 * unchosen parameters.
 */
package com.lanvaren.jiangnanbeauty.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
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
import com.lanvaren.jiangnanbeauty.adapter.DialoggoodsxzAdapter;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.bean.GoodsParamsBean;
import com.lanvaren.jiangnanbeauty.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

public class GoddsxzDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.recy_diaxz)
    RecyclerView recy_diaxz;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_qxz)
    TextView tv_qxz;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.tv_addcart)
    TextView tv_addcart;
    @BindView(R.id.tv_buy2)
    TextView tv_buy2;
    @BindView(R.id.tv_price2)
    TextView tv_price2;
    @BindView(R.id.tv_yuanprice)
    TextView tv_yuanprice;
    @BindView(R.id.ll_ddgm)
    LinearLayout ll_ddgm;
    @BindView(R.id.ll_ksct)
    LinearLayout ll_ksct;
    @BindView(R.id.tv_ctname)
    TextView tv_ctname;
    @BindView(R.id.iv_cthead)
    ImageView iv_cthead;
    @BindView(R.id.tv_ctcha)
    TextView tv_ctcha;
    @BindView(R.id.ll_whith)
    LinearLayout ll_whith;
    @BindView(R.id.ll_wykt)
    LinearLayout ll_wykt;

    private Context mContext;

    private List<GoodsParamsBean> data;

    /**
     * Built as 请选择： followed by each parameter name that has no checked item, each ending in ；. It
     * is the toast shown when an action is blocked.
     */
    private String dxzsp;//没有选择的属性

    /**
     * Built as 已选择： followed by each checked value name ending in ；. It is passed to the listener
     * with every action.
     */
    private String yxzsp;//选择的属性

    View localView;

    private LeaveMyDialogListener listener;//接口

    //确定事件接口
    public interface LeaveMyDialogListener {
        public void onClick(View v);

        public void onxzClick(String yixuan);

        public void onaddClick();

        public void onbuyClick(String yixuan);

        public void onptbuyClick(String yixuan, int ptkt, String tuanid);
    }

    String price;

    private String xzsptext;

    int type;//1普通，2积分兑换，3拼团

    int pttype = 0;//拼团 1.已开团列表
    String yuanprice = "";//原价

    String tuanid = "";

    /**
     * Gates every action button. It is true once each parameter has a checked item, or when the
     * starting text contained 已选择：.
     */
    boolean isok = false;

    List<GroupBean> ptlistgroup = new ArrayList<>();

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }

    /**
     * onCreate calls contains on xzsptext, so it must not be null, and onCreate casts context to
     * MyAppCompatActivity to get its inflater.
     */
    public GoddsxzDialog(Context context, LeaveMyDialogListener listener, List<GoodsParamsBean> data, String price, String xzsptext, int type, int pttype) {
        super(context);
        this.mContext = context;
        this.listener = listener;
        this.data = data;
        this.price = price;
        this.xzsptext = xzsptext;
        this.type = type;
        this.pttype = pttype;
    }

    /**
     * 拼团
     */
    public void setPttype(int pttype, String yuanprice, List<GroupBean> ptlistgroup, String tuanid) {
        this.pttype = pttype;
        this.yuanprice = yuanprice;
        this.ptlistgroup = ptlistgroup;
        this.tuanid = tuanid;
        // Before onCreate the views are not bound, so the values are only stored for the initView
        // call in onCreate. After that, the layout is redrawn at once.
        if (tv_price == null) {
            return;
        }
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        localView = ((MyAppCompatActivity) mContext).getLayoutInflater().inflate(
                R.layout.dialog_goodexz, null);
        Animation slideUpAnim = AnimationUtils.loadAnimation(mContext,
                R.anim.slide_bottom_to_top);//引入动画
        localView.setAnimation(slideUpAnim);
        setContentView(localView);
        // The window fills the screen, so touches that no child view takes reach onTouchEvent.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Binding must come before initView, which writes to the bound views.
        ButterKnife.bind(this);

        initView();
        initListener();

        recy_diaxz.setLayoutManager(new LinearLayoutManager(mContext));
        DialoggoodsxzAdapter adapter = new DialoggoodsxzAdapter(data, mContext);
        recy_diaxz.setAdapter(adapter);

        // Each tap recomputes the texts from the whole data list, and position is not used.
        adapter.setClickListener(new DialoggoodsxzAdapter.onListener() {
            @Override
            public void OnListener(int position) {
                dxzsp = "请选择：";
                yxzsp = "已选择：";
                for (int i = 0; i < data.size(); i++) {
                    // This local flag, not the field, records whether parameter i has any checked
                    // item.
                    boolean isok = false;
                    List<GoodsParamsBean.ItemsBean> items = data.get(i).getItems();
                    for (int j = 0; j < items.size(); j++) {
                        if (items.get(j).isIscheck()) {
                            yxzsp = yxzsp + items.get(j).getValue_name() + "；";
                            isok = true;
                        }
                    }
                    if (!isok) {
                        dxzsp = dxzsp + data.get(i).getParam_name() + "；";
                    }
                }
                // Nothing was appended only when every parameter has a checked item. For example,
                // with parameter A chosen and B not, dxzsp becomes 请选择：B； and that text is shown
                // and passed on instead.
                if (dxzsp.equals("请选择：")) {
                    isok = true;
                    listener.onxzClick(yxzsp);
                    tv_qxz.setText(yxzsp);
                } else {
                    isok = false;
                    listener.onxzClick(dxzsp);
                    tv_qxz.setText(dxzsp);
                }

            }
        });

        // Seeds the state from the caller's text. Text containing 已选择： counts as a complete
        // selection, and any other text becomes the blocked-action toast.
        if (xzsptext.contains("已选择：")) {
            isok = true;
            yxzsp = xzsptext;
        } else {
            dxzsp = xzsptext;
        }
        tv_qxz.setText(xzsptext);

    }

    private void initView() {
        tv_price.setText("¥" + price);
        tv_price2.setText("¥" + price);
        tv_yuanprice.setText("¥" + yuanprice);

        // Every action view is hidden first, so a second call from setPttype does not leave
        // buttons from the previous mode visible.
        tv_addcart.setVisibility(View.GONE);
        tv_buy.setVisibility(View.GONE);
        tv_buy2.setVisibility(View.GONE);
        ll_ksct.setVisibility(View.GONE);
        ll_wykt.setVisibility(View.GONE);
        ll_ddgm.setVisibility(View.GONE);
        if (type == 1) {//普通
            tv_addcart.setVisibility(View.VISIBLE);
            tv_buy.setVisibility(View.VISIBLE);
        } else if (type == 2) {//积分兑换
            tv_buy2.setVisibility(View.VISIBLE);
        } else if (type == 3) {//拼团
            if (pttype == 1) {//创建
                // The group header appears only when a group exists. For example, group_amount 5
                // and current_group_amount 3 show 还差 2 人成团.
                if (ptlistgroup != null && ptlistgroup.size() > 0) {
                    GroupBean groupBean = ptlistgroup.get(0);
                    Glide.with(mContext).load(groupBean.getHeader_pic()).into(iv_cthead);
                    int number = groupBean.getGroup_amount() - groupBean.getCurrent_group_amount();
                    tv_ctcha.setText("还差 " + number + " 人成团");
                    tv_ctname.setText(groupBean.getNick_name() + "的团");
                    ll_ksct.setVisibility(View.VISIBLE);
                }
                tv_buy2.setVisibility(View.VISIBLE);
            } else if (pttype == 2) {//加入
                // In this mode the main price field shows yuanprice instead of price.
                tv_price.setText("¥" + yuanprice);
                tv_buy2.setVisibility(View.VISIBLE);
            } else if (pttype == 3) {//单独购买
                tv_buy2.setVisibility(View.VISIBLE);
            } else if (pttype == 4) {//开团加单独
                if (ptlistgroup != null && ptlistgroup.size() > 0) {
                    GroupBean groupBean = ptlistgroup.get(0);
                    Glide.with(mContext).load(groupBean.getHeader_pic()).into(iv_cthead);
                    int number = groupBean.getGroup_amount() - groupBean.getCurrent_group_amount();
                    tv_ctcha.setText("还差 " + number + " 人成团");
                    tv_ctname.setText(groupBean.getNick_name() + "的团");
                    ll_ksct.setVisibility(View.VISIBLE);
                }
                ll_wykt.setVisibility(View.VISIBLE);
                ll_ddgm.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dismiss();
        return super.onTouchEvent(event);
    }

    /**
     * Runs after ButterKnife.bind, so it replaces the binding's listener on iv_close. A close tap
     * then goes through onClick to listener.onClick, not to the iv_close case of onViewClicked,
     * and is not dismissed here.
     */
    private void initListener() {
        iv_close.setOnClickListener(this);


    }

    // ll_whith only takes the click so touches on the panel don't reach onTouchEvent
    @OnClick({R.id.iv_close, R.id.tv_addcart, R.id.tv_buy2, R.id.tv_buy, R.id.ll_ddgm, R.id.ll_wykt, R.id.tv_ksct, R.id.ll_whith})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close://关闭
                dismiss();
                break;
            case R.id.tv_addcart://加入购物车
                if (isok) {
                    listener.onaddClick();
                    dismiss();
                } else {
                    ToastUtils.showToast(dxzsp);
                }
                break;
            case R.id.tv_buy2://去兑换
            case R.id.tv_buy://立即购买
                if (isok) {
                    // Non-group types pass only the selection. In group type, pttype 1 sends code
                    // 3, pttype 2 sends code 1, and any other pttype sends code 5, each with
                    // tuanid.
                    if (type != 3) {
                        listener.onbuyClick(yxzsp);
                    } else {
                        if (pttype == 1) {//1已开团列表
                            listener.onptbuyClick(yxzsp, 3, tuanid);
                        } else if (pttype == 2) {//单个商品 2-单独购买
                            listener.onptbuyClick(yxzsp, 1, tuanid);
                        } else {//5-参团
                            listener.onptbuyClick(yxzsp, 5, tuanid);
                        }
                    }
                    dismiss();
                } else {
                    ToastUtils.showToast(dxzsp);
                }
                break;
            case R.id.tv_ksct://拼团
                if (isok) {
                    // Passes the id of the first group in ptlistgroup as the group id, instead of
                    // tuanid.
                    listener.onptbuyClick(yxzsp, 5, ptlistgroup.get(0).getId() + "");
                    dismiss();
                } else {
                    ToastUtils.showToast(dxzsp);
                }

                break;
            case R.id.ll_ddgm://4-单独购买
                if (isok) {
                    // Sends code 1 with tuanid, the same call the buy case makes for pttype 2.
                    listener.onptbuyClick(yxzsp, 1, tuanid);
                    dismiss();
                } else {
                    ToastUtils.showToast(dxzsp);
                }

                break;
            case R.id.ll_wykt://我要开团
                if (isok) {
                    // Sends code 3 with tuanid, the same call the buy case makes for pttype 1.
                    listener.onptbuyClick(yxzsp, 3, tuanid);
                    dismiss();
                } else {
                    ToastUtils.showToast(dxzsp);
                }

                break;
        }
    }
}

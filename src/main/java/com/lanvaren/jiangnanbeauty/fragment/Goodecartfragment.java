/*
 * Shows the signed-in user's shopping cart from the server and lets the user change quantities,
 * delete entries, select all and go to checkout, with the selected total kept up to date.
 * goodecartlist holds the cart, and the adapter renders it. The adapter's callbacks open product
 * details, ask the server to add or remove one unit, or recompute the total when a check box
 * changes. onViewClicked handles edit mode, deletion, select-all and submit. onResume reloads the
 * list and resets the select-all state, so the screen reflects changes made elsewhere, such as an
 * order placed at checkout.
 */
package com.lanvaren.jiangnanbeauty.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.activity.ConfirmorderActivity;
import com.lanvaren.jiangnanbeauty.activity.ProductdetailsActivity;
import com.lanvaren.jiangnanbeauty.adapter.GoodsCartListAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseData;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyFragment;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.ConfirBean;
import com.lanvaren.jiangnanbeauty.bean.Pick_goode_carBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Goodecartfragment extends MyFragment {

    @BindView(R.id.recycler_goods)
    RecyclerView recycler_goods;
    @BindView(R.id.bt_goodecart_bj)
    Button bt_goodecart_bj;
    @BindView(R.id.ll_ads)
    LinearLayout ll_ads;
    @BindView(R.id.bt_goodecart_sc)
    Button bt_goodecart_sc;
    /**
     * True while not in edit mode: the next tap on bt_goodecart_bj hides ll_ads and shows the
     * delete button, and the tap after that reverses it.
     */
    boolean isbj = true;
    @BindView(R.id.tv_full_pick)
    TextView tv_full_pick;
    /**
     * Tracks the select-all control: when true, the next tap unchecks every entry, and when false
     * it checks every entry; onResume sets it back to false.
     */
    boolean isqx = false;
    @BindView(R.id.tv_hjj)
    TextView tv_hjj;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.view_hide)
    RelativeLayout view_hide;
    @BindView(R.id.ll_leib)
    LinearLayout ll_leib;
    private GoodsCartListAdapter goodsCartListAdapter;
    /**
     * The same list instance is handed to the adapter, and every refresh mutates it in place
     * (clear, addAll, setQuantity) followed by a notify call rather than assigning a new list.
     */
    private List<Pick_goode_carBean.DataBean> goodecartlist = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.goodscart_frag, container, false);
        // Binding must happen before initView, which uses recycler_goods and the other bound
        // views.
        ButterKnife.bind(this, inflate);
        initView();
        return inflate;
    }

    private void initView() {
        recycler_goods.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsCartListAdapter = new GoodsCartListAdapter(goodecartlist, getContext());
        recycler_goods.setAdapter(goodsCartListAdapter);

        // Each callback's pos is an index into goodecartlist.
        goodsCartListAdapter.setClickListener(new GoodsCartListAdapter.onListener() {
            @Override
            public void OnListener(int pos) {
                ProductdetailsActivity.start(getContext(),
                        goodecartlist.get(pos).getGoods_id() + "");

            }

            @Override
            public void OnjiaListener(int pos) {
                // Modify type "1" adds one unit; the local quantity changes only after the server
                // answers with code 200.
                getmodifylist(goodecartlist.get(pos).getId() + ""
                        , "1"
                        , pos);
            }

            @Override
            public void OnjianListener(int pos) {
                // Modify type "2" removes one unit, under the same rule as the add callback.
                getmodifylist(goodecartlist.get(pos).getId() + ""
                        , "2"
                        , pos);
            }

            @Override
            public void Onischecktener() {
                // A check box changed, so the selected total is recomputed from the isIscheck
                // flags.
                jsJe();
            }
        });

        // First load; onResume requests the list again.
        getlist();
    }


    @OnClick({R.id.bt_goodecart_bj
            , R.id.bt_goodecart_sc
            , R.id.tv_full_pick
            , R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_goodecart_bj:
                if (isbj) {
                    bt_goodecart_bj.setText("完成");
                    ll_ads.setVisibility(View.GONE);
                    bt_goodecart_sc.setVisibility(View.VISIBLE);
                } else {
                    bt_goodecart_bj.setText("编辑");
                    ll_ads.setVisibility(View.VISIBLE);
                    bt_goodecart_sc.setVisibility(View.GONE);
                }
                // Flipped after the views are updated, so the flag always describes what the next
                // tap will do.
                isbj = !isbj;
                break;
            case R.id.bt_goodecart_sc:
                // Joins the ids of checked entries with commas; for example, checked ids 5 and 9
                // give "5,9,", and the trailing comma is cut before the request, giving "5,9".
                String gouwuche_ids = "";
                for (int i = 0; i < goodecartlist.size(); i++) {
                    if (goodecartlist.get(i).isIscheck()) {
                        gouwuche_ids += goodecartlist.get(i).getId() + ",";
                    }
                }

                // Any checked entry adds at least one character plus a comma, so a length of 1 or
                // less means nothing was checked.
                if (gouwuche_ids.length() > 1) {

                    getdelist(gouwuche_ids.substring(0, gouwuche_ids.length() - 1));
                } else {
                    ToastUtils.showToast("请选中后在删除");
                }
                break;
            case R.id.tv_full_pick:
                if (isqx) {
                    for (int i = 0; i < goodecartlist.size(); i++) {
                        goodecartlist.get(i).setIscheck(false);
                    }
                    tv_full_pick.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_gouwuche_weixuanzhong), null, null, null);
                } else {
                    for (int i = 0; i < goodecartlist.size(); i++) {
                        goodecartlist.get(i).setIscheck(true);
                    }
                    tv_full_pick.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_gouwuche_xuanzhong), null, null, null);

                }
                isqx = !isqx;
                // The total and the rows are refreshed after every entry's check state has been
                // overwritten.
                jsJe();
                goodsCartListAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_submit:
                ArrayList<ConfirBean> confirlist = new ArrayList<>();
                // Set if any checked entry has status 2 or has sales at or above stock; a single
                // such entry blocks the whole checkout, even though confirlist is still built.
                boolean isyx = false;
                for (int i = 0; i < goodecartlist.size(); i++) {
                    Pick_goode_carBean.DataBean dataBean = goodecartlist.get(i);
                    if (dataBean.isIscheck()) {
                        String yunfei_text = "";
                        // Shipping text: is_free 1 gives "0", is_free 3 gives a fixed text label,
                        // and any other value gives the postal fee as text.
                        if (dataBean.getIs_free() == 1) {
                            yunfei_text = "0";
                        } else if (dataBean.getIs_free() == 3) {
                            yunfei_text = "邮费到付";
                        } else {
                            yunfei_text = dataBean.getPostal_fee() + "";
                        }
                        String choose_text = dataBean.getChoose_text();
                        confirlist.add(new ConfirBean(
                                choose_text,
                                dataBean.getId(),
                                dataBean.getGoods_name(),
                                dataBean.getQuantity() + "",
                                dataBean.getChoose_text(),
                                dataBean.getThumbnail(),
                                dataBean.getReal_price(),
                                yunfei_text,
                                dataBean.getGoods_id() + ""));

                        /*判断是否失效*/
                        if (dataBean.getStatus() == 2) {
                            isyx = true;
                        }

                        /*判断是否卖光*/
                        if (dataBean.getNumber_sales() >= dataBean.getNumber_stock()) {
                            isyx = true;
                        }
                    }
                }

                if (isyx) {
                    ToastUtils.showToast("选择的商品已失效");
                } else {

                    // Checkout opens only when at least one entry is checked and none of them set
                    // the block flag.
                    if (confirlist.size() > 0) {
                        ConfirmorderActivity.start(mContext,
                                confirlist,
                                true, 1);
                    } else {
                        ToastUtils.showToast("请选择商品");
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getlist();
        // The flag and icon are reset so that the next tap on tv_full_pick selects all entries.
        isqx = false;
        tv_full_pick.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_gouwuche_weixuanzhong), null, null, null);
    }

    private void getlist() {
        RetrofitUtil.getInstance().getRetrofitApi().pick__goods_car_list(getUserInfo.getusertoken(getContext())).enqueue(new BaseRetrofitCallBack<Pick_goode_carBean>(mContext) {
            @Override
            public void onSuccess(Pick_goode_carBean goode_carBean) {
                // The contents are replaced, the total is recomputed for the new data, and then
                // either the list or the empty view (view_hide) is shown, depending on whether any
                // entries came back.
                goodecartlist.clear();
                goodecartlist.addAll(goode_carBean.getData());
                goodsCartListAdapter.notifyDataSetChanged();
                jsJe();
                if (goodecartlist.size() > 0) {
                    ll_leib.setVisibility(View.VISIBLE);
                    view_hide.setVisibility(View.GONE);
                } else {
                    ll_leib.setVisibility(View.GONE);
                    view_hide.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void getmodifylist(String cart_id, String modify_type, int pos) {
        RetrofitUtil.getInstance().getRetrofitApi().modify_quantity__by_car_id(getUserInfo.getusertoken(getContext()), cart_id, modify_type).enqueue(new BaseRetrofitCallBack<BaseData>(mContext) {
            @Override
            public void onSuccess(BaseData baseData) {
                // Any other code leaves the quantity untouched and shows the server's message.
                if (baseData.code == 200) {
                    if (modify_type.equals("1")) {
                        // Adjusted by exactly one to match what the server just applied, and only
                        // row pos is redrawn.
                        goodecartlist.get(pos).setQuantity(goodecartlist.get(pos).getQuantity() + 1);
                    } else {
                        goodecartlist.get(pos).setQuantity(goodecartlist.get(pos).getQuantity() - 1);
                    }

                    jsJe();
                    goodsCartListAdapter.notifyItemChanged(pos);
                } else {
                    ToastUtils.showToast(baseData.msg);
                }
            }
        });
    }

    private void getdelist(String cart_ids) {
        RetrofitUtil.getInstance().getRetrofitApi().del_quantity__by_car_id(getUserInfo.getusertoken(getContext()), cart_ids).enqueue(new BaseRetrofitCallBack<BaseData>(mContext) {
            @Override
            public void onSuccess(BaseData baseData) {
                // The server's message is shown whatever the outcome; on success the whole list is
                // fetched again rather than removing rows locally.
                ToastUtils.showToast(baseData.msg);
                if (baseData.code == 200) {
                    getlist();
                }
            }
        });
    }

    /**
     * Sums price times quantity over selected entries, e.g. 12.5×2 plus 3×1 shows "¥28.0", because
     * the exact decimal sum is shown as a double with no fixed decimal places.
     */
    public void jsJe() {
        // Both factors go through String.valueOf, so a double price such as 0.1 enters as exactly
        // 0.1 rather than its binary expansion.
        BigDecimal je = BigDecimal.ZERO;
        for (int i = 0; i < goodecartlist.size(); i++) {
            if (goodecartlist.get(i).isIscheck()) {
                je = je.add(new BigDecimal(String.valueOf(goodecartlist.get(i).getReal_price()))
                        .multiply(new BigDecimal(String.valueOf(goodecartlist.get(i).getQuantity()))));
            }
        }

        // With nothing checked the loop adds nothing, and the label reads "¥0.0".
        tv_hjj.setText("¥" + je.doubleValue());
    }


}

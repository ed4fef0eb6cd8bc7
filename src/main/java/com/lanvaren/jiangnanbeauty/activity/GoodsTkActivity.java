/*
 * Shows the refund application screen for an order and sends the request to the server. start()
 * packs the item list, order id and refund price into the Intent, and onCreate reads them back
 * under the same keys. onCreate also builds a local dialog for the goods-received status, and
 * getData() builds the refund-reason dialog once the reason list arrives. The two dialog callbacks
 * write their choices into tv_hwzt, tv_tkyy and security_id. onClick checks those values before
 * check_pick_goods_by_id posts them, so the dialogs must be used before submitting.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.Goodstkdetal_Adapter;
import com.lanvaren.jiangnanbeauty.base.BaseData;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.Goods_tk;
import com.lanvaren.jiangnanbeauty.bean.Goods_tkYyBean;
import com.lanvaren.jiangnanbeauty.view.dialog.GoodshwztDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请退款
 */
public class GoodsTkActivity extends MyAppCompatActivity {


    /**
     * 退款商品信息集合
     */
    private ArrayList<Goods_tk> goods_tklist;
    @BindView(R.id.recycler_list)
    RecyclerView recycler_list;

    @BindView(R.id.tv_hwzt)
    TextView tv_hwzt;
    @BindView(R.id.tv_tkyy)
    TextView tv_tkyy;
    @BindView(R.id.tv_tkprice)
    TextView tv_tkprice;
    @BindView(R.id.bt_sure)
    Button bt_sure;
    @BindView(R.id.ll_zt)
    LinearLayout ll_zt;
    @BindView(R.id.ll_tkyy)
    LinearLayout ll_tkyy;
    @BindView(R.id.et_sm)
    EditText et_sm;

    private String order_id;
    /**
     * Server id of the chosen refund reason, set only by the reason dialog's callback; until then
     * it keeps the int default 0.
     */
    private int security_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_tk);
        ButterKnife.bind(this);
        new TitleBuilder(this)
                .setLeftIco(R.drawable.fanhui_icon).setLeftIcoListening(LeftReturnListener)
                .setTitleText("申请退款");
        Intent intent = getIntent();
        // A missing "tk_price" extra gives null, and the concatenation then shows "¥null".
        String tk_price = intent.getStringExtra("tk_price");
        order_id = intent.getStringExtra("order_id");
        tv_tkprice.setText("¥" + tk_price + "");
        // Unchecked cast of the Serializable extra that start() stores under "data"; it is null if
        // the extra was never set.
        goods_tklist = (ArrayList<Goods_tk>) intent.getSerializableExtra("data");
        recycler_list.setLayoutManager(new LinearLayoutManager(this));
        Goodstkdetal_Adapter goods_tkdetal_adapter = new Goodstkdetal_Adapter(goods_tklist, this);
        recycler_list.setAdapter(goods_tkdetal_adapter);
        // The goods-status options exist only on the client: two fixed entries, "goods received"
        // and "goods not received", in list order, so positions 0 and 1 map to them.
        List<Goods_tkYyBean.DataBean> hwztlist = new ArrayList<>();
        Goods_tkYyBean.DataBean hwztbean0 = new Goods_tkYyBean.DataBean();
        hwztbean0.setName("已收到货");
        hwztlist.add(hwztbean0);
        Goods_tkYyBean.DataBean hwztbean1 = new Goods_tkYyBean.DataBean();
        hwztbean1.setName("未收到货");
        hwztlist.add(hwztbean1);
        goodshwztDialog = new GoodshwztDialog(GoodsTkActivity.this, new GoodshwztDialog.LeaveMyDialogListener() {
            @Override
            public void onClick(View view) {
                // The dialog's onClick callback finishes the whole screen, not only the dialog.
                finish();
            }

            @Override
            public void onxzClick(int postion) {
                // postion is an index into hwztlist, so it must stay within its two entries.
                String name = hwztlist.get(postion).getName();
                tv_hwzt.setText(name);
                goodshwztDialog.dismiss();
            }
        }, hwztlist);
        // Starts the asynchronous reason fetch; goodshwztDialog2 stays null until it succeeds.
        getData();
    }

    private GoodshwztDialog goodshwztDialog;
    /**
     * Null until getData() succeeds, so the reason row is guarded against it in onClick.
     */
    private GoodshwztDialog goodshwztDialog2;

    private View.OnClickListener LeftReturnListener = (l) -> finish();

    @OnClick({R.id.bt_sure, R.id.ll_zt, R.id.ll_tkyy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_sure:
                // The status text is sent as typed in the dialog, so the server gets the option
                // label itself, not an index.
                String hwzt = tv_hwzt.getText().toString();
                if (hwzt == null || "".equals(hwzt)) {
                    ToastUtils.showToast("请选择货物状态");
                    return;
                }
                String tkyy = tv_tkyy.getText().toString();
                if (tkyy == null || "".equals(tkyy)) {
                    ToastUtils.showToast("请选择退款原因");
                    return;
                }
                String sm = et_sm.getText().toString();
                // Parameter order: the status label goes in as refund_status, and security_id is
                // turned into a string and passed as reason, e.g. id 3 becomes "3".
                check_pick_goods_by_id(order_id, hwzt, security_id + "", sm);
                break;
            case R.id.ll_tkyy:
                // If the reason list has not loaded yet, tapping the row does nothing.
                if (goodshwztDialog2 != null) {
                    goodshwztDialog2.show();
                }
                break;
            case R.id.ll_zt:
                goodshwztDialog.show();
                break;
        }
    }


    private void getData() {
        RetrofitUtil.getInstance().getRetrofitApi().pick_goods_order_refund_info_list().enqueue(new BaseRetrofitCallBack<Goods_tkYyBean>(mContext) {
            @Override
            public void onSuccess(Goods_tkYyBean baseData) {
                List<Goods_tkYyBean.DataBean> data = baseData.getData();
                goodshwztDialog2 = new GoodshwztDialog(GoodsTkActivity.this, new GoodshwztDialog.LeaveMyDialogListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }

                    @Override
                    public void onxzClick(int postion) {
                        String name = data.get(postion).getName();
                        // The server's id for the chosen reason is kept for submission, while only
                        // its name is displayed.
                        security_id = data.get(postion).getId();
                        tv_tkyy.setText(name);
                        goodshwztDialog2.dismiss();
                    }
                }, data);
            }
        });
    }

    // 提交退款信息到服务器
    private void check_pick_goods_by_id(String order_id, String refund_status, String reason, String reason_desc) {
        RetrofitUtil.getInstance().getRetrofitApi().refund_pick_goods_order(getUserInfo.getusertoken(this), order_id, refund_status, reason, reason_desc).enqueue(new BaseRetrofitCallBack<BaseData>(mContext) {
            @Override
            public void onSuccess(BaseData baseData) {
                // Only code 200 closes the screen, but the server message is toasted in every
                // case, so the user sees either the confirmation or the error.
                if (baseData.code == 200) {
                    finish();
                }
                ToastUtils.showToast(baseData.msg);
            }
        });
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen. The extra keys must
     * match the ones read in onCreate.
     */
    public static void start(Context context, ArrayList<Goods_tk> data, String order_id, String tk_price) {
        Intent intent = new Intent(context, GoodsTkActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("data", data);
        intent.putExtra("order_id", order_id);
        intent.putExtra("tk_price", tk_price);
        context.startActivity(intent);
    }
}

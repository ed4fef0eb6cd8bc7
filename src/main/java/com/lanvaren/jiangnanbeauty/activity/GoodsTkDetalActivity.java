/*
 * Shows the refund details for one order and lets the user apply again. start() passes the item
 * list, order id and price, and onCreate shows the items at once. getqxData then loads the refund
 * record by order id and fills in status, reason, amount and time. The tv_bttk button copies the
 * items and opens GoodsTkActivity for the same order and price, then closes this screen.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.DateUtil;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.Goodstkdetal_Adapter;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.Goods_TkDetalBean;
import com.lanvaren.jiangnanbeauty.bean.Goods_tk;

import java.util.ArrayList;

/**
 * 退款详情
 */
public class GoodsTkDetalActivity extends MyAppCompatActivity {


    /**
     * 退款的物品列表
     */
    private ArrayList<Goods_tk> goods_tklist;
    @BindView(R.id.recycler_list)
    RecyclerView recycler_list;


    @BindView(R.id.tv_tkzt)
    TextView tv_tkzt;
    @BindView(R.id.ll_tkbhyy)
    LinearLayout ll_tkbhyy;
    @BindView(R.id.tv_tkbhyy)
    TextView tv_tkbhyy;
    @BindView(R.id.tv_tkyy)
    TextView tv_tkyy;
    @BindView(R.id.tv_tkprice)
    TextView tv_tkprice;
    @BindView(R.id.tv_tktime)
    TextView tv_tktime;
    @BindView(R.id.tv_tkbnum)
    TextView tv_tkbnum;
    @BindView(R.id.ll_dibu)
    LinearLayout ll_dibu;
    @BindView(R.id.ll_tkbh)
    LinearLayout ll_tkbh;
    @BindView(R.id.tv_bttk)
    TextView tv_bttk;

    private String order_id;
    /**
     * Read from the "price" extra and passed on unchanged as GoodsTkActivity's tk_price when the
     * user applies again.
     */
    private String price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_tk_detal);
        ButterKnife.bind(this);
        new TitleBuilder(this)
                .setLeftIco(R.drawable.fanhui_icon).setLeftIcoListening(LeftReturnListener)
                .setTitleText("退款详情");

        Intent intent = getIntent();
        price = intent.getStringExtra("price");
        order_id = intent.getStringExtra("order_id");

        // Same "data" extra as start() stores; a null list would make the re-apply loop in onClick
        // fail on size().
        goods_tklist = (ArrayList<Goods_tk>) intent.getSerializableExtra("data");
        recycler_list.setLayoutManager(new LinearLayoutManager(this));
        Goodstkdetal_Adapter goods_tkdetal_adapter = new Goodstkdetal_Adapter(goods_tklist, this);
        recycler_list.setAdapter(goods_tkdetal_adapter);

        getqxData(order_id);
    }

    private View.OnClickListener LeftReturnListener = (v) -> finish();

    //    退款详情
    public static void start(Context context, ArrayList<Goods_tk> data, String order_id, String price) {
        Intent intent = new Intent(context, GoodsTkDetalActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("data", data);
        intent.putExtra("order_id", order_id);
        intent.putExtra("price", price);
        context.startActivity(intent);
    }

    @OnClick(R.id.tv_bttk)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_bttk) {
            ArrayList<Goods_tk> data = new ArrayList<>();
            for (int i = 0; i < goods_tklist.size(); i++) {
                Goods_tk goods_tk = goods_tklist.get(i);
                // Each item is rebuilt from name, text and image only, so it has only these three
                // values when it reaches the refund form.
                data.add(new Goods_tk(goods_tk.getGoodsname(), goods_tk.getText(), goods_tk.getImage()));
            }
            GoodsTkActivity.start(GoodsTkDetalActivity.this, data, order_id, price);
            // Closing this screen after starting the form means going back does not return to the
            // stale details.
            finish();
        }

    }

    //    查询详情
    private void getqxData(String order_id) {
        RetrofitUtil.getInstance().getRetrofitApi().pick_goods_order_refund_info(getUserInfo.getusertoken(this), order_id).enqueue(new BaseRetrofitCallBack<Goods_TkDetalBean>(mContext) {
            @Override
            public void onSuccess(Goods_TkDetalBean baseData) {
                if (baseData.code == 200) {
                    Goods_TkDetalBean.DataBean data = baseData.getData();
                    int verify_status = data.getVerify_status();
                    // All three optional sections are hidden first, so each status case only needs
                    // to show its own. An unlisted status leaves them hidden and the status text
                    // unchanged.
                    ll_dibu.setVisibility(View.GONE);
                    ll_tkbhyy.setVisibility(View.GONE);
                    ll_tkbh.setVisibility(View.GONE);
                    switch (verify_status) {
                        // -1 shows the pending-review label only.
                        case -1:
                            tv_tkzt.setText("待审核");
                            break;
                        // Status 1 (approved) and 3 (refund succeeded) both show the refund number
                        // row; 2 (rejected) shows the rejection reason and the bottom bar instead.
                        case 1:
                            tv_tkbnum.setText(data.getOut_refund_no() + "");
                            ll_tkbh.setVisibility(View.VISIBLE);
                            tv_tkzt.setTextColor(0xff49cec4);
                            tv_tkzt.setText("审核通过");
                            break;
                        case 2:
                            ll_tkbhyy.setVisibility(View.VISIBLE);
                            tv_tkzt.setTextColor(0xffff0000);
                            tv_tkzt.setText("未通过");
                            tv_tkbhyy.setText(data.getVerify_cause() + "");
                            ll_dibu.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            tv_tkbnum.setText(data.getOut_refund_no() + "");
                            ll_tkbh.setVisibility(View.VISIBLE);
                            tv_tkzt.setTextColor(0xffff0000);
                            tv_tkzt.setText("退款成功");
                            break;
                    }
                    tv_tkyy.setText(data.getName());
                    tv_tkprice.setText("¥" + data.getRefund_price());
                    // The server time is in seconds; multiplying by the long 1000L gives
                    // milliseconds in long arithmetic, e.g. 1500 seconds becomes 1500000 ms,
                    // without int overflow.
                    String time2 = DateUtil.timeStamp2Date(data.getCreate_time() * 1000L, "");
                    tv_tktime.setText(time2);
                }
            }
        });
    }


}

/*
 * Shows one refund's details and lets the user cancel the refund or reach customer service.
 * initView sets up the title bar and reads the refund id, then requests the refund details with
 * the user token and that id. A "200" response fills the product and refund views and builds a
 * progress list of Bean rows: a submitted step plus one step chosen by the status code. The
 * RecyclerView adapter draws each row with an icon picked by the Bean type. The button listeners
 * are attached inside the response handler, so they do nothing until a response with code "200"
 * has arrived.
 */
package com.lanvaren.jiangnanbeauty.Shop.Order;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Mes.bean.ServiceData;
import com.lanvaren.jiangnanbeauty.MyApplication;
import com.lanvaren.jiangnanbeauty.Shop.Dialog.CommomDialog;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.QYNimUtil;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseHttpCallback;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RefundDetailsActivity extends MyAppCompatActivity {

    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_righttvnobac)
    TextView titleRighttvnobac;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_tkyy)
    TextView tvTkyy;
    @BindView(R.id.tv_tktj)
    TextView tvTktj;
    @BindView(R.id.tv_tkje)
    TextView tvTkje;
    @BindView(R.id.tv_tkbh)
    TextView tvTkbh;
    @BindView(R.id.tv_cjsj)
    TextView tvCjsj;
    @BindView(R.id.tv_bt1)
    TextView tvBt1;
    @BindView(R.id.tv_bt2)
    TextView tvBt2;
    @BindView(R.id.tv_bt3)
    TextView tvBt3;
    /**
     * Refund id taken from the intent's "id" extra and sent with both the detail request and the
     * cancel request; getStringExtra returns null when the extra is absent.
     */
    String id="";
    /**
     * The response handler calls notifyDataSetChanged on whichever adapter this field holds when
     * the response arrives.
     */
    CommonAdapter adapter;

    /**
     * Progress rows in display order; typed as Object, so convert casts each entry back to Bean.
     */
    List<Object> list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_details);
        ButterKnife.bind(this);
        initView();
    }
    private View.OnClickListener LeftReturnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    /**
     * Configures the title bar, builds the progress list, and issues the detail request whose
     * handler fills every view.
     */
    private void initView() {
        new TitleBuilder(RefundDetailsActivity.this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener).setTitleText("退款详情");
        id = getIntent().getStringExtra("id");
        list = new ArrayList<>();
        adapter = new CommonAdapter<Object>(mContext,R.layout.item_refund_details,list) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                View inflate = holder.getConvertView();
            }
        };

        //添加item的点击事件
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener(){

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        rvProgress.setAdapter(adapter);
        rvProgress.setLayoutManager(new LinearLayoutManager(mContext));

        //退款详情
        OkHttpUtils.get().url("https://www.shop.example/index/others/order_refund_show")
                .addParams("token", getUserInfo.getusertoken(mContext))
                .addParams("id", id)
                .build().execute(new StringCallback() {
            // Failures are only logged, so the screen keeps its layout defaults and an empty
            // progress list.
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.d("okhttpError", String.valueOf(e));
            }

            @Override
            public void onResponse(String s, int i) {
                Log.d("okhttpResponse", String.valueOf(s));
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Any other code adds no rows and leaves the buttons without listeners. Each
                    // getString throws JSONException when its key is missing, which stops the rest
                    // of this block. For example, a missing "endtime" with status "1" skips the
                    // product fields and the list refresh.
                    if (jsonObject.getString("code").equals("200")){
                        // "data" is read as a string and parsed again, which works whether the
                        // server sends it as a nested object or as JSON text.
                        JSONObject jsonObject1 = new JSONObject(jsonObject.getString("data"));
                        String status = jsonObject1.getString("status");

                        // Every successful response starts the progress list with a type 0
                        // "submitted" step stamped with "time".
                        Bean bean = new Bean();
                        bean.setDate(jsonObject1.getString("time"));
                        bean.setType(0);
                        bean.setText("提交退款申请");
                        list.add(bean);

                        // Status is compared as a string. An unrecognised value adds no second
                        // step and leaves the title and buttons at their layout defaults.
                        switch (status){
                            case "0":
                                // Status "0" is pending review and is the only status that offers
                                // cancellation through tvBt3.
                                tvTitle.setText("您已成功发起退款，请等待平台处理~");
                                tvBt2.setText("联系客服");
                                tvBt1.setVisibility(View.GONE);
                                tvBt3.setText("取消退款");
                                tvBt3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The request runs only when the dialog reports confirm as
                                        // true; tapping the negative button sends nothing.
                                        CommomDialog dialog = new CommomDialog(mContext, R.style.dialog, "确定要取消退款吗？", new CommomDialog.OnCloseListener() {
                                            @Override
                                            public void onClick(Dialog dialog, boolean confirm) {
                                                if (confirm) {
                                                    OkHttpUtils.get().url("https://www.shop.example/index/others/order_refund_cancel")
                                                            .addParams("token", getUserInfo.getusertoken(mContext))
                                                            .addParams("id", id)
                                                            .build().execute(new StringCallback() {
                                                        @Override
                                                        public void onError(Call call, Exception e, int i) {
                                                            Log.d("okhttpError", String.valueOf(e));
                                                        }

                                                        @Override
                                                        public void onResponse(String s, int i) {
                                                            Log.d("okhttpResponse", String.valueOf(s));
                                                            try {
                                                                JSONObject jsonObject = new JSONObject(s);
                                                                // Code "200" closes this screen. Code "400" and any
                                                                // other code keep it open. The server's "msg" is
                                                                // toasted in every case, including after finish.
                                                                switch (jsonObject.getString("code")) {
                                                                    case "200":
                                                                        finish();
                                                                        break;
                                                                    case "400":
                                                                        break;
                                                                }
                                                                ToastUtils.showToast(jsonObject.getString("msg"));

                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    });
                                                }
                                            }
                                        }).setPositiveButton("确定").setNegativeButton("取消").setTitle("取消退款");
                                        dialog.show();
                                    }
                                });

                                // A pending step has no date yet, so it is added with an empty
                                // date and type 2.
                                bean = new Bean();
                                bean.setDate("");
                                bean.setType(2);
                                bean.setText("等待平台审核");
                                list.add(bean);
                                break;
                            // Status "1" (approved) and statuses "2" and "3" hide both the tvBt1
                            // and tvBt3 buttons, and each adds a step dated by "endtime".
                            case "1":
                                tvTitle.setText("您的退款申请已通过~");
                                tvBt2.setText("联系客服");
                                tvBt1.setVisibility(View.GONE);
                                tvBt3.setVisibility(View.GONE);

                                bean = new Bean();
                                bean.setDate(jsonObject1.getString("endtime"));
                                bean.setType(0);
                                bean.setText("已通过平台审核");
                                list.add(bean);
                                break;
                            case "2":
                                tvTitle.setText("您的退款已被拒绝，如有问题请联系平台");
                                tvBt2.setText("联系客服");
                                tvBt1.setVisibility(View.GONE);
                                tvBt3.setVisibility(View.GONE);

                                bean = new Bean();
                                bean.setDate(jsonObject1.getString("endtime"));
                                // Rejected and closed steps both use type 1, so they share the
                                // same icon.
                                bean.setType(1);
                                bean.setText("未通过平台审核");
                                list.add(bean);
                                break;
                            case "3":
                                tvTitle.setText("退款已关闭");
                                tvBt2.setText("联系客服");
                                tvBt1.setVisibility(View.GONE);
                                tvBt3.setVisibility(View.GONE);
                                bean = new Bean();
                                bean.setDate(jsonObject1.getString("endtime"));
                                bean.setType(1);
                                bean.setText("退款已关闭");
                                list.add(bean);
                                break;
                        }
                        // Attached for every handled status. Each tap posts a fresh request for
                        // the service account and opens a one-to-one chat with the returned accid.
                        tvBt2.setOnClickListener(v -> {
                            OkHttpUtils.post().url("https://www.shop.example/index/diarypersonal/service")
                                    .addParams("type", "app")
                                    .build().execute(new BaseHttpCallback<ServiceData>(MyApplication.getContext(), ServiceData.class) {

                                @Override
                                public void onSuccess(ServiceData response) {
                                    QYNimUtil.P2pTalk(mContext, response.getData().getAccid());
                                }
                            });
                        });
                        // The product image is loaded into the activity's iv field; the row binder
                        // below uses its own local iv.
                        GlideUtil.getInstance().setPic(mContext,jsonObject1.getString("goods_img"),iv);
                        tvName.setText(jsonObject1.getString("goods_name"));
                        tvType.setText(jsonObject1.getString("param_name"));
                        // The price line and the refund amount both come from "money".
                        tvPrice.setText("￥ "+jsonObject1.getString("money"));
                        tvNum.setText("x "+jsonObject1.getString("num"));

                        tvTkyy.setText(jsonObject1.getString("refund_reason"));
                        tvTktj.setText(jsonObject1.getString("pay_type"));
                        tvTkje.setText("￥ "+jsonObject1.getString("money"));
                        tvTkbh.setText(jsonObject1.getString("order"));
                        tvCjsj.setText(jsonObject1.getString("time"));

                        // The refresh runs only after the submitted step and the status step are
                        // both in the list.
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Progress list filled by the request above
        list = new ArrayList<>();
        // Binds each row from the Bean at its position: date, label, and an icon drawable chosen
        // by type (0, 1 or 2). Any other type sets no icon.
        adapter = new CommonAdapter<Object>(mContext,R.layout.item_refund_details,list) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                View inflate = holder.getConvertView();
                // This local iv shadows the activity field, so the lookup searches only the row
                // view.
                ImageView iv = inflate.findViewById(R.id.iv);
                TextView tv_date = inflate.findViewById(R.id.tv_date);
                TextView tv_text = inflate.findViewById(R.id.tv_text);
                // Reads the list field at bind time, so the rows reflect whatever list the field
                // holds then.
                Bean bean = (Bean) RefundDetailsActivity.this.list.get(position);
                tv_date.setText(bean.getDate());
                tv_text.setText(bean.getText());
                switch (bean.getType()){
                    case 0:
                        GlideUtil.getInstance().setPic(mContext,Integer.valueOf(R.drawable.dd_shjd_chengg_icon),iv);
                        break;
                    case 1:
                        GlideUtil.getInstance().setPic(mContext,Integer.valueOf(R.drawable.dd_shenhe_weitongg_icon),iv);
                        break;
                    case 2:
                        GlideUtil.getInstance().setPic(mContext,Integer.valueOf(R.drawable.dd_shenhe_dd_icon),iv);
                        break;
                }
            }
        };

        // This replaces the adapter set above. The request callback is delivered after initView
        // returns, and it reads the list and adapter fields when it runs, so its rows and refresh
        // go to this list and adapter.
        rvProgress.setAdapter(adapter);
        rvProgress.setLayoutManager(new LinearLayoutManager(mContext));
    }
    /**
     * One progress row. type selects the icon (0 for passed or submitted steps, 1 for rejected or
     * closed steps, 2 for waiting), text is the label, and date is empty for the pending step.
     */
    class Bean{
        int type;
        String text;
        String date;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}

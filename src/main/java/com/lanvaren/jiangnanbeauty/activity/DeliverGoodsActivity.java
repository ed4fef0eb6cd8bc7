/*
 * Lets the user ask for an item, identified by bgid, to be shipped: they choose a delivery
 * address, a shipping date no earlier than tomorrow and an optional remark. The address list is
 * fetched when the screen is created and again on every resume. Each fetch keeps the address
 * already chosen if it is still listed, otherwise it selects the default address, and it rebuilds
 * the address picker dialog over the shared address_list. The confirm button needs both an address
 * and a date, then posts to one of two endpoints chosen by type and closes the screen on success.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.DateUtil;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseData;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.AddressListBean;
import com.lanvaren.jiangnanbeauty.view.dialog.AddressDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DeliverGoodsActivity extends MyAppCompatActivity {

    private TextView tv_addressname, tv_addresstel, tv_addressadd;
    private LinearLayout ll_dizhi, ll_xuan;
    private Button bt_queren;
    /**
     * Shipping time in seconds since the epoch, taken from the picker's milliseconds; 0 means no
     * date has been picked yet.
     */
    private long fhtime;//发货时间
    private TextView tv_sj;
    private ImageView iv_youtime;
    private EditText et_bz;
    private TimePickerView timePickerView;
    /**
     * Both values come from the launching intent; type 1 sends the request to apply_special_suit
     * and any other value to seasonapply_special_suit.
     */
    private int bgid;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliver_goods);
        new TitleBuilder(DeliverGoodsActivity.this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText("申请发货");
        // If either extra is missing it defaults to 0, which for type selects the
        // seasonapply_special_suit endpoint.
        bgid = getIntent().getIntExtra("bgid", 0);
        type = getIntent().getIntExtra("type", 0);
        ll_xuan = findViewById(R.id.ll_xuan);
        ll_dizhi = findViewById(R.id.ll_dizhi);
        tv_addressname = findViewById(R.id.tv_addressname);
        tv_addresstel = findViewById(R.id.tv_addresstel);
        tv_addressadd = findViewById(R.id.tv_addressadd);
        findViewById(R.id.ll_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // addressDialog is created only after the first successful address fetch, so a tap
                // before that does nothing.
                if (addressDialog != null) {
                    addressDialog.show();
                }
            }
        });
        findViewById(R.id.ll_sj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // timePickerView is built later in onCreate, but it always exists before a click
                // can be handled.
                timePickerView.show();
            }
        });
        tv_sj = findViewById(R.id.tv_sj);
        iv_youtime = findViewById(R.id.iv_youtime);
        bt_queren = findViewById(R.id.bt_queren);
        bt_queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address is checked before the date, so when both are missing only the
                // address prompt is shown.
                if (address_id != null && !address_id.equals("")) {
                    if (fhtime == 0) {
                        ToastUtils.showToast("请选择发货时间");
                    } else {
                        if (type == 1) {
                            apply_special_suit();
                        } else {
                            seasonapply_special_suit();
                        }

                    }
                } else {
                    ToastUtils.showToast("请选择地址");
                }
            }
        });

        et_bz = findViewById(R.id.et_bz);
        // 发货时间选择，最早为明天
        Calendar startDate = Calendar.getInstance();
        // The earliest selectable date is tomorrow at the current time of day; setRangDate gets no
        // end date.
        startDate.add(Calendar.DATE,1);

        timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Milliseconds are divided by 1000 to get seconds, for example 86,400,000 ms
                // becomes 86,400 s; any non-zero result passes the confirm check.
                fhtime = date.getTime() / 1000;
                //输出变换过后的时间
                String khtime = DateUtil.timeStamp2Date(date.getTime(), "yyyy年MM月dd日");
                tv_sj.setText(khtime);
                // Hiding the arrow icon leaves only the formatted date in the row.
                iv_youtime.setVisibility(View.GONE);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(startDate, null)
                .setDate(startDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setCancelText("取消")
                .setSubmitText("确认")
                .build();


        // onResume also calls this, so returning from NewaddressActivity reloads the list and
        // shows a newly added address.
        getAddresslistData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getAddresslistData();
    }

    private AddressDialog addressDialog;
    List<AddressListBean.DataBean> address_list = new ArrayList<>();
    /**
     * An empty string means no address is chosen, which the confirm handler rejects.
     */
    String address_id = "";

    private void getAddresslistData() {
        RetrofitUtil.getInstance().getRetrofitApi().address_list(
                getUserInfo.getusertoken(this)
        ).enqueue(new BaseRetrofitCallBack<AddressListBean>(mContext) {
            @Override
            public void onSuccess(AddressListBean bean) {
                Log.e("--", "onSuccess: " + bean.toString());
                // The list is refilled in place because the dialog and onxuanClick both read it by
                // position.
                address_list.clear();
                for (int i = 0; i < bean.getData().size(); i++) {
                    address_list.add(bean.getData().get(i));
                }

                // Stops at the entry that matches the current address_id if it is listed, else at
                // the first default entry, so a chosen address is kept over the default. If
                // neither is found, address_id and the shown address stay as they were.
                boolean chosenListed = false;
                for (AddressListBean.DataBean listed : address_list) {
                    if (address_id.equals(listed.getId())) {
                        chosenListed = true;
                    }
                }
                // Example with nothing chosen yet and the list [A not default, B default]:
                // chosenListed is false, so index 0 is skipped and index 1 selects B. If the user
                // later picks A, the next fetch finds A's id in the list and stops at index 0.
                for (int i = 0; i < bean.getData().size(); i++) {
                    if (address_id.equals(address_list.get(i).getId())) {
                        AddressListBean.DataBean dataBean = address_list.get(i);
                        address_id = dataBean.getId();
                        ll_dizhi.setVisibility(View.VISIBLE);
                        ll_xuan.setVisibility(View.GONE);
                        tv_addressname.setText(dataBean.getName());
                        tv_addresstel.setText(dataBean.getTel());
                        tv_addressadd.setText(dataBean.getProvince() + dataBean.getAddress());
                        break;
                    } else if (!chosenListed && bean.getData().get(i).getIs_default() == 1) {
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
                // A new dialog over the refreshed list replaces the previous one on each
                // successful fetch.
                addressDialog = new AddressDialog(DeliverGoodsActivity.this, new AddressDialog.LeaveMyDialogListener() {
                    @Override
                    public void onClick(View view) {
                        addressDialog.dismiss();
                    }

                    @Override
                    public void onaddClick() {
                        // After the new address is saved and the user comes back, onResume fetches
                        // the list again, so the added entry appears.
                        NewaddressActivity.start(DeliverGoodsActivity.this);
                        addressDialog.dismiss();
                    }

                    @Override
                    public void onxuanClick(int position) {
                        // position indexes address_list, which holds the entries from the most
                        // recent fetch.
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
    private void apply_special_suit() {
        RetrofitUtil.getInstance().getRetrofitApi().apply_special_suit(
                getUserInfo.getusertoken(this) ,address_id,fhtime+"",et_bz.getText().toString(),bgid+""
        ).enqueue(new BaseRetrofitCallBack<BaseData>(mContext) {
            @Override
            public void onSuccess(BaseData baseData) {
                // The screen closes only on success; on failure the base callback handles the
                // message and the user stays on this screen.
                finish();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }
    private void seasonapply_special_suit() {
        RetrofitUtil.getInstance().getRetrofitApi().seasonapply_special_suit(
                getUserInfo.getusertoken(this) ,address_id,fhtime+"",et_bz.getText().toString(),bgid+""
        ).enqueue(new BaseRetrofitCallBack<BaseData>(mContext) {
            @Override
            public void onSuccess(BaseData baseData) {
                finish();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    //返回监听
    private View.OnClickListener LeftReturnListener = view -> {
        finish();
    };

    /**
     * The caller chooses both bgid and type; onCreate reads them back with 0 as the default.
     */
    public static void start(Context context, int bgid, int type) {
        Intent intent = new Intent(context, DeliverGoodsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("bgid", bgid);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}

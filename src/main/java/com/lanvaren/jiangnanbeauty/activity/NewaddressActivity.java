/*
 * Runs a form for adding a new address or editing an existing one, chosen by the boolean extra bj.
 * The second start overload passes the address fields as extras, and in edit mode onCreate reads
 * them to prefill the form and show the delete view. A city picker fills the region text. The
 * confirm click validates the inputs and then sends them through add or edit. The delete view asks
 * for confirmation before calling getscData. All three network calls finish the activity only when
 * the response code is 200, and they share the id and field values held on the instance.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.Dialog.AlertDialog_My;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.Add_AddressListBean;

/**
 * ===============================================
 * 类描述：添加地址
 * ===============================================
 */
public class NewaddressActivity extends MyAppCompatActivity {

    @BindView(R.id.title_leftIco)
    ImageView title_leftIco;
    @BindView(R.id.ll_diqu)
    LinearLayout ll_diqu;
    @BindView(R.id.tv_diqu)
    TextView tv_diqu;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.et_consignee)
    EditText et_consignee;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.bt_sure)
    Button bt_sure;
    @BindView(R.id.et_tel)
    EditText et_tel;
    @BindView(R.id.et_xiangxi)
    EditText et_xiangxi;
    @BindView(R.id.ck_defoult)
    CheckBox ck_defoult;
    /**
     * id is set only from the edit-mode extras, and edit and getscData send it. The other four
     * strings are overwritten from the inputs on every confirm click.
     */
    private String id, name, tel, province, address;
    /**
     * Defaults to false when the extra is absent, so the no-argument start overload opens an empty
     * add form.
     */
    private boolean bj;
    /**
     * Created with the activity but initialised with this activity in onCreate before setConfig
     * and any showCityPicker call.
     */
    CityPickerView mPicker = new CityPickerView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_newaddress);
        // Must run after setContentView, because the binding looks the views up in the window
        // decor view, and before any bound field below is used.
        ButterKnife.bind(this);
        mPicker.init(this);
        bj = getIntent().getBooleanExtra("bj", false);
        if (bj) {
            title_text.setText("编辑收货地址");
            tv_delete.setVisibility(View.VISIBLE);
            id = getIntent().getStringExtra("id");
            name = getIntent().getStringExtra("name");
            tel = getIntent().getStringExtra("tel");
            province = getIntent().getStringExtra("province");
            address = getIntent().getStringExtra("address");
            // Defaults to 0 when absent. Only 1 checks the box; any other value leaves it
            // unchecked.
            int is_default = getIntent().getIntExtra("is_default", 0);
            if (is_default == 1) {
                ck_defoult.setChecked(true);
            }
            et_consignee.setText(name);
            et_tel.setText(tel);
            tv_diqu.setText(province);
            et_xiangxi.setText(address);
        }
        // Applied after the prefill, so it only sets where the picker wheel opens, not the region
        // text shown.
        CityConfig cityConfig = new CityConfig.Builder().province("北京")//默认显示的省
                .provinceCyclic(false)//省份轮播
                .cityCyclic(false)//城市轮播
                .districtCyclic(false)//县，区轮播
                .build();
        mPicker.setConfig(cityConfig);
        //监听城市点击事件回调
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                //省份province 城市city 地区district
                tv_diqu.setText(province.getName() + city.getName() + district.getName());
            }

            // Left empty, so dismissing the picker keeps whatever region text was already shown.
            @Override
            public void onCancel() {

            }
        });
    }

    @OnClick({R.id.title_leftIco, R.id.ll_diqu, R.id.tv_delete, R.id.bt_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_leftIco:
                finish();
                break;
            case R.id.tv_delete:
                scDialog();
                break;
            case R.id.ll_diqu:
                // Passes the name field's window token to hideKeyboard before opening the picker.
                hideKeyboard(et_consignee.getWindowToken());
                mPicker.showCityPicker();
                break;
            case R.id.bt_sure:
                name = et_consignee.getText().toString();
                tel = et_tel.getText().toString();
                province = tv_diqu.getText().toString();
                address = et_xiangxi.getText().toString();
                boolean checked = ck_defoult.isChecked();
                // getText().toString() does not return null, so the empty check is the one that
                // applies. A value of only spaces passes, and the checks stop at the first empty
                // field.
                if (name == null || "".equals(name)) {
                    ToastUtils.showToast("请输入收货人姓名");
                    return;
                }
                if (tel == null || "".equals(tel)) {
                    ToastUtils.showToast("请输入手机号码");
                    return;
                }
                if (province == null || "".equals(province)) {
                    ToastUtils.showToast("请选择所在地区");
                    return;
                }
                if (address == null || "".equals(address)) {
                    ToastUtils.showToast("请输入详细地址");
                    return;
                }
                // The checkbox is encoded as "1" when checked and "2" when not. bj picks the
                // update call over the add call.
                if (bj) {
                    if (checked) {
                        edit(name, tel, province, address, "1");
                    } else {
                        edit(name, tel, province, address, "2");
                    }
                } else {
                    if (checked) {
                        add(name, tel, province, address, "1");
                    } else {
                        add(name, tel, province, address, "2");
                    }
                }
                break;
        }
    }

    /**
     * Sends the user token and the four values. On code 200 the form closes and the server message
     * is toasted; otherwise only the message is shown and the form stays open for another try.
     */
    private void add(String name, String tel, String province, String address, String is_default) {
        RetrofitUtil.getInstance().getRetrofitApi().add_address(
                getUserInfo.getusertoken(this),
                name, tel, province, address, is_default
        ).enqueue(new BaseRetrofitCallBack<Add_AddressListBean>(mContext) {
            @Override
            public void onSuccess(Add_AddressListBean bean) {
                if (bean.code == 200) {
                    NewaddressActivity.this.finish();
                    ToastUtils.showToast(bean.msg);
                } else {
                    ToastUtils.showToast(bean.msg);
                }
            }
        });
    }

    /**
     * Same flow as add, but sends the stored id first so the update targets the address the
     * activity was opened with.
     */
    private void edit(String name, String tel, String province, String address, String is_default) {
        RetrofitUtil.getInstance().getRetrofitApi().update_address_by_id(
                getUserInfo.getusertoken(this),
                id, name, tel, province, address, is_default
        ).enqueue(new BaseRetrofitCallBack<Add_AddressListBean>(mContext) {
            @Override
            public void onSuccess(Add_AddressListBean bean) {
                if (bean.code == 200) {
                    NewaddressActivity.this.finish();
                    ToastUtils.showToast(bean.msg);
                } else {
                    ToastUtils.showToast(bean.msg);
                }
            }
        });
    }

    //添加
    public static void start(Context context) {
        // Sets no extras, so onCreate reads bj as false. FLAG_ACTIVITY_NEW_TASK allows starting
        // from a context that is not an activity.
        Intent starter = new Intent(context, NewaddressActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    //编辑
    public static void start(Context context, boolean bj, String id, String name,
                             String tel, String province, String address, int is_default) {
        // The extra keys must match the ones onCreate reads; is_default is sent as an int and
        // compared with 1 there.
        Intent starter = new Intent(context, NewaddressActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("bj", true);
        starter.putExtra("id", id);
        starter.putExtra("name", name);
        starter.putExtra("tel", tel);
        starter.putExtra("province", province);
        starter.putExtra("address", address);
        starter.putExtra("is_default", is_default);
        context.startActivity(starter);
    }

    /**
     * The cancel button only closes the dialog. The confirm button starts the delete request first
     * and then closes the dialog, so the request runs whatever happens to the dialog afterwards.
     */
    private void scDialog() {
        AlertDialog_My alertDialog_my = new AlertDialog_My(this);
        alertDialog_my.setTitle("提示");
        alertDialog_my.setMessage("删除地址后将无法恢复，是否确定删除？");
        alertDialog_my.setYesColor(getResources().getColor(R.color.black_222));
        alertDialog_my.setNoColor(getResources().getColor(R.color.black_222));
        alertDialog_my.setMessageTvColor(getResources().getColor(R.color.black_222));
        alertDialog_my.setNoOnclickListener("取消", () -> {
            alertDialog_my.dismiss();
            alertDialog_my.cancel();
        });
        alertDialog_my.setYesOnclickListener("确定", () -> {
            getscData();
            alertDialog_my.dismiss();
            alertDialog_my.cancel();
        });
        alertDialog_my.show();
    }

    /**
     * Deletes by the id stored in edit mode. On code 200 it finishes the activity just as add and
     * edit do; otherwise it toasts the message and stays.
     */
    public void getscData() {
        RetrofitUtil.getInstance().getRetrofitApi().del_address_by_id(getUserInfo.getusertoken(this), id
        ).enqueue(new BaseRetrofitCallBack<Add_AddressListBean>(mContext) {
            @Override
            public void onSuccess(Add_AddressListBean bean) {
                if (bean.code == 200) {
                    NewaddressActivity.this.finish();
                    ToastUtils.showToast(bean.msg);
                } else {
                    ToastUtils.showToast(bean.msg);
                }
            }
        });
    }
}

/*
 * Runs a cash-withdrawal screen in one of two modes, chosen once from the "is_city_union" extra:
 * values 1, 3 and 4 use the city endpoints and amounts, and any other value uses the regular ones.
 * Each mode fetches the account info, which shows either the unbound or the bound wallet panel and
 * fills a six-tile amount grid with the tiles above the allowed maximum disabled. Picking a tile
 * sets the amount and enables submit. Submitting needs the agreement box ticked and a password
 * from a dialog, then posts the chosen amount. onRestart refetches, which resets the selection
 * each time the screen comes back.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.MyApplication;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.Dialog.AlertDialog_New3;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.WithdrawAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseData;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.CityWithdrawBean;
import com.lanvaren.jiangnanbeauty.bean.DialogShareOrderBean;
import com.lanvaren.jiangnanbeauty.bean.WithdrawBean;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_Pass;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_jiazai;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现页
 */
public class WithdrawActivity extends MyAppCompatActivity {

    /**
     * Panel shown when the response has no wallet_no; ll_ybd is its opposite, and exactly one of
     * the two is visible after each fetch.
     */
    @BindView(R.id.ll_wbd)
    LinearLayout ll_wbd;
    @BindView(R.id.ll_ybd)
    LinearLayout ll_ybd;
    /**
     * Submit button; it stays disabled until a tile is picked and is disabled again by every
     * refetch.
     */
    @BindView(R.id.bt_tj)
    Button bt_tj;
    @BindView(R.id.tv_hao)
    TextView tv_hao;
    @BindView(R.id.iv_zfb)
    ImageView iv_zfb;
    @BindView(R.id.iv_ren)
    ImageView iv_ren;
    @BindView(R.id.tv_ming)
    TextView tv_ming;
    /**
     * Shows the currently picked amount with a ￥ prefix.
     */
    @BindView(R.id.tv_txprice)
    TextView tv_txprice;
    @BindView(R.id.tv_tstx)
    TextView tv_tstx;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private WithdrawAdapter withdrawAdapter;
    /**
     * Backing list for the amount grid, shared with WithdrawAdapter. Each fetch rebuilds it in
     * place with six entries. Entries use getIscheck: 2 means disabled, 1 means the single picked
     * tile, and any other value means selectable.
     */
    List<DialogShareOrderBean> dialogShareOrderBeans = new ArrayList<>();
    @BindView(R.id.tv_mrd)
    TextView tv_mrd;
    @BindView(R.id.tv_price)
    TextView tv_price;
    /**
     * Regular-mode ceiling in whole yuan computed by get_withdraw_cash_info; 0 means nothing can
     * be withdrawn, and the "全部" tile withdraws exactly this value.
     */
    private int txprice;
    /**
     * Regular-mode amount that is sent on submit, set from the picked tile's position; it is an
     * int, so the text reads like "￥300".
     */
    int xztxprice = 0;
    @BindView(R.id.tv_zdts)
    TextView tv_zdts;
    /**
     * Filled only when a wallet is bound; ll_xy clicks are ignored while it is null or empty.
     */
    private String real_name = "";
    @BindView(R.id.check_xy)
    CheckBox check_xy;
    @BindView(R.id.tv_xy)
    TextView tv_xy;

    // is_city_union 为 1、3、4 时走城市合伙人提现
    @BindView(R.id.ll_hhrdian)
    LinearLayout ll_hhrdian;
    @BindView(R.id.tv_cityqian)
    TextView tv_cityqian;
    /**
     * Read once in onCreate and never changed; it selects the fetch, tile amounts and submit
     * endpoint everywhere else.
     */
    private int is_city_union;
    /**
     * City-mode ceiling: either the full income_amount or 0, never a partial value.
     */
    private double citytxprice;
    private String identity_name;

    /**
     * Loading dialog created lazily on the first submit and reused by both submit paths.
     */
    private AlertDialog_jiazai alertDialog_jiazai;
    /**
     * City-mode amount that is sent on submit. Being a double, it displays as e.g. "￥500.0".
     */
    double cityxztxprice = 0.00;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        // Defaults to 0 when the extra is missing, which selects the regular mode.
        is_city_union = getIntent().getIntExtra("is_city_union",0);
        tv_xy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_xy.getPaint().setAntiAlias(true);//抗锯齿
        // Nothing can be submitted before the fetch fills the grid and the user picks a tile.
        bt_tj.setEnabled(false);

        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        withdrawAdapter = new WithdrawAdapter(dialogShareOrderBeans, this);
        // Tile clicks are handled here rather than in the adapter, because the amount for each
        // position differs by mode and is known only to this screen.
        withdrawAdapter.setClickListener(new WithdrawAdapter.onListener() {
            @Override
            public void OnListener(int pos) {
                // Disabled tiles (state 2) ignore clicks, so no amount above the ceiling can be
                // picked.
                if (dialogShareOrderBeans.get(pos).getIscheck() == 2) {
                    return;
                }
                // Clears every previous pick without touching disabled tiles, which keeps at most
                // one tile in state 1.
                for (int i = 0; i < dialogShareOrderBeans.size(); i++) {
                    if (dialogShareOrderBeans.get(i).getIscheck() == 1) {
                        dialogShareOrderBeans.get(i).setIscheck(0);
                    }
                }
                dialogShareOrderBeans.get(pos).setIscheck(1);
                withdrawAdapter.notifyDataSetChanged();
                // Positions map in order to the six tiles built by the matching fetch, so the
                // labels and the amounts here must stay aligned with that list. Position 5 is "全部"
                // and takes the computed ceiling.
                if (is_city_union == 1 || is_city_union == 3 || is_city_union == 4){
                    switch (pos) {
                        case 0:
                            cityxztxprice = 500;
                            break;
                        case 1:
                            cityxztxprice = 800;
                            break;
                        case 2:
                            cityxztxprice = 1000;
                            break;
                        case 3:
                            cityxztxprice = 1500;
                            break;
                        case 4:
                            cityxztxprice = 2000;
                            break;
                        case 5:
                            cityxztxprice = citytxprice;
                            break;
                    }
                    tv_txprice.setText("￥" + cityxztxprice);
                }else {
                    switch (pos) {
                        case 0:
                            xztxprice = 100;
                            break;
                        case 1:
                            xztxprice = 200;
                            break;
                        case 2:
                            xztxprice = 300;
                            break;
                        case 3:
                            xztxprice = 500;
                            break;
                        case 4:
                            xztxprice = 1000;
                            break;
                        case 5:
                            xztxprice = txprice;
                            break;
                    }
                    tv_txprice.setText("￥" + xztxprice);
                }
                // Enabled only after a valid pick. A refetch resets the amount to 0 and disables
                // the button again.
                bt_tj.setEnabled(true);
            }
        });
        recycler.setAdapter(withdrawAdapter);

        // ll_hhrdian (points info) and tv_cityqian (income) swap visibility, so each mode shows
        // only its own balance view.
        if (is_city_union == 1 || is_city_union == 3 || is_city_union == 4){
            ll_hhrdian.setVisibility(View.GONE);
            tv_cityqian.setVisibility(View.VISIBLE);
            cityget_withdraw_cash_info();
        }else {
            ll_hhrdian.setVisibility(View.VISIBLE);
            tv_cityqian.setVisibility(View.GONE);
            get_withdraw_cash_info();
        }

    }

    @OnClick({R.id.bt_bd, R.id.bt_tj, R.id.ll_xy, R.id.title_leftIco})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_leftIco:
                finish();
                break;
            case R.id.bt_bd:
                BindAlipayActivity.start(this);
                break;
            case R.id.bt_tj:
                // The agreement checkbox is checked on each submit. Without it only a toast is
                // shown, and no dialog or request follows.
                if (!check_xy.isChecked()) {
                    ToastUtils.showToast("请阅读并同意《清潭美人提现服务协议》");
                    return;
                }
                AlertDialog_Pass alertDialog_pass = new AlertDialog_Pass(this);
                // The entered password is passed to the submit method of the current mode, and the
                // dialog closes right after the request is queued.
                alertDialog_pass.setYesOnclickListener(new AlertDialog_Pass.onYesOnclickListener() {
                    @Override
                    public void onYesClick(String value) {
                        if (is_city_union == 1 || is_city_union == 3 || is_city_union == 4){
                            citysubmit_withdraw_cash(value);
                        }else {
                            submit_withdraw_cash(value);
                        }
                        alertDialog_pass.dismiss();
                    }
                });
                // The dialog's "no" action leaves this screen entirely: it opens WjPinActivity
                // with the stored phone and finishes this activity.
                alertDialog_pass.setNoOnclickListener(new AlertDialog_Pass.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        alertDialog_pass.dismiss();
                        WjPinActivity.start(WithdrawActivity.this, getUserInfo.getphone(WithdrawActivity.this));
                        finish();
                    }
                });
                alertDialog_pass.show();
                break;
            case R.id.ll_xy:
                // Without a bound wallet no real_name exists, and identity_name would also be
                // unset, so the agreement screen is not opened.
                if (real_name == null || "".equals(real_name)) {
                    return;
                }
                // The agreement screen gets type 6 and the identity name taken from the last
                // fetch.
                AgreementActivity.start(this, 6, identity_name);
                break;
        }
    }

    /**
     * Refetching on return, for example after BindAlipayActivity, updates the bound state and
     * limits. It also clears the current pick and the amount.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (is_city_union == 1 || is_city_union == 3 || is_city_union == 4){
            cityget_withdraw_cash_info();
        }else {
            get_withdraw_cash_info();
        }
    }

    /**
     * Regular-mode fetch. It does not touch the grid when wallet_no is null or empty, so tiles and
     * limits are built only for a bound wallet.
     */
    private void get_withdraw_cash_info() {
        RetrofitUtil.getInstance().getRetrofitApi().get_withdraw_cash_info(getUserInfo.getusertoken(WithdrawActivity.this)).enqueue(new BaseRetrofitCallBack<WithdrawBean>(WithdrawActivity.this) {
            @Override
            public void onSuccess(WithdrawBean withdrawBean) {
                WithdrawBean.DataBean data = withdrawBean.getData();
                String wallet_no = data.getWallet_no();
                if (wallet_no == null || "".equals(wallet_no)) {
                    ll_wbd.setVisibility(View.VISIBLE);
                    ll_ybd.setVisibility(View.GONE);
                } else {
                    ll_wbd.setVisibility(View.GONE);
                    ll_ybd.setVisibility(View.VISIBLE);
                    Glide.with(MyApplication.getContext()).load(R.drawable.zhifubao).into(iv_zfb);
                    Glide.with(MyApplication.getContext()).load(R.drawable.lanxingming).into(iv_ren);
                    tv_hao.setText(data.getWallet_no() + "");

                    real_name = data.getReal_name();
                    identity_name = data.getIdentity_name();
                    tv_ming.setText(data.getReal_name());
                    tv_mrd.setText(data.getBeauty_point() + "");
                    // v is derived from beauty_point and 10 with scale 1 and shown in tv_price;
                    // the ceiling below is built from v.
                    double v = TestUtils.div3(data.getBeauty_point(), 10, 1);
                    tv_price.setText(v + "");
                    txprice = 0;

                    // sub is the remaining room from 1000 after cash_money; the ceiling is capped
                    // at it.
                    double sub = TestUtils.sub(1000, data.getCash_money());
                    // With 3 or more cash counts, txprice stays 0 and every tile ends up disabled.
                    if (data.getCash_count() < 3) {
                        if (sub>0){
                            // intValue() drops the fraction, so the later multiply by 100 rounds
                            // down to whole hundreds. For example, a quotient of 25.7 becomes 25
                            // and then 2500.
                            int intValuess = Double.valueOf(TestUtils.div3(v, 100, 2)).intValue();
                            int intValue = TestUtils.mul(intValuess,100).intValue();

                            // The smaller of the two limits wins. With intValue 2500 and sub 350,
                            // txprice becomes 350, and the fraction of sub is dropped.
                            if (intValue>sub){
                                txprice = Double.valueOf(sub).intValue();
                            }else {
                                txprice = intValue;

                            }

                        }else {
                            // With sub at 0 or below, txprice stays 0 and only this hint explains
                            // why all tiles are disabled.
                            tv_zdts.setText("已达到今日提现最大额度");
                        }

                  }
                    tv_tstx.setText("每日可提现3次，本次最多可提现" + txprice + "元");
                    // The list is rebuilt in place because the adapter holds this same list
                    // object; replacing it would leave the adapter on stale data.
                    dialogShareOrderBeans.clear();
                    // Resets the previous pick, because the rebuilt tiles start unselected.
                    xztxprice = 0;
                    bt_tj.setEnabled(false);
                    DialogShareOrderBean dialogShareOrderBean;

                    dialogShareOrderBean = new DialogShareOrderBean();
                    dialogShareOrderBean.setMonth("100元");
                    // Each tile is disabled when its amount exceeds txprice. With txprice 350, the
                    // 100, 200 and 300 tiles stay enabled and the 500 and 1000 tiles are disabled.
                    if (txprice < 100) {
                        dialogShareOrderBean.setIscheck(2);
                    }
                    dialogShareOrderBeans.add(dialogShareOrderBean);

                    dialogShareOrderBean = new DialogShareOrderBean();
                    dialogShareOrderBean.setMonth("200元");
                    if (txprice < 200) {
                        dialogShareOrderBean.setIscheck(2);
                    }
                    dialogShareOrderBeans.add(dialogShareOrderBean);

                    dialogShareOrderBean = new DialogShareOrderBean();
                    dialogShareOrderBean.setMonth("300元");
                    if (txprice < 300) {
                        dialogShareOrderBean.setIscheck(2);
                    }
                    dialogShareOrderBeans.add(dialogShareOrderBean);

                    dialogShareOrderBean = new DialogShareOrderBean();
                    dialogShareOrderBean.setMonth("500元");
                    if (txprice < 500) {
                        dialogShareOrderBean.setIscheck(2);
                    }
                    dialogShareOrderBeans.add(dialogShareOrderBean);

                    dialogShareOrderBean = new DialogShareOrderBean();
                    dialogShareOrderBean.setMonth("1000元");
                    if (txprice < 1000) {
                        dialogShareOrderBean.setIscheck(2);
                    }
                    dialogShareOrderBeans.add(dialogShareOrderBean);

                    dialogShareOrderBean = new DialogShareOrderBean();
                    dialogShareOrderBean.setMonth("全部");
                    // "全部" uses the smallest tile amount as its threshold, so it is enabled
                    // whenever any fixed tile is, and it withdraws txprice itself.
                    if (txprice < 100) {
                        dialogShareOrderBean.setIscheck(2);
                    }
                    dialogShareOrderBeans.add(dialogShareOrderBean);
                    withdrawAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * City-mode fetch. Same structure as the regular one, but the limit comes from income_amount
     * and the tiles run from 500 to 2000.
     */
    private void cityget_withdraw_cash_info() {
        RetrofitUtil.getInstance().getRetrofitApi().cityget_withdraw_cash_info(getUserInfo.getusertoken(WithdrawActivity.this)).enqueue(new BaseRetrofitCallBack<CityWithdrawBean>(WithdrawActivity.this) {
            @Override
            public void onSuccess(CityWithdrawBean withdrawBean) {
                CityWithdrawBean.DataBean data = withdrawBean.getData();
                String wallet_no = data.getWallet_no();
                if (wallet_no == null || "".equals(wallet_no)) {
                    ll_wbd.setVisibility(View.VISIBLE);
                    ll_ybd.setVisibility(View.GONE);
                } else {
                    ll_wbd.setVisibility(View.GONE);
                    ll_ybd.setVisibility(View.VISIBLE);
                    Glide.with(MyApplication.getContext()).load(R.drawable.zhifubao).into(iv_zfb);
                    Glide.with(MyApplication.getContext()).load(R.drawable.lanxingming).into(iv_ren);
                    tv_hao.setText(data.getWallet_no() + "");

                    real_name = data.getReal_name();
                    identity_name = data.getIdentity_name();
                    tv_ming.setText(data.getReal_name());
                    tv_cityqian.setText("￥"+data.getIncome_amount());
                    // Double.valueOf on the raw income_amount; a value that does not parse throws
                    // here, before any tile is built.
                    Double income_amount = Double.valueOf(data.getIncome_amount());

                    citytxprice = 0;
                    // The whole income becomes withdrawable only under 3 cash counts and when
                    // formdx of income against 500.0 is non-negative. Otherwise citytxprice stays
                    // 0 and all tiles are disabled.
                    if (data.getCash_count() < 3 && TestUtils.formdx(income_amount, 500.0) >=0){
                        citytxprice = income_amount;
                    }
                    tv_tstx.setText("每日可提现3次，本次最多可提现" + citytxprice + "元");
                    dialogShareOrderBeans.clear();
                    cityxztxprice = 0.00;
                    bt_tj.setEnabled(false);
                    DialogShareOrderBean dialogShareOrderBean;

                    dialogShareOrderBean = new DialogShareOrderBean();
                    dialogShareOrderBean.setMonth("500元");
                    // Same tile rule as the regular mode. With citytxprice 1200, the 500, 800 and
                    // 1000 tiles are enabled and the 1500 and 2000 tiles are disabled.
                    if (citytxprice < 500) {
                        dialogShareOrderBean.setIscheck(2);
                    }
                    dialogShareOrderBeans.add(dialogShareOrderBean);

                    dialogShareOrderBean = new DialogShareOrderBean();
                    dialogShareOrderBean.setMonth("800元");
                    if (citytxprice < 800) {
                        dialogShareOrderBean.setIscheck(2);
                    }
                    dialogShareOrderBeans.add(dialogShareOrderBean);

                    dialogShareOrderBean = new DialogShareOrderBean();
                    dialogShareOrderBean.setMonth("1000元");
                    if (citytxprice < 1000) {
                        dialogShareOrderBean.setIscheck(2);
                    }
                    dialogShareOrderBeans.add(dialogShareOrderBean);

                    dialogShareOrderBean = new DialogShareOrderBean();
                    dialogShareOrderBean.setMonth("1500元");
                    if (citytxprice < 1500) {
                        dialogShareOrderBean.setIscheck(2);
                    }
                    dialogShareOrderBeans.add(dialogShareOrderBean);

                    dialogShareOrderBean = new DialogShareOrderBean();
                    dialogShareOrderBean.setMonth("2000元");
                    if (citytxprice < 2000) {
                        dialogShareOrderBean.setIscheck(2);
                    }
                    dialogShareOrderBeans.add(dialogShareOrderBean);

                    dialogShareOrderBean = new DialogShareOrderBean();
                    dialogShareOrderBean.setMonth("全部");
                    // "全部" shares the 500 threshold of the first tile and withdraws citytxprice.
                    if (citytxprice < 500) {
                        dialogShareOrderBean.setIscheck(2);
                    }
                    dialogShareOrderBeans.add(dialogShareOrderBean);
                    withdrawAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Regular-mode submit: it shows the loading dialog, then posts xztxprice as a string together
     * with the platform label "Android".
     */
    private void submit_withdraw_cash(String value) {
        if (alertDialog_jiazai == null) {
            alertDialog_jiazai = new AlertDialog_jiazai(this);
        }
        alertDialog_jiazai.show();
        // The typed value is not sent as is; it passes through TestUtils.getMd5Value first.
        String trade_password = TestUtils.getMd5Value(value);
        RetrofitUtil.getInstance().getRetrofitApi().submit_withdraw_cash(getUserInfo.getusertoken(WithdrawActivity.this), xztxprice + "", "Android", trade_password).enqueue(new BaseRetrofitCallBack<BaseData>(WithdrawActivity.this) {
            @Override
            public void onSuccess(BaseData baseData) {
                // The loading dialog is dismissed in both onSuccess and onFail, so it never stays
                // on screen after the request ends.
                alertDialog_jiazai.dismiss();
                AlertDialog_New3 alertDialog_new3 = new AlertDialog_New3(WithdrawActivity.this);
                alertDialog_new3.setMessage("提交成功，审核中", "1");
                // "立即取消" only closes the dialog and leaves the user on this screen; "确定" also
                // finishes the activity.
                alertDialog_new3.setNoOnclickListener("立即取消", () -> {
                    alertDialog_new3.dismiss();
                    alertDialog_new3.cancel();
                });
                alertDialog_new3.setYesOnclickListener("确定", () -> {
                    alertDialog_new3.dismiss();
                    alertDialog_new3.cancel();
                    finish();
                });
                alertDialog_new3.show();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // super.onFail runs first and keeps the base callback's failure handling; this
                // override only adds hiding the loading dialog.
                alertDialog_jiazai.dismiss();
            }
        });
    }

    /**
     * City-mode submit: it matches submit_withdraw_cash but posts cityxztxprice to the city
     * endpoint.
     */
    private void citysubmit_withdraw_cash(String value) {
        if (alertDialog_jiazai == null) {
            alertDialog_jiazai = new AlertDialog_jiazai(this);
        }
        alertDialog_jiazai.show();
        // As in the regular path, only the getMd5Value result of the typed value is sent.
        String trade_password = TestUtils.getMd5Value(value);
        RetrofitUtil.getInstance().getRetrofitApi().citysubmit_withdraw_cash(getUserInfo.getusertoken(WithdrawActivity.this), cityxztxprice + "", "Android", trade_password).enqueue(new BaseRetrofitCallBack<BaseData>(WithdrawActivity.this) {
            @Override
            public void onSuccess(BaseData baseData) {
                alertDialog_jiazai.dismiss();
                // Success dialog with the same behavior as in the regular path: canceling stays on
                // the page, and confirming finishes it.
                AlertDialog_New3 alertDialog_new3 = new AlertDialog_New3(WithdrawActivity.this);
                alertDialog_new3.setMessage("提交成功，审核中", "1");
                alertDialog_new3.setNoOnclickListener("立即取消", () -> {
                    alertDialog_new3.dismiss();
                    alertDialog_new3.cancel();
                });
                alertDialog_new3.setYesOnclickListener("确定", () -> {
                    alertDialog_new3.dismiss();
                    alertDialog_new3.cancel();
                    finish();
                });
                alertDialog_new3.show();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // Hides the loading dialog after the base class handles the failure, so the user
                // can retry.
                alertDialog_jiazai.dismiss();
            }
        });
    }

    /**
     * Entry point. The extra key must match the one read in onCreate; any value other than 1, 3 or
     * 4 opens the regular mode.
     */
    public static void start(Context context, int is_city_union) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity Context, such as the application
        // context, to startActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("is_city_union",is_city_union);
        context.startActivity(intent);
    }
}

/*
 * Shows the transaction-password menu, with rows to change, recover or set the password. onCreate
 * wires each row to its screen. The "phone" extra goes to the change and recovery screens, and the
 * set screen gets the value 2. The screen asks the server whether a password exists, once in
 * onCreate and again on every onRestart. If is_set is 1, only the change and recovery rows are
 * shown; otherwise only the set row is shown. Until a reply arrives, the rows keep the visibility
 * given in the layout.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.GetTransactionBean;

public class TransactionPinActivity extends MyAppCompatActivity {
    @BindView(R.id.edit_pass)
    RelativeLayout edit_pass;
    @BindView(R.id.sz_pass)
    RelativeLayout sz_pass;
    @BindView(R.id.wj_pass)
    RelativeLayout wj_pass;
    /**
     * Used as the title bar's back action; it just closes this screen.
     */
    private View.OnClickListener LeftReturnListener = v -> finish();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_pin);
        ButterKnife.bind(this);
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener).setTitleText("交易密码");
        // Declared final so the anonymous listeners below can capture it. It is null if the caller
        // supplied no "phone" extra.
        final String phone = getIntent().getStringExtra("phone");
        edit_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditPinActivity.start(TransactionPinActivity.this, phone);
            }
        });
        //找回密码
        wj_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WjPinActivity.start(TransactionPinActivity.this, phone);
            }
        });
        sz_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the integer 2 rather than the phone number.
                EditYesPinActivity.start(TransactionPinActivity.this, 2);
            }
        });
        get_transaction_pwd();
    }

    /**
     * onRestart does not run on the first start, so the query in onCreate is not sent twice on
     * launch.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        //从更改密码页面返回时会走这个方法
        get_transaction_pwd();
    }

    private void get_transaction_pwd() {
        // The request carries the stored user token, and the callback is tied to mContext from the
        // base activity.
        RetrofitUtil.getInstance().getRetrofitApi().get_transaction_pwd(getUserInfo.getusertoken(this))
                .enqueue(new BaseRetrofitCallBack<GetTransactionBean>(mContext) {

            @Override
            public void onSuccess(GetTransactionBean bean) {
                // Any value other than 1, including 0, counts as no password set.
                if (bean.getData().getIs_set() == 1) {
                    edit_pass.setVisibility(View.VISIBLE);
                    wj_pass.setVisibility(View.VISIBLE);
                    sz_pass.setVisibility(View.GONE);
                } else {
                    edit_pass.setVisibility(View.GONE);
                    wj_pass.setVisibility(View.GONE);
                    sz_pass.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFail(String msg) {
                // A failure only runs the base handling, so the rows keep whatever visibility they
                // had before.
                super.onFail(msg);
            }
        });
    }

    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, TransactionPinActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets start be called with a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }
}

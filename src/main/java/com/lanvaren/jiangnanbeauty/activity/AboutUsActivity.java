/*
 * Shows the installed version name and, when the update row is tapped, asks the server through
 * check_version with that name and the platform "android". The name is read once in onCreate and
 * kept in a field so the later request sends the same value. The callback either shows a toast
 * that the app is current or builds the update dialog, whose buttons decide whether it stays open.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.Dialog.AlertDialog_Update;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.CheckVersionBean;

/**
 * The app's name and installed version, and a check for a newer one (the settings' version row).
 */
public class AboutUsActivity extends MyAppCompatActivity {

    /**
     * Assigned in onCreate before the click listener is set, so checkVersion never sends null.
     */
    private String versionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(v -> finish())
                .setTitleText("版本信息");
        versionName = TestUtils.getVersionName(this);
        TextView tvVersion = findViewById(R.id.tv_version);
        tvVersion.setText("当前版本 v" + versionName);
        findViewById(R.id.rela_update).setOnClickListener(v -> checkVersion());
    }

    /** Same rule as the home page's check: is_new 2 offers the update, anything else is current. */
    private void checkVersion() {
        // Only onSuccess is overridden, so a failed request is left to whatever
        // BaseRetrofitCallBack does.
        RetrofitUtil.getInstance().getRetrofitApi().check_version(versionName, "android")
                .enqueue(new BaseRetrofitCallBack<CheckVersionBean>(this) {
                    @Override
                    public void onSuccess(CheckVersionBean checkVersionBean) {
                        CheckVersionBean.DataBean data = checkVersionBean.getData();
                        // Missing data counts as up to date: a null data block or an is_new of 1
                        // both show the toast and stop here.
                        if (data == null || data.getIs_new() != 2) {
                            ToastUtils.showToast("已是最新版本");
                            return;
                        }
                        AlertDialog_Update update = new AlertDialog_Update(mContext);
                        update.setTitlestr(data.getTitle());
                        // Passing is_update to the dialog lets it know whether the update is
                        // forced.
                        update.setis_update(data.getIs_update());
                        update.setMessage(data.getVersion_note());
                        // "Later" only closes the dialog and does nothing else.
                        update.setNoOnclickListener("稍后更新", update::dismiss);
                        update.setYesOnclickListener("立即更新", () -> {
                            TestUtils.dialogUpdateVersion("", mContext);
                            // A forced update (is_update 1) keeps the dialog open.
                            if (data.getIs_update() != 1) {
                                update.dismiss();
                            }
                        });
                        update.show();
                    }
                });
    }

    /**
     * Entry point for other screens. No extras are needed, because everything shown is read inside
     * the activity.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }
}

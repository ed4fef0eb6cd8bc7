/*
 * Shows one skin-test report (avatar by sex, name, age, test date, result text and a numbered list
 * of suggestions) from one of two sources. When the launching intent carries type 2, onCreate
 * reads a serialized season-log item and fills the views at once. Otherwise it reads a report id
 * and calls get_report_info, which requests the report with the user token and fills the same
 * views in the callback. The views must be looked up before either branch runs, since both write
 * into them.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.DateUtil;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.GetReportInfoBean;
import com.lanvaren.jiangnanbeauty.bean.GetSeasonLog;

public class VipSkinActivity extends MyAppCompatActivity {

    /**
     * 头像
     */
    private ImageView iv_tx;
    /**
     * 姓名
     */
    private TextView tv_name;
    /**
     * 年龄
     */
    private TextView tv_age;
    /**
     * 检测时间
     */
    private TextView tv_time;
    /**
     * 肌肤结果
     */
    private TextView tv_jg;
    /**
     * 调整建议
     */
    private TextView tv_tz;

    /**
     * Report id from the "bgid" extra, 0 when absent; sent to the server as a decimal string.
     */
    private int bgid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_skin);

        // LeftReturnListener is a field initializer, so it is already set when onCreate runs; it
        // just finishes this screen.
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon).setLeftIcoListening(LeftReturnListener).
                setTitleText("皮肤检测报告");

        iv_tx = findViewById(R.id.iv_tx);
        tv_name = findViewById(R.id.tv_name);
        tv_age = findViewById(R.id.tv_age);
        tv_time = findViewById(R.id.tv_time);
        tv_jg = findViewById(R.id.tv_jg);
        tv_tz = findViewById(R.id.tv_tz);
        // Only the start overload taking a SeasonArrBean puts type 2; the id overload leaves it at
        // the default 0, so it takes the network branch.
        if (getIntent().getIntExtra("type", 0) == 2) {

            // The cast needs the "dataBean" extra to be a SeasonArrBean.
            GetSeasonLog.DataBean.SeasonArrBean dataBean = (GetSeasonLog.DataBean.SeasonArrBean)
                    getIntent().getSerializableExtra("dataBean");
            // Sex 1 gets the vipnanshi picture; every other value, including 0, gets vipnvshi.
            if (dataBean.getSex() == 1) {
                Glide.with(VipSkinActivity.this).load(R.drawable.vipnanshi).into(iv_tx);
            } else {
                Glide.with(VipSkinActivity.this).load(R.drawable.vipnvshi).into(iv_tx);
            }
            tv_name.setText(dataBean.getName());
            tv_age.setText(dataBean.getAge() + "岁");
            // update_time is in seconds; the 1000L makes the product a long in milliseconds, since
            // 1600000000 * 1000 would overflow an int.
            String time = DateUtil.timeStamp2Date(dataBean.getUpdate_time() * 1000L,
                    "yyyy-MM-dd");
            tv_time.setText("检测时间：" + time);
            String jg = dataBean.getReport();

            tv_jg.setText(jg);

            String tz = "";
            // Suggestions are ";"-separated and each becomes a numbered line, so "a;b" gives
            // "1.a\n2.b\n"; split drops trailing empties, so "a;b;" gives the same.
            String[] split = dataBean.getSuit().split(";");
            for (int i = 0; i < split.length; i++) {

                tz += (i + 1) + "." + split[i] + "\n";
            }
            tv_tz.setText(tz);

        } else {
            bgid = getIntent().getIntExtra("bgid", 0);
            get_report_info();
        }
    }

    private void get_report_info() {
        // The request runs through enqueue, so the views stay empty until onSuccess fills them.
        RetrofitUtil.getInstance().getRetrofitApi()
                .get_report_info(getUserInfo.getusertoken(VipSkinActivity.this), bgid + "")
                .enqueue(new BaseRetrofitCallBack<GetReportInfoBean>(mContext) {
                    @Override
                    public void onSuccess(GetReportInfoBean bean) {
                        if (bean.getData().getSex() == 1) {
                            Glide.with(VipSkinActivity.this).load(R.drawable.vipnanshi).into(iv_tx);
                        } else {
                            Glide.with(VipSkinActivity.this).load(R.drawable.vipnvshi).into(iv_tx);
                        }
                        tv_name.setText(bean.getData().getName());
                        tv_age.setText(bean.getData().getAge() + "岁");
                        // This branch dates the report by create_time, while the type 2 branch
                        // uses update_time.
                        String time = DateUtil.timeStamp2Date(bean.getData().getCreate_time() * 1000L,
                                "yyyy-MM-dd");
                        tv_time.setText("检测时间：" + time);
                        String jg = bean.getData().getReport();

                        tv_jg.setText(jg);

                        String tz = "";
                        String[] split = bean.getData().getSuit().split(";");
                        for (int i = 0; i < split.length; i++) {

                            tz += (i + 1) + "." + split[i] + "\n";
                        }
                        tv_tz.setText(tz);
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }
                });
    }

    private View.OnClickListener LeftReturnListener = (view) -> {
        finish();
    };

    public static void start(Context context, int bgid) {
        Intent intent = new Intent(context, VipSkinActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this from a Context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("bgid", bgid);
        context.startActivity(intent);
    }

    public static void start(Context ct, GetSeasonLog.DataBean.SeasonArrBean itemBean) {
        Intent intent = new Intent(ct, VipSkinActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("dataBean", itemBean);
        intent.putExtra("type", 2);
        ct.startActivity(intent);
    }
}

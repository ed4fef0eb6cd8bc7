/*
 * Shows a static help page titled "how to measure more accurately". It binds seven ImageViews with
 * ButterKnife and fills each one from a bundled drawable through Glide. The back icon in the title
 * bar closes the screen.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;

public class MoreMeasurementActivity extends MyAppCompatActivity {
    @BindView(R.id.iv_num1)
    ImageView iv_num1;
    @BindView(R.id.iv_num2)
    ImageView iv_num2;
    @BindView(R.id.iv_num3)
    ImageView iv_num3;
    @BindView(R.id.iv_num4)
    ImageView iv_num4;
    @BindView(R.id.iv_num5)
    ImageView iv_num5;
    @BindView(R.id.iv_num6)
    ImageView iv_num6;
    @BindView(R.id.iv_moresj)
    ImageView iv_moresj;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_measurement);
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // just inflated.
        ButterKnife.bind(this);
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon).setLeftIcoListening(LeftReturnListener).setTitleText("如何测更准确？");
        // Glide loads each drawable resource into its ImageView asynchronously, handling decoding
        // off the main thread.
        Glide.with(this).load(R.drawable.morenum1).into(iv_num1);
        Glide.with(this).load(R.drawable.morenum2).into(iv_num2);
        Glide.with(this).load(R.drawable.morenum3).into(iv_num3);
        Glide.with(this).load(R.drawable.morenum4).into(iv_num4);
        Glide.with(this).load(R.drawable.morenum5).into(iv_num5);
        Glide.with(this).load(R.drawable.morenum6).into(iv_num6);
        Glide.with(this).load(R.drawable.moresj).into(iv_moresj);
    }
    /**
     * Initialized at construction, so it exists before onCreate wires it to the title's back icon.
     */
    private View.OnClickListener LeftReturnListener = v -> finish();

    public static void start(Context context) {
        Intent starter = new Intent(context, MoreMeasurementActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }
}

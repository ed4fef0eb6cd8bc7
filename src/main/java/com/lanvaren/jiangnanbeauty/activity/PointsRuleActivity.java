/*
 * Displays the points rules layout under a title bar whose back icon closes the screen.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;

//积分规则
public class PointsRuleActivity extends MyAppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_points_rule);

        ButterKnife.bind(this);

        new TitleBuilder(this)
                .setLeftIco(R.drawable.fanhui_icon).setLeftIcoListening(LeftReturnListener)
                .setTitleText("积分规则");

    }

    private View.OnClickListener LeftReturnListener = v -> {
        // 返回按钮事件
        finish();
    };

    /**
     * Starts this screen with FLAG_ACTIVITY_NEW_TASK, so the given context does not need to be an
     * Activity.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PointsRuleActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }
}

package com.lanvaren.jiangnanbeauty.Mes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvaren.jiangnanbeauty.Mes.adapter.MessageClassifyAdapter;
import com.lanvaren.jiangnanbeauty.Mes.fragment.MessageNoticeFragment;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;

/**
 * The messages, opened from the home tab: a row per category (likes, collections, replies, fans),
 * each opening MessageTipActivity with its type, above the notices list (MessageNoticeFragment).
 */
public class MessageActivity extends MyAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon).setLeftIcoListening(v -> finish()).setTitleText("消息");
        // the rows of ll_classify stand in the order of the types, TYPE_LIKE..TYPE_FANS
        ViewGroup classify = findViewById(R.id.ll_classify);
        for (int type = MessageTipActivity.TYPE_LIKE; type <= MessageTipActivity.TYPE_FANS; type++) {
            TextView row = (TextView) classify.getChildAt(type);
            row.setText(MessageClassifyAdapter.labels[type]);
            int tipType = type;
            row.setOnClickListener(v -> MessageTipActivity.start(this, tipType));
        }
        // a recreated screen keeps the list that the fragment manager restores
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_notice, MessageNoticeFragment.newInstance()).commit();
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }
}

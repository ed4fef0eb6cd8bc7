/*
 * Shows a horizontal RecyclerView of SkinqualityBean items, with a row of four small grey text
 * labels added once into the ll_zong container. The constructor inflates cross_slip into this
 * layout and binds an adapter to the skinqualityBeans list. setData later refills that same list
 * and notifies the adapter, so the adapter and the view share one list object that must not be
 * reassigned. The labels are created on the first setData call only, guarded by labelsAdded.
 */
package com.lanvaren.jiangnanbeauty.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.adapter.SkinqualityAdapter;
import com.lanvaren.jiangnanbeauty.bean.SkinqualityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向滑动的肤质列表
 */
public class CrossSlipView extends LinearLayout {
    private LinearLayout view;
    private LinearLayout ll_zong;
    private SkinqualityAdapter skinqualityAdapter;
    RecyclerView recy_list;
    /**
     * Shared with the adapter built in init; setData changes it in place, so the adapter always
     * sees the current items.
     */
    List<SkinqualityBean> skinqualityBeans = new ArrayList<>();
    /**
     * Set on the first setData call, so later calls refresh the list without appending another set
     * of labels to ll_zong.
     */
    private boolean labelsAdded;

    public CrossSlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    //初始化方法
    public void init() {
        // With this view passed as root, the layout's children are attached here and inflate
        // returns this view itself, so view is the CrossSlipView cast to LinearLayout.
        view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.cross_slip, this);
        ll_zong = (LinearLayout) view.findViewById(R.id.ll_zong);
        recy_list = (RecyclerView) view.findViewById(R.id.recy_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_list.setLayoutManager(linearLayoutManager);
        // The adapter must get the same list instance that setData later fills.
        skinqualityAdapter = new SkinqualityAdapter(skinqualityBeans, getContext());
        recy_list.setAdapter(skinqualityAdapter);
    }

    public void setData(List<SkinqualityBean> skinqualityBeans) {
        // Clear then addAll copies the caller's items, so later changes to the passed list do not
        // reach the adapter; an empty list empties the row, and a null list makes addAll throw.
        CrossSlipView.this.skinqualityBeans.clear();
        CrossSlipView.this.skinqualityBeans.addAll(skinqualityBeans);
        skinqualityAdapter.notifyDataSetChanged();
        if (labelsAdded) {
            return;
        }
        labelsAdded = true;
        String[] strings = {"干性肤质", "轻微干性肌肤", "油性肤质", "油性肤质"};
        for (int i = 0; i < 4; i++) {
            TextView textView=new TextView(getContext());
            // Each label spans the container's width and is 20dp tall, converted to pixels by
            // dp2px.
            LayoutParams layoutParams=new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(getContext(),20));
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(0xFFB0B0B0);
            textView.setLayoutParams(layoutParams);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            textView.setText(strings[i]);
            ll_zong.addView(textView);
        }
    }

    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 15dp at density 1.5 gives
        // 22.5, plus 0.5 is 23.0, cast to 23.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Uses scaledDensity, which includes the user's font scale, and rounds the same way as
        // dp2px.
        return (int) (spValue * fontScale + 0.5f);
    }
}

/*
 * Fluent helper that finds the views of a shared title bar inside an activity or a view and lets
 * callers set the title text, show or hide the left, right and collection icons, show the right
 * text view, and attach click listeners, each setter returning the builder for chaining.
 * Visibility is the shared state that links the calls: every listener setter, and the right-text
 * drawable setter, act only when their view is already visible, so the show call must come first.
 */
package com.lanvaren.jiangnanbeauty.Utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvaren.jiangnanbeauty.R;

public class TitleBuilder {
    private View titleView;
    private RelativeLayout titleBar;
    private TextView text;
    private TextView righttvnobac;
    private ImageView rightIco;
    private ImageView leftIco;
    private ImageView rightCollection;

    public TitleBuilder(Activity context) {
        // The activity's layout must contain a view with id title_bar, otherwise titleView is null
        // and the next lookup throws NullPointerException.
        titleView = context.findViewById(R.id.title_bar);
        text = titleView.findViewById(R.id.title_text);
        // View.findViewById checks the view itself first, so titleBar is normally the same view as
        // titleView.
        titleBar = titleView.findViewById(R.id.title_bar);
        leftIco = titleView.findViewById(R.id.title_leftIco);
        rightIco = titleView.findViewById(R.id.title_rightIco);
        rightCollection = titleView.findViewById(R.id.title_collection);
        righttvnobac = titleView.findViewById(R.id.title_righttvnobac);
    }
    public TitleBuilder(View context) {
        titleView = context.findViewById(R.id.title_bar);
        text = titleView.findViewById(R.id.title_text);
        titleBar = titleView.findViewById(R.id.title_bar);
        leftIco = titleView.findViewById(R.id.title_leftIco);
        rightIco = titleView.findViewById(R.id.title_rightIco);
        rightCollection = titleView.findViewById(R.id.title_collection);
        righttvnobac = titleView.findViewById(R.id.title_righttvnobac);
    }

    /**
     * 标题
     *
     * @param title
     * @return
     */
    public TitleBuilder setTitleText(String title) {
        if (!TextUtils.isEmpty(title))
            text.setText(title);
        return this;
    }

    public TitleBuilder setRightTextnobac(String title) {
        // Calling this makes the text view visible even when the title is empty, which is what
        // setRightTvnobacListening and setRightTextLeftDrawable later check.
        righttvnobac.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(title))
            righttvnobac.setText(title);
        return this;
    }


    /**
     * 图标
     *
     * @param icoId
     * @return
     */
    public TitleBuilder setLeftIco(int icoId) {
        // A positive resource id shows the icon; 0 or a negative id hides it with GONE, so a later
        // listener call for this icon is skipped.
        leftIco.setVisibility(icoId > 0 ? View.VISIBLE : View.GONE);
        leftIco.setImageResource(icoId);
        return this;
    }

    public TitleBuilder setRightIco(int icoId) {
        rightIco.setVisibility(icoId > 0 ? View.VISIBLE : View.GONE);
        rightIco.setImageResource(icoId);
        return this;
    }

    public TitleBuilder setRightCollectionIco(int icoId) {
        rightCollection.setVisibility(icoId > 0 ? View.VISIBLE : View.GONE);
        rightCollection.setImageResource(icoId);
        return this;
    }

    /**
     * 事件
     *
     * @param lis
     * @return
     */
    public TitleBuilder setLeftIcoListening(View.OnClickListener lis) {
        // Calling this before setLeftIco with a positive id, or after hiding the icon, attaches no
        // listener.
        if (leftIco.getVisibility() == View.VISIBLE)
            leftIco.setOnClickListener(lis);
        return this;
    }

    public TitleBuilder setRightIcoListening(View.OnClickListener lis) {
        if (rightIco.getVisibility() == View.VISIBLE)
            rightIco.setOnClickListener(lis);
        return this;
    }

    public TitleBuilder setRightCollectionIcoListening(View.OnClickListener lis) {
        if (rightCollection.getVisibility() == View.VISIBLE)
            rightCollection.setOnClickListener(lis);
        return this;
    }
    public TitleBuilder setRightTvnobacListening(View.OnClickListener lis) {
        if (righttvnobac.getVisibility() == View.VISIBLE)
            righttvnobac.setOnClickListener(lis);
        return this;
    }

    /*给右侧TextView的左边加上图片*/
    public TitleBuilder setRightTextLeftDrawable(int ico) {
        if (righttvnobac.getVisibility() == View.VISIBLE) {
            // The drawable is placed left of the text at its intrinsic size, with 10 pixels of
            // padding between image and text.
            Drawable drawableLeft = righttvnobac.getContext().getDrawable(ico);
            righttvnobac.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
            righttvnobac.setCompoundDrawablePadding(10);
        }
        return this;
    }


}

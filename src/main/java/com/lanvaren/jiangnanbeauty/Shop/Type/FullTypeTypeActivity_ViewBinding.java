/*
 * Fills each @BindView field of FullTypeTypeActivity with its view, found by id, and clears those
 * fields again when unbound. The one-argument constructor searches the activity's window; unbind
 * may run only once.
 */
package com.lanvaren.jiangnanbeauty.Shop.Type;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class FullTypeTypeActivity_ViewBinding implements Unbinder {
    private FullTypeTypeActivity target;

    public FullTypeTypeActivity_ViewBinding(FullTypeTypeActivity target) {
        // The decor view is the window's root, so the search reaches every view in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public FullTypeTypeActivity_ViewBinding(FullTypeTypeActivity tar, View source) {
        target = tar;
        // findRequiredViewAsType throws, naming the field in its message, if the id is missing or
        // has the wrong view type.
        tar.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
        tar.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        tar.titleRighttvnobac = Utils.findRequiredViewAsType(source, R.id.title_righttvnobac, "field 'titleRighttvnobac'", TextView.class);
        tar.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
        tar.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        tar.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
        tar.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
        tar.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
        tar.llTitleSecond = Utils.findRequiredViewAsType(source, R.id.ll_title_second, "field 'llTitleSecond'", LinearLayout.class);
        tar.toShopCart = Utils.findRequiredViewAsType(source, R.id.to_shop_cart, "field 'toShopCart'", ImageView.class);
    }

    @Override
    public void unbind() {
        FullTypeTypeActivity tar = target;
        // target is nulled on the first call, so a second unbind lands here and throws.
        if (tar == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Nulling the fields releases the views, so the activity no longer holds them after
        // unbinding.
        tar.titleLeftIco = null;
        tar.titleText = null;
        tar.titleRighttvnobac = null;
        tar.titleRightIco = null;
        tar.titleBar = null;
        tar.title = null;
        tar.rvLeft = null;
        tar.rvRight = null;
        tar.llTitleSecond = null;
        tar.toShopCart = null;
    }
}

/*
 * Looks up five views of InstrumentDetalActivity by id, stores them in the activity's fields, and
 * clears them again in unbind. Each lookup is required, so a missing id or a view of the wrong
 * type fails at construction. Build the binding only after the activity's content view is set.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lanvaren.jiangnanbeauty.R;

public class InstrumentDetalActivity_ViewBinding implements Unbinder {
    private InstrumentDetalActivity target;

    public InstrumentDetalActivity_ViewBinding(InstrumentDetalActivity target) {
        // The one-argument form searches the window's decor view, which contains every view of the
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    public InstrumentDetalActivity_ViewBinding(InstrumentDetalActivity target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.netscro = Utils.findRequiredViewAsType(source, R.id.netscro, "field 'netscro'", NestedScrollView.class);
        target.ll_tou = Utils.findRequiredViewAsType(source, R.id.ll_tou, "field 'll_tou'", LinearLayout.class);
        target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    }

    @Override
    public void unbind() {
        InstrumentDetalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes a second unbind fail at the check above instead
        // of touching the activity again.
        this.target = null;

        target.banner = null;
        target.recycler = null;
        target.netscro = null;
        target.ll_tou = null;
        target.title_text = null;
    }
}

/*
 * Assigns and clears the two @BindView RecyclerView fields of AllTypeActivity, looking each one up
 * by id in a source view.
 */
package com.lanvaren.jiangnanbeauty.Home;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class AllTypeActivity_ViewBinding implements Unbinder {

    private AllTypeActivity target;

    @UiThread
    public AllTypeActivity_ViewBinding(AllTypeActivity target) {
        // Uses the window's decor view as the lookup root, so it must run after setContentView has
        // inflated the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllTypeActivity_ViewBinding(AllTypeActivity target, View source) {
        this.target = target;

        // These are required lookups: a layout without either id, or with a non-RecyclerView
        // there, fails here rather than leaving a null field.
        target.rvFirstGrade = Utils.findRequiredViewAsType(source, R.id.rv_first_grade, "field 'rvFirstGrade'", RecyclerView.class);
        target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AllTypeActivity target = this.target;
        if (target == null) {
            // A second unbind call fails loudly instead of nulling the fields again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvFirstGrade = null;
        target.rvLabel = null;
    }
}

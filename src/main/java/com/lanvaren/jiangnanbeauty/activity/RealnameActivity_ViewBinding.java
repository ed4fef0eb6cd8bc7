/*
 * Binds RealnameActivity's views and click handling. The constructor looks up two EditTexts, a
 * TextView and a CheckBox under the source view and stores them in the activity's fields. It
 * routes clicks on three more views to the activity's single onClick. unbind undoes this by
 * nulling those fields and detaching the listeners, and it can run only once.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class RealnameActivity_ViewBinding implements Unbinder {
    private RealnameActivity target;

    private View view7f090738;
    private View view7f090093;
    private View view7f090446;

    /**
     * Uses the activity's window decor view as the lookup root, so the activity's layout must
     * already be set before this constructor runs or the required lookups fail.
     */
    public RealnameActivity_ViewBinding(RealnameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RealnameActivity_ViewBinding(final RealnameActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another class; the
        // quoted string only names the field in that error.
        target.et_xm = Utils.findRequiredViewAsType(source, R.id.et_xm, "field 'et_xm'", EditText.class);
        target.et_hao = Utils.findRequiredViewAsType(source, R.id.et_hao, "field 'et_hao'", EditText.class);
        target.tv_xy = Utils.findRequiredViewAsType(source, R.id.tv_xy, "field 'tv_xy'", TextView.class);
        target.check_xy = Utils.findRequiredViewAsType(source, R.id.check_xy, "field 'check_xy'", CheckBox.class);
        // These three views are kept in fields only so unbind can detach their listeners; all
        // share target.onClick, which must tell them apart by the clicked view.
        view = Utils.findRequiredView(source, R.id.title_leftIco, "method 'onClick'");
        view7f090738 = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid
        // double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_bind, "method 'onClick'");
        view7f090093 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_xy, "method 'onClick'");
        view7f090446 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        RealnameActivity target = this.target;
        // A null target marks an earlier unbind; clearing it before the rest makes a second call
        // throw at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_xm = null;
        target.et_hao = null;
        target.tv_xy = null;
        target.check_xy = null;

        // Detaching the listeners drops the anonymous listeners' hold on the activity.
        view7f090738.setOnClickListener(null);
        view7f090738 = null;
        view7f090093.setOnClickListener(null);
        view7f090093 = null;
        view7f090446.setOnClickListener(null);
        view7f090446 = null;
    }
}

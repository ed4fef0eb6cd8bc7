/*
 * Binds DetectionCameraActivity's views by id and wires the preview's click to onSurfaceviewClick,
 * then undoes both in unbind. The two-argument constructor does the binding. unbind clears every
 * field and the click listener, and a second call throws.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class DetectionCameraActivity_ViewBinding implements Unbinder {

    private DetectionCameraActivity target;

    private View view7f0906d1;

    public DetectionCameraActivity_ViewBinding(DetectionCameraActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public DetectionCameraActivity_ViewBinding(final DetectionCameraActivity target, View source) {
        this.target = target;

        // findRequiredView throws, naming the field and method, if the id is missing from the
        // layout. The view is kept in view7f0906d1 so that unbind can detach its listener.
        View view = Utils.findRequiredView(source, R.id.surfaceview, "field 'mPreview' and method 'onSurfaceviewClick'");
        target.mPreview = Utils.castView(view, R.id.surfaceview, "field 'mPreview'", TextureView.class);
        view7f0906d1 = view;
        // DebouncingOnClickListener ignores a click that comes right after another, so rapid taps
        // cause a single focus call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSurfaceviewClick();
            }
        });
        target.iv_cs = Utils.findRequiredViewAsType(source, R.id.iv_cs, "field 'iv_cs'", ImageView.class);
        target.iv_pz = Utils.findRequiredViewAsType(source, R.id.iv_pz, "field 'iv_pz'", ImageView.class);
        target.yuan1 = Utils.findRequiredViewAsType(source, R.id.yuan1, "field 'yuan1'", ImageView.class);
        target.ll_di = Utils.findRequiredViewAsType(source, R.id.ll_di, "field 'll_di'", LinearLayout.class);
        target.iv_cha = Utils.findRequiredViewAsType(source, R.id.iv_cha, "field 'iv_cha'", ImageView.class);
        target.tv_tishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tv_tishi'", TextView.class);
        target.rl_rl = Utils.findRequiredViewAsType(source, R.id.rl_rl, "field 'rl_rl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DetectionCameraActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPreview = null;
        target.iv_cs = null;
        target.iv_pz = null;
        target.yuan1 = null;
        target.ll_di = null;
        target.iv_cha = null;
        target.tv_tishi = null;
        target.rl_rl = null;

        view7f0906d1.setOnClickListener(null);
        view7f0906d1 = null;
    }
}

/*
 * Shows a single image, given as a string to newInstance, inside a DialogFragment with a
 * transparent window and a close icon. The string travels in the fragment arguments, so it is
 * still present when the framework re-creates the fragment; onCreateView reads it and passes it to
 * GlideUtil.setPic. show is overridden to commit with state loss allowed, and onDismiss forwards
 * the dismissal to an optional OnDismissListener.
 */
package com.lanvaren.jiangnanbeauty.view.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.zhihu.matisse.internal.ui.widget.RoundedRectangleImageView;

public class AdvDialog extends DialogFragment {

    private View view;
    RoundedRectangleImageView iv;
    ImageView ivClose;
    private String pic;

    private OnDismissListener onDismissListener;

    /**
     * Use this factory instead of the constructor, because the arguments bundle is what survives
     * fragment re-creation.
     */
    public static AdvDialog newInstance(String pic) {
        Bundle args = new Bundle();
        args.putString("pic", pic);
        AdvDialog fragment = new AdvDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The back key, and by default a tap outside the window, cancel the dialog.
        setCancelable(true);
        // A fully transparent ColorDrawable, so only the inflated layout is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Passes the container with attachToRoot false, so the fragment machinery attaches the
        // view itself.
        view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_adv, container, false);
        iv = view.findViewById(R.id.iv);
        ivClose = view.findViewById(R.id.iv_close);
        // Without arguments the image is never loaded, but the close icon still works.
        if (getArguments() != null) {
            pic = getArguments().getString("pic");
            GlideUtil.setPic(iv, pic);
        }


        // The lambda parameter is the clicked close icon and shadows the view field.
        ivClose.setOnClickListener(view -> dismiss());
        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets the dialog be shown after the host has saved its state
        // without throwing IllegalStateException. The addition may then be lost if that state is
        // later restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base class removes the fragment first, and the listener runs afterwards.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public interface OnDismissListener {
        void onDismiss();

    }

    /**
     * May be set to null. Only the last listener set before the dismissal is called.
     */
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

}

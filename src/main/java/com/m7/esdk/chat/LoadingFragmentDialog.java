/*
 * Shows a blocking loading dialog inflated from a layout and finds it again by its class simple
 * name as the fragment tag. A caller uses showDialog and later dismissDialog with the same
 * FragmentManager. onActivityCreated puts the inflated view into the dialog itself and makes the
 * dialog non-cancelable. It then sends decor-view touches and Back or Escape keys to dismiss.
 */
package com.m7.esdk.chat;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.m7.esdk.R;

public class LoadingFragmentDialog extends DialogFragment implements
		View.OnTouchListener {
	/**
	 * Key under which onActivityCreated reads back the saved dialog state bundle.
	 */
	private static final String SAVED_DIALOG_STATE_TAG = "android:savedDialogState";

	/** 设置是否可以点击外部消失 **/
	private boolean canTouchOutside = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.kf_dialog_loading,
				container, false);
		return contentView;
	}

	/**
	 * 设置是否可以触摸外部消失
	 */
	public LoadingFragmentDialog setCanceledOnTouchOutside(
			boolean canTouchOutside) {
		this.canTouchOutside = canTouchOutside;
		return this;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (getDialog() != null && getDialog().isShowing())
			getDialog().dismiss();

	}

	public void showDialog(FragmentManager fm) {
		try {
			// A removal of this instance is queued before show under the same tag; an exception
			// from either call is printed and swallowed, so the dialog may simply not appear.
			fm.beginTransaction().remove(this).commit();
			this.show(fm, getClass().getSimpleName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dismissDialog(FragmentManager fm) {
		// Looks up the tag instead of using this, so whichever instance was shown under the class
		// name is dismissed; nothing happens if none is found.
		Fragment fragment = fm.findFragmentByTag(getClass().getSimpleName());
		if (fragment != null) {
			((DialogFragment) fragment).dismiss();
		}
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		boolean oldShowsDialog = getShowsDialog();
		// showsDialog is off during the superclass call, so attaching the view and restoring state
		// are done below instead, then the flag is put back.
		setShowsDialog(false);
		super.onActivityCreated(savedInstanceState);
		setShowsDialog(oldShowsDialog);

		final View mainView = getView();
		if (mainView != null) {
			// A view that already has a parent can't become the dialog's content, so this fails at
			// once.
			if (mainView.getParent() != null)
				throw new IllegalStateException(
						"DialogFragment can not be attached to a container view");
			getDialog().setContentView(mainView);
		}
		final FragmentActivity mActivity = getActivity();
		if (mActivity != null) {
			getDialog().setOwnerActivity(mActivity);
		}
		// Non-cancelable, so the touch and key listeners below and explicit dismiss calls are the
		// ways it closes.
		getDialog().setCancelable(false);
		getDialog().getWindow().getDecorView().setOnTouchListener(this);

		getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialogInterface, int keyCode,
					KeyEvent keyEvent) {
				boolean returnVal = false;
				// Back and Escape are consumed and dismiss even when canTouchOutside is false;
				// other keys return false and pass on.
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
				case KeyEvent.KEYCODE_ESCAPE:
					returnVal = true;
					dismiss();
				}
				return returnVal;
			}
		});

		if (savedInstanceState != null) {
			Bundle dialogState = savedInstanceState
					.getBundle(SAVED_DIALOG_STATE_TAG);
			if (dialogState != null) {
				getDialog().onRestoreInstanceState(dialogState);
			}
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Touches reaching the decor view dismiss the dialog only while canTouchOutside is true,
		// the default; otherwise false lets them pass on.
		if (canTouchOutside && getDialog().isShowing()) {

			dismiss();
			return true;
		}
		return false;
	}

}

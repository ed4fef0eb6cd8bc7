/*
 * A pop-up that can't be cancelled: it shows the big_djljgd image through Glide and closes itself
 * when tapped, after starting BigTurntableActivity. The iv_cha image only closes the dialog.
 * Neither the back key nor an outside tap dismisses it. The message, colour and button setters
 * store their values in fields.
 */
package com.lanvaren.jiangnanbeauty.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.activity.BigTurntableActivity;

public class AlertDialog_Bigljgd extends Dialog {

	private String messageStr;
	private String yesStr, noStr;
	private onNoOnclickListener noOnclickListener;
	private onYesOnclickListener yesOnclickListener;

	private int messageColor, yesColor, noColor;
	private Context context;

	public interface onYesOnclickListener {
		public void onYesClick();
	}

	public interface onNoOnclickListener {
		public void onNoClick();
	}

	/**
	 * context is set after delegating, and both Glide and the activity start need it. The
	 * two-argument constructor sets it as well.
	 */
	public AlertDialog_Bigljgd(Context context) {
		this(context, R.style.MyDialog);
		this.context = context;
	}

	public AlertDialog_Bigljgd(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_alert_big_djljgd);

		initView();
		initData();
		initEvent();
		// Only the two click handlers in initView can close the dialog.
		setCancelable(false);
		setCanceledOnTouchOutside(false);

	}

	/**
	 * 设置取消按钮的显示内容和监听
	 *
	 * @param str
	 * @param onNoOnclickListener
	 */

	public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
		// A null str keeps noStr as it was, while the listener is replaced in every case.
		if (str != null) {
			noStr = str;
		}
		this.noOnclickListener = onNoOnclickListener;
	}

	/**
	 * 设置确定按钮的显示内容和监听
	 *
	 * @param str
	 * @param onYesOnclickListener
	 */
	public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
		if (str != null) {
			yesStr = str;
		}
		this.yesOnclickListener = onYesOnclickListener;
	}

	private void initView() {
		ImageView iv_dj = findViewById(R.id.iv_dj);
		Glide.with(context).load(R.drawable.big_djljgd).into(iv_dj);
		// The whole image acts as the button that leads on to BigTurntableActivity.
		iv_dj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the context field saved by the constructor. The activity is started before
				// dismiss is called.
				BigTurntableActivity.start(context);
				dismiss();
			}
		});
		// Here iv_cha is an ImageView, unlike the Button with the same id in some of the other
		// dialogs.
		ImageView iv_cha = findViewById(R.id.iv_cha);
		iv_cha.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * 设置消息的显示内容
	 *
	 * @param str
	 */
	public void setMessage(String str) {
		// Stores the text in messageStr; initView does not display it.
		this.messageStr = str;
	}

	/**
	 * 设置确定消息的显示颜色
	 *
	 * @param color
	 */
	public void setYesColor(int color) {
		this.yesColor = color;
	}

	/**
	 * 设置取消消息的显示颜色
	 *
	 * @param color
	 */
	public void setNoColor(int color) {
		this.noColor = color;
	}

	/**
	 * 设置消息内容的显示颜色
	 *
	 * @param color
	 */
	public void setMessageTvColor(int color) {
		this.messageColor = color;
	}

	private void initData() {

	}

	private void initEvent() {

	}

}

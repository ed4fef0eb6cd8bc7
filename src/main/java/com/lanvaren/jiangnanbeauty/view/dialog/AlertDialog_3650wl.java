/*
 * Displays five text values supplied by setData over a background image loaded with Glide. It also
 * has a close icon and a tv_fz view that copies the order id text to the clipboard. setData has to
 * be called before the dialog is first shown, because initView reads the fields only once, during
 * onCreate; later calls don't change the visible text. After layout, the background image is
 * resized to match rl_rl. The back key cancels the dialog, but a tap outside it does not.
 */
package com.lanvaren.jiangnanbeauty.view.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;

public class AlertDialog_3650wl extends Dialog {

	private String messageStr;
	private String yesStr, noStr;
	private onNoOnclickListener noOnclickListener;
	private onYesOnclickListener yesOnclickListener;

	private int messageColor, yesColor, noColor;
	private Context context;
	private TextView tv_xq;
	/**
	 * Start as empty strings, so each TextView shows nothing if setData is never called.
	 */
	String xq = "", shxx = "", zt = "", wl = "", order_id = "";

	public interface onYesOnclickListener {
		public void onYesClick();
	}

	public interface onNoOnclickListener {
		public void onNoClick();
	}

	/**
	 * context is assigned in both constructors, and onCreate needs it for Glide and the clipboard.
	 */
	public AlertDialog_3650wl(Context context) {
		this(context, R.style.MyDialog);
		this.context = context;
	}

	public AlertDialog_3650wl(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_alert_3650wl);

		initView();
		initData();
		initEvent();
		// Cancelable lets the back key close the dialog, while false for outside touches keeps
		// taps beyond the window from doing so.
		setCancelable(true);
		setCanceledOnTouchOutside(false);

	}

	/**
	 * 设置取消按钮的显示内容和监听
	 *
	 * @param str
	 * @param onNoOnclickListener
	 */

	public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
		// A null str keeps the previous noStr. The listener is replaced even when null.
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
		// Same rule as the cancel setter: a null str keeps yesStr, and the listener is always
		// overwritten.
		if (str != null) {
			yesStr = str;
		}
		this.yesOnclickListener = onYesOnclickListener;
	}

	private void initView() {
		ImageView iv_beij = findViewById(R.id.iv_beij);
		// Glide.with(context) ties the load to the lifecycle of the context passed to the
		// constructor.
		Glide.with(context).load(R.drawable.huangka).into(iv_beij);
		ImageView ivCha = findViewById(R.id.iv_cha);
		Glide.with(context).load(R.drawable.baiyuancha).into(ivCha);
		ivCha.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		tv_xq = findViewById(R.id.tv_xq);
		tv_xq.setText(xq);

		TextView tv_shxx = findViewById(R.id.tv_shxx);
		tv_shxx.setText(shxx);

		TextView tv_zt = findViewById(R.id.tv_zt);
		tv_zt.setText(zt);

		TextView tv_wuliu = findViewById(R.id.tv_wuliu);
		tv_wuliu.setText(wl);
		TextView tv_orderid = findViewById(R.id.tv_orderid);
		tv_orderid.setText(order_id);

		TextView tv_fz = findViewById(R.id.tv_fz);

		// Copies tv_orderid's current text, which is the order_id given to setData before
		// creation, and then confirms with a toast.
		tv_fz.setOnClickListener((  v) -> {

			ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

			// "simple text" is only the clip's label; the copied content is the second argument.
			ClipData mClipData = ClipData.newPlainText("simple text", tv_orderid.getText().toString());

			cm.setPrimaryClip(mClipData);

			ToastUtils.showToast("复制成功");

		});

		RelativeLayout rl_rl = findViewById(R.id.rl_rl);
		// post defers the sizing until after the layout pass. Before that, getWidth and getHeight
		// return 0, which would shrink the image to 0x0.
		rl_rl.post(new Runnable() {
			@Override
			public void run() {
				int height = rl_rl.getHeight();
				int width = rl_rl.getWidth();
				// For example, if rl_rl is laid out at 900x600 pixels, iv_beij gets 900x600
				// params. The new RelativeLayout.LayoutParams replace any rules and margins
				// iv_beij had in the layout file.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
				iv_beij.setLayoutParams(params);
			}
		});

	}

	/**
	 * 设置消息的显示内容
	 *
	 * @param str
	 */
	public void setMessage(String str) {
		// Only stores the string in messageStr.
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

	/**
	 * 设置详情、收货信息、状态、物流和订单号
	 */
	public void setData(String mxq, String mshxx, String mzt, String mwl, String morder_id) {
		// Overwrites all five fields, and they take effect only if the dialog has not yet been
		// created.
		this.xq = mxq;
		this.shxx = mshxx;
		this.zt = mzt;
		this.wl = mwl;
		this.order_id = morder_id;

	}

	private void initData() {

	}

	private void initEvent() {

	}

}

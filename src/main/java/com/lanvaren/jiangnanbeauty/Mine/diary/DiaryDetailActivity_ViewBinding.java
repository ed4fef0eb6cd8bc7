/*
 * Binds the views of a DiaryDetailActivity layout to the activity's fields and sends clicks on
 * five of them to the activity's onClick, using ButterKnife's Unbinder form. Either constructor
 * looks up every view by id under a source view, casts it and stores it on the target. The
 * clickable views are also kept in this object's own fields. unbind reverses the binding: it nulls
 * the activity's fields, detaches the click listeners through the kept references, and may run
 * only once per binding.
 */
package com.lanvaren.jiangnanbeauty.Mine.diary;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class DiaryDetailActivity_ViewBinding implements Unbinder {
	/**
	 * The activity being bound; unbind sets it to null, which is also how a second unbind call is
	 * detected.
	 */
	private DiaryDetailActivity target;
	/**
	 * These five fields hold the clickable views so unbind can remove their listeners after the
	 * activity's own fields have been nulled.
	 */
	private View operateViewRef;
	private View likeViewRef;
	private View collectionViewRef;
	private View label2ViewRef;
	private View sendViewRef;

	/**
	 * Uses the window's decor view as the search root, so the content view must already be set or
	 * the required lookups below throw.
	 */
	public DiaryDetailActivity_ViewBinding(DiaryDetailActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public DiaryDetailActivity_ViewBinding(DiaryDetailActivity target, View source) {
		this.target = target;

		// Each findRequiredViewAsType throws if the id is absent under source or the view has
		// another class; the quoted text names the field in that error.
		target.civUserPic = Utils.findRequiredViewAsType(source, R.id.civ_user_pic, "field 'civUserPic'", CircleImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.tvDataCount = Utils.findRequiredViewAsType(source, R.id.tv_data_count, "field 'tvDataCount'", TextView.class);
		target.tvObserve = Utils.findRequiredViewAsType(source, R.id.tv_observe, "field 'tvObserve'", TextView.class);
		View view;
		// A view that also takes clicks is found once, then cast for the field and kept in a ref
		// field for unbind.
		view = Utils.findRequiredView(source, R.id.iv_operate, "field 'ivOperate' and method 'onClick'");
		target.ivOperate = Utils.castView(view, R.id.iv_operate, "field 'ivOperate'", ImageView.class);
		operateViewRef = view;
		// The debouncing listener drops rapid repeat taps before handing the view to the
		// activity's shared onClick; the other four clickable views are wired the same way.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.ivBrowse = Utils.findRequiredViewAsType(source, R.id.iv_browse, "field 'ivBrowse'", ImageView.class);
		target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
		target.srlDiary = Utils.findRequiredViewAsType(source, R.id.srl_diary, "field 'srlDiary'", SmartRefreshLayout.class);
		target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
		view = Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'onClick'");
		target.tvLike = Utils.castView(view, R.id.tv_like, "field 'tvLike'", TextView.class);
		likeViewRef = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onClick'");
		target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
		collectionViewRef = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_label_2, "field 'tvLabel2' and method 'onClick'");
		target.tvLabel2 = Utils.castView(view, R.id.tv_label_2, "field 'tvLabel2'", TextView.class);
		label2ViewRef = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
		target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
		target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
		sendViewRef = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
		target.llTitleSecond = Utils.findRequiredViewAsType(source, R.id.ll_title_second, "field 'llTitleSecond'", LinearLayout.class);
		target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
	}

	@Override
	public void unbind() {
		DiaryDetailActivity target = this.target;
		// A second call fails here because the first call nulled target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields leaves the activity with no references to the unbound views.
		target.civUserPic = null;
		target.tvName = null;
		target.tvDataCount = null;
		target.tvObserve = null;
		target.ivOperate = null;
		target.ivBrowse = null;
		target.rvDetail = null;
		target.srlDiary = null;
		target.etComment = null;
		target.tvLike = null;
		target.tvComment = null;
		target.tvCollection = null;
		target.tvLabel2 = null;
		target.llTip = null;
		target.llInput = null;
		target.tvSend = null;
		target.llParent = null;
		target.llTitleSecond = null;
		target.iv_logo = null;

		// Listeners are cleared through the ref fields because the activity's fields were nulled
		// just above.
		operateViewRef.setOnClickListener(null);
		operateViewRef = null;
		likeViewRef.setOnClickListener(null);
		likeViewRef = null;
		collectionViewRef.setOnClickListener(null);
		collectionViewRef = null;
		label2ViewRef.setOnClickListener(null);
		label2ViewRef = null;
		sendViewRef.setOnClickListener(null);
		sendViewRef = null;
	}
}

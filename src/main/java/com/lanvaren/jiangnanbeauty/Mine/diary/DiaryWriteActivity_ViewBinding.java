/*
 * Binds tvTime, etRecord, rvPic and tvCommit of a DiaryWriteActivity by id under a source view and
 * sends clicks on tvTime and tvCommit to its onClick, which switches on the view id. unbind nulls
 * those four fields, removes the two listeners through its own references, and throws if called
 * twice.
 */
package com.lanvaren.jiangnanbeauty.Mine.diary;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class DiaryWriteActivity_ViewBinding implements Unbinder {
	private DiaryWriteActivity target;
	private View tvTimeViewRef;
	private View tvCommitViewRef;

	public DiaryWriteActivity_ViewBinding(DiaryWriteActivity target) {
		// Searches from the decor view, so the content view must be set first; DiaryWriteActivity
		// calls ButterKnife.bind right after setContentView.
		this(target, target.getWindow().getDecorView());
	}

	public DiaryWriteActivity_ViewBinding(DiaryWriteActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
		target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
		tvTimeViewRef = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.etRecord = Utils.findRequiredViewAsType(source, R.id.et_record, "field 'etRecord'", EditText.class);
		target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
		target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
		tvCommitViewRef = view;
		// Both listeners drop rapid repeat taps and forward to the same onClick, which tells the
		// time and commit views apart by id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		DiaryWriteActivity target = this.target;
		// target doubles as the bound flag: null means unbind already ran.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTime = null;
		target.etRecord = null;
		target.rvPic = null;
		target.tvCommit = null;

		tvTimeViewRef.setOnClickListener(null);
		tvTimeViewRef = null;
		tvCommitViewRef.setOnClickListener(null);
		tvCommitViewRef = null;
	}
}

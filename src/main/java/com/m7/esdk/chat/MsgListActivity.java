/*
 * Hosts MsgListFragment built from the intent's userId and systemAccount extras, adding it only
 * without saved state, since on recreation the manager restores the existing fragment.
 */
package com.m7.esdk.chat;

import android.os.Bundle;

import com.m7.esdk.R;
import com.m7.esdk.base.BaseActivity;

public class MsgListActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_list);
		String userId=getIntent().getStringExtra("userId");
		String systemAccount=getIntent().getStringExtra("systemAccount");
		if (savedInstanceState == null)
		getSupportFragmentManager().beginTransaction().add(
				R.id.id_fragment_container, MsgListFragment.newInstance(userId,systemAccount), "").commit();
	}
}

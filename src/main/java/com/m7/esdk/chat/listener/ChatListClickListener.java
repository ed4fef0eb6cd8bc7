/*
 * Routes clicks on chat list items to ChatActivity according to the ViewHolderTag set on the
 * clicked view.
 */
package com.m7.esdk.chat.listener;

import android.view.View;

import com.m7.esdk.chat.ChatActivity;
import com.m7.esdk.chat.holder.ViewHolderTag;
import com.moor.imkf.model.SocketMessage;

public class ChatListClickListener implements View.OnClickListener, View.OnLongClickListener {

	private ChatActivity mContext;

	public ChatListClickListener(ChatActivity context, String peerUin) {
		this.mContext = context;
	}

	@Override
	public void onClick(View v) {

		// Each view registered with this listener must carry a ViewHolderTag, since the tag is
		// cast and dereferenced without checks.
		final ViewHolderTag tag = (ViewHolderTag) v.getTag();
		final SocketMessage detail = tag.detail;
		// Types other than the two handled here, such as TAG_RESEND_MSG, fall through with no
		// action.
		switch (tag.type) {

			case ViewHolderTag.TagType.TAG_CLICK_INVESTIGATE:
				mContext.showInvestigateDialog(false);
				break;
			case ViewHolderTag.TagType.TAG_CLICK_SEND_COMMODITY:
				mContext.sendCommodityInfo(detail);
				break;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		ViewHolderTag tag = (ViewHolderTag) v.getTag();
		final SocketMessage detail = tag.detail;
		// Returning true consumes the long click, so no further handling follows it.
		return true;
	}

}

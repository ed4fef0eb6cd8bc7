/*
 * Builds the tag object attached to clickable chat views, carrying the message, a click type from
 * TagType and the list position.
 */
package com.m7.esdk.chat.holder;

import com.moor.imkf.model.SocketMessage;

public class ViewHolderTag {
	public int position;
	public int type;
	public SocketMessage detail;

	public static ViewHolderTag createTag(SocketMessage detail, int type, int position) {
		ViewHolderTag tag = new ViewHolderTag();
		tag.position = position;
		tag.type = type;
		tag.detail = detail;
		return tag;
	}
	/**
	 * 点击类型
	 */
	public static class TagType {
		/**
		 * Click listeners compare a tag's type against these values.
		 */
		public static final int TAG_RESEND_MSG = 0x04;
		public static final int TAG_CLICK_INVESTIGATE = 0x0f;
		public static final int TAG_CLICK_SEND_COMMODITY = 0x10;
	}
}

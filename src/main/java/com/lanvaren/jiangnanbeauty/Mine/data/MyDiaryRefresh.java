/*
 * Empty marker object; DiaryWriteActivity posts one on EventBus after the server accepts a diary
 * entry.
 */
package com.lanvaren.jiangnanbeauty.Mine.data;

//日记本界面通知刷新
public class MyDiaryRefresh {

	public MyDiaryRefresh() {
	}
}

/*
 * Adds nothing of its own; all WeChat callback handling is inherited from the Umeng
 * WXCallbackActivity.
 */
package com.lanvaren.jiangnanbeauty.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}

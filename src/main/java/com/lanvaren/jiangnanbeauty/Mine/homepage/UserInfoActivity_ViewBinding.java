/*
 * Binds UserInfoActivity's single RecyclerView field to the rv_user_info view and sets it back to
 * null on unbind. The target reference shows whether the binding is still live, so a second unbind
 * throws.
 */
package com.lanvaren.jiangnanbeauty.Mine.homepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    target.rvUserInfo = Utils.findRequiredViewAsType(source, R.id.rv_user_info, "field 'rvUserInfo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUserInfo = null;
  }
}

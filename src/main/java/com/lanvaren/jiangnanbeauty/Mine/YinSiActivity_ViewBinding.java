/*
 * Binds YinSiActivity's tvText field to the tv_text view, found under the decor view or the given
 * source, and clears it again on unbind. A second unbind call throws IllegalStateException.
 */
package com.lanvaren.jiangnanbeauty.Mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class YinSiActivity_ViewBinding implements Unbinder {
  private YinSiActivity target;

  public YinSiActivity_ViewBinding(YinSiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YinSiActivity_ViewBinding(YinSiActivity target, View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    YinSiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
  }
}

/*
 * Fills the activity's two bound view fields by looking up their ids under a root view, and clears
 * them on unbind. The one-argument constructor uses the window's decor view as that root. Each
 * lookup fails if the view is missing or has the wrong type.
 */
package com.lanvaren.jiangnanbeauty.Shop.Order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiaryOrderProductActivity_ViewBinding implements Unbinder {
  private DiaryOrderProductActivity target;

  public DiaryOrderProductActivity_ViewBinding(DiaryOrderProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiaryOrderProductActivity_ViewBinding(DiaryOrderProductActivity target, View source) {
    this.target = target;

    target.srlOrder = Utils.findRequiredViewAsType(source, R.id.srl_order, "field 'srlOrder'", SmartRefreshLayout.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DiaryOrderProductActivity target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlOrder = null;
    target.rvOrder = null;
  }
}

/*
 * Binds MyDiaryActivity's two view fields by resource id, searching the window's decor view when
 * no source view is given; findRequiredViewAsType throws if an id is missing or the view has the
 * wrong type. unbind clears both fields and may run only once; a second call throws
 * IllegalStateException.
 */
package com.lanvaren.jiangnanbeauty.Mine.diary;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyDiaryActivity_ViewBinding implements Unbinder {
  private MyDiaryActivity target;

  public MyDiaryActivity_ViewBinding(MyDiaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyDiaryActivity_ViewBinding(MyDiaryActivity target, View source) {
    this.target = target;

    target.rvDiary = Utils.findRequiredViewAsType(source, R.id.rv_diary, "field 'rvDiary'", RecyclerView.class);
    target.srlDiary = Utils.findRequiredViewAsType(source, R.id.srl_diary, "field 'srlDiary'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyDiaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDiary = null;
    target.srlDiary = null;
  }
}

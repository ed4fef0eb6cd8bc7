/*
 * Connects SkinqualityActivity's view fields to layout views. The constructor looks up eight
 * LineChartView and eight RadioGroup widgets by id and stores each in the matching activity field.
 * unbind sets all sixteen fields back to null. The one-argument constructor searches the window's
 * decor view, so it must run after the activity's content view is set.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

import lecho.lib.hellocharts.view.LineChartView;

public class SkinqualityActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind nulls it, so this object no longer holds a
   * reference to the activity.
   */
  private SkinqualityActivity target;

  public SkinqualityActivity_ViewBinding(SkinqualityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for each id. findRequiredViewAsType throws when an id is not found
   * or the view has another type, and the message names the field.
   */
  public SkinqualityActivity_ViewBinding(SkinqualityActivity target, View source) {
    this.target = target;

    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChartView.class);
    target.line_chart2 = Utils.findRequiredViewAsType(source, R.id.line_chart2, "field 'line_chart2'", LineChartView.class);
    target.line_chart3 = Utils.findRequiredViewAsType(source, R.id.line_chart3, "field 'line_chart3'", LineChartView.class);
    target.line_chart4 = Utils.findRequiredViewAsType(source, R.id.line_chart4, "field 'line_chart4'", LineChartView.class);
    target.line_chart5 = Utils.findRequiredViewAsType(source, R.id.line_chart5, "field 'line_chart5'", LineChartView.class);
    target.line_chart6 = Utils.findRequiredViewAsType(source, R.id.line_chart6, "field 'line_chart6'", LineChartView.class);
    target.line_chart7 = Utils.findRequiredViewAsType(source, R.id.line_chart7, "field 'line_chart7'", LineChartView.class);
    target.line_chart8 = Utils.findRequiredViewAsType(source, R.id.line_chart8, "field 'line_chart8'", LineChartView.class);
    // The radio groups are looked up in the order 1, 2, 7, 8, 3, 4, 5, 6. Each lookup is
    // independent of the others, so this order has no effect.
    target.rg1 = Utils.findRequiredViewAsType(source, R.id.rg1, "field 'rg1'", RadioGroup.class);
    target.rg2 = Utils.findRequiredViewAsType(source, R.id.rg2, "field 'rg2'", RadioGroup.class);
    target.rg7 = Utils.findRequiredViewAsType(source, R.id.rg7, "field 'rg7'", RadioGroup.class);
    target.rg8 = Utils.findRequiredViewAsType(source, R.id.rg8, "field 'rg8'", RadioGroup.class);
    target.rg3 = Utils.findRequiredViewAsType(source, R.id.rg3, "field 'rg3'", RadioGroup.class);
    target.rg4 = Utils.findRequiredViewAsType(source, R.id.rg4, "field 'rg4'", RadioGroup.class);
    target.rg5 = Utils.findRequiredViewAsType(source, R.id.rg5, "field 'rg5'", RadioGroup.class);
    target.rg6 = Utils.findRequiredViewAsType(source, R.id.rg6, "field 'rg6'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    SkinqualityActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the views be released even while the activity object is still
    // referenced.
    target.lineChart = null;
    target.line_chart2 = null;
    target.line_chart3 = null;
    target.line_chart4 = null;
    target.line_chart5 = null;
    target.line_chart6 = null;
    target.line_chart7 = null;
    target.line_chart8 = null;
    target.rg1 = null;
    target.rg2 = null;
    target.rg7 = null;
    target.rg8 = null;
    target.rg3 = null;
    target.rg4 = null;
    target.rg5 = null;
    target.rg6 = null;
  }
}

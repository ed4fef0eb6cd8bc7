/*
 * Connects FeaturesActivity's fields to the views in its layout: text views, image views, recycler
 * views, a relative layout and one FeaturesDhView. There are no click listeners, so binding is
 * only lookups and unbind() only sets each field back to null. Each lookup goes through
 * ButterKnife's required-view helper, which throws when the id is absent from the layout or the
 * view is not of the requested class.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.view.FeaturesDhView;

public class FeaturesActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind; null afterwards.
   */
  private FeaturesActivity target;

  public FeaturesActivity_ViewBinding(FeaturesActivity target) {
    // Searches from the window's decor view, so the activity must have set its content view before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lookups do not depend on one another, so their order has no effect; the first missing id
   * stops binding with an exception, leaving later fields unset.
   */
  public FeaturesActivity_ViewBinding(FeaturesActivity target, View source) {
    this.target = target;

    // The string names the field in the error raised when the view is missing or has another type.
    target.recycler_lian = Utils.findRequiredViewAsType(source, R.id.recycler_lian, "field 'recycler_lian'", RecyclerView.class);
    target.tv_name_face = Utils.findRequiredViewAsType(source, R.id.tv_name_face, "field 'tv_name_face'", TextView.class);
    target.tv_face_count = Utils.findRequiredViewAsType(source, R.id.tv_face_count, "field 'tv_face_count'", TextView.class);
    target.tv_jaw_count = Utils.findRequiredViewAsType(source, R.id.tv_jaw_count, "field 'tv_jaw_count'", TextView.class);
    target.tv_jaw_name = Utils.findRequiredViewAsType(source, R.id.tv_jaw_name, "field 'tv_jaw_name'", TextView.class);
    target.tv_eyebrow_count = Utils.findRequiredViewAsType(source, R.id.tv_eyebrow_count, "field 'tv_eyebrow_count'", TextView.class);
    target.tv_eyebrow_name = Utils.findRequiredViewAsType(source, R.id.tv_eyebrow_name, "field 'tv_eyebrow_name'", TextView.class);
    target.tv_eyes_name = Utils.findRequiredViewAsType(source, R.id.tv_eyes_name, "field 'tv_eyes_name'", TextView.class);
    target.tv_eyes_count = Utils.findRequiredViewAsType(source, R.id.tv_eyes_count, "field 'tv_eyes_count'", TextView.class);
    target.tv_nose_count = Utils.findRequiredViewAsType(source, R.id.tv_nose_count, "field 'tv_nose_count'", TextView.class);
    target.tv_nose_name = Utils.findRequiredViewAsType(source, R.id.tv_nose_name, "field 'tv_nose_name'", TextView.class);
    target.tv_mouth_count = Utils.findRequiredViewAsType(source, R.id.tv_mouth_count, "field 'tv_mouth_count'", TextView.class);
    target.tv_mouth_name = Utils.findRequiredViewAsType(source, R.id.tv_mouth_name, "field 'tv_mouth_name'", TextView.class);
    target.iv_jaw = Utils.findRequiredViewAsType(source, R.id.iv_jaw, "field 'iv_jaw'", ImageView.class);
    target.iv_brow = Utils.findRequiredViewAsType(source, R.id.iv_brow, "field 'iv_brow'", ImageView.class);
    target.iv_eye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
    target.iv_nose = Utils.findRequiredViewAsType(source, R.id.iv_nose, "field 'iv_nose'", ImageView.class);
    target.iv_mouth = Utils.findRequiredViewAsType(source, R.id.iv_mouth, "field 'iv_mouth'", ImageView.class);
    target.three_iv = Utils.findRequiredViewAsType(source, R.id.three_iv, "field 'three_iv'", ImageView.class);
    // Field names such as iv_iamge2, iv_iamge4 and iv_iamge3 must match the activity's
    // declarations exactly, because they are assigned directly.
    target.iv_iamge2 = Utils.findRequiredViewAsType(source, R.id.iv_iamge2, "field 'iv_iamge2'", ImageView.class);
    target.iv_iamge4 = Utils.findRequiredViewAsType(source, R.id.iv_iamge4, "field 'iv_iamge4'", ImageView.class);
    target.iv_iamge3 = Utils.findRequiredViewAsType(source, R.id.iv_iamge3, "field 'iv_iamge3'", ImageView.class);
    target.tv_content1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tv_content1'", TextView.class);
    target.tv_content2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tv_content2'", TextView.class);
    target.tv_content3 = Utils.findRequiredViewAsType(source, R.id.tv_content3, "field 'tv_content3'", TextView.class);
    target.tv_content4 = Utils.findRequiredViewAsType(source, R.id.tv_content4, "field 'tv_content4'", TextView.class);
    target.tv_content5 = Utils.findRequiredViewAsType(source, R.id.tv_content5, "field 'tv_content5'", TextView.class);
    target.tv_trianglecontent = Utils.findRequiredViewAsType(source, R.id.tv_trianglecontent, "field 'tv_trianglecontent'", TextView.class);
    target.tv_trianglename = Utils.findRequiredViewAsType(source, R.id.tv_trianglename, "field 'tv_trianglename'", TextView.class);
    target.tv_three_partsname = Utils.findRequiredViewAsType(source, R.id.tv_three_partsname, "field 'tv_three_partsname'", TextView.class);
    target.tv_three_partscontent = Utils.findRequiredViewAsType(source, R.id.tv_three_partscontent, "field 'tv_three_partscontent'", TextView.class);
    target.tv_five_eyesname = Utils.findRequiredViewAsType(source, R.id.tv_five_eyesname, "field 'tv_five_eyesname'", TextView.class);
    target.tv_five_eyescontent = Utils.findRequiredViewAsType(source, R.id.tv_five_eyescontent, "field 'tv_five_eyescontent'", TextView.class);
    target.tv_three_eyename = Utils.findRequiredViewAsType(source, R.id.tv_three_eyename, "field 'tv_three_eyename'", TextView.class);
    target.tv_three_eyecontent = Utils.findRequiredViewAsType(source, R.id.tv_three_eyecontent, "field 'tv_three_eyecontent'", TextView.class);
    // The five list views are only looked up here; adapters and layout managers must be attached
    // by the activity.
    target.recycler_one = Utils.findRequiredViewAsType(source, R.id.recycler_one, "field 'recycler_one'", RecyclerView.class);
    target.recycler_two = Utils.findRequiredViewAsType(source, R.id.recycler_two, "field 'recycler_two'", RecyclerView.class);
    target.recycler_three = Utils.findRequiredViewAsType(source, R.id.recycler_three, "field 'recycler_three'", RecyclerView.class);
    target.recycler_four = Utils.findRequiredViewAsType(source, R.id.recycler_four, "field 'recycler_four'", RecyclerView.class);
    target.recycler_five = Utils.findRequiredViewAsType(source, R.id.recycler_five, "field 'recycler_five'", RecyclerView.class);
    // The cast is to the app's own view class, so the layout element with this id must be that
    // class or a subclass of it.
    target.feadh = Utils.findRequiredViewAsType(source, R.id.feadh, "field 'feadh'", FeaturesDhView.class);
    target.rl_dh = Utils.findRequiredViewAsType(source, R.id.rl_dh, "field 'rl_dh'", RelativeLayout.class);
    target.iv_datou = Utils.findRequiredViewAsType(source, R.id.iv_datou, "field 'iv_datou'", ImageView.class);
    target.tv_tg = Utils.findRequiredViewAsType(source, R.id.tv_tg, "field 'tv_tg'", TextView.class);
  }

  @Override
  public void unbind() {
    FeaturesActivity target = this.target;
    // Throws on a second call, which catches double teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a later unbind call sees null and throws.
    this.target = null;

    // Nulling every field lets the view tree be freed while the activity object may still be
    // referenced; the activity must not touch these fields after unbind.
    target.recycler_lian = null;
    target.tv_name_face = null;
    target.tv_face_count = null;
    target.tv_jaw_count = null;
    target.tv_jaw_name = null;
    target.tv_eyebrow_count = null;
    target.tv_eyebrow_name = null;
    target.tv_eyes_name = null;
    target.tv_eyes_count = null;
    target.tv_nose_count = null;
    target.tv_nose_name = null;
    target.tv_mouth_count = null;
    target.tv_mouth_name = null;
    target.iv_jaw = null;
    target.iv_brow = null;
    target.iv_eye = null;
    target.iv_nose = null;
    target.iv_mouth = null;
    target.three_iv = null;
    target.iv_iamge2 = null;
    target.iv_iamge4 = null;
    target.iv_iamge3 = null;
    target.tv_content1 = null;
    target.tv_content2 = null;
    target.tv_content3 = null;
    target.tv_content4 = null;
    target.tv_content5 = null;
    target.tv_trianglecontent = null;
    target.tv_trianglename = null;
    target.tv_three_partsname = null;
    target.tv_three_partscontent = null;
    target.tv_five_eyesname = null;
    target.tv_five_eyescontent = null;
    target.tv_three_eyename = null;
    target.tv_three_eyecontent = null;
    target.recycler_one = null;
    target.recycler_two = null;
    target.recycler_three = null;
    target.recycler_four = null;
    target.recycler_five = null;
    // The custom view and its layout are released just like the standard widgets; any cleanup they
    // need must happen in the activity before unbind.
    target.feadh = null;
    target.rl_dh = null;
    target.iv_datou = null;
    target.tv_tg = null;
  }
}

/*
 * Binds SkinReportActivity with ButterKnife. It looks up each of the report screen's views by id,
 * casts each one to its declared type and writes it into the activity's fields. It also gives
 * eighteen views a debounced click listener, and every listener forwards to the activity's single
 * onClick method. The viewN fields remember which views got listeners. unbind uses them, together
 * with the target field, to clear everything in one pass. That pass may be run only once.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.view.ArcCircleView;
import com.lanvaren.jiangnanbeauty.view.ProgressBarView;
import com.lanvaren.jiangnanbeauty.view.RadarView;

/**
 * Fills the view fields of SkinReportActivity by id and wires its click methods; unbind() clears them.
 */
public class SkinReportActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind. unbind nulls it before clearing anything,
   * so a second call finds null and throws.
   */
  private SkinReportActivity target;
  /**
   * view2 to view19 hold the views that received a click listener, one per click binding and
   * numbered in binding order (view2 is bt_xnd, view19 is tv_bdtu), so unbind can detach each
   * listener.
   */
  private View view2;
  private View view3;
  private View view4;
  private View view5;
  private View view6;
  private View view7;
  private View view8;
  private View view9;
  private View view10;
  private View view11;
  private View view12;
  /**
   * view14 to view19 are the only references kept to tv_bjzt, iv_wenhao, tv_ddtu, rl_xz1, rl_xz2
   * and tv_bdtu. Those views get a listener but no field on the activity.
   */
  private View view13;
  private View view14;
  private View view15;
  private View view16;
  private View view17;
  private View view18;
  private View view19;

  /**
   * Searches the whole window from its decor view. It therefore works only after the activity has
   * set the layout that holds these ids; otherwise the first required lookup (toptitle) throws.
   */
  public SkinReportActivity_ViewBinding(SkinReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Writes directly into the activity's fields, so those fields must be visible from this package.
   * Each quoted string names the field or method and appears only in the exception thrown when an
   * id is absent or a view has the wrong class. A layout edit that drops or retypes one of these
   * ids therefore fails here, at bind time, rather than later as a null view.
   */
  public SkinReportActivity_ViewBinding(final SkinReportActivity target, View source) {
    this.target = target;

    // A scratch reference, reused for each view that needs a listener, whether or not it also gets
    // a field.
    View view;
    target.toptitle = Utils.findRequiredViewAsType(source, R.id.toptitle, "field 'toptitle'", LinearLayout.class);
    target.tv_yhname = Utils.findRequiredViewAsType(source, R.id.tv_yhname, "field 'tv_yhname'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    // ArcCircleView, ProgressBarView and RadarView are the app's own view classes. The layout must
    // use these classes, or subclasses of them, at these ids for the cast to pass.
    target.arcircleview = Utils.findRequiredViewAsType(source, R.id.arcircleview, "field 'arcircleview'", ArcCircleView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBarView.class);
    // For a view that is both a field and a click target, the lookup and the cast are split.
    // findRequiredView returns the plain View, castView types it for the field, and the untyped
    // reference is the one stored in view2 and given the listener.
    view = Utils.findRequiredView(source, R.id.bt_xnd, "field 'bt_xnd' and method 'onClick'");
    target.bt_xnd = Utils.castView(view, R.id.bt_xnd, "field 'bt_xnd'", Button.class);
    view2 = view;
    // DebouncingOnClickListener suppresses further clicks until the main thread has run the
    // re-enable step it posts after a click. A quick double tap therefore reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the tapped view to the same onClick. That method has to tell the
        // buttons apart from the view argument alone.
        target.onClick(p0);
      }
    });
    // Fields bound between click targets are plain lookups with no listener. The binding order
    // here matches the clearing order in unbind, which makes it easier to keep the two lists in
    // step.
    target.tv_xnd = Utils.findRequiredViewAsType(source, R.id.tv_xnd, "field 'tv_xnd'", TextView.class);
    target.tv_xndcontent = Utils.findRequiredViewAsType(source, R.id.tv_xndcontent, "field 'tv_xndcontent'", TextView.class);
    target.progress_bar5 = Utils.findRequiredViewAsType(source, R.id.progress_bar5, "field 'progress_bar5'", ProgressBarView.class);
    target.radarview = Utils.findRequiredViewAsType(source, R.id.radarview, "field 'radarview'", RadarView.class);
    target.tv_skindescription = Utils.findRequiredViewAsType(source, R.id.tv_skindescription, "field 'tv_skindescription'", TextView.class);
    target.tv_jfanalysis_name = Utils.findRequiredViewAsType(source, R.id.tv_jfanalysis_name, "field 'tv_jfanalysis_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_mffa, "field 'bt_mffa' and method 'onClick'");
    target.bt_mffa = Utils.castView(view, R.id.bt_mffa, "field 'bt_mffa'", Button.class);
    view3 = view;
    // Each anonymous listener captures target, which is why the parameter is final. While a
    // listener is attached, the view keeps the activity reachable; that is why unbind detaches
    // them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_syph = Utils.findRequiredViewAsType(source, R.id.tv_syph, "field 'tv_syph'", TextView.class);
    target.tv_syph_name = Utils.findRequiredViewAsType(source, R.id.tv_syph_name, "field 'tv_syph_name'", TextView.class);
    target.arcircleview2 = Utils.findRequiredViewAsType(source, R.id.arcircleview2, "field 'arcircleview2'", ArcCircleView.class);
    view = Utils.findRequiredView(source, R.id.bt_mbtl, "field 'bt_mbtl' and method 'onClick'");
    target.bt_mbtl = Utils.castView(view, R.id.bt_mbtl, "field 'bt_mbtl'", Button.class);
    // bt_mbtl's listener view is tracked in view4.
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_jbdanalysis_content = Utils.findRequiredViewAsType(source, R.id.tv_jbdanalysis_content, "field 'tv_jbdanalysis_content'", TextView.class);
    target.iv_jbd1 = Utils.findRequiredViewAsType(source, R.id.iv_jbd1, "field 'iv_jbd1'", ImageView.class);
    target.iv_jbd2 = Utils.findRequiredViewAsType(source, R.id.iv_jbd2, "field 'iv_jbd2'", ImageView.class);
    target.iv_jbd3 = Utils.findRequiredViewAsType(source, R.id.iv_jbd3, "field 'iv_jbd3'", ImageView.class);
    target.iv_jbd4 = Utils.findRequiredViewAsType(source, R.id.iv_jbd4, "field 'iv_jbd4'", ImageView.class);
    target.iv_jbd5 = Utils.findRequiredViewAsType(source, R.id.iv_jbd5, "field 'iv_jbd5'", ImageView.class);
    target.tv_jbd = Utils.findRequiredViewAsType(source, R.id.tv_jbd, "field 'tv_jbd'", TextView.class);
    target.ll_jbd = Utils.findRequiredViewAsType(source, R.id.ll_jbd, "field 'll_jbd'", LinearLayout.class);
    target.tv_jzd_name = Utils.findRequiredViewAsType(source, R.id.tv_jzd_name, "field 'tv_jzd_name'", TextView.class);
    target.tv_jzd = Utils.findRequiredViewAsType(source, R.id.tv_jzd, "field 'tv_jzd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_jzd, "field 'bt_jzd' and method 'onClick'");
    target.bt_jzd = Utils.castView(view, R.id.bt_jzd, "field 'bt_jzd'", Button.class);
    // Adding a click binding takes three parts: a new viewN field, its assignment and listener
    // here, and the matching setOnClickListener(null) in unbind.
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_mgdj1 = Utils.findRequiredViewAsType(source, R.id.tv_mgdj1, "field 'tv_mgdj1'", TextView.class);
    target.tv_mgdj2 = Utils.findRequiredViewAsType(source, R.id.tv_mgdj2, "field 'tv_mgdj2'", TextView.class);
    target.tv_mgdj3 = Utils.findRequiredViewAsType(source, R.id.tv_mgdj3, "field 'tv_mgdj3'", TextView.class);
    target.tv_mgdj4 = Utils.findRequiredViewAsType(source, R.id.tv_mgdj4, "field 'tv_mgdj4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_mgd, "field 'bt_mgd' and method 'onClick'");
    target.bt_mgd = Utils.castView(view, R.id.bt_mgd, "field 'bt_mgd'", Button.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_ll1 to ll_ll4 and ll_mgd1 to ll_mgd4 are four-element groups bound one by one. The
    // activity receives them as separate fields, not as an array.
    target.ll_ll1 = Utils.findRequiredViewAsType(source, R.id.ll_ll1, "field 'll_ll1'", LinearLayout.class);
    target.ll_ll2 = Utils.findRequiredViewAsType(source, R.id.ll_ll2, "field 'll_ll2'", LinearLayout.class);
    target.ll_ll3 = Utils.findRequiredViewAsType(source, R.id.ll_ll3, "field 'll_ll3'", LinearLayout.class);
    target.ll_ll4 = Utils.findRequiredViewAsType(source, R.id.ll_ll4, "field 'll_ll4'", LinearLayout.class);
    target.ll_mgd1 = Utils.findRequiredViewAsType(source, R.id.ll_mgd1, "field 'll_mgd1'", LinearLayout.class);
    target.ll_mgd2 = Utils.findRequiredViewAsType(source, R.id.ll_mgd2, "field 'll_mgd2'", LinearLayout.class);
    target.ll_mgd3 = Utils.findRequiredViewAsType(source, R.id.ll_mgd3, "field 'll_mgd3'", LinearLayout.class);
    target.ll_mgd4 = Utils.findRequiredViewAsType(source, R.id.ll_mgd4, "field 'll_mgd4'", LinearLayout.class);
    target.progress_bar2 = Utils.findRequiredViewAsType(source, R.id.progress_bar2, "field 'progress_bar2'", ProgressBarView.class);
    target.tv_black_name = Utils.findRequiredViewAsType(source, R.id.tv_black_name, "field 'tv_black_name'", TextView.class);
    target.tv_black_count = Utils.findRequiredViewAsType(source, R.id.tv_black_count, "field 'tv_black_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_blackproblem, "field 'bt_blackproblem' and method 'onClick'");
    target.bt_blackproblem = Utils.castView(view, R.id.bt_blackproblem, "field 'bt_blackproblem'", Button.class);
    // bt_blackproblem, bt_eyeproblem, bt_poresproblem, bt_anceproblem and bt_skinproblem follow
    // the same pattern in view7 to view11.
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progress_bar3 = Utils.findRequiredViewAsType(source, R.id.progress_bar3, "field 'progress_bar3'", ProgressBarView.class);
    target.tv_eye_name = Utils.findRequiredViewAsType(source, R.id.tv_eye_name, "field 'tv_eye_name'", TextView.class);
    target.tv_eye_count = Utils.findRequiredViewAsType(source, R.id.tv_eye_count, "field 'tv_eye_count'", TextView.class);
    target.tv_eyexw = Utils.findRequiredViewAsType(source, R.id.tv_eyexw, "field 'tv_eyexw'", TextView.class);
    target.tv_eyeyd = Utils.findRequiredViewAsType(source, R.id.tv_eyeyd, "field 'tv_eyeyd'", TextView.class);
    target.tv_eyeyq = Utils.findRequiredViewAsType(source, R.id.tv_eyeyq, "field 'tv_eyeyq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_eyeproblem, "field 'bt_eyeproblem' and method 'onClick'");
    target.bt_eyeproblem = Utils.castView(view, R.id.bt_eyeproblem, "field 'bt_eyeproblem'", Button.class);
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progress_bar4 = Utils.findRequiredViewAsType(source, R.id.progress_bar4, "field 'progress_bar4'", ProgressBarView.class);
    target.tv_pores_count = Utils.findRequiredViewAsType(source, R.id.tv_pores_count, "field 'tv_pores_count'", TextView.class);
    target.tv_pores_name = Utils.findRequiredViewAsType(source, R.id.tv_pores_name, "field 'tv_pores_name'", TextView.class);
    target.tv_qmk = Utils.findRequiredViewAsType(source, R.id.tv_qmk, "field 'tv_qmk'", TextView.class);
    target.tv_youmk = Utils.findRequiredViewAsType(source, R.id.tv_youmk, "field 'tv_youmk'", TextView.class);
    target.tv_zuomk = Utils.findRequiredViewAsType(source, R.id.tv_zuomk, "field 'tv_zuomk'", TextView.class);
    target.tv_xiamk = Utils.findRequiredViewAsType(source, R.id.tv_xiamk, "field 'tv_xiamk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_poresproblem, "field 'bt_poresproblem' and method 'onClick'");
    target.bt_poresproblem = Utils.castView(view, R.id.bt_poresproblem, "field 'bt_poresproblem'", Button.class);
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_wbt sits among the anceproblem views but has no listener, so tapping it never reaches
    // onClick.
    target.iv_wbt = Utils.findRequiredViewAsType(source, R.id.iv_wbt, "field 'iv_wbt'", ImageView.class);
    target.progress_bar6 = Utils.findRequiredViewAsType(source, R.id.progress_bar6, "field 'progress_bar6'", ProgressBarView.class);
    target.tv_ance_name = Utils.findRequiredViewAsType(source, R.id.tv_ance_name, "field 'tv_ance_name'", TextView.class);
    target.tv_ance_count = Utils.findRequiredViewAsType(source, R.id.tv_ance_count, "field 'tv_ance_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_anceproblem, "field 'bt_anceproblem' and method 'onClick'");
    target.bt_anceproblem = Utils.castView(view, R.id.bt_anceproblem, "field 'bt_anceproblem'", Button.class);
    view10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progress_bar7 = Utils.findRequiredViewAsType(source, R.id.progress_bar7, "field 'progress_bar7'", ProgressBarView.class);
    target.tv_skin_name = Utils.findRequiredViewAsType(source, R.id.tv_skin_name, "field 'tv_skin_name'", TextView.class);
    target.tv_skin_count = Utils.findRequiredViewAsType(source, R.id.tv_skin_count, "field 'tv_skin_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_skinproblem, "field 'bt_skinproblem' and method 'onClick'");
    target.bt_skinproblem = Utils.castView(view, R.id.bt_skinproblem, "field 'bt_skinproblem'", Button.class);
    view11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    // A click target need not be a Button. iv_return is cast to ImageView here and reaches the
    // same onClick.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'iv_return' and method 'onClick'");
    target.iv_return = Utils.castView(view, R.id.iv_return, "field 'iv_return'", ImageView.class);
    view12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_eye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
    target.iv_mk = Utils.findRequiredViewAsType(source, R.id.iv_mk, "field 'iv_mk'", ImageView.class);
    // The scroll container is bound as a plain field. Scrolling needs no listener from this class.
    target.nestscroview = Utils.findRequiredViewAsType(source, R.id.nestscroview, "field 'nestscroview'", NestedScrollView.class);
    target.ll_zh = Utils.findRequiredViewAsType(source, R.id.ll_zh, "field 'll_zh'", LinearLayout.class);
    target.ll_wt = Utils.findRequiredViewAsType(source, R.id.ll_wt, "field 'll_wt'", LinearLayout.class);
    target.tv_lv1 = Utils.findRequiredViewAsType(source, R.id.tv_lv1, "field 'tv_lv1'", TextView.class);
    target.tv_lv2 = Utils.findRequiredViewAsType(source, R.id.tv_lv2, "field 'tv_lv2'", TextView.class);
    target.tv_xz1 = Utils.findRequiredViewAsType(source, R.id.tv_xz1, "field 'tv_xz1'", TextView.class);
    target.tv_xz2 = Utils.findRequiredViewAsType(source, R.id.tv_xz2, "field 'tv_xz2'", TextView.class);
    target.ll_black = Utils.findRequiredViewAsType(source, R.id.ll_black, "field 'll_black'", LinearLayout.class);
    target.ll_eye = Utils.findRequiredViewAsType(source, R.id.ll_eye, "field 'll_eye'", LinearLayout.class);
    target.ll_ance = Utils.findRequiredViewAsType(source, R.id.ll_ance, "field 'll_ance'", LinearLayout.class);
    target.ll_skin = Utils.findRequiredViewAsType(source, R.id.ll_skin, "field 'll_skin'", LinearLayout.class);
    target.ll_pores = Utils.findRequiredViewAsType(source, R.id.ll_pores, "field 'll_pores'", LinearLayout.class);
    target.tv_cezt = Utils.findRequiredViewAsType(source, R.id.tv_cezt, "field 'tv_cezt'", TextView.class);
    target.ll_ziji = Utils.findRequiredViewAsType(source, R.id.ll_ziji, "field 'll_ziji'", LinearLayout.class);
    target.ll_mgd = Utils.findRequiredViewAsType(source, R.id.ll_mgd, "field 'll_mgd'", LinearLayout.class);
    // A LinearLayout can be a click target too. ll_minganti is bound as a field and its listener
    // view kept in view13.
    view = Utils.findRequiredView(source, R.id.ll_minganti, "field 'll_minganti' and method 'onClick'");
    target.ll_minganti = Utils.castView(view, R.id.ll_minganti, "field 'll_minganti'", LinearLayout.class);
    view13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_report = Utils.findRequiredViewAsType(source, R.id.ll_report, "field 'll_report'", LinearLayout.class);
    // tv_bjzt has only a method binding, so there is no cast and no activity field. The
    // description string therefore names only the method, and view14 is the sole reference to it.
    view = Utils.findRequiredView(source, R.id.tv_bjzt, "method 'onClick'");
    view14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wenhao, "method 'onClick'");
    view15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_ddtu and tv_bdtu (view16, view19) are bound the same way and reach onClick with no field
    // on the activity.
    view = Utils.findRequiredView(source, R.id.tv_ddtu, "method 'onClick'");
    view16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_xz1 and rl_xz2 take the clicks, while the activity reads or updates only the TextViews
    // tv_xz1 and tv_xz2 bound above.
    view = Utils.findRequiredView(source, R.id.rl_xz1, "method 'onClick'");
    view17 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xz2, "method 'onClick'");
    view18 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bdtu, "method 'onClick'");
    view19 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor. It nulls the activity's view fields in the order they were set, then
   * detaches and drops each of the eighteen listeners. A second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    // Read into a local before this.target is nulled, so the clearing below still reaches the
    // activity while any later call sees null.
    SkinReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields read as null. Code in SkinReportActivity that runs
    // after unbind gets null from them.
    target.toptitle = null;
    target.tv_yhname = null;
    target.tv_time = null;
    target.tv_id = null;
    target.tv_num = null;
    target.arcircleview = null;
    target.progressbar = null;
    target.bt_xnd = null;
    target.tv_xnd = null;
    target.tv_xndcontent = null;
    target.progress_bar5 = null;
    target.radarview = null;
    target.tv_skindescription = null;
    target.tv_jfanalysis_name = null;
    target.bt_mffa = null;
    target.tv_syph = null;
    target.tv_syph_name = null;
    target.arcircleview2 = null;
    target.bt_mbtl = null;
    target.tv_jbdanalysis_content = null;
    target.iv_jbd1 = null;
    target.iv_jbd2 = null;
    target.iv_jbd3 = null;
    target.iv_jbd4 = null;
    target.iv_jbd5 = null;
    target.tv_jbd = null;
    target.ll_jbd = null;
    target.tv_jzd_name = null;
    target.tv_jzd = null;
    target.bt_jzd = null;
    target.tv_mgdj1 = null;
    target.tv_mgdj2 = null;
    target.tv_mgdj3 = null;
    target.tv_mgdj4 = null;
    target.bt_mgd = null;
    target.ll_ll1 = null;
    target.ll_ll2 = null;
    target.ll_ll3 = null;
    target.ll_ll4 = null;
    target.ll_mgd1 = null;
    target.ll_mgd2 = null;
    target.ll_mgd3 = null;
    target.ll_mgd4 = null;
    target.progress_bar2 = null;
    target.tv_black_name = null;
    target.tv_black_count = null;
    target.bt_blackproblem = null;
    target.progress_bar3 = null;
    target.tv_eye_name = null;
    target.tv_eye_count = null;
    target.tv_eyexw = null;
    target.tv_eyeyd = null;
    target.tv_eyeyq = null;
    target.bt_eyeproblem = null;
    target.progress_bar4 = null;
    target.tv_pores_count = null;
    target.tv_pores_name = null;
    target.tv_qmk = null;
    target.tv_youmk = null;
    target.tv_zuomk = null;
    target.tv_xiamk = null;
    target.bt_poresproblem = null;
    target.iv_wbt = null;
    target.progress_bar6 = null;
    target.tv_ance_name = null;
    target.tv_ance_count = null;
    target.bt_anceproblem = null;
    target.progress_bar7 = null;
    target.tv_skin_name = null;
    target.tv_skin_count = null;
    target.bt_skinproblem = null;
    target.iv_icon = null;
    target.iv_return = null;
    target.iv_eye = null;
    target.iv_mk = null;
    target.nestscroview = null;
    target.ll_zh = null;
    target.ll_wt = null;
    target.tv_lv1 = null;
    target.tv_lv2 = null;
    target.tv_xz1 = null;
    target.tv_xz2 = null;
    target.ll_black = null;
    target.ll_eye = null;
    target.ll_ance = null;
    target.ll_skin = null;
    target.ll_pores = null;
    target.tv_cezt = null;
    target.ll_ziji = null;
    target.ll_mgd = null;
    target.ll_minganti = null;
    target.ll_report = null;

    // Nulling the listener breaks the link from view to listener to activity. Nulling viewN then
    // means this object holds no views either.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
    view10.setOnClickListener(null);
    view10 = null;
    view11.setOnClickListener(null);
    view11 = null;
    view12.setOnClickListener(null);
    view12 = null;
    view13.setOnClickListener(null);
    view13 = null;
    view14.setOnClickListener(null);
    view14 = null;
    view15.setOnClickListener(null);
    view15 = null;
    view16.setOnClickListener(null);
    view16 = null;
    view17.setOnClickListener(null);
    view17 = null;
    view18.setOnClickListener(null);
    view18 = null;
    // view19 (tv_bdtu) is the last view bound. A click binding not detached here keeps its
    // listener reaching the activity after unbind.
    view19.setOnClickListener(null);
    view19 = null;
  }
}

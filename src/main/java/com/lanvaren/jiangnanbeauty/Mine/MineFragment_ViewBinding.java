/*
 * Binds MineFragment to its inflated layout: the constructor looks up each view by id, casts it to
 * the type of the matching field on the fragment and stores it there. It also attaches a click
 * listener to 26 views, and each listener forwards the click to the single method onViewClicked.
 * Views that carry a listener are also kept in view2 to view27, so that unbind() can detach them
 * later. unbind() must run at most once after construction: it clears the 47 fragment fields,
 * removes every listener it attached, and throws if the bindings are already cleared.
 */
package com.lanvaren.jiangnanbeauty.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fills the view fields of MineFragment by id and wires its click methods; unbind() clears them.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind() sets this to null, and a null value is how a
   * second unbind() call is detected.
   */
  private MineFragment target;
  /**
   * view2 to view27 are the 26 views that received a click listener, in the order they are bound.
   * They are kept only so unbind() can remove those listeners. Some of them, such as view17
   * onward, are not stored on any fragment field.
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
  private View view13;
  private View view14;
  private View view15;
  private View view16;
  private View view17;
  private View view18;
  private View view19;
  private View view20;
  private View view21;
  private View view22;
  private View view23;
  private View view24;
  private View view25;
  private View view26;
  private View view27;

  /**
   * source is the root of the inflated layout. Each required lookup throws IllegalStateException,
   * naming the field or method in its message, if the id is absent or the view has a different
   * class. The layout and the fragment's field types must therefore agree, or binding fails at
   * once instead of leaving a null field.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // One local variable is reused for every view that needs both a field and a listener. After
    // each use it is copied into its own viewN field, because the next lookup overwrites it.
    View view;
    // For a view with only a field, findRequiredViewAsType does the lookup and the cast in one
    // step.
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    // For a view with both a field and a listener, the lookup and the cast are split. The uncast
    // View is then available for setOnClickListener and for saving into view2.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    view2 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled and the main thread has moved on. A quick double tap on any of these views
    // therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same method. onViewClicked receives the
        // clicked view as p0, so that view is the only thing that tells the sources apart.
        target.onViewClicked(p0);
      }
    });
    // Display-only field: it gets a view but no listener, so unbind() only nulls it and has no
    // listener to remove.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wdsc, "field 'tvWdsc' and method 'onViewClicked'");
    target.tvWdsc = Utils.castView(view, R.id.tv_wdsc, "field 'tvWdsc'", TextView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wdzj, "field 'tvWdzj' and method 'onViewClicked'");
    target.tvWdzj = Utils.castView(view, R.id.tv_wdzj, "field 'tvWdzj'", TextView.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wdpj, "field 'tvWdpj' and method 'onViewClicked'");
    target.tvWdpj = Utils.castView(view, R.id.tv_wdpj, "field 'tvWdpj'", TextView.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yhq, "field 'tvYhq' and method 'onViewClicked'");
    target.tvYhq = Utils.castView(view, R.id.tv_yhq, "field 'tvYhq'", TextView.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gwc, "field 'tvGwc' and method 'onViewClicked'");
    target.tvGwc = Utils.castView(view, R.id.tv_gwc, "field 'tvGwc'", TextView.class);
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_cejl = Utils.findRequiredViewAsType(source, R.id.tv_cejl, "field 'tv_cejl'", TextView.class);
    target.wl_card = Utils.findRequiredViewAsType(source, R.id.wl_card, "field 'wl_card'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tv_invite' and method 'onViewClicked'");
    target.tv_invite = Utils.castView(view, R.id.tv_invite, "field 'tv_invite'", TextView.class);
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as plain View, so any view class in the layout is accepted for view_xm and view_sp.
    target.view_xm = Utils.findRequiredViewAsType(source, R.id.view_xm, "field 'view_xm'", View.class);
    target.view_sp = Utils.findRequiredViewAsType(source, R.id.view_sp, "field 'view_sp'", View.class);
    // These two containers are bound as different layout classes. If the layout changes either
    // element's class, the cast fails and binding throws.
    target.ll_isno = Utils.findRequiredViewAsType(source, R.id.ll_isno, "field 'll_isno'", RelativeLayout.class);
    target.ll_isok = Utils.findRequiredViewAsType(source, R.id.ll_isok, "field 'll_isok'", LinearLayout.class);
    target.iv_fzjkno = Utils.findRequiredViewAsType(source, R.id.iv_fzjkno, "field 'iv_fzjkno'", ImageView.class);
    target.tv_zhdf = Utils.findRequiredViewAsType(source, R.id.tv_zhdf, "field 'tv_zhdf'", TextView.class);
    target.tv_mgd = Utils.findRequiredViewAsType(source, R.id.tv_mgd, "field 'tv_mgd'", TextView.class);
    target.tv_syph = Utils.findRequiredViewAsType(source, R.id.tv_syph, "field 'tv_syph'", TextView.class);
    target.tv_jzd = Utils.findRequiredViewAsType(source, R.id.tv_jzd, "field 'tv_jzd'", TextView.class);
    target.tv_dd = Utils.findRequiredViewAsType(source, R.id.tv_dd, "field 'tv_dd'", TextView.class);
    target.tv_mk = Utils.findRequiredViewAsType(source, R.id.tv_mk, "field 'tv_mk'", TextView.class);
    target.tv_bd = Utils.findRequiredViewAsType(source, R.id.tv_bd, "field 'tv_bd'", TextView.class);
    target.tv_hyq = Utils.findRequiredViewAsType(source, R.id.tv_hyq, "field 'tv_hyq'", TextView.class);
    target.tv_xm = Utils.findRequiredViewAsType(source, R.id.tv_xm, "field 'tv_xm'", TextView.class);
    target.tv_sp = Utils.findRequiredViewAsType(source, R.id.tv_sp, "field 'tv_sp'", TextView.class);
    // The field names differ from the ids here: mine_ViewPager fills view_pager and
    // mine_ViewPager2 fills view_pager2. Search by id when tracing these fields back to the
    // layout.
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.mine_ViewPager, "field 'view_pager'", ViewPager.class);
    target.view_pager2 = Utils.findRequiredViewAsType(source, R.id.mine_ViewPager2, "field 'view_pager2'", ViewPager.class);
    // Container layouts such as this one are clickable too and share onViewClicked with the text
    // views.
    view = Utils.findRequiredView(source, R.id.post_layout, "field 'postLayout' and method 'onViewClicked'");
    target.postLayout = Utils.castView(view, R.id.post_layout, "field 'postLayout'", LinearLayout.class);
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gz_layout, "field 'gzLayout' and method 'onViewClicked'");
    target.gzLayout = Utils.castView(view, R.id.gz_layout, "field 'gzLayout'", LinearLayout.class);
    view10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_layout, "field 'fansLayout' and method 'onViewClicked'");
    target.fansLayout = Utils.castView(view, R.id.fans_layout, "field 'fansLayout'", LinearLayout.class);
    view11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four count text views are display-only; the layout clicks go to the containers above
    // them instead.
    target.tvDiaryNum = Utils.findRequiredViewAsType(source, R.id.tv_diary_num, "field 'tvDiaryNum'", TextView.class);
    target.tvPostNum = Utils.findRequiredViewAsType(source, R.id.tv_post_num, "field 'tvPostNum'", TextView.class);
    target.tvGzNum = Utils.findRequiredViewAsType(source, R.id.tv_gz_num, "field 'tvGzNum'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_diary, "field 'llDiary' and method 'onViewClicked'");
    target.llDiary = Utils.castView(view, R.id.ll_diary, "field 'llDiary'", LinearLayout.class);
    view12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zxkf, "field 'tvZxkf' and method 'onViewClicked'");
    target.tvZxkf = Utils.castView(view, R.id.tv_zxkf, "field 'tvZxkf'", TextView.class);
    view13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jfsc, "field 'tv_jfsc' and method 'onViewClicked'");
    target.tv_jfsc = Utils.castView(view, R.id.tv_jfsc, "field 'tv_jfsc'", TextView.class);
    view14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_hhr = Utils.findRequiredViewAsType(source, R.id.tv_hhr, "field 'tv_hhr'", TextView.class);
    target.tv_hhrxc = Utils.findRequiredViewAsType(source, R.id.tv_hhrxc, "field 'tv_hhrxc'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.iv_logo2 = Utils.findRequiredViewAsType(source, R.id.iv_logo2, "field 'iv_logo2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_sporder, "field 'tv_all_sporder' and method 'onViewClicked'");
    target.tv_all_sporder = Utils.castView(view, R.id.tv_all_sporder, "field 'tv_all_sporder'", TextView.class);
    view15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_seasonbanner = Utils.findRequiredViewAsType(source, R.id.iv_seasonbanner, "field 'iv_seasonbanner'", ImageView.class);
    target.iv_hhrtb = Utils.findRequiredViewAsType(source, R.id.iv_hhrtb, "field 'iv_hhrtb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_yiqi, "field 'tv_yiqi' and method 'onViewClicked'");
    target.tv_yiqi = Utils.castView(view, R.id.tv_yiqi, "field 'tv_yiqi'", TextView.class);
    view16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Method-only binding: ll_season and the views after it get a listener but no fragment field.
    // The fragment cannot reach these views directly, only through the view passed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_season, "method 'onViewClicked'");
    view17 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xtsz, "method 'onViewClicked'");
    view18 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cfjl, "method 'onViewClicked'");
    view19 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fzbh, "method 'onViewClicked'");
    view20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip, "method 'onViewClicked'");
    view21 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hhr, "method 'onViewClicked'");
    view22 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sp, "method 'onViewClicked'");
    view23 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xm, "method 'onViewClicked'");
    view24 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zy, "method 'onViewClicked'");
    view25 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pfjc, "method 'onViewClicked'");
    view26 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_pfjc and tv_pfjc2 are separate views with separate listeners, but both end in the same
    // onViewClicked call.
    view = Utils.findRequiredView(source, R.id.tv_pfjc2, "method 'onViewClicked'");
    view27 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor. After this call the fragment's bound fields are null, so fragment
   * code that runs afterwards must not use them.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call throws IllegalStateException("Bindings already cleared.") rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target field is cleared first, so the guard above catches any later call even though the
    // rest of the method works through the local copy.
    this.target = null;

    // Clears every field the constructor set, 47 in all, including the display-only ones. No view
    // reference is left on the fragment.
    target.radio_group = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvWdsc = null;
    target.tvWdzj = null;
    target.tvWdpj = null;
    target.tvYhq = null;
    target.tvGwc = null;
    target.tv_cejl = null;
    target.wl_card = null;
    target.tv_invite = null;
    target.view_xm = null;
    target.view_sp = null;
    target.ll_isno = null;
    target.ll_isok = null;
    target.iv_fzjkno = null;
    target.tv_zhdf = null;
    target.tv_mgd = null;
    target.tv_syph = null;
    target.tv_jzd = null;
    target.tv_dd = null;
    target.tv_mk = null;
    target.tv_bd = null;
    target.tv_hyq = null;
    target.tv_xm = null;
    target.tv_sp = null;
    target.view_pager = null;
    target.view_pager2 = null;
    target.postLayout = null;
    target.gzLayout = null;
    target.fansLayout = null;
    target.tvDiaryNum = null;
    target.tvPostNum = null;
    target.tvGzNum = null;
    target.tvFansNum = null;
    target.llDiary = null;
    target.tvZxkf = null;
    target.tv_jfsc = null;
    target.tv_hhr = null;
    target.tv_hhrxc = null;
    target.iv_vip = null;
    target.iv_logo = null;
    target.iv_logo2 = null;
    target.tv_all_sporder = null;
    target.iv_seasonbanner = null;
    target.iv_hhrtb = null;
    target.tv_yiqi = null;

    // Each listener is an anonymous class that captures target, so removing it drops the view's
    // reference to the fragment. The saved view reference is nulled right after.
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
    view19.setOnClickListener(null);
    view19 = null;
    view20.setOnClickListener(null);
    view20 = null;
    view21.setOnClickListener(null);
    view21 = null;
    view22.setOnClickListener(null);
    view22 = null;
    view23.setOnClickListener(null);
    view23 = null;
    view24.setOnClickListener(null);
    view24 = null;
    view25.setOnClickListener(null);
    view25 = null;
    view26.setOnClickListener(null);
    view26 = null;
    // The last method-only view is detached in the same way; all 26 saved views get the same two
    // steps.
    view27.setOnClickListener(null);
    view27 = null;
  }
}

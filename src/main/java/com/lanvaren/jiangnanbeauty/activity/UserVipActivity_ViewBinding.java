/*
 * Connects a UserVipActivity to its layout. The constructor looks up each required view by
 * resource id inside a source view, stores 27 of them in the activity's fields, and attaches a
 * click listener to seven views that all forward to the activity's onClick(View). The views with
 * listeners are also kept in this object's own fields, so unbind() can later detach those
 * listeners. Calls must go construct, then unbind once; a second unbind fails because target is
 * cleared first.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;

public class UserVipActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind() and null afterwards, which is how a repeated unbind is detected.
     */
    private UserVipActivity target;

    /**
     * Each of these seven holds a view that has a forwarding click listener. Four of them
     * (ll_celian, ll_diakf, ll_diadk, ll_jc) are kept only here and not in the activity.
     */
    private View llLjktView;
    private View llHysjView;
    private View btCsView;
    private View llCelianView;
    private View llDiakfView;
    private View llDiadkView;
    private View llJcView;

    public UserVipActivity_ViewBinding(UserVipActivity activity) {
        // Uses the window's decor view as the search root, so every id below must exist in the
        // activity's current content. Call this only after the layout has been set, or the lookups
        // fail.
        this(activity, activity.getWindow().getDecorView());
    }

    public UserVipActivity_ViewBinding(final UserVipActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, naming the quoted description, if the id is
        // absent from source or the view found is not of the requested class. One missing view
        // stops the binding part-way and leaves the fields already set in place.
        target.ll_recycler =  Utils.findRequiredViewAsType(source, R.id.ll_recycler, "field 'll_recycler'", RecyclerView.class);
        target.recy_quanyi = Utils.findRequiredViewAsType(source, R.id.recy_quanyi, "field 'recy_quanyi'", RecyclerView.class);
        // No class is given, so main_line receives the plain View.
        target.main_line = Utils.findRequiredView(source, R.id.main_line, "field 'main_line'") ;
        target.tv_price_dw =Utils.findRequiredViewAsType(source, R.id.tv_price_dw, "field 'tv_price_dw'", TextView.class);
        target.tv_ykdq =Utils.findRequiredViewAsType(source, R.id.tv_ykdq, "field 'tv_ykdq'", TextView.class);
        target.tv_tz=Utils.findRequiredViewAsType(source, R.id.tv_tz, "field 'tv_tz'", TextView.class);
        target.parent_layout =Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", RelativeLayout.class);
        // findRequiredView plus castView performs the same existence and type checks as
        // findRequiredViewAsType. The field is then reused as the listener view, so both refer to
        // one object.
        target.ll_ljkt= Utils.castView(Utils.findRequiredView(source, R.id.ll_ljkt, "field 'll_ljkt' and method 'onClick'"), R.id.ll_ljkt, "field 'll_ljkt'",Button.class);
        llLjktView = target.ll_ljkt;
        // Clicks on any debounced view are ignored until a re-enable, posted after the previous
        // accepted click, has run, so a rapid double tap reaches onClick once. The listener
        // captures the final constructor parameter target.
        llLjktView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_hysj=Utils.castView(Utils.findRequiredView(source, R.id.ll_hysj, "field 'll_hysj' and method 'onClick'"), R.id.ll_hysj, "field 'll_hysj'",LinearLayout.class);
        llHysjView = target.ll_hysj;
        llHysjView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_qy= Utils.findRequiredViewAsType(source, R.id.iv_qy, "field 'iv_qy'" ,ImageView.class);
        target.ll_hei= Utils.findRequiredViewAsType(source, R.id.ll_hei, "field 'll_hei'" ,LinearLayout.class);
        target.ll_isno= Utils.findRequiredViewAsType(source, R.id.ll_isno, "field 'll_isno'" ,LinearLayout.class);
        target.ll_isok= Utils.findRequiredViewAsType(source, R.id.ll_isok, "field 'll_isok'",LinearLayout.class);
        target.tv_zhdf= Utils.findRequiredViewAsType(source, R.id.tv_zhdf, "field 'tv_zhdf'" ,TextView.class);
        target.tv_mgd= Utils.findRequiredViewAsType(source, R.id.tv_mgd, "field 'tv_mgd'" ,TextView.class);
        target.tv_syph= Utils.findRequiredViewAsType(source, R.id.tv_syph, "field 'tv_syph'" ,TextView.class);
        target.tv_jzd= Utils.findRequiredViewAsType(source, R.id.tv_jzd, "field 'tv_jzd'" ,TextView.class);
        target.tv_dd= Utils.findRequiredViewAsType(source, R.id.tv_dd, "field 'tv_dd'" ,TextView.class);
        target.tv_mk= Utils.findRequiredViewAsType(source, R.id.tv_mk, "field 'tv_mk'" ,TextView.class);
        target.tv_bd= Utils.findRequiredViewAsType(source, R.id.tv_bd, "field 'tv_bd'" ,TextView.class);
        target.tv_hyq= Utils.findRequiredViewAsType(source, R.id.tv_hyq, "field 'tv_hyq'" ,TextView.class);
        target.bt_cs= Utils.castView(Utils.findRequiredView(source, R.id.bt_cs, "field 'bt_cs' and method 'onClick'"), R.id.bt_cs, "field 'bt_cs'",Button.class);
        btCsView = target.bt_cs;
        btCsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_cejl= Utils.findRequiredViewAsType(source, R.id.tv_cejl, "field 'tv_cejl'" ,TextView.class);
        target.rl_ll=Utils.findRequiredViewAsType(source, R.id.rl_ll, "field 'rl_ll'",RelativeLayout.class);
        target.iv_bj=Utils.findRequiredViewAsType(source, R.id.iv_bj, "field 'iv_bj'" ,ImageView.class);
        target.ll_wkt=Utils.findRequiredViewAsType(source, R.id.ll_wkt, "field 'll_wkt'" ,LinearLayout.class);
        target.ll_ykt=Utils.findRequiredViewAsType(source, R.id.ll_ykt , "field 'll_ykt'",LinearLayout.class);

        // Bound only for click handling, without a field in the activity. Like the other six, its
        // listener passes the clicked view as p0 to the same onClick, so the activity gets every
        // click through one method.
        llCelianView = Utils.findRequiredView(source, R.id.ll_celian, "method 'onClick'");
        llCelianView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        llDiakfView = Utils.findRequiredView(source, R.id.ll_diakf, "method 'onClick'");
        llDiakfView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        llDiadkView = Utils.findRequiredView(source, R.id.ll_diadk, "method 'onClick'");
        llDiadkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        llJcView = Utils.findRequiredView(source, R.id.ll_jc, "method 'onClick'");
        llJcView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the field into a local before clearing it, so the nulling below still has the
        // activity to work on.
        UserVipActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target here makes any later unbind hit the exception above.
        this.target = null;

        // Drops the activity's references to every view stored in the constructor, so the activity
        // no longer holds them. Any use of these fields after unbinding gets null.
        target.ll_recycler = null;
        target.recy_quanyi = null;
        target.main_line=null;
        target.tv_price_dw =null;
        target.tv_ykdq =null;
        target.tv_tz=null;
        target.parent_layout =null;
        target.ll_ljkt=null;
        target.ll_hysj=null;
        target.iv_qy=null;
        target.ll_hei=null;
        target.ll_isno=null;
        target.ll_isok=null;
        target.tv_zhdf=null;
        target.tv_mgd=null;
        target.tv_syph=null;
        target.tv_jzd=null;
        target.tv_dd=null;
        target.tv_mk=null;
        target.tv_bd=null;
        target.tv_hyq=null;
        target.bt_cs=null;
        target.tv_cejl=null;
        target.rl_ll=null;
        target.iv_bj=null;
        target.ll_wkt=null;
        target.ll_ykt=null;

        // Every listener captured target, so removing each one ends the link from the view back to
        // the activity. The views are then released from this object as well.
        llLjktView.setOnClickListener(null);
        llLjktView = null;
        llHysjView.setOnClickListener(null);
        llHysjView = null;
        btCsView.setOnClickListener(null);
        btCsView = null;
        llCelianView.setOnClickListener(null);
        llCelianView = null;
        llDiakfView.setOnClickListener(null);
        llDiakfView = null;
        llDiadkView.setOnClickListener(null);
        llDiadkView = null;
        llJcView.setOnClickListener(null);
        llJcView = null;
    }
}

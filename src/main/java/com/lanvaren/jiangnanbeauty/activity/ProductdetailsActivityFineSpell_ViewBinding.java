/*
 * Looks up views of the ProductdetailsActivityFineSpell layout by resource id, stores them in the
 * activity's fields, and sends clicks on ten of those views to the activity's one onClick(View)
 * method. The constructor does all of the binding in one pass. It keeps each clickable view in a
 * field of its own so the listener can be removed later. After that, unbind() must be called
 * exactly once: it nulls the activity's view fields, detaches every listener and drops the
 * activity reference. A second call throws IllegalStateException.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lanvaren.jiangnanbeauty.R;

/**
 * The binder is live only between construction and unbind; a null target marks one that has
 * already been cleared.
 */
public class ProductdetailsActivityFineSpell_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here as its already-cleared flag.
     */
    private ProductdetailsActivityFineSpell target;

    /**
     * Each clickable view is held here only so unbind can detach its listener. For title_leftIco,
     * tv_ptckqb, ll_ddgm and ll_buy these fields are the only references, because the activity has
     * no field for them.
     */
    private View view54c;
    private View view54d;
    private View view568;
    private View view6f8;
    private View view53a;
    private View view552;
    private View view738;
    private View view8db;
    private View view3a0;
    private View view38c;

    /**
     * Searches the window's decor view. The layout must already be inflated into the window, or
     * the first required lookup fails.
     */
    public ProductdetailsActivityFineSpell_ViewBinding(ProductdetailsActivityFineSpell target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root that each id is searched under. A missing view makes the ButterKnife
     * lookup throw, with the quoted field or method text in its message. Every id below must
     * therefore exist in the layout, and views are assigned in the order listed here.
     */
    public ProductdetailsActivityFineSpell_ViewBinding(ProductdetailsActivityFineSpell target, View source) {
        this.target = target;

        View view;
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_goodsname = Utils.findRequiredViewAsType(source, R.id.tv_goodsname, "field 'tv_goodsname'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
        target.tv_bz = Utils.findRequiredViewAsType(source, R.id.tv_bz, "field 'tv_bz'", TextView.class);
        target.tv_postal_fee = Utils.findRequiredViewAsType(source, R.id.tv_postal_fee, "field 'tv_postal_fee'", TextView.class);
        target.tv_xz = Utils.findRequiredViewAsType(source, R.id.tv_xz, "field 'tv_xz'", TextView.class);
        target.rc_slt = Utils.findRequiredViewAsType(source, R.id.rc_slt, "field 'rc_slt'", RecyclerView.class);
        // A view that is both a field and a click target is found once. castView then checks it
        // against the field's type and throws on a mismatch, so a layout change from LinearLayout
        // to another class breaks here. The same view object goes into both target.ll_xz and
        // view54c.
        view = Utils.findRequiredView(source, R.id.ll_xz, "field 'll_xz' and method 'onClick'");
        target.ll_xz = Utils.castView(view, R.id.ll_xz, "field 'll_xz'", LinearLayout.class);
        view54c = view;
        // Every listener forwards the clicked view to the same target.onClick, so the activity has
        // to tell sources apart by the view's id. The ButterKnife debouncing base class drops a
        // repeat tap that arrives before it re-enables clicks, which avoids double handling such
        // as opening a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bz, "field 'll_bz' and method 'onClick'");
        target.ll_bz = Utils.castView(view, R.id.ll_bz, "field 'll_bz'", LinearLayout.class);
        view54d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_pltx = Utils.findRequiredViewAsType(source, R.id.iv_pltx, "field 'iv_pltx'", ImageView.class);
        target.tv_plname = Utils.findRequiredViewAsType(source, R.id.tv_plname, "field 'tv_plname'", TextView.class);
        target.tv_pltime = Utils.findRequiredViewAsType(source, R.id.tv_pltime, "field 'tv_pltime'", TextView.class);
        target.tv_plcount = Utils.findRequiredViewAsType(source, R.id.tv_plcount, "field 'tv_plcount'", TextView.class);
        target.ll_pl = Utils.findRequiredViewAsType(source, R.id.ll_pl, "field 'll_pl'", LinearLayout.class);
        target.tv_plnum = Utils.findRequiredViewAsType(source, R.id.tv_plnum, "field 'tv_plnum'", TextView.class);
        // Same find, cast, store and listen pattern as ll_xz, applied here to a TextView.
        view = Utils.findRequiredView(source, R.id.tv_qbpl, "field 'tv_qbpl' and method 'onClick'");
        target.tv_qbpl = Utils.castView(view, R.id.tv_qbpl, "field 'tv_qbpl'", TextView.class);
        view568 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.recy_xq = Utils.findRequiredViewAsType(source, R.id.recy_xq, "field 'recy_xq'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_mes, "field 'tv_mes' and method 'onClick'");
        target.tv_mes = Utils.castView(view, R.id.tv_mes, "field 'tv_mes'", TextView.class);
        view6f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_return, "field 'iv_return' and method 'onClick'");
        target.iv_return = Utils.castView(view, R.id.iv_return, "field 'iv_return'", ImageView.class);
        view53a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
        target.tv_yuanprice = Utils.findRequiredViewAsType(source, R.id.tv_yuanprice, "field 'tv_yuanprice'", TextView.class);
        target.tv_jiren = Utils.findRequiredViewAsType(source, R.id.tv_jiren, "field 'tv_jiren'", TextView.class);
        target.tv_yuanprice2 = Utils.findRequiredViewAsType(source, R.id.tv_yuanprice2, "field 'tv_yuanprice2'", TextView.class);
        target.tv_price2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tv_price2'", TextView.class);
        target.tv_jrp2 = Utils.findRequiredViewAsType(source, R.id.tv_jrp2, "field 'tv_jrp2'", TextView.class);
        target.recycler_ptlist = Utils.findRequiredViewAsType(source, R.id.recycler_ptlist, "field 'recycler_ptlist'", RecyclerView.class);
        target.ll_pt = Utils.findRequiredViewAsType(source, R.id.ll_pt, "field 'll_pt'", LinearLayout.class);
        // The scroll container is bound like any other view; it gets no listener here.
        target.netscro = Utils.findRequiredViewAsType(source, R.id.netscro, "field 'netscro'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.ll_tou, "field 'll_tou' and method 'onClick'");
        target.ll_tou = Utils.castView(view, R.id.ll_tou, "field 'll_tou'", LinearLayout.class);
        view552 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
        // Found only to attach a click listener. The description names only the method, because no
        // field on the activity receives this view.
        view = Utils.findRequiredView(source, R.id.title_leftIco, "method 'onClick'");
        view738 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ptckqb, "method 'onClick'");
        view8db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ll_ddgm and ll_buy, below, are bound the same way: each one is a required view with a
        // click listener and no activity field.
        view = Utils.findRequiredView(source, R.id.ll_ddgm, "method 'onClick'");
        view3a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_buy, "method 'onClick'");
        view38c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local before clearing the field. The rest of the method can still
        // reach the activity, while a repeat call sees null and throws instead of clearing twice.
        ProductdetailsActivityFineSpell target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each view field the constructor set, so the activity stops referencing views from
        // a layout that may be torn down. Code that reads these fields after unbind gets null.
        target.tv_price = null;
        target.tv_goodsname = null;
        target.banner = null;
        target.tv_bz = null;
        target.tv_postal_fee = null;
        target.tv_xz = null;
        target.rc_slt = null;
        target.ll_xz = null;
        target.ll_bz = null;
        target.iv_pltx = null;
        target.tv_plname = null;
        target.tv_pltime = null;
        target.tv_plcount = null;
        target.ll_pl = null;
        target.tv_plnum = null;
        target.tv_qbpl = null;
        target.recy_xq = null;
        target.tv_mes = null;
        target.iv_return = null;
        target.iv_logo = null;
        target.tv_yuanprice = null;
        target.tv_jiren = null;
        target.tv_yuanprice2 = null;
        target.tv_price2 = null;
        target.tv_jrp2 = null;
        target.recycler_ptlist = null;
        target.ll_pt = null;
        target.netscro = null;
        target.ll_tou = null;
        target.title_text = null;

        // setOnClickListener(null) drops the anonymous listener, and with it the listener's
        // captured reference to the activity. Nulling the field then releases the view itself.
        // These ten fields are all non-null once the constructor returns, so these calls cannot
        // hit a null view on the first unbind.
        view54c.setOnClickListener(null);
        view54c = null;
        view54d.setOnClickListener(null);
        view54d = null;
        view568.setOnClickListener(null);
        view568 = null;
        view6f8.setOnClickListener(null);
        view6f8 = null;
        view53a.setOnClickListener(null);
        view53a = null;
        view552.setOnClickListener(null);
        view552 = null;
        // The four views with no activity field are released only here, through their own fields.
        view738.setOnClickListener(null);
        view738 = null;
        view8db.setOnClickListener(null);
        view8db = null;
        view3a0.setOnClickListener(null);
        view3a0 = null;
        view38c.setOnClickListener(null);
        view38c = null;
    }
}

/*
 * Copies the activity's layout views into its @BindView fields by id and clears them again on
 * unbind. Each lookup uses findRequiredViewAsType, which fails with the quoted field description
 * when the id is missing or the view has another type. unbind may run only once: it clears target
 * first and throws IllegalStateException on a second call.
 */
package com.lanvaren.jiangnanbeauty.Mine.footprint;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaren.jiangnanbeauty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFootPrintActivity_ViewBinding implements Unbinder {
    private MyFootPrintActivity target;

    public MyFootPrintActivity_ViewBinding(MyFootPrintActivity target) {
        // Searches the window's decor view, so setContentView must have run before this binding is
        // made.
        this(target, target.getWindow().getDecorView());
    }

    public MyFootPrintActivity_ViewBinding(MyFootPrintActivity target, View source) {
        // Kept so unbind can reach the activity's fields later.
        this.target = target;


        // Each field gets the view with the matching R.id, cast to the field's declared type, so
        // changing a field's type needs the layout view to match it.
        target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.titleRighttvnobac = Utils.findRequiredViewAsType(source, R.id.title_righttvnobac, "field 'titleRighttvnobac'", TextView.class);

        target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
        target.adFootPrint = Utils.findRequiredViewAsType(source, R.id.ad_foot_print, "field 'adFootPrint'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
        target.allSelect = Utils.findRequiredViewAsType(source, R.id.all_select, "field 'allSelect'", CheckBox.class);
        target.allText = Utils.findRequiredViewAsType(source, R.id.all_text, "field 'allText'", TextView.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
        target.stateText = Utils.findRequiredViewAsType(source, R.id.state_text, "field 'stateText'", TextView.class);
        target.titleCollection = Utils.findRequiredViewAsType(source, R.id.title_collection, "field 'titleCollection'", ImageView.class);
        target.llTitleSecond = Utils.findRequiredViewAsType(source, R.id.ll_title_second, "field 'llTitleSecond'", LinearLayout.class);
        target.noDataTv = Utils.findRequiredViewAsType(source, R.id.noDataTv, "field 'noDataTv'", TextView.class);

    }

    @Override
    public void unbind() {
        MyFootPrintActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Nulling the fields leaves the activity holding no references to these views after
        // unbind, so code that reads them later gets null.
        target.titleLeftIco = null;
        target.titleText = null;
        target.titleRighttvnobac = null;
        target.titleRightIco = null;
        target.titleBar = null;
        target.title = null;
        target.adFootPrint = null;
        target.recyclerView = null;
        target.swipeRefresh = null;
        target.allSelect = null;
        target.allText = null;
        target.btnDelete = null;
        target.relativeLayout = null;
        target.stateText = null;
        target.titleCollection = null;
        target.llTitleSecond = null;
        target.noDataTv = null;

    }
}

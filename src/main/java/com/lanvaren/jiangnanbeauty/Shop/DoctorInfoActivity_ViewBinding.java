/*
 * Connects each @BindView field of DoctorInfoActivity to its view. The constructors look up every
 * id under a root view, check its type and assign it to the activity's field. unbind() sets those
 * same eighteen fields back to null. ButterKnife.bind(this) in the activity's onCreate creates
 * this binding, so it must run after setContentView, and unbinding can happen only once.
 */
package com.lanvaren.jiangnanbeauty.Shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.lanvaren.jiangnanbeauty.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DoctorInfoActivity_ViewBinding implements Unbinder {
    private DoctorInfoActivity target;

    @UiThread
    public DoctorInfoActivity_ViewBinding(DoctorInfoActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the whole inflated
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DoctorInfoActivity_ViewBinding(DoctorInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted field
        // name is placed in that error message.
        target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.titleRighttvnobac = Utils.findRequiredViewAsType(source, R.id.title_righttvnobac, "field 'titleRighttvnobac'", TextView.class);
        target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", CommonTabLayout.class);
        target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", ViewPager.class);
        target.llTitleSecond = Utils.findRequiredViewAsType(source, R.id.ll_title_second, "field 'llTitleSecond'", LinearLayout.class);
        target.btnConsult=Utils.findRequiredViewAsType(source, R.id.btn_consult, "field 'btnConsult'", TextView.class);
        target.dHeadImg=Utils.findRequiredViewAsType(source, R.id.d_head_img, "field 'dHeadImg'", CircleImageView.class);
        target.dName=Utils.findRequiredViewAsType(source, R.id.d_name, "field 'dName'", TextView.class);
        target.follow=Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", TextView.class);
        target.ratingBar=Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
        target.posTv=Utils.findRequiredViewAsType(source, R.id.pos_tv, "field 'posTv'", TextView.class);

        target.titleCollection = Utils.findRequiredViewAsType(source, R.id.title_collection, "field 'titleCollection'", ImageView.class);
        target.ivJiangpai = Utils.findRequiredViewAsType(source, R.id.iv_jiangpai, "field 'ivJiangpai'", ImageView.class);
        target.tvLabelRank = Utils.findRequiredViewAsType(source, R.id.tv_label_rank, "field 'tvLabelRank'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies the target into a local so the field can be cleared before the views are
        // released.
        DoctorInfoActivity target = this.target;
        // A second call finds target null and throws, so unbind may run only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field drops the activity's references to its views.
        target.titleLeftIco = null;
        target.titleText = null;
        target.titleRighttvnobac = null;
        target.titleRightIco = null;
        target.titleBar = null;
        target.title = null;
        target.tablayout = null;
        target.myViewPager = null;
        target.llTitleSecond = null;
        target.btnConsult=null;
        target.dHeadImg=null;
        target.dName=null;
        target.follow=null;
        target.ratingBar=null;
        target.posTv=null;
        target.titleCollection=null;
        target.ivJiangpai = null;
        target.tvLabelRank = null;
    }
}

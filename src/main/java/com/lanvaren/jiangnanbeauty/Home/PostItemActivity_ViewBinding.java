/*
 * Binds a PostItemActivity's views from a root view into its fields and sends clicks from seven
 * views to the activity's single onViewClicked method. The one-argument constructor takes the
 * activity window's decor view as that root and hands off to the two-argument constructor, which
 * does all the lookups in order. unbind clears every field the constructor set and detaches the
 * seven listeners. The target activity and the seven viewXXXX handles are the state shared between
 * binding and unbinding, and a second unbind throws.
 */
package com.lanvaren.jiangnanbeauty.Home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.lanvaren.jiangnanbeauty.R;
import com.youth.banner.Banner;
import com.zhihu.matisse.internal.ui.widget.RoundedRectangleImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PostItemActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is nulled by unbind, which is how a repeated unbind is
     * detected.
     */
    private PostItemActivity target;

    /**
     * The decor view is the root of the whole window, so ids anywhere in the activity's content,
     * title bar included, can be found. The lookups succeed only once the activity's layout is
     * already in its window, for example after setContentView.
     */
    public PostItemActivity_ViewBinding(PostItemActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws, with a message built from its quoted description, if source has no view
     * with that id or the view is not of the stated class, so one missing or mistyped view stops
     * the whole bind.
     */
    public PostItemActivity_ViewBinding(PostItemActivity target, View source) {
        this.target = target;

        target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.titleRighttvnobac = Utils.findRequiredViewAsType(source, R.id.title_righttvnobac, "field 'titleRighttvnobac'", TextView.class);
        target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        // The local view is reused for each clickable view. It is found as a plain View, cast into
        // the field, saved in its handle, and only then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_full, "field 'tvFull' and method 'onViewClicked'");
        target.tvFull = Utils.castView(view, R.id.tv_full, "field 'tvFull'", TextView.class);
        view1870 = view;
        // The debouncing wrapper drops rapid repeat taps before forwarding them. All seven
        // listeners call onViewClicked, which must branch on the clicked View it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views bound without a listener, such as rvComment and rvRecommend, are only stored in
        // the activity, and no handle is kept for them here.
        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
        target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
        target.civUser = Utils.findRequiredViewAsType(source, R.id.civ_user, "field 'civUser'", CircleImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserTime = Utils.findRequiredViewAsType(source, R.id.tv_user_time, "field 'tvUserTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
        target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
        view1855 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ricPic = Utils.findRequiredViewAsType(source, R.id.riv_pic, "field 'ricPic'", RoundedRectangleImageView.class);
        target.tvNameProduct = Utils.findRequiredViewAsType(source, R.id.tv_name_product, "field 'tvNameProduct'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
        // clProduct is the whole ConstraintLayout made clickable, so a tap on the layout itself
        // reaches onViewClicked.
        view = Utils.findRequiredView(source, R.id.cl_product, "field 'clProduct' and method 'onViewClicked'");
        target.clProduct = Utils.castView(view, R.id.cl_product, "field 'clProduct'", ConstraintLayout.class);
        view1869 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPostTitle = Utils.findRequiredViewAsType(source, R.id.tv_post_title, "field 'tvPostTitle'", TextView.class);
        target.tvPostContent = Utils.findRequiredViewAsType(source, R.id.tv_post_content, "field 'tvPostContent'", TextView.class);
        target.flTag = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'flTag'", FlexboxLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_label_2, "field 'tvLabel2' and method 'onViewClicked'");
        target.tvLabel2 = Utils.castView(view, R.id.tv_label_2, "field 'tvLabel2'", TextView.class);
        view1861 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'onViewClicked'");
        target.tvLike = Utils.castView(view, R.id.tv_like, "field 'tvLike'", TextView.class);
        view1875 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvComment gets no listener here, while tvLike above and tvCollection below both do.
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
        target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
        view1874 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
        // Of tvSend, sendTi and sendLayout, only sendLayout is given a listener in this
        // constructor.
        target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
        target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", ConstraintLayout.class);
        target.titleCollection = Utils.findRequiredViewAsType(source, R.id.title_collection, "field 'titleCollection'", ImageView.class);
        target.llTitleSecond = Utils.findRequiredViewAsType(source, R.id.ll_title_second, "field 'llTitleSecond'", LinearLayout.class);
        target.tvTalk = Utils.findRequiredViewAsType(source, R.id.tv_talk, "field 'tvTalk'", TextView.class);
        target.sendTi = Utils.findRequiredViewAsType(source, R.id.send_ti, "field 'sendTi'", TextView.class);
        view = Utils.findRequiredView(source, R.id.send_layout, "field 'sendLayout' and method 'onViewClicked'");
        target.sendLayout = Utils.castView(view, R.id.send_layout, "field 'sendLayout'", RelativeLayout.class);
        view1866 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_logo is the last lookup and has no listener, so it needs a matching clear in unbind
        // but no handle.
        target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    }

    @Override
    public void unbind() {
        PostItemActivity target = this.target;
        // The field is copied to a local and then nulled, so a second call reaches this check and
        // throws instead of clearing the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor set is nulled here, including those without listeners, so a
        // lookup added to the constructor needs a matching line in this list.
        target.titleLeftIco = null;
        target.titleText = null;
        target.titleRighttvnobac = null;
        target.titleRightIco = null;
        target.titleBar = null;
        target.title = null;
        target.banner = null;
        target.tvFull = null;
        target.rvComment = null;
        target.rvRecommend = null;
        target.civUser = null;
        target.tvUserName = null;
        target.tvUserTime = null;
        target.tvAttention = null;
        target.ricPic = null;
        target.tvNameProduct = null;
        target.tvPrice = null;
        target.tvOrder = null;
        target.clProduct = null;
        target.tvPostTitle = null;
        target.tvPostContent = null;
        target.flTag = null;
        target.tvLabel2 = null;
        target.tvLike = null;
        target.tvComment = null;
        target.tvCollection = null;
        target.llTip = null;
        target.etComment = null;
        target.tvSend = null;
        target.llInput = null;
        target.titleCollection = null;
        target.llTitleSecond = null;
        target.tvTalk = null;
        target.sendTi = null;
        target.sendLayout = null;
        target.iv_logo = null;

        // Each anonymous listener captures the target activity, so it is detached before the
        // handle is nulled, which also stops this binder from referencing the view.
        view1870.setOnClickListener(null);
        view1870 = null;
        view1855.setOnClickListener(null);
        view1855 = null;
        view1869.setOnClickListener(null);
        view1869 = null;
        view1861.setOnClickListener(null);
        view1861 = null;
        view1875.setOnClickListener(null);
        view1875 = null;
        view1874.setOnClickListener(null);
        view1874 = null;
        view1866.setOnClickListener(null);
        view1866 = null;
    }

    /**
     * These handles are declared after the methods but are instance fields like the rest. Each
     * holds a view given a listener in the constructor, and unbind reads them, so they must be set
     * before it runs.
     */
    private View view1870;

    private View view1855;

    private View view1869;

    private View view1861;

    private View view1875;

    private View view1874;

    private View view1866;
}

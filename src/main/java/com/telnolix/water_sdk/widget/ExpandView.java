/*
 * Custom frame layout holding four selectable LED icons, which slides in and out with loaded
 * animations and reports which icon was picked. expand and collapse flip the expanded flag and
 * start the matching animation, whose end listener makes the view visible or invisible; toggle
 * chooses between them. A click selects only the clicked icon and passes its index, 0 to 3, to the
 * registered LedListener.
 */
package com.telnolix.water_sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telnolix.water_sdk.R;

import java.util.Arrays;
import java.util.List;

public class ExpandView extends FrameLayout implements View.OnClickListener {

    public Animation expandAnimation;
    public Animation collapseAnimation;
    /**
     * Set before the animation starts, so it reflects the requested state rather than what is
     * currently shown on screen.
     */
    public boolean expanded;
    public LedListener ledListener;
    /**
     * Fixed-size list from Arrays.asList; setIvState walks it to clear every icon but the clicked
     * one.
     */
    public List<ImageView> imageViews;

    public interface LedListener {
        void onLedSelected(int position);
    }

    public ExpandView(Context context) {
        this(context, null);
    }

    public ExpandView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.r_layout_expand, this, true);

        ImageView ivRG = view.findViewById(R.id.iv_rg);
        ImageView ivJH = view.findViewById(R.id.iv_jh);
        ImageView ivWL = view.findViewById(R.id.iv_wl);
        ImageView ivUV = view.findViewById(R.id.iv_uv);

        ivRG.setOnClickListener(this);
        ivJH.setOnClickListener(this);
        ivWL.setOnClickListener(this);
        ivUV.setOnClickListener(this);

        imageViews = Arrays.asList(ivRG, ivJH, ivWL, ivUV);

        expandAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.r_expand);
        expandAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility changes only when the animation finishes, so isExpanded already
                // reports true while the slide-in is still running.
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        collapseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.r_collapse);
        collapseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void expand() {
        if (!expanded) {
            expanded = true;
            // Cancels any running animation so the new one starts from its own beginning.
            clearAnimation();
            startAnimation(expandAnimation);
        }
    }

    public void collapse() {
        if (expanded) {
            expanded = false;
            clearAnimation();
            startAnimation(collapseAnimation);
        }
    }

    public void toggle() {
        if (isExpanded()) {
            collapse();
        } else {
            expand();
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicking the already-selected icon does nothing, so repeated clicks never report the
        // same choice twice in a row.
        if (v.isSelected()) {
            return;
        }
        // With no listener set, the selection highlight is not updated either.
        if (ledListener != null) {
            setIvState(id);
            // The index follows the layout order: RG 0, JH 1, WL 2, UV 3.
            if (id == R.id.iv_rg) {
                ledListener.onLedSelected(0);
            } else if (id == R.id.iv_jh) {
                ledListener.onLedSelected(1);
            } else if (id == R.id.iv_wl) {
                ledListener.onLedSelected(2);
            } else if (id == R.id.iv_uv) {
                ledListener.onLedSelected(3);
            }
        }
    }

    public void setLedListener(LedListener led) {
        this.ledListener = led;
    }

    private void setIvState(int id) {
        for (ImageView iv : imageViews) {
            // Selects the icon whose id matches and deselects the other three; e.g. clicking iv_wl
            // leaves only that icon selected.
            iv.setSelected(iv.getId() == id);
        }
    }
}

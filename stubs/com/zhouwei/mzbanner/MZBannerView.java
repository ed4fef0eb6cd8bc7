// Replacement for MZBannerView (com.zhouwei.mzbanner), not served here: only what the app calls.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager of pages made by the holder creator. Between start() and pause() it moves to the
 * next page every few seconds, from the last page back to the first.
 */
public class MZBannerView<T> extends FrameLayout {
    private static final long DELAY_MILLIS = 3000;

    /**
     * Told which page (its index in the data list) was tapped.
     */
    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> data = new ArrayList<>();
    private MZHolderCreator creator;
    private BannerPageClickListener clickListener;
    private boolean running;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            int count = data.size();
            if (!running || count < 2) return;
            // On the last page this scrolls back to the first, whereas the library's banner loops
            // by giving its adapter many copies of the pages, so it keeps moving forward.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            handler.postDelayed(this, DELAY_MILLIS);
        }
    };

    public MZBannerView(@NonNull Context context) {
        this(context, null);
    }

    public MZBannerView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZBannerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This is a plain ViewPager filling the banner; this stub draws no page indicators and no
        // side-page effect, both of which the library's banner offers.
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        this.clickListener = listener;
    }

    public void setPages(List<T> pages, MZHolderCreator creator) {
        this.data.clear();
        if (pages != null) this.data.addAll(pages);
        this.creator = creator;
        viewPager.setAdapter(new BannerAdapter());
        if (running) {
            handler.removeCallbacks(advance);
            handler.postDelayed(advance, DELAY_MILLIS);
        }
    }

    public void start() {
        running = true;
        handler.removeCallbacks(advance);
        handler.postDelayed(advance, DELAY_MILLIS);
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(advance);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            MZViewHolder<T> holder = creator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, data.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) clickListener.onPageClick(v, position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}

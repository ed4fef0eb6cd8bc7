package com.lanvaren.jiangnanbeauty.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanvaren.jiangnanbeauty.Utils.DateUtil;

/**
 * Text that counts down once a second: prefix + remaining time (+ suffix), down to zero. A new
 * start replaces the running count, so the view can be reused in list rows.
 */
public class TimeRunTextView extends AppCompatTextView {
    private long endElapsed;
    private String type;
    private String prefix = "";
    private String suffix = "";

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = Math.max(0, (endElapsed - SystemClock.elapsedRealtime() + 999) / 1000);
            setText(prefix + format(left) + suffix);
            if (left > 0) {
                postDelayed(this, 1000);
            }
        }
    };

    public TimeRunTextView(Context context) {
        super(context);
    }

    public TimeRunTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Counts down the given seconds, shown after prefix. */
    public void startTime(long seconds, String type, String prefix) {
        startTime2(seconds, type, prefix, "");
    }

    /** Counts down the given seconds, shown between prefix and suffix. */
    public void startTime2(long seconds, String type, String prefix, String suffix) {
        this.type = type;
        this.prefix = prefix == null ? "" : prefix;
        this.suffix = suffix == null ? "" : suffix;
        endElapsed = SystemClock.elapsedRealtime() + seconds * 1000;
        removeCallbacks(tick);
        tick.run();
    }

    /**
     * The type picks the time format: "8" (used inside a sentence) gives units, 1时05分09秒 with the
     * hours left out when zero; any other type ("7" in the order list) gives 01:05:09.
     */
    private String format(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if ("8".equals(type)) {
            return (hours > 0 ? hours + "时" : "") + DateUtil.setTIME(minutes) + "分" + DateUtil.setTIME(secs) + "秒";
        }
        return DateUtil.setTIME(hours) + ":" + DateUtil.setTIME(minutes) + ":" + DateUtil.setTIME(secs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (type != null) {
            removeCallbacks(tick);
            tick.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}

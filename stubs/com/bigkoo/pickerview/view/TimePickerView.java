// Replacement for Android-PickerView (com.bigkoo.pickerview), not served here: only what the app calls.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * A dialog with one wheel per shown column (each followed by its label), kept within the range.
 * Submit hands the chosen time to the listener; the next show() starts from it.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder mOptions;
    private final Calendar mSelected;
    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];
    private AlertDialog mDialog;

    public TimePickerView(TimePickerBuilder options) {
        mOptions = options;
        mSelected = Calendar.getInstance();
        if (options.date != null) {
            mSelected.setTimeInMillis(options.date.getTimeInMillis());
        }
        clamp(mSelected);
    }

    public void show() {
        LinearLayout row = new LinearLayout(mOptions.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            mWheels[i] = null;
            if (i >= mOptions.type.length || !mOptions.type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(mOptions.context);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> update(read()));
            mWheels[i] = wheel;
            row.addView(wheel);
            TextView label = new TextView(mOptions.context);
            label.setText(mOptions.labels[i]);
            row.addView(label);
        }
        update((Calendar) mSelected.clone());
        mDialog = new AlertDialog.Builder(mOptions.context)
                .setView(row)
                .setNegativeButton(mOptions.cancelText, null)
                .setPositiveButton(mOptions.submitText, (DialogInterface dialog, int which) -> {
                    mSelected.setTimeInMillis(read().getTimeInMillis());
                    if (mOptions.listener != null) {
                        // This stub passes its own submit button as the view. The library passes
                        // the view given to show(View), and null when plain show() was used.
                        mOptions.listener.onTimeSelect(mSelected.getTime(),
                                mDialog.getButton(DialogInterface.BUTTON_POSITIVE));
                    }
                })
                .create();
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    /** The time the wheels show, a day past the month's end moved back to its last day. */
    private Calendar read() {
        Calendar c = (Calendar) mSelected.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (mWheels[i] != null && i != 2) {
                c.set(FIELDS[i], mWheels[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        int day = mWheels[2] != null ? mWheels[2].getValue() : mSelected.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clamp(c);
        return c;
    }

    /** Sets every wheel's bounds and value from the given time. */
    private void update(Calendar c) {
        int startYear = mOptions.startDate != null ? mOptions.startDate.get(Calendar.YEAR) : 1900;
        int endYear = mOptions.endDate != null ? mOptions.endDate.get(Calendar.YEAR) : 2100;
        // Only the year wheel follows the range here. Months stay 1 to 12 and days run to the
        // month's end even in the range's first and last year, and an out-of-range choice is
        // pulled back by clamp in read(). The library instead narrows the month and day wheels at
        // the range's edges.
        int[][] bounds = {{startYear, endYear}, {1, 12}, {1, c.getActualMaximum(Calendar.DAY_OF_MONTH)},
                {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = mWheels[i];
            if (wheel == null) {
                continue;
            }
            wheel.setMinValue(bounds[i][0]);
            wheel.setMaxValue(bounds[i][1]);
            wheel.setValue(c.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    private void clamp(Calendar c) {
        if (mOptions.startDate != null && c.before(mOptions.startDate)) {
            c.setTimeInMillis(mOptions.startDate.getTimeInMillis());
        }
        if (mOptions.endDate != null && c.after(mOptions.endDate)) {
            c.setTimeInMillis(mOptions.endDate.getTimeInMillis());
        }
    }
}

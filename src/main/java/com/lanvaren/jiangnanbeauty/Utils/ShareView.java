package com.lanvaren.jiangnanbeauty.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanvaren.jiangnanbeauty.R;

/**
 * The invite card: app name, a caption and the user's invite code on a white card. It is never
 * shown itself; setLocationInfo draws it into a picture for the invite dialog.
 */
public class ShareView extends LinearLayout {
    private static final int WIDTH_DP = 300;
    private static final int HEIGHT_DP = 360;
    private final TextView codeView;

    public ShareView(Context context) {
        this(context, null);
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        addText(context.getString(R.string.app_name), 22, ContextCompat.getColor(context, R.color.black_222));
        addText("我的邀请码", 16, ContextCompat.getColor(context, R.color.black_222));
        codeView = addText("", 32, ContextCompat.getColor(context, R.color.blue_green_43D8C9));
    }

    private TextView addText(String text, int sp, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (12 * getResources().getDisplayMetrics().density);
        addView(view, lp);
        return view;
    }

    /** Puts the invite code on the card and returns the card as a picture (300 x 360 dp). */
    public Bitmap setLocationInfo(String inviteCode) {
        codeView.setText(inviteCode);
        float density = getResources().getDisplayMetrics().density;
        int width = (int) (WIDTH_DP * density);
        int height = (int) (HEIGHT_DP * density);
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}

/*
 * Draws white guide lines over a face photo, using landmark coordinates from a JSON string.
 * setDate stores the JSON, an overlay type and the bitmap's size, hands the bitmap to Glide for
 * display, and invalidates the view. onDraw then re-parses the JSON and scales each landmark from
 * bitmap pixels to view pixels by the ratio of view width to bitmap width. It draws one of four
 * overlays selected by the type. getBitMap is separate: it lays this view out at a fixed size and
 * renders a given view into a new bitmap.
 */
package com.lanvaren.jiangnanbeauty.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;

import org.json.JSONObject;

public class Three_partsView extends ImageView {
    /**
     * One paint is shared by every overlay line: white, 4 px wide, antialiased, with round caps.
     */
    private Paint mPaint;
    /**
     * Width of the last bitmap passed to setDate. It is the divisor of the view-to-image scale,
     * and while it is 0 (before any setDate) onDraw draws no overlay.
     */
    private int imagewidth;
    private int imageheight;
    /**
     * Landmark JSON text; null or empty means only the image is drawn.
     */
    String markjson = "";
    /**
     * Selects the overlay in onDraw: 1 draws a triangle, 2 horizontal lines, 3 vertical lines and
     * 4 an eyelid span. Any other value draws no lines.
     */
    int type;

    public Three_partsView(Context context) {
        super(context);
        init();
    }

    public Three_partsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Three_partsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public Three_partsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    /**
     * Every constructor calls this, so mPaint is ready before the first onDraw.
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(4);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first so the lines land on top of it.
        super.onDraw(canvas);
        int w = getWidth();
        // Without a bitmap width there is no scale to map landmarks with, so the overlay is
        // skipped.
        if (imagewidth <= 0) {
            return;
        }
        // Example: a 540 px wide view showing a 1080 px wide bitmap gives 0.5, so a landmark at
        // (400, 600) is drawn at (200, 300). The y coordinates are scaled by this same width-based
        // ratio.
        double newratio = (double) w / imagewidth;//控件对图片的实际缩放比例

        if (markjson == null || "".equals(markjson))
            return;

        // Triangle joining the two pupil centres and the nose_left_62 point. Each branch parses
        // markjson again on every draw.
        if (type==1){
            try {
                JSONObject j = new JSONObject(markjson);
                JSONObject j_lefteye = j.getJSONObject("left_eye");
                JSONObject j_lefteye_pupil_center = j_lefteye.getJSONObject("left_eye_pupil_center");
                int lefteye_pupil_center_x = j_lefteye_pupil_center.getInt("x");
                int lefteye_pupil_center_y = j_lefteye_pupil_center.getInt("y");

                JSONObject j_righteye = j.getJSONObject("right_eye");
                JSONObject j_righteye_pupil_center = j_righteye.getJSONObject("right_eye_pupil_center");
                int righteye_pupil_center_x = j_righteye_pupil_center.getInt("x");
                int righteye_pupil_center_y = j_righteye_pupil_center.getInt("y");

                JSONObject j_nose = j.getJSONObject("nose");
                JSONObject j_nose_left_62 = j_nose.getJSONObject("nose_left_62");
                int nose_left_62_x = j_nose_left_62.getInt("x");
                int nose_left_62_y = j_nose_left_62.getInt("y");

                // Each raw landmark coordinate goes through TestUtils.mul with newratio to place
                // it in view pixels.
                Double lefteyenew_x =  TestUtils.mul((double) lefteye_pupil_center_x,newratio);
                Double lefteyenew_y =  TestUtils.mul((double) lefteye_pupil_center_y,newratio);
                Double righteyenew_x = TestUtils.mul((double) righteye_pupil_center_x,newratio);
                Double righteyenew_y = TestUtils.mul((double) righteye_pupil_center_y,newratio);
                Double nose_left_62new_x = TestUtils.mul((double) nose_left_62_x,newratio);
                Double nose_left_62new_y = TestUtils.mul((double) nose_left_62_y,newratio);

                canvas.drawLine(lefteyenew_x.floatValue(), lefteyenew_y.floatValue(), righteyenew_x.floatValue(), righteyenew_y.floatValue(), mPaint);
                canvas.drawLine(lefteyenew_x.floatValue(), lefteyenew_y.floatValue(), nose_left_62new_x.floatValue(), nose_left_62new_y.floatValue(), mPaint);
                canvas.drawLine(righteyenew_x.floatValue(), righteyenew_y.floatValue(), nose_left_62new_x.floatValue(), nose_left_62new_y.floatValue(), mPaint);
            }catch (Exception e1){
                e1.printStackTrace();
            }
        }

        // Four horizontal lines, at the heights of hairline point 72, nose midline point 0,
        // nose_left_62 and left contour point 0.
        if (type==2){
            try {
                JSONObject j = new JSONObject(markjson);

                JSONObject j_face = j.getJSONObject("face");
                JSONObject j_face_hairline_72 = j_face.getJSONObject("face_hairline_72");
                int face_hairline_72_x = j_face_hairline_72.getInt("x");
                int face_hairline_72_y = j_face_hairline_72.getInt("y");

                Double face_hairline_72new_x =  TestUtils.mul((double) face_hairline_72_x,newratio);
                Double face_hairline_72new_y =  TestUtils.mul((double) face_hairline_72_y,newratio);

                JSONObject j_nose = j.getJSONObject("nose");
                JSONObject j_nose_midline_0 = j_nose.getJSONObject("nose_midline_0");
                int nose_midline_0_x = j_nose_midline_0.getInt("x");
                int nose_midline_0_y = j_nose_midline_0.getInt("y");

                Double nose_midline_0_new_x = TestUtils.mul((double) nose_midline_0_x,newratio);
                Double nose_midline_0_new_y = TestUtils.mul((double) nose_midline_0_y,newratio);

                JSONObject j_nose_left62 = j_nose.getJSONObject("nose_left_62");
                int nose_left62_x = j_nose_left62.getInt("x");
                int nose_left62_y = j_nose_left62.getInt("y");

                Double nose_left62_new_x = TestUtils.mul((double) nose_left62_x,newratio);
                Double nose_left62_new_y = TestUtils.mul((double) nose_left62_y,newratio);

                JSONObject j_face_contour = j_face.getJSONObject("face_contour_left_0");
                int face_contour_x = j_face_contour.getInt("x");
                int face_contour_y = j_face_contour.getInt("y");

                Double face_contour_new_x = TestUtils.mul((double) face_contour_x,newratio);
                Double face_contour_new_y = TestUtils.mul((double) face_contour_y,newratio);

                // Each line spans the full view width, from x = 0 to w, so only the scaled y of
                // each landmark matters.
                canvas.drawLine(0, face_hairline_72new_y.floatValue(), w, face_hairline_72new_y.floatValue(), mPaint);
                canvas.drawLine(0, nose_midline_0_new_y.floatValue(), w, nose_midline_0_new_y.floatValue(), mPaint);
                canvas.drawLine(0, nose_left62_new_y.floatValue(), w, nose_left62_new_y.floatValue(), mPaint);
                canvas.drawLine(0, face_contour_new_y.floatValue(), w, face_contour_new_y.floatValue(), mPaint);
            }catch (Exception e1){
                e1.printStackTrace();
            }
        }

        // Six vertical lines at the x positions of hairline point 144, left eye points 0 and 31,
        // right eye points 31 and 0, and hairline point 0.
        if (type==3){
            try {
                JSONObject j = new JSONObject(markjson);
                JSONObject j_face = j.getJSONObject("face");
                JSONObject j_face_hairline_144 = j_face.getJSONObject("face_hairline_144");
                int face_hairline_144_x = j_face_hairline_144.getInt("x");
                int face_hairline_144_y = j_face_hairline_144.getInt("y");

                Double face_hairline_144_x_new =  TestUtils.mul((double) face_hairline_144_x,newratio);
                Double face_hairline_144_y_new =  TestUtils.mul((double) face_hairline_144_y,newratio);

                JSONObject j_lefteye = j.getJSONObject("left_eye");
                JSONObject j_lefteye_0 = j_lefteye.getJSONObject("left_eye_0");
                int lefteye_0_x = j_lefteye_0.getInt("x");
                int lefteye_0_y = j_lefteye_0.getInt("y");

                Double lefteye0_x_new = TestUtils.mul((double) lefteye_0_x,newratio);
                Double lefteye0_y_new = TestUtils.mul((double) lefteye_0_y,newratio);

                JSONObject j_lefteye_31 = j_lefteye.getJSONObject("left_eye_31");
                int lefteye_31_x = j_lefteye_31.getInt("x");
                int lefteye_31_y = j_lefteye_31.getInt("y");

                Double lefteye31_x_new =  TestUtils.mul((double) lefteye_31_x,newratio);
                Double lefteye31_y_new =  TestUtils.mul((double) lefteye_31_y,newratio);

                JSONObject j_righteye = j.getJSONObject("right_eye");
                JSONObject j_righteye_31 = j_righteye.getJSONObject("right_eye_31");
                int righteye_31_x = j_righteye_31.getInt("x");
                int righteye_31_y = j_righteye_31.getInt("y");

                Double righteye31_x_new = TestUtils.mul((double) righteye_31_x,newratio);
                Double righteye31_y_new = TestUtils.mul((double) righteye_31_y,newratio);

                JSONObject j_righteye_0 = j_righteye.getJSONObject("right_eye_0");
                int righteye_0_x = j_righteye_0.getInt("x");
                int righteye_0_y = j_righteye_0.getInt("y");

                Double righteye0_x_new = TestUtils.mul((double) righteye_0_x,newratio);
                Double righteye0_y_new = TestUtils.mul((double) righteye_0_y,newratio);

                JSONObject j_hairline_0 = j_face.getJSONObject("face_hairline_0");
                int hairline_0_x = j_hairline_0.getInt("x");
                int hairline_0_y = j_hairline_0.getInt("y");

                Double hairline0_x_new =  TestUtils.mul((double) hairline_0_x,newratio);
                Double hairline0_y_new =  TestUtils.mul((double) hairline_0_y,newratio);

                // Lines run from the top of the view to getHeight(), so only the scaled x of each
                // landmark is used.
                canvas.drawLine(face_hairline_144_x_new.floatValue(), 0, face_hairline_144_x_new.floatValue(), getHeight(), mPaint);
                canvas.drawLine(lefteye0_x_new.floatValue(), 0, lefteye0_x_new.floatValue(), getHeight(), mPaint);
                canvas.drawLine(lefteye31_x_new.floatValue(), 0, lefteye31_x_new.floatValue(), getHeight(), mPaint);
                canvas.drawLine(righteye31_x_new.floatValue(), 0, righteye31_x_new.floatValue(), getHeight(), mPaint);
                canvas.drawLine(righteye0_x_new.floatValue(), 0, righteye0_x_new.floatValue(), getHeight(), mPaint);
                canvas.drawLine(hairline0_x_new.floatValue(), 0, hairline0_x_new.floatValue(), getHeight(), mPaint);
            }catch (Exception e1){
                e1.printStackTrace();
            }
        }

        // A line joins eyelid point 31 of the left and right eyes, with a short vertical tick
        // through each end.
        if (type==4){
            try {
                JSONObject j = new JSONObject(markjson);

                JSONObject j_leftlid = j.getJSONObject("left_eye_eyelid");
                JSONObject j_left_eye_eyelid_31 = j_leftlid.getJSONObject("left_eye_eyelid_31");
                int left_eye_eyelid_31_x = j_left_eye_eyelid_31.getInt("x");
                int left_eye_eyelid_31_y = j_left_eye_eyelid_31.getInt("y");

                JSONObject j_right_eye= j.getJSONObject("right_eye_eyelid");
                JSONObject j_right_eye_eyelid_31 = j_right_eye.getJSONObject("right_eye_eyelid_31");
                int right_eye_eyelid_31_x = j_right_eye_eyelid_31.getInt("x");
                int right_eye_eyelid_31_y= j_right_eye_eyelid_31.getInt("y");

                Double left_eye_eyelid_31_x_new =  TestUtils.mul((double) left_eye_eyelid_31_x,newratio);
                Double left_eye_eyelid_31_y_new =  TestUtils.mul((double) left_eye_eyelid_31_y,newratio);

                Double right_eye_eyelid_31_x_new = TestUtils.mul((double) right_eye_eyelid_31_x,newratio);
                Double right_eye_eyelid_31_y_new = TestUtils.mul((double) right_eye_eyelid_31_y,newratio);

                canvas.drawLine(left_eye_eyelid_31_x_new.floatValue(), left_eye_eyelid_31_y_new.floatValue(), right_eye_eyelid_31_x_new.floatValue(), right_eye_eyelid_31_y_new.floatValue(), mPaint);
                // The ±10 offsets are view pixels and are not scaled by newratio, so each tick is
                // 20 px tall at any image size.
                canvas.drawLine(left_eye_eyelid_31_x_new.floatValue(), left_eye_eyelid_31_y_new.floatValue()-10, left_eye_eyelid_31_x_new.floatValue(), left_eye_eyelid_31_y_new.floatValue()+10, mPaint);
                canvas.drawLine(right_eye_eyelid_31_x_new.floatValue(), right_eye_eyelid_31_y_new.floatValue()-10, right_eye_eyelid_31_x_new.floatValue(), right_eye_eyelid_31_y_new.floatValue()+10, mPaint);
            }catch (Exception e1){
                e1.printStackTrace();
            }
        }
    }

    /**
     * The JSON and type are stored before the load and invalidate, so the next onDraw uses the new
     * values.
     */
    public void setDate(Bitmap bitmap, String markjson, int atype){
        this.markjson=markjson;
        this.type = atype;
        Glide.with(getContext()).load(bitmap).into(this);
        // If bitmap is null, getWidth throws inside this try. The exception is caught, the
        // previous dimensions stay and invalidate is skipped.
        try {
            imagewidth = bitmap.getWidth();
            imageheight = bitmap.getHeight();
            // Forces onDraw to run again with the new scale, JSON and type.
            invalidate();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Measures and lays out this view at exactly width×height, then renders the given view v, not
     * necessarily this one, into a new bitmap. A zero width or height returns null before anything
     * is allocated.
     */
    public Bitmap getBitMap(int width, int height, View v) {
        if ( width==0 ||   height==0 ) return null;
        // EXACTLY specs force the requested size whatever the layout params say.
        measure(View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY), View.MeasureSpec
                .makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // Layout at the origin gives this view the same bounds as the target bitmap.
        layout(0, 0, width, height);
        Paint paint = new Paint();
        // RGB_565 has no alpha channel, so transparent parts of v come out opaque.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        Bitmap screenBit = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas mCanvas = new Canvas(screenBit);
        // v is drawn into an intermediate bitmap first, then copied onto the result at (0, 0) with
        // a default paint.
        v.draw(mCanvas);// 将视图绘制到Canvas上
        canvas.drawBitmap(screenBit, 0, 0, paint);
        if (screenBit==null) return null;

        // The intermediate bitmap's pixels are already copied into the result, so it is recycled
        // to free its memory. The returned bitmap stays valid.
        if (!screenBit.isRecycled()) {
            screenBit.recycle();
        }
        return bitmap;
    }
}

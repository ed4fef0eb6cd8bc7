/*
 * Draws white guide lines and text labels over a face photo, placing them from facial landmark
 * coordinates read from a JSON string. setdata stores the image width, the landmark JSON, a
 * drawing type and an analysis bean, then resets the animation counters and invalidates. onDraw
 * parses the JSON on every frame, scales each point by the ratio of view width to image width and
 * draws the shape for the chosen type. For types 1 to 3, each frame posts a handler message that
 * raises alpha or advances the stage counter and invalidates again, so the view drives its own
 * redraw loop until the last stage is fully opaque. Types 4 to 7 draw a fixed outline and label
 * once per invalidation.
 */
package com.lanvaren.jiangnanbeauty.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.bean.FeaturesBean;

import org.json.JSONObject;

/**
 * Extends ImageView so that super.onDraw paints the photo first and every line and label drawn
 * here lands on top of it.
 */
public class FeaturesDhView2 extends ImageView {

    /**
     * Solid white 2 px stroke with round ends, used for every guide line. Fades change its alpha
     * frame by frame, and because the same paint is reused, that alpha carries over into the next
     * frame until something sets it again.
     */
    private Paint mPaint;
    /**
     * Same white, 2 px, round-capped stroke as mPaint, but dashed with 4 px drawn and 4 px
     * skipped, starting at phase 0.
     */
    private Paint xumPaint;
    /**
     * White filled text paint aligned to centre, so the x passed to drawText is the middle of the
     * label. Its size starts at 9 sp, and some stages overwrite that size on this shared instance.
     */
    private Paint textpaint;
    /**
     * imagewidth is the width of the image in which the landmark coordinates are given. onDraw
     * divides the view width by it and draws nothing while it is zero or negative.
     */
    private int imagewidth, imageheight;
    /**
     * Stage counter for the animated types. It starts at 1, is raised by handler message 1 and is
     * set back by setdata.
     */
    int bufa = 1;
    /**
     * Fade level, in Paint alpha units, for whatever is currently appearing. Message 2 adds 15, so
     * a fade runs 0, 15, ..., 240 over 17 frames; the next frame sees 255, which is above 240, and
     * that frame finishes the stage.
     */
    int alpha = 0;
    /**
     * Selects which feature onDraw draws, from 1 to 7; any other value leaves only the image.
     */
    int type;
    /**
     * Landmark JSON grouped by feature, with each named point holding integer x and y. It is
     * parsed again on every draw rather than cached.
     */
    String markjson;
    /**
     * Created with the no-argument constructor, so it binds to the Looper of the thread that
     * constructs the view, and messages are handled there one at a time between draws. Message 1
     * moves to the next stage and message 2 steps the fade; both call invalidate to request the
     * next frame.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is sent once a stage's fade has passed 240. Raising bufa makes the next
            // onDraw draw that element fully and begin fading in the following one.
            if (msg.what == 1) {
                bufa++;
                invalidate();
            }
            // Message 2 is posted with a 2 ms delay after each partly faded frame. Steps of 15
            // from 0 reach 255 after 17 messages.
            if (msg.what == 2) {
                alpha += 15;
                invalidate();
            }
        }
    };
    /**
     * Analysis result whose getters supply the label text: angle, lengths and analysis names. It
     * is read only inside onDraw's try blocks, so a null bean or a null nested entry raises an
     * exception that the catch there swallows.
     */
    private FeaturesBean.DataBean data1;

    /**
     * Each of the four constructors calls datainit after super, so the paints exist before the
     * first onDraw whichever constructor the framework or a caller uses.
     */
    public FeaturesDhView2(Context context) {
        super(context);
        datainit();
    }

    public FeaturesDhView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        datainit();
    }

    public FeaturesDhView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        datainit();
    }

    public FeaturesDhView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        datainit();
    }

    /**
     * Builds the three paints once. onDraw later changes only their alpha and text size and never
     * replaces them.
     */
    private void datainit() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);//抗锯齿
        mPaint.setStrokeWidth(2f);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);//结尾圆角
        xumPaint = new Paint();
        xumPaint.setAntiAlias(true);//抗锯齿
        xumPaint.setStrokeWidth(2f);
        xumPaint.setColor(Color.WHITE);
        xumPaint.setStrokeCap(Paint.Cap.ROUND);//结尾圆角
        //虚线
        PathEffect effects = new DashPathEffect(new float[]{4, 4}, 0);
        xumPaint.setPathEffect(effects);

        textpaint = new Paint();
        textpaint.setAntiAlias(true);//抗锯齿
        textpaint.setStrokeWidth(3);
        textpaint.setColor(Color.WHITE);
        textpaint.setStyle(Paint.Style.FILL);
        textpaint.setTextAlign(Paint.Align.CENTER);
        // Paint text size is in pixels, so the 9 sp value is converted through sp2px and follows
        // the user's font scale.
        textpaint.setTextSize(sp2px(getContext(),9));

    }
    /**
     * Converts sp to pixels with the display's scaledDensity and rounds to the nearest integer by
     * adding 0.5 before the int cast. For example, 9 sp at a scaledDensity of 2.75 gives 24.75,
     * plus 0.5 is 25.25, which truncates to 25. onDraw calls it on every frame for label offsets.
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;

        return (int) (spValue * fontScale + 0.5f);
    }
    /**
     * Draws the photo, then, for the current type, parses markjson, scales the needed landmarks
     * and draws that type's current stage. For types 1 to 3 each draw also posts the message that
     * produces the next frame, so drawing and animation stepping are the same loop. At most one
     * type block does anything, because type is compared against distinct constants.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw must run first so the photo sits beneath the overlay.
        super.onDraw(canvas);
        // Only the view width feeds the scale factor; every y coordinate below is multiplied by
        // the same factor as x.
        int canvaswidth = getWidth();
        double multiple = 0;
        if (imagewidth > 0) {
            // Ratio of view width to source image width, kept at full precision. For
            // example, a 1080 px view over a 720 px image gives 1.5, so a landmark at x = 300 is
            // drawn at 450.
            multiple = canvaswidth / (double) imagewidth;
        } else {
            // Without a positive image width there is no scale. Nothing is drawn and no message is
            // posted, so the animation waits until setdata supplies a width.
            return;
        }
        // A null or empty landmark string likewise shows the image alone and leaves bufa and alpha
        // untouched.
        if (markjson == null || "".equals(markjson)) return;
        // Type 1 builds a triangle between the two pupil centres and nose_left_62 in three stages,
        // then fades in the jaw outline as a fourth stage.
        if (type == 1) {
            // Every getJSONObject and getInt below throws JSONException when a key is missing or
            // its value cannot be read as an int. All of these lookups come before the first
            // drawLine, so a bad key ends the frame with nothing drawn and no message posted, and
            // the animation stops until the view is invalidated again.
            try {
                JSONObject mark = new JSONObject(markjson);
                JSONObject left_eye = mark.getJSONObject("left_eye");
                JSONObject left_eye_pupil_center = left_eye.getJSONObject("left_eye_pupil_center");
                int lex = left_eye_pupil_center.getInt("x");
                int ley = left_eye_pupil_center.getInt("y");
                JSONObject right_eye = mark.getJSONObject("right_eye");
                JSONObject right_eye_pupil_center = right_eye.getJSONObject("right_eye_pupil_center");
                int rex = right_eye_pupil_center.getInt("x");
                int rey = right_eye_pupil_center.getInt("y");
                JSONObject nose = mark.getJSONObject("nose");
                JSONObject nose_left_62 = nose.getJSONObject("nose_left_62");
                int nx1 = nose_left_62.getInt("x");
                int ny1 = nose_left_62.getInt("y");

                // All points share the one scale factor: with multiple at 1.5 and lex at 300, x0
                // is 450.0.
                Double x0 = TestUtils.mul(lex, multiple);
                Double y0 = TestUtils.mul(ley, multiple);
                Double x1 = TestUtils.mul(rex, multiple);
                Double y1 = TestUtils.mul(rey, multiple);
                Double x2 = TestUtils.mul(nx1, multiple);
                Double y2 = TestUtils.mul(ny1, multiple);


                // These six contour points are used only by the jaw stage, after the triangle is
                // complete.
                JSONObject face = mark.getJSONObject("face");
                JSONObject face_contour_left_0 = face.getJSONObject("face_contour_left_0");
                int flx1 = face_contour_left_0.getInt("x");
                int fly1 = face_contour_left_0.getInt("y");
                Double fx1 = TestUtils.mul(flx1, multiple);
                Double fy1 = TestUtils.mul(fly1, multiple);

                JSONObject face_contour_left_15 = face.getJSONObject("face_contour_left_15");
                int flx2 = face_contour_left_15.getInt("x");
                int fly2 = face_contour_left_15.getInt("y");
                Double fx2 = TestUtils.mul(flx2, multiple);
                Double fy2 = TestUtils.mul(fly2, multiple);

                JSONObject face_contour_left_30 = face.getJSONObject("face_contour_left_30");
                int flx3 = face_contour_left_30.getInt("x");
                int fly3 = face_contour_left_30.getInt("y");
                Double fx3 = TestUtils.mul(flx3, multiple);
                Double fy3 = TestUtils.mul(fly3, multiple);

                JSONObject face_contour_right_0 = face.getJSONObject("face_contour_right_0");
                int frx1 = face_contour_right_0.getInt("x");
                int fry1 = face_contour_right_0.getInt("y");
                Double fx4 = TestUtils.mul(frx1, multiple);
                Double fy4 = TestUtils.mul(fry1, multiple);
                JSONObject face_contour_right_15 = face.getJSONObject("face_contour_right_15");
                int frx2 = face_contour_right_15.getInt("x");
                int fry2 = face_contour_right_15.getInt("y");
                Double fx5 = TestUtils.mul(frx2, multiple);
                Double fy5 = TestUtils.mul(fry2, multiple);
                JSONObject face_contour_right_30 = face.getJSONObject("face_contour_right_30");
                int frx3 = face_contour_right_30.getInt("x");
                int fry3 = face_contour_right_30.getInt("y");
                Double fx6 = TestUtils.mul(frx3, multiple);
                Double fy6 = TestUtils.mul(fry3, multiple);

                // Stage 1 fades in the line between the pupils. The else branch draws it at the
                // current alpha and posts message 2. Once alpha exceeds 240, the line is drawn
                // opaque, alpha returns to 0 and message 1 moves to stage 2.
                if (bufa == 1) {
                    if (alpha > 240) {
                        // alpha is reset before message 1 is sent, so the next stage starts its
                        // fade from fully transparent.
                        alpha = 0;
                        mPaint.setAlpha(255);
                        canvas.drawLine(x0.floatValue(), y0.floatValue(), x1.floatValue(), y1.floatValue(), mPaint);
                        handler.sendEmptyMessage(1);
                    } else {
                        mPaint.setAlpha(alpha);
                        canvas.drawLine(x0.floatValue(), y0.floatValue(), x1.floatValue(), y1.floatValue(), mPaint);
                        handler.sendEmptyMessageDelayed(2, 2);
                    }
                }
                // Stage 2 keeps the pupil line opaque and fades in the line from the left pupil to
                // nose_left_62.
                if (bufa == 2) {
                    if (alpha > 240) {
                        alpha = 0;
                        mPaint.setAlpha(255);
                        canvas.drawLine(x0.floatValue(), y0.floatValue(), x1.floatValue(), y1.floatValue(), mPaint);
                        canvas.drawLine(x0.floatValue(), y0.floatValue(), x2.floatValue(), y2.floatValue(), mPaint);
                        handler.sendEmptyMessage(1);
                    } else {
                        // mPaint is set back to 255 before the finished line because the paint
                        // still holds the last fade value. It is then lowered again for the line
                        // still fading in.
                        mPaint.setAlpha(255);
                        canvas.drawLine(x0.floatValue(), y0.floatValue(), x1.floatValue(), y1.floatValue(), mPaint);
                        mPaint.setAlpha(alpha);
                        canvas.drawLine(x0.floatValue(), y0.floatValue(), x2.floatValue(), y2.floatValue(), mPaint);
                        handler.sendEmptyMessageDelayed(2, 2);
                    }
                }
                // Stage 3 closes the triangle with the line from the right pupil to the nose point
                // and fades in the angle label at the same alpha.
                if (bufa == 3) {
                    if (alpha > 240) {
                        alpha = 0;
                        mPaint.setAlpha(255);
                        textpaint.setAlpha(255);
                        canvas.drawLine(x0.floatValue(), y0.floatValue(), x1.floatValue(), y1.floatValue(), mPaint);
                        canvas.drawLine(x0.floatValue(), y0.floatValue(), x2.floatValue(), y2.floatValue(), mPaint);
                        canvas.drawLine(x1.floatValue(), y1.floatValue(), x2.floatValue(), y2.floatValue(), mPaint);
                        // This is half the horizontal pupil distance, so x0 + width is the
                        // midpoint between the pupils. With x0 = 200 and x1 = 400, width is 100
                        // and the label is centred at 300.
                        float width =  (x1.floatValue()- x0.floatValue())/2;
                        // The label baseline sits 9 sp above the left pupil's y. The value comes
                        // from the golden triangle entry of data1 and is followed by a degree
                        // sign.
                        canvas.drawText("黄金三角："+data1.getGolden_triangle().getGolden_triangle_value()+"°", x0.floatValue()+width, y0.floatValue()-sp2px(getContext(),9),textpaint);
                        handler.sendEmptyMessage(1);
                    } else {
                        // The two earlier lines are drawn opaque, then mPaint and textpaint both
                        // take the fade value, so the closing line and the label appear together.
                        mPaint.setAlpha(255);
                        canvas.drawLine(x0.floatValue(), y0.floatValue(), x1.floatValue(), y1.floatValue(), mPaint);
                        canvas.drawLine(x0.floatValue(), y0.floatValue(), x2.floatValue(), y2.floatValue(), mPaint);
                        mPaint.setAlpha(alpha);
                        float width =  (x1.floatValue()- x0.floatValue())/2;
                        canvas.drawLine(x1.floatValue(), y1.floatValue(), x2.floatValue(), y2.floatValue(), mPaint);
                        textpaint.setAlpha(alpha);
                        canvas.drawText("黄金三角："+data1.getGolden_triangle().getGolden_triangle_value()+"°", x0.floatValue()+width, y0.floatValue()-sp2px(getContext(),9),textpaint);
                        handler.sendEmptyMessageDelayed(2, 2);
                    }

                }
                // Reached once bufa becomes 4 after stage 3. Message 1 is never sent from this
                // branch, so bufa stays at 4 for the rest of this type.
                if (bufa < 1 || bufa > 3) {
                    // the golden triangle stays fully drawn while the jaw outline fades in
                    mPaint.setAlpha(255);
                    // textpaint is forced opaque here because stage 3's last partly faded frame
                    // may have left it below 255.
                    textpaint.setAlpha(255);
                    canvas.drawLine(x0.floatValue(), y0.floatValue(), x1.floatValue(), y1.floatValue(), mPaint);
                    canvas.drawLine(x0.floatValue(), y0.floatValue(), x2.floatValue(), y2.floatValue(), mPaint);
                    canvas.drawLine(x1.floatValue(), y1.floatValue(), x2.floatValue(), y2.floatValue(), mPaint);
                    float width =  (x1.floatValue()- x0.floatValue())/2;
                    canvas.drawText("黄金三角："+data1.getGolden_triangle().getGolden_triangle_value()+"°", x0.floatValue()+width, y0.floatValue()-sp2px(getContext(),9),textpaint);
                    // Once alpha passes 240, the jaw outline is drawn opaque and no further
                    // message is posted, which ends the animation with the whole figure visible.
                    // alpha is not reset here, so any later redraw keeps taking this opaque
                    // branch.
                    if (alpha > 240) {
                        mPaint.setAlpha(255);
                        textpaint.setAlpha(255);
                        // Together these five segments trace contour left_30, left_15, left_0,
                        // right_0, right_15, right_30 as one open polyline.
                        canvas.drawLine(fx2.floatValue(), fy2.floatValue(), fx3.floatValue(), fy3.floatValue(), mPaint);
                        canvas.drawLine(fx1.floatValue(), fy1.floatValue(), fx2.floatValue(), fy2.floatValue(), mPaint);
                        canvas.drawLine(fx1.floatValue(), fy1.floatValue(), fx4.floatValue(), fy4.floatValue(), mPaint);
                        canvas.drawLine(fx4.floatValue(), fy4.floatValue(), fx5.floatValue(), fy5.floatValue(), mPaint);
                        canvas.drawLine(fx5.floatValue(), fy5.floatValue(), fx6.floatValue(), fy6.floatValue(), mPaint);
                        // The jaw analysis name is concatenated with "", so a null name prints as
                        // the text null. The label is centred on contour point left_0, 12 sp below
                        // it.
                        canvas.drawText(data1.getJaw().getOther_data().getAnalysis_name()+"", fx1.floatValue(), fy1.floatValue()+sp2px(getContext(),12), textpaint);
                    }else{
                        // Outline and label fade in together at the current alpha while the
                        // triangle above stays opaque.
                        mPaint.setAlpha(alpha);
                        textpaint.setAlpha(alpha);
                        canvas.drawLine(fx2.floatValue(), fy2.floatValue(), fx3.floatValue(), fy3.floatValue(), mPaint);
                        canvas.drawLine(fx1.floatValue(), fy1.floatValue(), fx2.floatValue(), fy2.floatValue(), mPaint);
                        canvas.drawLine(fx1.floatValue(), fy1.floatValue(), fx4.floatValue(), fy4.floatValue(), mPaint);
                        canvas.drawLine(fx4.floatValue(), fy4.floatValue(), fx5.floatValue(), fy5.floatValue(), mPaint);
                        canvas.drawLine(fx5.floatValue(), fy5.floatValue(), fx6.floatValue(), fy6.floatValue(), mPaint);
                        canvas.drawText(data1.getJaw().getOther_data().getAnalysis_name()+"", fx1.floatValue(), fy1.floatValue()+sp2px(getContext(),12), textpaint);
                        handler.sendEmptyMessageDelayed(2, 2);
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Type 2 draws four horizontal lines, each spanning from the x of face_hairline_144 to the
        // x of face_hairline_0. They sit at the heights of face_hairline_72, nose_midline_0,
        // nose_left_62 and face_contour_left_0, appear one per stage, and are followed by three
        // length labels in stage 5.
        if (type == 2) {
            try {
                JSONObject mark = new JSONObject(markjson);
                JSONObject face = mark.getJSONObject("face");
                JSONObject face_hairline_72 = face.getJSONObject("face_hairline_72");
                JSONObject nose = mark.getJSONObject("nose");
                JSONObject nose_midline_0 = nose.getJSONObject("nose_midline_0");
                int midx = nose_midline_0.getInt("x");
                int midy = nose_midline_0.getInt("y");
                JSONObject nose_left_62 = nose.getJSONObject("nose_left_62");

                // Only y is taken from each level point and only x from the two endpoints, so
                // every line is horizontal.
                Double y0 = TestUtils.mul(face_hairline_72.getInt("y"), multiple); // 发际线高度
                Double x2 = TestUtils.mul(midx, multiple);
                Double y2 = TestUtils.mul(midy, multiple);
                Double y3 = TestUtils.mul(nose_left_62.getInt("y"), multiple); //鼻翼高度
                Double jawY1 = TestUtils.mul(face.getJSONObject("face_contour_left_0").getInt("y"), multiple);
                Double x1 = TestUtils.mul(face.getJSONObject("face_hairline_144").getInt("x"), multiple);
                Double x0 = TestUtils.mul(face.getJSONObject("face_hairline_0").getInt("x"), multiple);
                // Stage 1 fades in the hairline-level line. Each later stage redraws the finished
                // lines at 255 before fading in the next level.
                if (bufa == 1) {
                    if (alpha > 240) {
                        alpha = 0;
                        mPaint.setAlpha(255);
                        canvas.drawLine(x1.floatValue(), y0.floatValue(), x0.floatValue(), y0.floatValue(), mPaint);
                        handler.sendEmptyMessage(1);
                    } else {
                        mPaint.setAlpha(alpha);
                        canvas.drawLine(x1.floatValue(), y0.floatValue(), x0.floatValue(), y0.floatValue(), mPaint);
                        handler.sendEmptyMessageDelayed(2, 2);
                    }
                }
                // Stage 2 adds the line at the height of nose_midline_0.
                if (bufa == 2) {
                    mPaint.setAlpha(255);
                    canvas.drawLine(x1.floatValue(), y0.floatValue(), x0.floatValue(), y0.floatValue(), mPaint);
                    if (alpha > 240) {
                        alpha = 0;
                        mPaint.setAlpha(255);
                        canvas.drawLine(x1.floatValue(), y2.floatValue(), x0.floatValue(), y2.floatValue(), mPaint);
                        handler.sendEmptyMessage(1);
                    } else {
                        mPaint.setAlpha(alpha);
                        canvas.drawLine(x1.floatValue(), y2.floatValue(), x0.floatValue(), y2.floatValue(), mPaint);
                        handler.sendEmptyMessageDelayed(2, 2);
                    }
                }
                // Stage 3 adds the line at the height of nose_left_62.
                if (bufa == 3) {
                    mPaint.setAlpha(255);
                    canvas.drawLine(x1.floatValue(), y0.floatValue(), x0.floatValue(), y0.floatValue(), mPaint);
                    canvas.drawLine(x1.floatValue(), y2.floatValue(), x0.floatValue(), y2.floatValue(), mPaint);
                    if (alpha > 240) {
                        alpha = 0;
                        mPaint.setAlpha(255);
                        canvas.drawLine(x1.floatValue(), y3.floatValue(), x0.floatValue(), y3.floatValue(), mPaint);
                        handler.sendEmptyMessage(1);
                    } else {
                        mPaint.setAlpha(alpha);
                        canvas.drawLine(x1.floatValue(), y3.floatValue(), x0.floatValue(), y3.floatValue(), mPaint);
                        handler.sendEmptyMessageDelayed(2, 2);
                    }

                }
                // Stage 4 adds the line at the height of face_contour_left_0, after which message
                // 1 moves to the label stage.
                if (bufa == 4) {
                    mPaint.setAlpha(255);
                    canvas.drawLine(x1.floatValue(), y0.floatValue(), x0.floatValue(), y0.floatValue(), mPaint);
                    canvas.drawLine(x1.floatValue(), y2.floatValue(), x0.floatValue(), y2.floatValue(), mPaint);
                    canvas.drawLine(x1.floatValue(), y3.floatValue(), x0.floatValue(), y3.floatValue(), mPaint);
                    if (alpha > 240) {
                        alpha = 0;
                        mPaint.setAlpha(255);
                        canvas.drawLine(x1.floatValue(), jawY1.floatValue(), x0.floatValue(), jawY1.floatValue(), mPaint);
                        handler.sendEmptyMessage(1);
                    } else {
                        mPaint.setAlpha(alpha);
                        canvas.drawLine(x1.floatValue(), jawY1.floatValue(), x0.floatValue(), jawY1.floatValue(), mPaint);
                        handler.sendEmptyMessageDelayed(2, 2);
                    }
                }
                // Stage 5 keeps all four lines opaque and fades in three labels. Each label is
                // centred on the nose midline x and placed halfway between two neighbouring lines.
                if (bufa == 5) {
                    mPaint.setAlpha(255);
                    canvas.drawLine(x1.floatValue(), y0.floatValue(), x0.floatValue(), y0.floatValue(), mPaint);
                    canvas.drawLine(x1.floatValue(), y2.floatValue(), x0.floatValue(), y2.floatValue(), mPaint);
                    canvas.drawLine(x1.floatValue(), y3.floatValue(), x0.floatValue(), y3.floatValue(), mPaint);
                    canvas.drawLine(x1.floatValue(), jawY1.floatValue(), x0.floatValue(), jawY1.floatValue(), mPaint);
                    // This sets the shared text paint to 12 sp. The size stays on this paint for
                    // later frames and later types, since setdata and the other branches do not
                    // set it back to 9 sp.
                    textpaint.setTextSize(sp2px(getContext(),12));
                    // width1 to width3 are half the gaps between consecutive lines. With y0 = 100
                    // and y2 = 300, width1 is 100 and the first label's baseline is at 200.
                    float width1 = (y2.floatValue()-y0.floatValue())/2;
                    float width2 = (y3.floatValue()-y2.floatValue())/2;
                    float width3 = (jawY1.floatValue()-y3.floatValue())/2;
                    if (alpha > 240) {
                        // alpha is pinned to 255 and no message is posted, so the animation ends
                        // here and any later redraw stays in this opaque branch.
                        alpha = 255;
                        textpaint.setAlpha(255);
                        // The three lengths come from the three parts entry of data1 and are shown
                        // with an mm suffix.
                        canvas.drawText("上庭" + data1.getThree_parts().getOne_part().getFaceup_length() + "mm", x2.floatValue(), y0.floatValue()+width1, textpaint);
                        canvas.drawText("中庭" + data1.getThree_parts().getTwo_part().getFacemid_length() + "mm", x2.floatValue(), y2.floatValue()+width2, textpaint);
                        canvas.drawText("下庭" + data1.getThree_parts().getThree_part().getFacedown_length() + "mm", x2.floatValue(), y3.floatValue()+width3, textpaint);
                    }else{
                        textpaint.setAlpha(alpha);
                        canvas.drawText("上庭" + data1.getThree_parts().getOne_part().getFaceup_length() + "mm", x2.floatValue(), y0.floatValue()+width1, textpaint);
                        canvas.drawText("中庭" + data1.getThree_parts().getTwo_part().getFacemid_length() + "mm", x2.floatValue(), y2.floatValue()+width2, textpaint);
                        canvas.drawText("下庭" + data1.getThree_parts().getThree_part().getFacedown_length() + "mm", x2.floatValue(), y3.floatValue()+width3, textpaint);
                        handler.sendEmptyMessageDelayed(2, 2);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Type 3 draws six vertical lines, at the x of face_hairline_144, left_eye_0, left_eye_31,
        // right_eye_31, right_eye_0 and face_hairline_0. Each runs from the height of
        // face_hairline_72 to the height of face_contour_left_0. The lines appear one per stage,
        // and stage 7 adds five captioned values between neighbouring lines.
        if (type == 3) {
            try {
                JSONObject mark = new JSONObject(markjson);
                JSONObject face = mark.getJSONObject("face");
                JSONObject face_hairline_144 = face.getJSONObject("face_hairline_144");
                int flinx = face_hairline_144.getInt("x");
                int fliny = face_hairline_144.getInt("y");

                // Each vertical line needs only an x; the shared top and bottom heights are read
                // separately below.
                Double x0 = TestUtils.mul(flinx, multiple); //发际线最左边
                TestUtils.mul(fliny, multiple);
                JSONObject lpoint = mark.getJSONObject("left_eye");
                JSONObject lpoint3 = lpoint.getJSONObject("left_eye_0");
                int ly3 = lpoint3.getInt("x");
                Double lx3 = TestUtils.mul(ly3, multiple);
                TestUtils.mul(lpoint3.getInt("y"), multiple);
                JSONObject lpoint14 = lpoint.getJSONObject("left_eye_31");
                int ly4 = lpoint14.getInt("x");
                int ly_14 = lpoint14.getInt("y");
                Double lx4 = TestUtils.mul(ly4, multiple);
                TestUtils.mul(ly_14, multiple);

                JSONObject rpoint = mark.getJSONObject("right_eye");
                JSONObject right_eye_31 = rpoint.getJSONObject("right_eye_31");
                int rex31 = right_eye_31.getInt("x");
                int rey31 = right_eye_31.getInt("y");
                Double x5 = TestUtils.mul(rex31, multiple);
                TestUtils.mul(rey31, multiple);
                JSONObject right_eye_0 = rpoint.getJSONObject("right_eye_0");
                int rex0 = right_eye_0.getInt("x");
                int rey0 = right_eye_0.getInt("y");
                Double x6 = TestUtils.mul(rex0, multiple);
                TestUtils.mul(rey0, multiple);
                JSONObject face_hairline_0 = face.getJSONObject("face_hairline_0");
                int fh5 = face_hairline_0.getInt("x");
                int fh5y = face_hairline_0.getInt("y");
                Double fhx5 = TestUtils.mul(fh5, multiple);
                TestUtils.mul(fh5y, multiple);


                // y1 and y1y are the common end heights of all six lines, so the lines are
                // parallel and the same length.
                Double y1 = TestUtils.mul(face.getJSONObject("face_hairline_72").getInt("y"), multiple); //发际线
                Double y1y =TestUtils.mul(face.getJSONObject("face_contour_left_0").getInt("y"),multiple);

                // Stage 1 fades in the line at x0. Each later stage redraws the finished lines at
                // 255 and fades in the next x, in the order lx3, lx4, x5, x6, fhx5.
                if (bufa == 1) {
                    if (alpha > 240) {
                        mPaint.setAlpha(255);
                        alpha = 0;
                        canvas.drawLine(x0.floatValue(), y1.floatValue(), x0.floatValue(), y1y.floatValue(), mPaint);
                        handler.sendEmptyMessage(1);
                    } else {
                        mPaint.setAlpha(alpha);
                        canvas.drawLine(x0.floatValue(), y1.floatValue(), x0.floatValue(), y1y.floatValue(), mPaint);
                        handler.sendEmptyMessageDelayed(2, 2);
                    }

                }
                // Stage 2 adds the line at the x of left_eye_0.
                if (bufa == 2) {
                    mPaint.setAlpha(255);
                    canvas.drawLine(x0.floatValue(), y1.floatValue(), x0.floatValue(), y1y.floatValue(), mPaint);
                    if (alpha > 240) {
                        mPaint.setAlpha(255);
                        alpha = 0;
                        canvas.drawLine(lx3.floatValue(), y1.floatValue(), lx3.floatValue(), y1y.floatValue(), mPaint);
                        handler.sendEmptyMessage(1);
                    } else {
                        mPaint.setAlpha(alpha);
                        canvas.drawLine(lx3.floatValue(), y1.floatValue(), lx3.floatValue(), y1y.floatValue(), mPaint);
                        handler.sendEmptyMessageDelayed(2, 2);
                    }
                }
                // Stage 3 adds the line at the x of left_eye_31.
                if (bufa == 3) {
                    mPaint.setAlpha(255);
                    canvas.drawLine(x0.floatValue(), y1.floatValue(), x0.floatValue(), y1y.floatValue(), mPaint);
                    canvas.drawLine(lx3.floatValue(), y1.floatValue(), lx3.floatValue(), y1y.floatValue(), mPaint);
                    if (alpha > 240) {
                        mPaint.setAlpha(255);
                        alpha = 0;
                        canvas.drawLine(lx4.floatValue(), y1.floatValue(), lx4.floatValue(), y1y.floatValue(), mPaint);
                        handler.sendEmptyMessage(1);
                    } else {
                        mPaint.setAlpha(alpha);
                        canvas.drawLine(lx4.floatValue(), y1.floatValue(), lx4.floatValue(), y1y.floatValue(), mPaint);
                        handler.sendEmptyMessageDelayed(2, 2);
                    }
                }
                // Stage 4 adds the line at the x of right_eye_31.
                if (bufa == 4) {
                    mPaint.setAlpha(255);

                    canvas.drawLine(x0.floatValue(), y1.floatValue(), x0.floatValue(), y1y.floatValue(), mPaint);
                    canvas.drawLine(lx3.floatValue(), y1.floatValue(), lx3.floatValue(), y1y.floatValue(), mPaint);
                    canvas.drawLine(lx4.floatValue(), y1.floatValue(), lx4.floatValue(), y1y.floatValue(), mPaint);
                    if (alpha > 240) {
                        mPaint.setAlpha(255);
                        alpha = 0;
                        canvas.drawLine(x5.floatValue(), y1.floatValue(), x5.floatValue(), y1y.floatValue(), mPaint);
                        handler.sendEmptyMessage(1);
                    } else {
                        mPaint.setAlpha(alpha);
                        canvas.drawLine(x5.floatValue(), y1.floatValue(), x5.floatValue(), y1y.floatValue(), mPaint);
                        handler.sendEmptyMessageDelayed(2, 2);
                    }
                }
                // Stage 5 adds the line at the x of right_eye_0.
                if (bufa == 5) {
                    mPaint.setAlpha(255);
                    canvas.drawLine(x0.floatValue(), y1.floatValue(), x0.floatValue(), y1y.floatValue(), mPaint);
                    canvas.drawLine(lx3.floatValue(), y1.floatValue(), lx3.floatValue(), y1y.floatValue(), mPaint);
                    canvas.drawLine(lx4.floatValue(), y1.floatValue(), lx4.floatValue(), y1y.floatValue(), mPaint);
                    canvas.drawLine(x5.floatValue(), y1.floatValue(), x5.floatValue(), y1y.floatValue(), mPaint);
                    if (alpha > 240) {
                        mPaint.setAlpha(255);
                        alpha = 0;
                        canvas.drawLine(x6.floatValue(), y1.floatValue(), x6.floatValue(), y1y.floatValue(), mPaint);
                        handler.sendEmptyMessage(1);
                    } else {
                        mPaint.setAlpha(alpha);
                        canvas.drawLine(x6.floatValue(), y1.floatValue(), x6.floatValue(), y1y.floatValue(), mPaint);
                        handler.sendEmptyMessageDelayed(2, 2);
                    }
                }
                // Stage 6 fades in the last line, at the x of face_hairline_0. After that, message
                // 1 moves to the caption stage.
                if (bufa == 6) {
                    mPaint.setAlpha(255);
                    canvas.drawLine(x0.floatValue(), y1.floatValue(), x0.floatValue(), y1y.floatValue(), mPaint);
                    canvas.drawLine(lx3.floatValue(), y1.floatValue(), lx3.floatValue(), y1y.floatValue(), mPaint);
                    canvas.drawLine(lx4.floatValue(), y1.floatValue(), lx4.floatValue(), y1y.floatValue(), mPaint);
                    canvas.drawLine(x5.floatValue(), y1.floatValue(), x5.floatValue(), y1y.floatValue(), mPaint);
                    canvas.drawLine(x6.floatValue(), y1.floatValue(), x6.floatValue(), y1y.floatValue(), mPaint);
                    if (alpha > 240) {
                        mPaint.setAlpha(255);
                        alpha = 0;
                        canvas.drawLine(fhx5.floatValue(), y1.floatValue(), fhx5.floatValue(), y1y.floatValue(), mPaint);
                        handler.sendEmptyMessage(1);
                    } else {
                        mPaint.setAlpha(alpha);
                        canvas.drawLine(fhx5.floatValue(), y1.floatValue(), fhx5.floatValue(), y1y.floatValue(), mPaint);
                        handler.sendEmptyMessageDelayed(2, 2);
                    }

                }
                // Stage 7 keeps all six lines opaque and fades in the captions and values.
                if (bufa == 7) {
                    mPaint.setAlpha(255);
                    canvas.drawLine(x0.floatValue(), y1.floatValue(), x0.floatValue(), y1y.floatValue(), mPaint);
                    canvas.drawLine(lx3.floatValue(), y1.floatValue(), lx3.floatValue(), y1y.floatValue(), mPaint);
                    canvas.drawLine(lx4.floatValue(), y1.floatValue(), lx4.floatValue(), y1y.floatValue(), mPaint);
                    canvas.drawLine(x5.floatValue(), y1.floatValue(), x5.floatValue(), y1y.floatValue(), mPaint);
                    canvas.drawLine(x6.floatValue(), y1.floatValue(), x6.floatValue(), y1y.floatValue(), mPaint);
                    canvas.drawLine(fhx5.floatValue(), y1.floatValue(), fhx5.floatValue(), y1y.floatValue(), mPaint);

                    // This sets the shared text paint to 8 sp, and the paint keeps that size
                    // afterward.
                    textpaint.setTextSize(sp2px(getContext(),8));
                    // width0 is a third of the distance from y1 to y1y. The outer gaps and the
                    // middle gap get captions one third of the way down; the two eye-width
                    // captions sit two thirds down. Each value is drawn 10 sp below its caption.
                    float width0 = (y1y.floatValue()-y1.floatValue())/3;
                    // Each widthN is half the gap between neighbouring lines, so each caption is
                    // centred between them. With x0 = 100 and lx3 = 200, width1 is 50 and the
                    // first caption is centred at 150.
                    float width1 = (lx3.floatValue()-x0.floatValue())/2;
                    float width2 = (lx4.floatValue()-lx3.floatValue())/2;
                    float width3 = (x5.floatValue()-lx4.floatValue())/2;
                    float width4 = (x6.floatValue()-x5.floatValue())/2;
                    float width5 = (fhx5.floatValue()-x6.floatValue())/2;
                    // Once the fade passes 240, the captions are drawn opaque and no message is
                    // posted. alpha is not reset, so any later redraw repeats this branch.
                    if (alpha > 240) {
                        textpaint.setAlpha(255);
                        canvas.drawText("左外眼角", x0.floatValue()+width1,y1.floatValue()+width0,textpaint);
                        // Each value comes from the five eyes entry of data1 and carries an mm
                        // suffix.
                        canvas.drawText(data1.getFive_eyes().getOne_eye().getRighteye_empty_length()+"mm",x0.floatValue()+width1,y1.floatValue()+width0+sp2px(getContext(),10),textpaint);
                        canvas.drawText("左眼宽度", lx3.floatValue()+width2,y1.floatValue()+width0+width0,textpaint);
                        canvas.drawText(data1.getFive_eyes().getRighteye()+"mm",lx3.floatValue()+width2,y1.floatValue()+width0+width0+sp2px(getContext(),10),textpaint);
                        canvas.drawText("内眼角间距", lx4.floatValue()+width3,y1.floatValue()+width0,textpaint);
                        canvas.drawText(data1.getFive_eyes().getThree_eye().getEyein_length()+"mm",lx4.floatValue()+width3,y1.floatValue()+width0+sp2px(getContext(),10),textpaint);
                        canvas.drawText("右眼宽度", x5.floatValue()+width4,y1.floatValue()+width0+width0,textpaint);
                        canvas.drawText(data1.getFive_eyes().getLefteye()+"mm",x5.floatValue()+width4,y1.floatValue()+width0+width0+sp2px(getContext(),10),textpaint);
                        canvas.drawText("右外眼角", x6.floatValue()+width5,y1.floatValue()+width0,textpaint);
                        canvas.drawText(data1.getFive_eyes().getFive_eye().getLefteye_empty_length()+"mm",x6.floatValue()+width5,y1.floatValue()+width0+sp2px(getContext(),10),textpaint);
                    }else{
                        textpaint.setAlpha(alpha);
                        canvas.drawText("左外眼角", x0.floatValue()+width1,y1.floatValue()+width0,textpaint);
                        canvas.drawText(data1.getFive_eyes().getOne_eye().getRighteye_empty_length()+"mm",x0.floatValue()+width1,y1.floatValue()+width0+sp2px(getContext(),10),textpaint);
                        canvas.drawText("左眼宽度", lx3.floatValue()+width2,y1.floatValue()+width0+width0,textpaint);
                        canvas.drawText(data1.getFive_eyes().getRighteye()+"mm",lx3.floatValue()+width2,y1.floatValue()+width0+width0+sp2px(getContext(),10),textpaint);
                        canvas.drawText("内眼角间距", lx4.floatValue()+width3,y1.floatValue()+width0,textpaint);
                        canvas.drawText(data1.getFive_eyes().getThree_eye().getEyein_length()+"mm",lx4.floatValue()+width3,y1.floatValue()+width0+sp2px(getContext(),10),textpaint);
                        canvas.drawText("右眼宽度", x5.floatValue()+width4,y1.floatValue()+width0+width0,textpaint);
                        canvas.drawText(data1.getFive_eyes().getLefteye()+"mm",x5.floatValue()+width4,y1.floatValue()+width0+width0+sp2px(getContext(),10),textpaint);
                        canvas.drawText("右外眼角", x6.floatValue()+width5,y1.floatValue()+width0,textpaint);
                        canvas.drawText(data1.getFive_eyes().getFive_eye().getLefteye_empty_length()+"mm",x6.floatValue()+width5,y1.floatValue()+width0+sp2px(getContext(),10),textpaint);
                        handler.sendEmptyMessageDelayed(2, 2);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Type 4 draws a closed outline through eight left_eyebrow points in a single frame, with
        // no fade and no message. It repaints only when the view is invalidated.
        if (type == 4) {
            try {
                JSONObject mark = new JSONObject(markjson);
                JSONObject left_eyebrow = mark.getJSONObject("left_eyebrow");
                JSONObject left_eyebrow_0 = left_eyebrow.getJSONObject("left_eyebrow_0");
                int yx1 = left_eyebrow_0.getInt("x");
                int yy1 = left_eyebrow_0.getInt("y");
                Double x1 = TestUtils.mul(yx1, multiple);
                Double y1 = TestUtils.mul(yy1, multiple);
                JSONObject left_eyebrow_5 = left_eyebrow.getJSONObject("left_eyebrow_5");
                int yx2 = left_eyebrow_5.getInt("x");
                int yy2 = left_eyebrow_5.getInt("y");
                Double x2 = TestUtils.mul(yx2, multiple);
                Double y2 = TestUtils.mul(yy2, multiple);
                JSONObject left_eyebrow_10 = left_eyebrow.getJSONObject("left_eyebrow_10");
                int yx3 = left_eyebrow_10.getInt("x");
                int yy3 = left_eyebrow_10.getInt("y");
                Double x3 = TestUtils.mul(yx3, multiple);
                Double y3 = TestUtils.mul(yy3, multiple);
                JSONObject left_eyebrow_20 = left_eyebrow.getJSONObject("left_eyebrow_20");
                int yx4 = left_eyebrow_20.getInt("x");
                int yy4 = left_eyebrow_20.getInt("y");
                Double x4 = TestUtils.mul(yx4, multiple);
                Double y4 = TestUtils.mul(yy4, multiple);

                JSONObject left_eyebrow_30 = left_eyebrow.getJSONObject("left_eyebrow_30");
                int yx5 = left_eyebrow_30.getInt("x");
                int yy5 = left_eyebrow_30.getInt("y");
                Double x5 = TestUtils.mul(yx5, multiple);
                Double y5 = TestUtils.mul(yy5, multiple);
                JSONObject left_eyebrow_33 = left_eyebrow.getJSONObject("left_eyebrow_33");
                int yx6 = left_eyebrow_33.getInt("x");
                int yy6 = left_eyebrow_33.getInt("y");
                Double x6 = TestUtils.mul(yx6, multiple);
                Double y6 = TestUtils.mul(yy6, multiple);
                JSONObject left_eyebrow_45 = left_eyebrow.getJSONObject("left_eyebrow_45");
                int yx7 = left_eyebrow_45.getInt("x");
                int yy7 = left_eyebrow_45.getInt("y");
                Double x7 = TestUtils.mul(yx7, multiple);
                Double y7 = TestUtils.mul(yy7, multiple);

                JSONObject left_eyebrow_53 = left_eyebrow.getJSONObject("left_eyebrow_53");
                int yx8 = left_eyebrow_53.getInt("x");
                int yy8 = left_eyebrow_53.getInt("y");
                Double x8 = TestUtils.mul(yx8, multiple);
                Double y8 = TestUtils.mul(yy8, multiple);
                // Eight segments; the last joins left_eyebrow_53 back to left_eyebrow_0 to close
                // the shape. mPaint's alpha is not set in this branch, so these lines use whatever
                // alpha the paint last held.
                canvas.drawLine(x1.floatValue(), y1.floatValue(), x2.floatValue(), y2.floatValue(), mPaint);
                canvas.drawLine(x2.floatValue(), y2.floatValue(), x3.floatValue(), y3.floatValue(), mPaint);
                canvas.drawLine(x3.floatValue(), y3.floatValue(), x4.floatValue(), y4.floatValue(), mPaint);
                canvas.drawLine(x4.floatValue(), y4.floatValue(), x5.floatValue(), y5.floatValue(), mPaint);
                canvas.drawLine(x5.floatValue(), y5.floatValue(), x6.floatValue(), y6.floatValue(), mPaint);
                canvas.drawLine(x6.floatValue(), y6.floatValue(), x7.floatValue(), y7.floatValue(), mPaint);
                canvas.drawLine(x7.floatValue(), y7.floatValue(), x8.floatValue(), y8.floatValue(), mPaint);
                canvas.drawLine(x8.floatValue(), y8.floatValue(), x1.floatValue(), y1.floatValue(), mPaint);

                // This is half the horizontal distance between points 0 and 30, after truncating
                // both to int. With x1 = 100.7 and x5 = 161.2 it gives (161 - 100) / 2 = 30, so
                // the label is centred at 130.
                int mmm = (x5.intValue()-x1.intValue())/2;
                // The eyebrow analysis name is drawn with its baseline 9 sp above the y of
                // left_eyebrow_20.
                canvas.drawText(data1.getEyebrow().getOther_data().getAnalysis_name(), x1.intValue()+mmm, (y4.floatValue()- sp2px(getContext(),9)),textpaint);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Type 5 draws a closed outline through seven left_eye_eyelid points, static in the same
        // way as type 4.
        if (type == 5) {
            try {
                JSONObject mark = new JSONObject(markjson);
                JSONObject left_eye_eyelid = mark.getJSONObject("left_eye_eyelid");
                JSONObject left_eye_eyelid_0 = left_eye_eyelid.getJSONObject("left_eye_eyelid_0");
                int yx1 = left_eye_eyelid_0.getInt("x");
                int yy1 = left_eye_eyelid_0.getInt("y");
                Double x1 = TestUtils.mul(yx1, multiple);
                Double y1 = TestUtils.mul(yy1, multiple);
                JSONObject left_eye_eyelid_7 = left_eye_eyelid.getJSONObject("left_eye_eyelid_7");
                int yx2 = left_eye_eyelid_7.getInt("x");
                int yy2 = left_eye_eyelid_7.getInt("y");
                Double x2 = TestUtils.mul(yx2, multiple);
                Double y2 = TestUtils.mul(yy2, multiple);
                JSONObject left_eye_eyelid_15 = left_eye_eyelid.getJSONObject("left_eye_eyelid_15");
                int yx3 = left_eye_eyelid_15.getInt("x");
                int yy3 = left_eye_eyelid_15.getInt("y");
                Double x3 = TestUtils.mul(yx3, multiple);
                Double y3 = TestUtils.mul(yy3, multiple);
                JSONObject left_eye_eyelid_23 = left_eye_eyelid.getJSONObject("left_eye_eyelid_23");
                int yx4 = left_eye_eyelid_23.getInt("x");
                int yy4 = left_eye_eyelid_23.getInt("y");
                Double x4 = TestUtils.mul(yx4, multiple);
                Double y4 = TestUtils.mul(yy4, multiple);

                JSONObject left_eye_eyelid_31 = left_eye_eyelid.getJSONObject("left_eye_eyelid_31");
                int yx5 = left_eye_eyelid_31.getInt("x");
                int yy5 = left_eye_eyelid_31.getInt("y");
                Double x5 = TestUtils.mul(yx5, multiple);
                Double y5 = TestUtils.mul(yy5, multiple);
                JSONObject left_eye_eyelid_40 = left_eye_eyelid.getJSONObject("left_eye_eyelid_40");
                int yx6 = left_eye_eyelid_40.getInt("x");
                int yy6 = left_eye_eyelid_40.getInt("y");
                Double x6 = TestUtils.mul(yx6, multiple);
                Double y6 = TestUtils.mul(yy6, multiple);
                JSONObject left_eye_eyelid_51 = left_eye_eyelid.getJSONObject("left_eye_eyelid_51");
                int yx7 = left_eye_eyelid_51.getInt("x");
                int yy7 = left_eye_eyelid_51.getInt("y");
                Double x7 = TestUtils.mul(yx7, multiple);
                Double y7 = TestUtils.mul(yy7, multiple);

                // Seven segments; the last joins left_eye_eyelid_51 back to left_eye_eyelid_0.
                canvas.drawLine(x1.floatValue(), y1.floatValue(), x2.floatValue(), y2.floatValue(), mPaint);
                canvas.drawLine(x2.floatValue(), y2.floatValue(), x3.floatValue(), y3.floatValue(), mPaint);
                canvas.drawLine(x3.floatValue(), y3.floatValue(), x4.floatValue(), y4.floatValue(), mPaint);
                canvas.drawLine(x4.floatValue(), y4.floatValue(), x5.floatValue(), y5.floatValue(), mPaint);
                canvas.drawLine(x5.floatValue(), y5.floatValue(), x6.floatValue(), y6.floatValue(), mPaint);
                canvas.drawLine(x6.floatValue(), y6.floatValue(), x7.floatValue(), y7.floatValue(), mPaint);
                canvas.drawLine(x7.floatValue(), y7.floatValue(), x1.floatValue(), y1.floatValue(), mPaint);

                // Same truncated integer midpoint as the eyebrow label, here between eyelid points
                // 0 and 31. The label sits 9 sp above the y of eyelid_15.
                int mmm = (x5.intValue()-x1.intValue())/2;
                canvas.drawText(data1.getEyes().getOther_data().getAnalysis_name(), x1.intValue()+mmm, y3.floatValue()- sp2px(getContext(),9),textpaint);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Type 6 draws an open path through the nose points: left 0, 30, 40, 47, 62, then right
        // 47, 40, 30, 0. Like types 4 and 5 it is static.
        if (type == 6) {
            try {
                JSONObject mark = new JSONObject(markjson);
                JSONObject nose = mark.getJSONObject("nose");
                JSONObject nose_left_0 = nose.getJSONObject("nose_left_0");
                int nx1 = nose_left_0.getInt("x");
                int ny1 = nose_left_0.getInt("y");
                Double x1 = TestUtils.mul(nx1, multiple);
                Double y1 = TestUtils.mul(ny1, multiple);
                JSONObject nose_left_30 = nose.getJSONObject("nose_left_30");
                int nx2 = nose_left_30.getInt("x");
                int ny2 = nose_left_30.getInt("y");
                Double x2 = TestUtils.mul(nx2, multiple);
                Double y2 = TestUtils.mul(ny2, multiple);
                JSONObject nose_left_40 = nose.getJSONObject("nose_left_40");
                int nx3 = nose_left_40.getInt("x");
                int ny3 = nose_left_40.getInt("y");
                Double x3 = TestUtils.mul(nx3, multiple);
                Double y3 = TestUtils.mul(ny3, multiple);
                JSONObject nose_left_47 = nose.getJSONObject("nose_left_47");
                int nx4 = nose_left_47.getInt("x");
                int ny4 = nose_left_47.getInt("y");
                Double x4 = TestUtils.mul(nx4, multiple);
                Double y4 = TestUtils.mul(ny4, multiple);

                JSONObject nose_left_62 = nose.getJSONObject("nose_left_62");
                int nx5 = nose_left_62.getInt("x");
                int ny5 = nose_left_62.getInt("y");
                Double x5 = TestUtils.mul(nx5, multiple);
                Double y5 = TestUtils.mul(ny5, multiple);
                JSONObject nose_right_0 = nose.getJSONObject("nose_right_0");
                int nrx1 = nose_right_0.getInt("x");
                int nry1 = nose_right_0.getInt("y");
                Double rx1 = TestUtils.mul(nrx1, multiple);
                Double ry1 = TestUtils.mul(nry1, multiple);

                JSONObject nose_right_30 = nose.getJSONObject("nose_right_30");
                int nrx2 = nose_right_30.getInt("x");
                int nry2 = nose_right_30.getInt("y");
                Double rx2 = TestUtils.mul(nrx2, multiple);
                Double ry2 = TestUtils.mul(nry2, multiple);

                JSONObject nose_right_40 = nose.getJSONObject("nose_right_40");
                int nrx3 = nose_right_40.getInt("x");
                int nry3 = nose_right_40.getInt("y");
                Double rx3 = TestUtils.mul(nrx3, multiple);
                Double ry3 = TestUtils.mul(nry3, multiple);

                JSONObject nose_right_47 = nose.getJSONObject("nose_right_47");
                int nrx4 = nose_right_47.getInt("x");
                int nry4 = nose_right_47.getInt("y");
                Double rx4 = TestUtils.mul(nrx4, multiple);
                Double ry4 = TestUtils.mul(nry4, multiple);

                // The four left-side segments end at nose_left_62, which also serves as the
                // joining point to the right side.
                canvas.drawLine(x1.floatValue(), y1.floatValue(), x2.floatValue(), y2.floatValue(), mPaint);
                canvas.drawLine(x2.floatValue(), y2.floatValue(), x3.floatValue(), y3.floatValue(), mPaint);
                canvas.drawLine(x3.floatValue(), y3.floatValue(), x4.floatValue(), y4.floatValue(), mPaint);
                canvas.drawLine(x4.floatValue(), y4.floatValue(), x5.floatValue(), y5.floatValue(), mPaint);

                // Nothing joins nose_right_0 back to nose_left_0, so the path stays open.
                canvas.drawLine(x5.floatValue(), y5.floatValue(), rx4.floatValue(), ry4.floatValue(), mPaint);
                canvas.drawLine(rx4.floatValue(), ry4.floatValue(), rx3.floatValue(), ry3.floatValue(), mPaint);
                canvas.drawLine(rx3.floatValue(), ry3.floatValue(), rx2.floatValue(), ry2.floatValue(), mPaint);
                canvas.drawLine(rx2.floatValue(), ry2.floatValue(), rx1.floatValue(), ry1.floatValue(), mPaint);
                // The label sits 11 sp below nose_left_62.
                canvas.drawText(data1.getNose().getOther_data().getAnalysis_name(), x5.intValue(), y5.floatValue()+sp2px(getContext(),11), textpaint);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Type 7: upper lip points 0 to 31, then lower lip points 23, 15 and 7, and back to
        // upper_lip_0.
        if (type == 7) {
            try {
                // Type 7 reads four upper_lip points and four lower_lip points from the mouth
                // group. Any missing key ends the frame before drawing.
                JSONObject mark = new JSONObject(markjson);
                JSONObject mouth = mark.getJSONObject("mouth");
                JSONObject upper_lip_0 = mouth.getJSONObject("upper_lip_0");
                int rx1 = upper_lip_0.getInt("x");
                int ry1 = upper_lip_0.getInt("y");
                Double x1 = TestUtils.mul(rx1, multiple);
                Double y1 = TestUtils.mul(ry1, multiple);
                JSONObject upper_lip_7 = mouth.getJSONObject("upper_lip_7");
                int rx2 = upper_lip_7.getInt("x");
                int ry2 = upper_lip_7.getInt("y");
                Double x2 = TestUtils.mul(rx2, multiple);
                Double y2 = TestUtils.mul(ry2, multiple);
                JSONObject upper_lip_15 = mouth.getJSONObject("upper_lip_15");
                int rx3 = upper_lip_15.getInt("x");
                int ry3 = upper_lip_15.getInt("y");
                Double x3 = TestUtils.mul(rx3, multiple);
                Double y3 = TestUtils.mul(ry3, multiple);
                JSONObject upper_lip_21 = mouth.getJSONObject("upper_lip_21");
                int rx4 = upper_lip_21.getInt("x");
                int ry4 = upper_lip_21.getInt("y");
                Double x4 = TestUtils.mul(rx4, multiple);
                Double y4 = TestUtils.mul(ry4, multiple);

                JSONObject upper_lip_31 = mouth.getJSONObject("upper_lip_31");
                int lx1 = upper_lip_31.getInt("x");
                int ly1 = upper_lip_31.getInt("y");
                Double x5 = TestUtils.mul(lx1, multiple);
                Double y5 = TestUtils.mul(ly1, multiple);
                JSONObject lower_lip_23 = mouth.getJSONObject("lower_lip_23");
                int lx2 = lower_lip_23.getInt("x");
                int ly2 = lower_lip_23.getInt("y");
                Double x6 = TestUtils.mul(lx2, multiple);
                Double y6 = TestUtils.mul(ly2, multiple);

                JSONObject lower_lip_15 = mouth.getJSONObject("lower_lip_15");
                int lx3 = lower_lip_15.getInt("x");
                int ly3 = lower_lip_15.getInt("y");
                Double x7 = TestUtils.mul(lx3, multiple);
                Double y7 = TestUtils.mul(ly3, multiple);

                JSONObject lower_lip_7 = mouth.getJSONObject("lower_lip_7");
                int lx4 = lower_lip_7.getInt("x");
                int ly4 = lower_lip_7.getInt("y");
                Double x8 = TestUtils.mul(lx4, multiple);
                Double y8 = TestUtils.mul(ly4, multiple);

                // Eight segments form a closed loop; the last one joins lower_lip_7 back to
                // upper_lip_0.
                canvas.drawLine(x1.floatValue(), y1.floatValue(), x2.floatValue(), y2.floatValue(), mPaint);
                canvas.drawLine(x2.floatValue(), y2.floatValue(), x3.floatValue(), y3.floatValue(), mPaint);
                canvas.drawLine(x3.floatValue(), y3.floatValue(), x4.floatValue(), y4.floatValue(), mPaint);
                canvas.drawLine(x4.floatValue(), y4.floatValue(), x5.floatValue(), y5.floatValue(), mPaint);

                canvas.drawLine(x5.floatValue(), y5.floatValue(), x6.floatValue(), y6.floatValue(), mPaint);
                canvas.drawLine(x6.floatValue(), y6.floatValue(), x7.floatValue(), y7.floatValue(), mPaint);
                canvas.drawLine(x7.floatValue(), y7.floatValue(), x8.floatValue(), y8.floatValue(), mPaint);
                canvas.drawLine(x8.floatValue(), y8.floatValue(), x1.floatValue(), y1.floatValue(), mPaint);

                // The mouth analysis name is centred on the truncated x of lower_lip_15, with its
                // baseline 11 sp below that point.
                canvas.drawText(data1.getMouth().getOther_data().getAnalysis_name(), x7.intValue(), y7.floatValue()+sp2px(getContext(),11), textpaint);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Stores everything needed for drawing and starts the animation from its first stage, so a
     * second call plays the new type from the beginning.
     */
    public void setdata(int imagewidth, int imageheight, String markjson, int type, FeaturesBean.DataBean data){
        // All fields are assigned before invalidate, so the next onDraw sees the new type, JSON,
        // width and bean together. invalidate only schedules a draw, so the first handler message
        // comes from onDraw, not from here.
        this.type = type;
        this.data1 = data;
        this.markjson = markjson;
        this.imagewidth = imagewidth;
        this.imageheight = imageheight;
        // 1 is the first stage for every animated type. Types 4 to 7 never read bufa or alpha.
        bufa = 1;
        alpha = 0;
        invalidate();
    }
}

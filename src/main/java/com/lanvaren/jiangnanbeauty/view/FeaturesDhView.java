/*
 * Plays a timed, chained animation over a photo. setdata stacks seven FeaturesDhView2 layers, each
 * given the same image size, markjson and dataDTO plus a step number from 1 to 7. Each step's
 * animator end listener hides its layer and starts the next step. Steps 1 to 3 only fade their
 * layer; steps 4 to 7 pair a layer fade with a 1x-to-2x zoom of this whole view about a point read
 * from markjson (left eyebrow, left pupil, nose, upper lip), then zoom back. DhWc is notified
 * after the last step.
 */
package com.lanvaren.jiangnanbeauty.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.bean.FeaturesBean;

import org.json.JSONObject;

public class FeaturesDhView extends FrameLayout {

    /**
     * These are fields, not locals, because listeners created earlier in setdata must reach them;
     * each listener reads them only when it fires, after setdata has assigned them all.
     */
    private ObjectAnimator santinganimator;
    private ObjectAnimator wuyananimator;
    private FeaturesDhView2 santingf2;
    private FeaturesDhView2 wuyanf2;
    private Paint mPaint;
    String markjson="";

    //眉毛、眼睛、鼻子、嘴巴
    private FeaturesDhView2 meimao,eye,nose,zui;
    private ObjectAnimator meimaoanimator,eyeanimator,noseanimator,zuianimator;
    private int imagewidth;
    /**
     * Optional completion listener; when null the chain ends without notice.
     */
    DhWc dhwc;
    private int imageheight;
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the view, normally the main thread. The 1000 ms pauses between setdata's steps are
     * posted through it, and a message with what 1 raises anInt by one and redraws.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                anInt++;
                invalidate();
            }
        }
    };
    int anInt=1;
    public FeaturesDhView(Context context) {
        super(context);
        datainit();
    }
    public FeaturesDhView(Context context, AttributeSet attrs) {
        super(context, attrs);
        datainit();
    }

    public FeaturesDhView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        datainit();
    }

    public FeaturesDhView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        datainit();
    }
    /**
     * Every constructor calls this: it sets mPaint to an anti-aliased, white, 2 px stroke with
     * round caps.
     */
    private void datainit() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(2);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }
    /**
     * Must run after layout, because zoomratio divides getWidth() by the image width; before
     * measuring it is 0 and every layer gets width 0. Example: a 1080 px wide view and a 720 x 960
     * image give zoomratio 1.5, so each layer is 1080 x 1440. Each call adds seven more children.
     * Only the step-1 animator is started here; the rest start from listeners, and the chain runs
     * about 44 s: 6+6+8 s of fades, then four rounds of a 1 s pause plus a 5 s fade.
     */
    public void setdata(String picurl,int imagewidth,int imageheight,String markjson, FeaturesBean.DataBean dataDTO) {

        double zoomratio = getWidth() / (double) imagewidth;
        // TestUtils.mul gets imageheight and zoomratio; its result, truncated by intValue(), is
        // the height given to every layer.
        Double dImageh = TestUtils.mul((double) imageheight, zoomratio);
        //三角
        FeaturesDhView2 sanjiaof2 = new FeaturesDhView2(getContext());
        sanjiaof2.setLayoutParams(new ViewGroup.LayoutParams(getWidth(), dImageh.intValue()));
        addView(sanjiaof2);
        sanjiaof2.setdata(imagewidth,imageheight,markjson,1, dataDTO);
        // Ten keyframes spread evenly over 6000 ms make nine spans of about 667 ms, so the layer
        // stays opaque until about 5333 ms and fades out in the last span.
        ObjectAnimator  sanjiaoanimator = ObjectAnimator.ofFloat(sanjiaof2, "alpha", 1, 1,1,1,1,1,1,1,1,0);
        sanjiaoanimator.setDuration(6000);
        sanjiaoanimator.start();
        // When it fires, this listener reads santinganimator and santingf2; setdata assigns both
        // synchronously below, before the 6000 ms run can end.
        sanjiaoanimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                sanjiaof2.setVisibility(GONE);
                santinganimator.start();
                santingf2.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

            }
        });


        // Steps 2 to 7 start GONE and are shown by the previous step's listener, so only one layer
        // is visible at a time.
        santingf2 = new FeaturesDhView2(getContext());
        santingf2.setLayoutParams(new ViewGroup.LayoutParams(getWidth(), dImageh.intValue()));
        santingf2.setVisibility(GONE);
        addView(santingf2);
        santingf2.setdata(imagewidth,imageheight,markjson,2,                dataDTO);
        // Thirteen keyframes over 6000 ms make twelve 500 ms spans: the layer is opaque until 5500
        // ms, then fades for 500 ms.
        santinganimator = ObjectAnimator.ofFloat(santingf2, "alpha", 1, 1,1,1,1,1,1,1,1,1,1,1,0);
        santinganimator.setDuration(6000);
        santinganimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                santingf2.setVisibility(GONE);
                wuyanf2.setVisibility(VISIBLE);
                wuyananimator.start();

            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });

        wuyanf2 = new FeaturesDhView2(getContext());
        wuyanf2.setLayoutParams(new ViewGroup.LayoutParams(getWidth(), dImageh.intValue()));
        wuyanf2.setVisibility(GONE);
        addView(wuyanf2);
        wuyanf2.setdata(imagewidth,imageheight,markjson,3,                dataDTO);
        // Same thirteen keyframes over 8000 ms make spans of about 667 ms, so the fade starts near
        // 7333 ms.
        wuyananimator = ObjectAnimator.ofFloat(wuyanf2, "alpha", 1, 1,1,1,1,1,1,1,1,1,1,1,0);
        wuyananimator.setDuration(8000);
        wuyananimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                wuyanf2.setVisibility(GONE);
                //眉毛放大
                imageScro(markjson,zoomratio,1);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        meimao.setVisibility(VISIBLE);
                        meimaoanimator.start();
                    }
                },1000);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });

        //眉毛2
        meimao = new FeaturesDhView2(getContext());
        meimao.setLayoutParams(new ViewGroup.LayoutParams(getWidth(), dImageh.intValue()));
        meimao.setVisibility(GONE);
        addView(meimao);
        meimao.setdata(imagewidth,imageheight,markjson,4,                dataDTO);
        // Nine keyframes 0,1,…,1,0 over 5000 ms make eight 625 ms spans: a 625 ms fade in, opaque
        // until 4375 ms, then a 625 ms fade out. Steps 5 to 7 use the same curve.
        meimaoanimator = ObjectAnimator.ofFloat(meimao, "alpha", 0, 1,1,1,1,1,1,1,0);
        meimaoanimator.setDuration(5000);
        meimaoanimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                meimao.setVisibility(GONE);
                // Zooms back from 2x to 1x about the same eyebrow pivot. The next zoom-in waits
                // 1000 ms, so it begins as this 1000 ms zoom ends.
                imageScro(markjson,zoomratio,2);
                //眼睛放大
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        eye.setVisibility(VISIBLE);
                        // Unlike step 4, the eye zoom-in starts together with the layer fade, not
                        // 1000 ms before it.
                        eyeScro(markjson,zoomratio,1);
                        eyeanimator.start();
                    }
                },1000);

            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });

        //眼睛2
        eye = new FeaturesDhView2(getContext());
        eye.setLayoutParams(new ViewGroup.LayoutParams(getWidth(), dImageh.intValue()));
        eye.setVisibility(GONE);
        addView(eye);
        eye.setdata(imagewidth,imageheight,markjson,5,                dataDTO);
        eyeanimator = ObjectAnimator.ofFloat(eye, "alpha", 0, 1,1,1,1,1,1,1,0);
        eyeanimator.setDuration(5000);
        eyeanimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                eye.setVisibility(GONE);
                //眼睛
                eyeScro(markjson,zoomratio,2);
                //鼻子
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        noseScro(markjson,zoomratio,1);
                        nose.setVisibility(VISIBLE);
                        noseanimator.start();
                    }
                },1000);

            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });

        //鼻子2
        nose = new FeaturesDhView2(getContext());
        nose.setLayoutParams(new ViewGroup.LayoutParams(getWidth(), dImageh.intValue()));
        nose.setVisibility(GONE);
        addView(nose);
        nose.setdata(imagewidth,imageheight,markjson,6,
                dataDTO);
        noseanimator = ObjectAnimator.ofFloat(nose, "alpha", 0,1,1,1,1,1,1,1,0);
        noseanimator.setDuration(5000);
        noseanimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                nose.setVisibility(GONE);
                //鼻子
                noseScro(markjson,zoomratio,2);
                //嘴巴
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        zui.setVisibility(VISIBLE);
                        zuiScro(markjson,zoomratio,1);
                        zuianimator.start();
                    }
                },1000);

            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });

        //嘴巴2
        zui = new FeaturesDhView2(getContext());
        zui.setLayoutParams(new ViewGroup.LayoutParams(getWidth(), dImageh.intValue()));
        zui.setVisibility(GONE);
        addView(zui);
        zui.setdata(imagewidth,imageheight,markjson,7,
                dataDTO);
        zuianimator = ObjectAnimator.ofFloat(zui, "alpha", 0, 1,1,1,1,1,1,1,0);
        zuianimator.setDuration(5000);
        zuianimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                zui.setVisibility(GONE);
                //嘴巴
                zuiScro(markjson,zoomratio,2);
                // This fires as the final zoom-out starts, so the view keeps returning to 1x for
                // another 1000 ms after the host is told.
                if (dhwc!=null){
                    dhwc.onDhWc();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });


    }
    /**
     * Zooms this whole view, children included, about a point between two left-eyebrow marks.
     * Pivot x is the midpoint of the x values of left_eyebrow_0 and left_eyebrow_30, and pivot y
     * is the y of left_eyebrow_0, each passed through TestUtils.mul with ratio. ABSOLUTE pivots
     * are pixels in this view's own coordinates. animtype 1 scales from 1x to 2x; any other value
     * scales from 2x to 1x. A missing key or unparsable markjson throws inside the try and is
     * printed, no zoom runs, and the caller's chain still goes on.
     */
    public void imageScro(String markjson,double ratio,int animtype){
        try {
            JSONObject jsonObject = new JSONObject(markjson);
            JSONObject left_eyebrow = jsonObject.getJSONObject("left_eyebrow");
            JSONObject left_eyebrow_0 = left_eyebrow.getJSONObject("left_eyebrow_0");
            Double l1x = TestUtils.mul((double) left_eyebrow_0.getInt("x"), ratio);
            Double l1y = TestUtils.mul((double) left_eyebrow_0.getInt("y"), ratio);
            JSONObject left_eyebrow_30 = left_eyebrow.getJSONObject("left_eyebrow_30");
            Double l2x = TestUtils.mul((double) left_eyebrow_30.getInt("x"), ratio);
            TestUtils.mul((double) left_eyebrow_30.getInt("y"), ratio);
            // Example with ratio 1: x values 100 and 160 give l3x 30, so the pivot x is 130.
            double l3x = (l2x - l1x) / 2;
            double x = l3x + l1x;
            if (animtype == 1) {
                //放大
                ScaleAnimation scaleAnimation = new ScaleAnimation(
                        1, 2, 1, 2,
                        //修改动画中心点
                        Animation.ABSOLUTE, Double.valueOf(x).floatValue(),
                        Animation.ABSOLUTE, Double.valueOf(l1y).floatValue());
                scaleAnimation.setDuration(1000);
                //动画保持最后的状态,即动画停止后会保持动画结束的样子
                scaleAnimation.setFillAfter(true);
                scaleAnimation.setRepeatCount(0);
                //设置动画
                startAnimation(scaleAnimation);
            } else {
                // Starts at 2x to match the scale a filled zoom-in leaves behind, about the same
                // pivot, so the view does not jump when this animation replaces that one.
                ScaleAnimation scaleAnimation = new ScaleAnimation(
                        2, 1, 2, 1,
                        //修改动画中心点
                        Animation.ABSOLUTE, Double.valueOf(x).floatValue(),
                        Animation.ABSOLUTE, Double.valueOf(l1y).floatValue());
                scaleAnimation.setDuration(1000);
                //动画保持最后的状态,即动画停止后会保持动画结束的样子
                scaleAnimation.setFillAfter(true);
                scaleAnimation.setRepeatCount(0);
                //设置动画
                startAnimation(scaleAnimation);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }
    /**
     * Same 1x/2x zoom as imageScro, pivoted on the left pupil centre. The x and y read from
     * markjson are multiplied by ratio to give the pivot in this view's pixels.
     */
    public void eyeScro(String markjson,double ratio,int animtype){
        try {
            JSONObject jsonObject = new JSONObject(markjson);
            JSONObject left_eye_left_eye_pupil_center = jsonObject.getJSONObject("left_eye").getJSONObject("left_eye_pupil_center");
            // The cast truncates toward zero: an x of 333 at ratio 1.5 gives 499.5, which is used
            // as 499.
            int x = (int) (left_eye_left_eye_pupil_center.getInt("x") * ratio);
            int y = (int) (left_eye_left_eye_pupil_center.getInt("y") * ratio);

            if (animtype == 1) {
                //放大
                ScaleAnimation scaleAnimation = new ScaleAnimation(
                        1, 2, 1, 2,
                        //修改动画中心点
                        Animation.ABSOLUTE, x,
                        Animation.ABSOLUTE, y);
                scaleAnimation.setDuration(1000);
                //动画保持最后的状态,即动画停止后会保持动画结束的样子
                scaleAnimation.setFillAfter(true);
                scaleAnimation.setRepeatCount(0);
                //设置动画
                startAnimation(scaleAnimation);
            } else {
                ScaleAnimation scaleAnimation = new ScaleAnimation(
                        2, 1, 2, 1,
                        //修改动画中心点
                        Animation.ABSOLUTE, x,
                        Animation.ABSOLUTE, y);
                scaleAnimation.setDuration(1000);
                //动画保持最后的状态,即动画停止后会保持动画结束的样子
                scaleAnimation.setFillAfter(true);
                scaleAnimation.setRepeatCount(0);
                //设置动画
                startAnimation(scaleAnimation);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }
    /**
     * Same zoom, pivoted on the nose_midline_30 point from markjson, multiplied by ratio.
     */
    public void noseScro(String markjson,double ratio,int animtype){
        try {
            JSONObject jsonObject = new JSONObject(markjson);

            JSONObject nose_nose_midline_30 = jsonObject.getJSONObject("nose").getJSONObject("nose_midline_30");
            // Same truncation as eyeScro. Any exception here leaves the view at whatever scale it
            // already had.
            int x = (int) (nose_nose_midline_30.getInt("x") * ratio);
            int y = (int) (nose_nose_midline_30.getInt("y") * ratio);

            if (animtype == 1) {
                //放大
                ScaleAnimation scaleAnimation = new ScaleAnimation(
                        1, 2, 1, 2,
                        //修改动画中心点
                        Animation.ABSOLUTE, x,
                        Animation.ABSOLUTE, y);
                scaleAnimation.setDuration(1000);
                //动画保持最后的状态,即动画停止后会保持动画结束的样子
                scaleAnimation.setFillAfter(true);
                scaleAnimation.setRepeatCount(0);
                //设置动画
                startAnimation(scaleAnimation);
            } else {
                ScaleAnimation scaleAnimation = new ScaleAnimation(
                        2, 1, 2, 1,
                        //修改动画中心点
                        Animation.ABSOLUTE, x,
                        Animation.ABSOLUTE, y);
                scaleAnimation.setDuration(1000);
                //动画保持最后的状态,即动画停止后会保持动画结束的样子
                scaleAnimation.setFillAfter(true);
                scaleAnimation.setRepeatCount(0);
                //设置动画
                startAnimation(scaleAnimation);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }
    /**
     * Same zoom, pivoted on the mouth's upper_lip_47 point from markjson, multiplied by ratio.
     */
    public void zuiScro(String markjson,double ratio,int animtype){
        try {
            JSONObject jsonObject = new JSONObject(markjson);

            JSONObject upper_lip_upper_lip_47 = jsonObject.getJSONObject("mouth").getJSONObject("upper_lip_47");
            int x = (int) (upper_lip_upper_lip_47.getInt("x") * ratio);
            int y = (int) (upper_lip_upper_lip_47.getInt("y") * ratio);

            if (animtype == 1) {
                //放大
                ScaleAnimation scaleAnimation = new ScaleAnimation(
                        1, 2, 1, 2,
                        //修改动画中心点
                        Animation.ABSOLUTE, x,
                        Animation.ABSOLUTE, y);
                scaleAnimation.setDuration(1000);
                //动画保持最后的状态,即动画停止后会保持动画结束的样子
                scaleAnimation.setFillAfter(true);
                scaleAnimation.setRepeatCount(0);
                //设置动画
                startAnimation(scaleAnimation);
            } else {
                ScaleAnimation scaleAnimation = new ScaleAnimation(
                        2, 1, 2, 1,
                        //修改动画中心点
                        Animation.ABSOLUTE, x,
                        Animation.ABSOLUTE, y);
                scaleAnimation.setDuration(1000);
                //动画保持最后的状态,即动画停止后会保持动画结束的样子
                scaleAnimation.setFillAfter(true);
                scaleAnimation.setRepeatCount(0);
                //设置动画
                startAnimation(scaleAnimation);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }
    /**
     * Must be set before the mouth step ends, or its callback is missed; a new call replaces the
     * previous listener.
     */
    public void setDhwc(DhWc dhwc) {
        this.dhwc = dhwc;
    }

    /**
     * A single callback telling the host that the whole sequence has played.
     */
    public interface DhWc{
        void onDhWc();
    }

}

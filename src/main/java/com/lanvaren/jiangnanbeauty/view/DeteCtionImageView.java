/*
 * Displays a remote image and draws red rectangle outlines over it, with box coordinates given in
 * the image's own pixels. setData stores the box list and loads the URL into this view through
 * Glide. It loads the URL a second time into a target that records the bitmap's width and height
 * and calls invalidate. onDraw scales every box by the ratio of the view's width to the recorded
 * image width and strokes its four edges with the shared paint; until an image width is known, no
 * boxes are drawn. getPicSize learns the size another way: it reads only the image bounds over
 * HTTP on a background thread and posts the result through the handler.
 */
package com.lanvaren.jiangnanbeauty.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cjt2325.cameralibrary.util.LogUtil;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.bean.RectangeBean;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 检测矩形框图
 */
public class DeteCtionImageView extends ImageView {
    private int measuredWidth;
    private int measuredHeight;
    /**
     * Bitmap width in pixels; zero until a load reports it, and onDraw skips the boxes while it is
     * zero.
     */
    private int imagewidth;
    private int imageheight;
    /**
     * setData replaces this reference with the caller's list, so that list is drawn directly.
     */
    private List<RectangeBean> rectangeBeanList = new ArrayList<>();//数据源
    private ImageView iv_image;
    private Paint mPaint;

    public DeteCtionImageView(Context context) {
        super(context);
        init();
    }

    public DeteCtionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DeteCtionImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    //可在此处获取自定义view的测量宽高
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredHeight = getMeasuredHeight();
        // onDraw reads getWidth directly rather than these fields.
        measuredWidth = getMeasuredWidth();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measuredHeight = getMeasuredHeight();
        measuredWidth = getMeasuredWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Shadows the field. Only the laid-out width sets the scale, so vertical positions use the
        // same factor as horizontal ones.
        int measuredWidth = getWidth();
        if (imagewidth>0){
            // Example: a view 540px wide over a bitmap 1080px wide gives div2 0.5, so a box at
            // left 200 with width 300 is drawn from x 100 to x 250.
            double div2 = measuredWidth / (double) imagewidth;//计算缩放比例
            for (int i = 0; i < rectangeBeanList.size(); i++) {
                RectangeBean rectangeBean = rectangeBeanList.get(i);
                // Scaled into locals, so the boxes keep the bitmap's coordinates for the next draw.
                int left = TestUtils.mul((double) rectangeBean.getLeft(), div2).intValue();//矩形框-左坐标
                int top = TestUtils.mul((double) rectangeBean.getTop(), div2).intValue();//矩形框-上坐标
                int width = TestUtils.mul((double) rectangeBean.getWidth(), div2).intValue();//矩形框-宽
                int height = TestUtils.mul((double) rectangeBean.getHeight(), div2).intValue();//矩形框-高
                // Four separate lines, each using the 2px red, round-capped stroke set up in init.
                canvas.drawLine(left, top, left + width, top, mPaint);//绘制-上边
                canvas.drawLine(left + width, top, left + width, top + height, mPaint);//绘制-右边
                canvas.drawLine(left, top + height, left + width, top + height, mPaint);//绘制-底边
                canvas.drawLine(left, top, left, top + height, mPaint);//绘制-左边
            }
        }
    }
    //初始化一些东西
    public void init() {
        //设置画笔
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // Stroke width is in pixels, not dp.
        mPaint.setStrokeWidth(2);
        mPaint.setColor(Color.RED);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 初始化 设置数据
     */
    public void setData(String url, List<RectangeBean> rectangeBeanList) {
        this.rectangeBeanList = rectangeBeanList;

        // The first request shows the image in this view; the second, below, only reads the
        // decoded bitmap's size for scaling the boxes.
        Glide.with(getContext()).asBitmap().load(url).into(this);//加载图片到imageview
        Glide.with(getContext()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                imagewidth = resource.getWidth();
                imageheight = resource.getHeight();
                // Triggers onDraw now that imagewidth is non-zero, so the boxes appear once the
                // size is known.
                invalidate();
                Log.d("====", "measuredHeight " +getMeasuredHeight());
                Log.d("====", "measuredWidth " +getMeasuredWidth());
                Log.d("====", "getWidth " +getWidth());
                Log.d("====", "getHeight " +getHeight());
            }
        });
    }
    /**
     * A Handler built without a Looper binds to the thread that constructs the view, so runnables
     * posted to it run there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * 获取图片大小 (子线程获取)
     *
     * @param path The path of image
     */
    public void getPicSize(final String path) {

        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    //获取资源图片
                    URL url = new URL(path);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    InputStream in = connection.getInputStream();
                    // Only the header is decoded, so the whole image is never held in memory;
                    // size[0] is the width and size[1] the height.
                    final int[] size = getImageSize(in);
                    // The fields and invalidate are updated on the handler's thread rather than on
                    // this background thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("====", "width " + size[0]);
                            Log.d("====", "height " + size[1]);
                            imagewidth = size[0];
                            imageheight = size[1];
                            invalidate();
                        }
                    });
                    in.close();
                } catch (IOException e) {
                    // Network or URL failures are only printed, and the stored size stays as it
                    // was.
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * 获取图片大小
     *
     * @param in the input stream of the image
     */
    private static int[] getImageSize(InputStream in) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeStream returns no bitmap and fills only outWidth and
        // outHeight; both are -1 if the stream cannot be decoded.
        options.inJustDecodeBounds = true;
        //只解析图片边沿，获取宽高
        BitmapFactory.decodeStream(in, null, options);
        int[] size = {options.outWidth, options.outHeight};
        LogUtil.i("--------------------width = " + size[0] + ",height = " + size[1] + "--------------------");
        return size;
    }
}

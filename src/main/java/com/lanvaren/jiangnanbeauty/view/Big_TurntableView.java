/*
 * ImageView that shows a turntable bitmap and overlays one sector per prize, with the prize name
 * curved along the sector's arc and a rotated icon chosen by prize type. setData stores the list,
 * calls init to size the sectors and load the icons, fills mbitmap by index and redraws. onMeasure
 * sets the square box for the text paths, and onDraw recomputes the padded size and radius before
 * adraw loops over the prizes. Any exception while drawing sectors is swallowed, so a draw before
 * non-empty data shows only the bitmap.
 */
package com.lanvaren.jiangnanbeauty.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.bean.BigTurntableBean;

import java.util.ArrayList;
import java.util.List;

public class Big_TurntableView extends ImageView {
    private int radius;//圆半径（去掉padding后的）
    private RectF mRange = new RectF();//整个turnplate的大小
    private int mRadius;//最终turnplate整个半径大小

    private volatile int mStartAngle = -22;//圆盘开始的角度
    private int diffRadius;//每个扇形区域的一半的角度值
    private int verPanRadius;//每个扇形区域角度值

    //绘制文字相关
    private int width;
    private int height;
    Paint mTextPaint;//文字画笔
    private float mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());

    List<BigTurntableBean.DataBean.PrizeBean> prize = new ArrayList<>();//奖品

    public Big_TurntableView(Context context) {
        super(context);
        // Each constructor decodes big_turnpan and has Glide load that bitmap into this view as
        // its image.
        Bitmap turnpanBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.big_turnpan);
        Glide.with(getContext()).load(turnpanBitmap).into(this);
    }

    public Big_TurntableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Bitmap turnpanBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.big_turnpan);
        Glide.with(getContext()).load(turnpanBitmap).into(this);
    }

    public Big_TurntableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Bitmap turnpanBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.big_turnpan);
        Glide.with(getContext()).load(turnpanBitmap).into(this);
    }

    public Big_TurntableView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Bitmap turnpanBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.big_turnpan);
        Glide.with(getContext()).load(turnpanBitmap).into(this);
    }

    //初始化画笔和图标
    public void init() {

        mTextPaint = new Paint();
        mTextPaint.setColor(Color.BLACK);//画笔颜色
        mTextPaint.setTextSize(mTextSize);
        int sumItem = prize.size();//奖品总数
        // Integer division: 8 prizes give 45 per sector and 22 for the half; 7 give 51 and 25,
        // leaving 3 degrees uncovered. A count of zero would throw, but setData returns before
        // calling init in that case.
        verPanRadius = 360 / sumItem;
        diffRadius = verPanRadius / 2;//一半
        ruye = BitmapFactory.decodeResource(getResources(), R.drawable.ruye);
        yhjqian = BitmapFactory.decodeResource(getResources(), R.drawable.yhjqian);
        jifen4 = BitmapFactory.decodeResource(getResources(), R.drawable.jifen4);
        henyihan = BitmapFactory.decodeResource(getResources(), R.drawable.henyihan);
    }


    /**
     * 初始化控件大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text-path box is a square of the smaller measured side, anchored at the top-left and
        // ignoring padding.
        mRadius = Math.min(getMeasuredWidth(), getMeasuredHeight());//获取显示图片宽高最小值
        mRange = new RectF(0, 0, mRadius, mRadius);
    }

    //奖品图标
    private Bitmap ruye, yhjqian, jifen4, henyihan;

    /**
     * 绘制扇形
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        //计算半径和中心点位置
        width = getWidth() - paddingLeft - paddingRight;
        height = getHeight() - paddingTop - paddingBottom;
        radius = Math.min(width, height) / 2;

        RectF rect = new RectF(getPaddingLeft(), getPaddingTop(), width, height);
        adraw(canvas);
    }


    private void adraw(Canvas canvas) {
        if (canvas != null) {
            try {
                float tmpAngle = mStartAngle;
                // Same integer division as verPanRadius, so text sectors and icon sectors agree.
                float sweepAngle = (360 / prize.size());
                for (int i = 0; i < prize.size(); i++) {
                    //绘制旋转文字
                    drawText(tmpAngle, sweepAngle, prize.get(i).getPrize_name().replace("", " ").trim(), canvas);
                    //绘制旋转图标(非重心)
                    drawIcon(width / 2, height / 2, radius, tmpAngle - diffRadius, i, canvas, tmpAngle + diffRadius + 90);
                    tmpAngle += sweepAngle;
                }
            } catch (Exception e) {

            }
        }
    }


    /**
     * 根据画圆弧的时候的开始角度，绘制文字
     *
     * @param startAngle
     * @param sweepAngle
     * @param text
     * @param canvas
     */
    private void drawText(float startAngle, float sweepAngle, String text, Canvas canvas) {
        Path path = new Path();
        path.addArc(mRange, startAngle, sweepAngle);//根据path绘制圆弧
        float textWidth = mTextPaint.measureText(text);//计算文字长度

        //水平偏移，保证文字在扇形内水平居中
        int hOffset = (int) ((mRadius * Math.PI / prize.size() / 2 - textWidth / 2));

        //偏移，让文字与环紧挨着(需要自己写一些差值)
        int vOffset = mRadius / 2 / 3;
        canvas.drawTextOnPath(text, path, hOffset, vOffset, mTextPaint);//沿path在画布上绘制文字
    }


    /**
     * 根据当前角度计算图标真实角度绘制
     *
     * @param centerX     转盘中心X
     * @param centerY     转盘中心Y
     * @param radius      转盘半径
     * @param startFrom   开始绘图的角
     * @param index       当前元素的index
     * @param canvas      画布
     * @param rotateAngle 旋转图标的角度(正数为顺时针,负数为逆时针旋转)
     */
    private void drawIcon(final int centerX, final int centerY, int radius, float startFrom, int index, Canvas canvas, float rotateAngle) {
        // Prize types outside 1-4 never fill their slot, so such a sector gets no icon.
        if (mbitmap[index] == null) {
            return;
        }
        // The longer side of the icon becomes radius / 5, and the shorter side is derived from the
        // original proportions via TestUtils.div.
        int imgWidth = radius / 5;
        // The icon centre lies radius / 2 + radius / 12 from the centre (233 for radius 400), at
        // startFrom plus one sector. adraw passes tmpAngle minus half a sector, so this is
        // about the sector's middle.
        float angle = (float) Math.toRadians(verPanRadius + startFrom);
        float x = (float) (centerX + (radius / 2 + radius / 12) * Math.cos(angle));
        float y = (float) (centerY + (radius / 2 + radius / 12) * Math.sin(angle));
        //绘制图片
        int height = mbitmap[index].getHeight();//mbitmap 是 图片
        int width = mbitmap[index].getWidth();
        if (height < width) {
            height = new Double(TestUtils.div(Double.valueOf(height), TestUtils.div(Double.valueOf(width), Double.valueOf(imgWidth), 2), 2)).intValue();
            width = imgWidth;
        } else {
            width = new Double(TestUtils.div(Double.valueOf(width), TestUtils.div(Double.valueOf(height), Double.valueOf(imgWidth), 2), 2)).intValue();
            height = imgWidth;
        }

        //垂直向下偏移
        int vOffset = radius / 2 / 4;
        RectF rect = new RectF(x - (2 * width / 5), y - (2 * height / 5) + (vOffset),
                x + (2 * width / 5), y + (2 * height / 5) + (vOffset));

        // The rotation about the icon centre is undone after drawing, so the next sector starts
        // from an unrotated canvas.
        canvas.rotate(rotateAngle, x, y);
        canvas.drawBitmap(mbitmap[index], null, rect, null);
        //恢复canvas
        canvas.rotate(-rotateAngle, x, y);

    }

    /**
     * Holds at most 8 icons: setData writing a type 1-4 prize at index 8 or beyond throws. Slots
     * are not cleared between calls, so an index whose new type is outside 1-4 keeps its earlier
     * icon.
     */
    private Bitmap[] mbitmap = new Bitmap[8];

    public void setData(List<BigTurntableBean.DataBean.PrizeBean> datas) {
        // The list is kept by reference, and a null list throws on size().
        prize = datas;
        if (prize.size() <= 0) {
            return;
        }
        // Runs on every non-empty setData, recreating the paint and decoding all four icons again
        // before they are assigned to slots below.
        init();
        //大转盘图标
        for (int i = 0; i < datas.size(); i++) {
            switch (datas.get(i).getPrize_type()) {
                case 1:
                    mbitmap[i] = henyihan;
                    break;
                case 2:
                    mbitmap[i] = ruye;
                    break;
                case 3:
                    mbitmap[i] = jifen4;
                    break;
                case 4:
                    mbitmap[i] = yhjqian;
                    break;
            }
        }
        invalidate();
    }
}

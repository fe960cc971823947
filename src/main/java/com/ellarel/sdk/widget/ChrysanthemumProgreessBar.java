/*
 * Draws a round progress spinner made of pointNum short radial dashes. Dashes whose angle lies
 * below the current progress share of the full circle use the "on" color, and the rest use the
 * background color. onMeasure makes the view square and sets the radius that onDraw and drawDot
 * draw with. An endless animator keeps changing control, which sets each dash's alpha, so the fade
 * pattern moves around the ring; attaching to the window starts it and detaching cancels it.
 */
package com.ellarel.sdk.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

public class ChrysanthemumProgreessBar extends ProgressBar {

    protected int mPbBgColor = Color.LTGRAY;//圆形未走过的线条颜色
    protected int mPbOnColor = Color.GRAY;//圆形走过的线条颜色
    /**
     * Only a starting value: init resets it and onMeasure overwrites it from the measured size.
     */
    protected int mPbRadius = dp(10);//半径
    protected int mPbBgHeight = dp(10);
    protected int mPbOnHeight = dp(10);
    protected Paint mPaint;
    protected int mMaxPaintWidth;
    
    public ChrysanthemumProgreessBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ChrysanthemumProgreessBar(Context context) {
        this(context, null);
    }

    public ChrysanthemumProgreessBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    void init() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(mMaxPaintWidth);
        mPaint.setAntiAlias(true);//抗锯齿
        mPaint.setStrokeWidth(dp(3));
        mPaint.setColor(mPbBgColor);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPbRadius = dp(10);
    }

    protected int sp(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources()
                .getDisplayMetrics());
    }

    /**
     * Converts a dp value to whole pixels for this screen; at density 2, dp(10) gives 20.
     */
    protected int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                .getDisplayMetrics());
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both heights are dp(10), so the extra room is dp(10) at the defaults.
        mMaxPaintWidth = Math.max(mPbBgHeight, mPbOnHeight);
        // At density 2 with no padding, the expected side is 2*20 + 20 = 60 px. Because mPbRadius
        // is overwritten below, the next measure pass starts from the last measured radius.
        int expect = mPbRadius * 2 + mMaxPaintWidth + getPaddingLeft() + getPaddingRight();
        int width = resolveSize(expect, widthMeasureSpec);
        int height = resolveSize(expect, heightMeasureSpec);
        // Uses the smaller resolved side so the ring fits, then derives the radius from it minus
        // the horizontal padding.
        int imgWidth = Math.min(width, height);
        mPbRadius = (imgWidth - getPaddingLeft() - getPaddingRight()) / 2;
        setMeasuredDimension(imgWidth, imgWidth);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the origin to the ring's center, so drawDot can rotate each dash around (0,0).
        canvas.translate(getPaddingLeft() + mPbRadius, getPaddingTop() + mPbRadius);
        canvas.save();
        drawDot(canvas);
    }

    private int control=1;//点的控制，决定当前透明度的起点
    private int pointNum=16;//点的数量
    private ValueAnimator animator;
      /**
        * 在所有的视图被填充之后调用。
        */
       @Override
       protected void onFinishInflate() {
           super.onFinishInflate();
           //圆点菊花,其实就是简单的颜色渐变
           animator = ValueAnimator.ofInt(pointNum, 1);
           //速度
           animator.setDuration(2000);
           animator.setInterpolator(new LinearInterpolator());
           //无限循环
           animator.setRepeatCount(ValueAnimator.INFINITE);
           //重新开始而不是恢复。
           animator.setRepeatMode(ValueAnimator.RESTART);
           animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
               @Override
               public void onAnimationUpdate(ValueAnimator animation) {
                   control = (int) animation.getAnimatedValue();
                   invalidate();
               }
           });
           animator.start();
       }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animator is created only in onFinishInflate, which runs for XML inflation. A bar
        // built in code has no animator, and these null checks skip it.
        if (animator != null) animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The endless animation stops with the view and starts again when it is shown again.
        if (animator != null) animator.cancel();
    }
    private void drawDot(Canvas canvas) {
          for (int i = 0; i < pointNum; i++) {
       // With 16 points each step is 22.5 degrees.
       canvas.save();
              //这里有一个公式：（360/dotNum）*i
              canvas.rotate(360f / pointNum * i);
              mPaint.setColor(mPbBgColor);
        // With progress 50 of max 100, the limit is 180 degrees, so dashes 0 to 7 (0 to 157.5
        // degrees) get the "on" color.
        if ((i * (360f / pointNum) < (getProgress() * 1f / getMax() * 360))) {//如果小于当前进度
            mPaint.setColor(mPbOnColor);
              }
              // The alpha is set after the color, which would replace it. With 16 points and
              // control 16, dot 0 gets alpha 15, dot 14 gets 239 and dot 15 gets 0.
              mPaint.setAlpha(((i + control + 1)) %pointNum * 255 /pointNum );
              // Draws along the rotated vertical axis from half to four fifths of the radius; with
              // a radius of 60 that is y 30 to 48.
              canvas.drawLine(0, mPbRadius * 2 / 4, 0, mPbRadius * 4 / 5, mPaint);
              canvas.restore();
          }
          canvas.restore();
      }
}

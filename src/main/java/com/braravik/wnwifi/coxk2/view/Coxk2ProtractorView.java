/*
 * Draws a half-circle protractor scaled 0 to 180, with a red needle and a numeric readout of
 * currentAngle, which touches or setCurrentAngle move. onMeasure forces a 70% height when the view
 * is wider than tall. onSizeChanged then derives landscape, the center, the radius, the tick
 * margins and the paint sizes. onDraw and onTouchEvent both read those fields, so they hold
 * defaults or zeros until the first size change. The angle runs from 0 at the left end of the arc,
 * through 90 straight up, to 180 at the right end.
 */
package com.braravik.wnwifi.coxk2.view;

import listener.OnAngleChangeListener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.Locale;

public class Coxk2ProtractorView extends View {
    // 画笔定义
    public final Paint arcPaint;
    public final Paint tickTextPaint;
    public final Paint angleTextPaint;
    public final Paint needlePaint;
    public final Paint centerPaint;

    // 尺寸参数
    public final float arcStrokeWidth = 3f;
    public final float tickTextSize = 12f;
    public final float centerTextSize = 40f;
    public final float needleStrokeWidth = 6f;

    /**
     * These start at 20 and 10 dp and are reset on each size change, to 15 and 5 dp in landscape;
     * they set the radius margins and the inset of the scale numbers, while the drawn tick lines
     * take their lengths from tickLength.
     */
    public int majorTickLength;
    public int minorTickLength;

    // 状态变量
    public float currentAngle = 90f;
    public float centerX, centerY;
    public float radius;
    public boolean landscape;

    public Coxk2ProtractorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        majorTickLength = dpToPx(context, 20);
        minorTickLength = dpToPx(context, 10);
        // 初始化弧形画笔
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setColor(Color.WHITE);
        arcPaint.setStrokeWidth(arcStrokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);

        // 初始化刻度文字画笔
        tickTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickTextPaint.setColor(Color.WHITE);
        tickTextPaint.setTextSize(spToPx(getContext(), tickTextSize));
        tickTextPaint.setTextAlign(Paint.Align.CENTER);

        // 初始化角度显示画笔
        angleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        angleTextPaint.setColor(0xFFFF4444);
        angleTextPaint.setTextSize(spToPx(getContext(), centerTextSize));
        angleTextPaint.setTextAlign(Paint.Align.CENTER);

        // 初始化指针画笔
        needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        needlePaint.setColor(0xFFFF4444);
        needlePaint.setStrokeWidth(needleStrokeWidth);
        needlePaint.setStyle(Paint.Style.STROKE);
        needlePaint.setStrokeCap(Paint.Cap.ROUND);

        // 初始化中心点画笔
        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setColor(0xFFFF4444);
        centerPaint.setStyle(Paint.Style.FILL);

        // 布局变化时重绘
        getViewTreeObserver().addOnGlobalLayoutListener(() -> invalidate());
    }


    // 根据视图尺寸计算中心点、半径和绘制参数
    @Override
    public final void onSizeChanged(int w, int h, int old_w, int old_h) {
        super.onSizeChanged(w, h, old_w, old_h);
        // 宽大于高视为横屏
        landscape = w > h;

        // 横屏时放大刻度文字和线宽
        if (landscape) {
            // Landscape shortens the tick margins but scales text sizes and stroke widths up; the
            // else branch restores the base values, so repeated orientation flips do not compound
            // the scaling.
            majorTickLength = dpToPx(getContext(), 15);
            minorTickLength = dpToPx(getContext(), 5);
            tickTextPaint.setTextSize(spToPx(getContext(),tickTextSize * 1.1f));
            angleTextPaint.setTextSize(spToPx(getContext(), centerTextSize * 1.2f));
            needlePaint.setStrokeWidth(needleStrokeWidth * 1.1f);
            arcPaint.setStrokeWidth(arcStrokeWidth * 1.1f);
        } else {
            majorTickLength = dpToPx(getContext(), 20);
            minorTickLength = dpToPx(getContext(), 10);
            tickTextPaint.setTextSize(spToPx(getContext(),tickTextSize));
            angleTextPaint.setTextSize(spToPx(getContext(), centerTextSize));
            needlePaint.setStrokeWidth(needleStrokeWidth);
            arcPaint.setStrokeWidth( arcStrokeWidth);
        }

        // 统一中心点计算
        centerX = w / 2f;
        centerY = h * (landscape ? 0.55f : 0.6f);

        // 半径计算
        float maxH = centerX -minorTickLength;          // 左右空间
        float maxV = (centerY -minorTickLength-majorTickLength) ; // 上方空间
        float maxD = (h - centerY -minorTickLength-majorTickLength) ;   // 下方空间

        // 横屏扩大半径策略
        radius = landscape ? Math.min(maxH, Math.min((float) (maxV*1.1), (float) (maxD*1.1)))
                : Math.min(Math.min(maxH, maxV), maxD);
        // 设置最小半径保护
        float minRadius = dpToPx(getContext(),landscape?280:180);
        // Worked landscape case at density 3 for a 2000×1400 view: the margins are 45 and 15 px
        // and the center is (1000, 770), giving maxH 985, maxV 710 and maxD 570. The smallest
        // 1.1-scaled limit is 627, the 280 dp floor raises it to 840, and the cap at maxH leaves
        // 840. Portrait has no such cap, so its 180 dp floor can exceed the horizontal room.
        radius = Math.max(radius, minRadius);
        radius = landscape?Math.min(radius, maxH):radius;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF arcRect = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // Android measures arc angles clockwise from the positive x axis with y pointing down, so
        // a start of 180 and a sweep of 180 trace the upper half from left to right.
        canvas.drawArc(arcRect, 180, 180, false, arcPaint);
        // 绘制刻度
        for (int i = 0; i <= 180; i++) {
            // Tick i sits at screen angle 180+i degrees: i=0 gives cos −1 (left end), i=90 gives
            // sin −1 (top, since y grows downward), and i=180 gives the right end.
            double angle = Math.toRadians(180 + i); // 从左侧180°开始
            float startX = (float) (centerX + (radius - tickLength(i)) * Math.cos(angle));
            float startY = (float) (centerY + (radius - tickLength(i)) * Math.sin(angle));
            float endX = (float) (centerX + radius * Math.cos(angle));
            float endY = (float) (centerY + radius * Math.sin(angle));
            canvas.drawLine(startX, startY, endX, endY, arcPaint);

            // 每10度标注数字
            if (i % 10 == 0) {
                float textX = (float) (centerX + (radius - majorTickLength) * Math.cos(angle));
                // Adding a quarter of the text size lowers the baseline so the digits sit roughly
                // centred on the point majorTickLength inside the arc.
                float textY = (float) (centerY + (radius - majorTickLength) * Math.sin(angle)) + tickTextPaint.getTextSize() / 4f;
                canvas.drawText(String.valueOf(i), textX, textY, tickTextPaint);
            }
        }

        // 绘制中心点和指针
        double rad = Math.toRadians(currentAngle + 180);
        float scaleFactor = landscape ? 0.95f : 1.0f;
        float indicatorEndX = (float) (centerX + (radius-dpToPx(getContext(),8.0f))* scaleFactor * Math.cos(rad));
        float indicatorEndY = (float) (centerY + (radius-dpToPx(getContext(),8.0f))* scaleFactor   * Math.sin(rad));
        canvas.drawLine(centerX, centerY, indicatorEndX, indicatorEndY, needlePaint);
        // 绘制中心点
        float size=landscape?1.2f:1.0f;
        canvas.drawCircle(centerX, centerY,  dpToPx(getContext(),8.0f)*size, centerPaint);

        // 绘制当前角度
        String angleText = String.format(Locale.getDefault(), "%.1f°", currentAngle);
        float textY = centerY - radius * (landscape ? 0.4f : 0.33f);
        canvas.drawText(angleText, centerX, textY, angleTextPaint);
    }
    // 刻度线长度：10度、5度、1度三级，横屏放大1.2倍
    public final int tickLength(int i){
       // Ticks at every 10 degrees are 15 dp, the other multiples of 5 are 10 dp, and the rest are
       // 5 dp. Landscape multiplies the rounded px value by 1.2 and truncates: at density 3, i=30
       // gives 45 px in portrait and 54 in landscape, and i=31 gives 15 and 18.
       return (i % 10 == 0)?(landscape?(int)(dpToPx(getContext(),15)*1.2f):dpToPx(getContext(),15)):(i % 5 == 0)?(landscape?(int)(dpToPx(getContext(),10)*1.2f) :dpToPx(getContext(),10))
               :(landscape?(int)(dpToPx(getContext(),5)*1.2f):dpToPx(getContext(),5));
    }
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only when the offered width exceeds the height is the height replaced by exactly 70% of
        // the width, so 2000 wide becomes 1400 high; the spec modes are not consulted.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (width > height) {
            int newHeight = (int) (width * 0.7f);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(newHeight,MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    public void setCurrentAngle(float angle) {
        if (angle >= 0 && angle <= 180) {  // 允许0-180度控制
            currentAngle = angle;
            invalidate();
        }
    }
    // 工具方法：dp转px
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel: 15 dp
        // at density 1.5 is 22.5 + 0.5, giving 23.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // 工具方法：sp转px
    public static int spToPx(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public void setOnAngleChangeListener(OnAngleChangeListener listener) {

    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // In landscape, any touch within 10% of the radius from the center, including an up event,
        // is consumed without moving the needle.
        if(landscape){
            //分割触摸阈值
            float touchThreshold = radius * 0.1f; // 10%半径为触摸区域
            // 检查是否触摸中心区域
            float distance = (float) Math.sqrt(Math.pow(x - centerX, 2) + Math.pow(y - centerY, 2));
            if (distance < touchThreshold) {
                // 消费中心区域的触摸，不改变角度
                return true;
            }
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // atan2 returns −180..180 with y pointing down, so points above the center give
                // negative angles; values under 90 are lifted by 360 and then 180 is subtracted.
                // For example, dx=−10 and dy=−10 give −135, then 225, then 45; straight up gives
                // −90, then 270, then 90.
                float dx = x - centerX;
                float dy = y - centerY;

                // 核心角度计算公式（确保单位一致）
                float angle = (float) Math.toDegrees(Math.atan2(dy, dx));

                // 角度映射逻辑（输出0-180度）
                angle = angle < 90 ? angle + 360 : angle; // 统一转换为90-450度
                currentAngle = angle - 180;              // 映射到0-180度范围
                // Touches below the center fall outside 0..180: the lower right gives 0..90, then
                // 360..450, then 180..270, clamped to 180; the lower left gives 90..180, then
                // −90..0, clamped to 0.
                currentAngle = Math.max(0, Math.min(180, currentAngle)); // 限制在0-180度



                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}

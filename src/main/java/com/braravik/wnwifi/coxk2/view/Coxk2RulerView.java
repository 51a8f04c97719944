/*
 * Draws a horizontal scale that splits the view width into 15 labelled units, a draggable pointer,
 * and a readout of the pointer's position on that scale. onSizeChanged converts the dp-valued size
 * fields to pixels once, lays out the vertical positions, and places or rescales pointerX. Touches
 * move pointerX, and getCurrentLength turns it back into units as pointerX × 15 / width. The
 * readout is therefore a fraction of the view width.
 */
package com.braravik.wnwifi.coxk2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import listener.Channel;

import com.braravik.wnwifi.coxk2.activity.Coxk2ProtractorCameraActivity;

import java.util.Locale;

public class Coxk2RulerView extends View {
    // 画笔定义
    public final Paint tickPaint;        // 刻度线画笔
    public final Paint tickTextPaint;   // 刻度数字画笔
    public final Paint pointerPaint;     // 指针圆点画笔
    public final Paint pointerLinePaint; // 指针线条画笔
    public final Paint lengthTextPaint;  // 长度显示画笔

    // 尺寸参数
    public final float lengthTextSize = 24f;

    /**
     * pointerRadius, majorTickHeight and tickTextSize hold dp values until the first onSizeChanged
     * rewrites them in px; tickTextSize serves as a label offset, not as a paint size.
     */
    public float pointerRadius = 10f;

    public float majorTickHeight = 80f; // 大刻度高度
    public final float maxLength = 15f;      // 最大标尺长度（cm）
    public float tickTextSize = 20f;      // 刻度文字偏移
    public float rulerTop;
    public float pointerCenterY;
    public float pointerLineEnd;

    // 状态变量
    public float pointerX;              // 指针X坐标
    public Channel lengthListener;    // 长度变化回调
    private boolean dimensionsConverted; // 尺寸是否已从DP转为PX
    private float pointerLength = 10.0f; // 布局前设置的指针位置（厘米）

    public Coxk2RulerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        // 初始化刻度线画笔
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setColor(Color.WHITE);
        tickPaint.setStrokeWidth(2f);
        tickPaint.setStyle(Paint.Style.STROKE);

        // 初始化刻度文字画笔
        tickTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickTextPaint.setColor(Color.WHITE);
        tickTextPaint.setTextSize((int) (14f * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f)); // 默认14sp
        tickTextPaint.setTextAlign(Paint.Align.CENTER);

        // 初始化指针线条画笔（青色）
        pointerLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointerLinePaint.setColor(0xFF00BCD4);
        pointerLinePaint.setStrokeWidth(4f);
        pointerLinePaint.setStyle(Paint.Style.STROKE);
        pointerLinePaint.setStrokeCap(Paint.Cap.ROUND);

        // 初始化指针圆点画笔（白色）
        pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointerPaint.setColor(Color.WHITE);
        pointerPaint.setStyle(Paint.Style.FILL);
        pointerPaint.setStrokeCap(Paint.Cap.ROUND);

        // 初始化长度显示画笔
        lengthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lengthTextPaint.setColor(0xFFFFFFFF);
        lengthTextPaint.setTextSize((int) (24f * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f)); // 默认24sp
        lengthTextPaint.setTextAlign(Paint.Align.LEFT);


    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制标尺刻度（每厘米一格）
        float scaleWidth = getWidth() / maxLength; // 每单位长度像素数
        // With a 1080 px width, each unit is 72 px, and the loop draws 16 ticks, 0 through 15, the
        // last on the right edge.
        for (int i = 0; i <= maxLength; i++) {
            float x = i * scaleWidth;
            // 大刻度（每1cm显示文字）
            float tickHeight = (i % 1 == 0) ? majorTickHeight * 0.8f : majorTickHeight * 0.5f;
            canvas.drawLine(x, rulerTop, x, rulerTop + tickHeight, tickPaint);
            // 绘制刻度数字（整数厘米）
            if (i % 1 == 0) {
                // At density 3 with the defaults, rulerTop is 30, majorTickHeight 240 and the
                // offset 60, so ticks end at 222 and the label baseline sits at 252.
                float textY = rulerTop  + tickHeight + (tickTextSize / 2);
                canvas.drawText(String.valueOf(i), x, textY, tickTextPaint);
            }
        }

        // 绘制指针（带圆点）
        canvas.drawLine(pointerX, rulerTop, pointerX, pointerLineEnd, pointerLinePaint);
        // 绘制指针圆点
        canvas.drawCircle(pointerX, pointerCenterY, pointerRadius, pointerPaint);

        // 绘制当前长度（放在刻度尺下方）
        String lengthText = String.format(Locale.getDefault(), "%.1fcm", getCurrentLength());
        float textX = getWidth() / 2f;
        // lengthTextSize is the raw 24, not converted to px, and with LEFT alignment the text
        // starts at the horizontal center rather than being centred on it.
        float textY = pointerCenterY + majorTickHeight + lengthTextSize;
        canvas.drawText(lengthText, textX, textY, lengthTextPaint);
    }

    // 将dp单位转换为px
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 初始化尺寸
        if (!dimensionsConverted) {
            // The flag matters because size changes repeat; converting again would multiply the px
            // values by the density a second time.
            majorTickHeight =  dpToPx(getContext(), majorTickHeight); // DP转PX
            tickTextSize =  dpToPx(getContext(), tickTextSize);
            pointerRadius = dpToPx(getContext(), pointerRadius);
            dimensionsConverted = true;
        }

        // 精确计算组件位置
        rulerTop = dpToPx(getContext(),10.0f); // 顶部边距（距离View顶部10dp）
        // The pointer line spans the tick band and the dot sits at its middle. pointerX keeps its
        // fraction of the width on resize, so 720 of 1080 becomes 1280 of 1920. On the first
        // layout oldw is 0 and pointerX comes from pointerLength: 10 × 1080 / 15 = 720.
        pointerLineEnd = rulerTop + majorTickHeight;  // 指针线结束于刻度尺底部
        pointerCenterY = rulerTop + (majorTickHeight / 2);  // 圆点居中

        // 初始化指针位置（默认指向10cm）
        pointerX = oldw > 0 ? (pointerX * w) / oldw : (pointerLength * w) / maxLength;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // 指针跟随触摸位置，限制在视图宽度内
        float touchX = event.getX();
        // Every action, including up, moves the pointer; clamping to 0..width keeps the readout
        // within 0..15, and returning true keeps the rest of the gesture coming here.
        pointerX = Math.max(0, Math.min(getWidth(), touchX));

        // 回调长度变化
        if (lengthListener != null) {
            float length = getCurrentLength(); // 当前长度（cm）
            int mode = Coxk2ProtractorCameraActivity.currentMode;
        }
        invalidate();
        return true;
    }

    // 获取当前长度（cm）
    private float getCurrentLength() {
        // For example, pointerX 540 on a 1080 px view gives 540 × 15 / 1080 = 7.5.
        return (pointerX * maxLength) / getWidth();
    }

    // 设置长度变化监听
    public void setOnLengthChangeListener(Channel listener) {
        this.lengthListener = listener;
    }
    // 设置指针位置（厘米）
    public void setPointerPosition(float length) {
        // There is no range check, so lengths outside 0..15 place the pointer off the view. Before
        // layout the width is 0 and the pointer goes to 0, until onSizeChanged places it at this length.
        pointerLength = length;
        pointerX = (length * getWidth()) / maxLength;
        invalidate();
    }
}

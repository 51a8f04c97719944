/*
 * Touch filter for the seven-screen web page activity, with mode choosing its role. Modes 0 and 1
 * pass events to the onTouchEvent of QNfOcDz or QVUzluIak, and only while oEPlkJmxL is set. The
 * default mode consumes moves and drags but lets short taps through. It judges taps from the
 * ACTION_DOWN time and position it stores on the activity in BawanVH, zAsGom and rqJwFNX.
 */
package app.ads.activity;

import android.view.MotionEvent;
import android.view.View;

import com.lorradex.gc.rp;
import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

public final class SevenScreenTouchListener implements View.OnTouchListener {

    public final int mode;
    public final TTSevenScreenWebPageActivity activity;

    public SevenScreenTouchListener(TTSevenScreenWebPageActivity instance, int value) {

        this.mode = value;
        this.activity = instance;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (this.mode) {
            case 0: {
                TTSevenScreenWebPageActivity ctx = this.activity;
                // Short-circuits: with oEPlkJmxL false, the event is not passed on and false is
                // returned.
                return ctx.oEPlkJmxL && ctx.QNfOcDz.onTouchEvent(event);
            }
            case 1: {
                TTSevenScreenWebPageActivity ctx = this.activity;
                return ctx.oEPlkJmxL && ctx.QVUzluIak.onTouchEvent(event);
            }
            default: {
                TTSevenScreenWebPageActivity ctx = this.activity;

                // 未开启或任一状态标记为真时，不拦截事件
                if (!ctx.oEPlkJmxL || ctx.HybZcZa || ctx.VDuSiA || ctx.XrNUHc || ctx.rxovRZd) {
                    return false;
                }

                // Uses getAction, not getActionMasked, so pointer-down and pointer-up actions for
                // extra fingers carry other values and fall to the default branch, returning
                // false.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // 记录起始时间和坐标
                        ctx.BawanVH = System.currentTimeMillis();
                        ctx.zAsGom = event.getX();
                        ctx.rqJwFNX = event.getY();
                        return false;
                    }
                    case MotionEvent.ACTION_MOVE:
                        // Every ACTION_MOVE is consumed through the shared return true below.
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        // 判断是否为点击行为
                        long cost = System.currentTimeMillis() - ctx.BawanVH;
                        float deltaX = Math.abs(event.getX() - ctx.zAsGom);
                        float deltaY = Math.abs(event.getY() - ctx.rqJwFNX);
                        // The slop comes from rp.s applied to g_3 and 5.0f.
                        int minClickSlop = rp.s(ctx.g_3, 5.0f);

                        // A tap means under 200 ms and under the slop on both axes. For example,
                        // with a slop of 10, a 150 ms touch that moves 3 passes through, while a
                        // 250 ms touch, or a move of 12 on either axis, is consumed.
                        if (cost < 200L && deltaX < minClickSlop && deltaY < minClickSlop) {
                            return false;
                        }
                        break;
                    }
                    default:
                        return false;
                }
                return true;
            }
        }
    }
}

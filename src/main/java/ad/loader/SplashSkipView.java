/*
 * Full-screen splash overlay with a rounded skip button in the top-end corner and a widened touch
 * target around it. A press landing in a skipMargin-wide ring around the button is intercepted by
 * this view. A drag past the system touch slop is taken from the children and logged once per
 * gesture. downX, downY, swiping and swipeConsumed are shared by the intercept and touch handlers
 * and reset on each down press.
 */
package ad.loader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import ad.compliance.DispatchRunnable;

public final class SplashSkipView extends FrameLayout {

    private static final int BUTTON_BG_COLOR = Color.rgb(45, 45, 45);

    private static final String SKIP_LABEL = "跳过";

    private static final String SKIP_CD_LABEL = "跳过广告";

    private static final String TAG = "AdCompliance";

    private static final String progressSwipeConsumed = "splash_swipe_consumed";

    public final TextView skipButton;

    public final DelegatingListener closeListener;

    public final DispatchRunnable hideTask = new DispatchRunnable(3, this);

    public final int skipMargin;

    public final int touchSlop;

    public float downX;

    public float downY;

    public boolean swiping;

    public boolean swipeConsumed;

    public boolean closeReported;

    public SplashSkipView(Context context, DelegatingListener closeListener) {
        super(context);
        this.closeListener = closeListener;
        // This is the slop in pixels for this display; a move counts as a swipe only when either
        // axis strictly exceeds it.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.skipMargin = dpToPx(context, 12);

        setClipChildren(false);
        // An OnKeyListener fires only while its view holds focus, so the view must be focusable in
        // touch mode for SplashKeyListener to receive keys.
        setFocusableInTouchMode(true);

        skipButton = new TextView(context);
        skipButton.setText(SKIP_LABEL);
        skipButton.setTextColor(Color.WHITE);
        skipButton.setTextSize(14f);
        skipButton.setGravity(Gravity.CENTER);
        skipButton.setContentDescription(SKIP_CD_LABEL);
        skipButton.setClickable(true);
        skipButton.setFocusable(true);

        GradientDrawable gradientBackground = new GradientDrawable();
        gradientBackground.setColor(BUTTON_BG_COLOR);
        gradientBackground.setCornerRadius(12f);
        gradientBackground.setStroke(1, Color.WHITE);
        skipButton.setBackground(gradientBackground);

        skipButton.setOnClickListener(new ActionClickListener(0, this));

        LayoutParams params = new LayoutParams(
                dpToPx(getContext(), 64),
                dpToPx(getContext(), 48),
                Gravity.TOP | Gravity.END);
        int margin = dpToPx(getContext(), 12);
        params.setMargins(margin, margin, margin, margin);
        addView(skipButton, params);

        setOnKeyListener(new SplashKeyListener(this));
        setOnApplyWindowInsetsListener(new InsetsMarginListener(this));
    }

    /**
     * Rounds dp times the display density; for example, 12 dp at density 2.75 gives 33 px and 64
     * dp at density 2 gives 128 px.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = ev.getX();
                downY = ev.getY();
                swipeConsumed = false;

                Rect buttonRect = new Rect();
                skipButton.getHitRect(buttonRect);

                // Touches on the button go to it; touches just around it are taken here.
                boolean hit = false;
                // At density 2, skipMargin is 24 px, so a press 10 px left of the button misses
                // its hit rect but falls inside the grown rect and is intercepted; a press 30 px
                // away is not.
                if (!buttonRect.contains((int) downX, (int) downY)) {
                    buttonRect.inset(-skipMargin, -skipMargin);
                    hit = buttonRect.contains((int) downX, (int) downY);
                }

                // swiping also marks that this view owns the gesture, so later events in the same
                // gesture keep being intercepted.
                swiping = hit;
                return hit;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!swiping) {
                    float dx = Math.abs(ev.getX() - downX);
                    float dy = Math.abs(ev.getY() - downY);
                    if (dx > touchSlop || dy > touchSlop) {
                        swiping = true;
                        if (!swipeConsumed) {
                            swipeConsumed = true;
                            Log.i(TAG, progressSwipeConsumed);
                        }
                    }
                }
                // Returning true sends the child a CANCEL and routes the rest of the gesture to
                // onTouchEvent.
                return swiping;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                return swiping;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(ev.getX() - downX);
            float dy = Math.abs(ev.getY() - downY);
            // swipeConsumed limits the log to one line per gesture, whichever handler sees the
            // slop crossing first.
            if ((dx > touchSlop || dy > touchSlop) && !swipeConsumed) {
                swipeConsumed = true;
                Log.i(TAG, progressSwipeConsumed);
            }
        }

        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            swiping = false;
        }
        // Consuming every event, the down press included, keeps the gesture coming here when no
        // child took it.
        return true;
    }

    @Override
    public final void onDetachedFromWindow() {
        // Drops the pending hideTask before detaching so it does not run against a view that has
        // left its window.
        removeCallbacks(hideTask);
        super.onDetachedFromWindow();
    }

}

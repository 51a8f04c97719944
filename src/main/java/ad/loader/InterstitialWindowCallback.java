/*
 * Wraps a window's existing callback during an interstitial so that the back key and some touches
 * stay with the ad instead of reaching the host. The back key is consumed every time, and a
 * completed release asks the overlay's close listener to finish the ad for the overlay's current
 * activity. Touch gestures are classified on down and move using per-gesture fields kept on the
 * shared CloseButtonOverlay: the down point, a consuming flag and a one-shot swipe log. These are
 * reset on each new down and cleared at up or cancel. All other calls pass straight to the wrapped
 * callback, with neutral results when there is none.
 */
package ad.loader;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import java.util.List;

public final class InterstitialWindowCallback implements Window.Callback {
    /**
     * Shared overlay state that holds the close button, the close listener, the current activity,
     * the touch slop and the per-gesture touch fields that this callback both reads and writes.
     */
    public final CloseButtonOverlay state;
    /**
     * The window's original callback; it may be null, and every forwarding method then returns
     * false, null or nothing.
     */
    public final Window.Callback delegate;

    public InterstitialWindowCallback(CloseButtonOverlay state, Window.Callback delegate) {
        this.state = state;
        this.delegate = delegate;
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        if (delegate != null) {
            delegate.onWindowAttributesChanged(params);
        }
    }

    @Override
    public void onContentChanged() {
        if (delegate != null) {
            delegate.onContentChanged();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (delegate != null) {
            delegate.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (delegate != null) {
            delegate.onAttachedToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (delegate != null) {
            delegate.onDetachedFromWindow();
        }
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        if (delegate != null) {
            delegate.onPanelClosed(featureId, menu);
        }
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return delegate != null ? delegate.onWindowStartingActionMode(callback, type) : null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the press and the release of back are swallowed, but only an uncancelled ACTION_UP
        // triggers the close, so one press closes the ad once.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // 拦截返回键
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                Log.i("AdCompliance", "interstitial_close_back");
                Activity activity = state.currentActivity;
                Log.i("AdCompliance", "interstitial_close_clicked");
                // With no close listener set, back is still swallowed and nothing closes, which
                // leaves the ad on screen.
                DelegatingListener closeCallback = state.closeListener;
                if (closeCallback != null) {
                    closeCallback.finishAd(activity);
                }
            }
            // 返回 true，表示事件已被处理（消耗），不会传递给底层。
            return true;
        }
        // Keys other than back are left to the host; without a delegate they are reported as
        // unhandled.
        return delegate != null && delegate.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        if (delegate != null) {
            return delegate.dispatchKeyShortcutEvent(event);
        }
        return false;
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        if (delegate != null) {
            return delegate.dispatchTrackballEvent(event);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touches on the close button pass through; touches just around it, and drags beyond
        // the touch slop, are consumed so the host content does not receive them.
        boolean intercept;
        if (event == null) {
            intercept = false;
        } else {
            int actionMasked = event.getActionMasked();
            // Each new gesture starts here, so the down point and the swipe-log flag are reset
            // before any move is judged.
            if (actionMasked == MotionEvent.ACTION_DOWN) {
                state.downX = event.getRawX();
                float downY = state.downY = event.getRawY();
                state.swipeLogged = false;
                float downX = state.downX;
                if (state.closeButton != null) {
                    Rect rect = new Rect();
                    // If the button is not visible on screen, getGlobalVisibleRect returns false
                    // and the touch is not intercepted.
                    if (state.closeButton.getGlobalVisibleRect(rect)) {
                        int x = (int) downX;
                        int y = (int) downY;
                        if (!rect.contains(x, y)) {
                            // The rect grows by round(density × 12) px on every side; e.g. at
                            // density 3 a button at (100,100)-(200,160) becomes (64,64)-(236,196),
                            // so a down at (80,130) lies only in the ring and is consumed.
                            rect.inset(-Math.round(state.closeButton.getContext().getResources().getDisplayMetrics().density
                                    * 12.0F),
                                    -Math.round(state.closeButton.getContext().getResources().getDisplayMetrics().density
                                    * 12.0F));
                            intercept = rect.contains(x, y);
                        } else {
                            intercept = false;
                        }
                    } else {
                        intercept = false;
                    }
                } else {
                    intercept = false;
                }
                // The decision made at down holds for the rest of the gesture unless a move later
                // turns it on.
                state.consumingTouch = intercept;
            } else if (actionMasked == MotionEvent.ACTION_MOVE) {
                if (!state.consumingTouch) {
                    // Movement is measured from the down point in raw screen coordinates; past the
                    // slop on either axis the gesture is consumed from then on, even one that
                    // began on the button.
                    float dx = Math.abs(event.getRawX() - state.downX);
                    float slop = state.touchSlop;
                    if (dx > slop || Math.abs(event.getRawY() - state.downY) > slop) {
                        state.consumingTouch = true;
                        // The swipe is logged once per gesture, because swipeLogged is only
                        // cleared on the next down.
                        if (!state.swipeLogged) {
                            state.swipeLogged = true;
                            Log.i("AdCompliance", "interstitial_swipe_consumed");
                        }
                    }
                }
                intercept = state.consumingTouch;
            } else if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                // Up and cancel report the gesture's final state and then clear it, so the next
                // gesture starts out passing through.
                intercept = state.consumingTouch;
                state.consumingTouch = false;
            } else {
                // Other actions, such as extra pointers going down or up, follow the current
                // consuming state.
                intercept = state.consumingTouch;
            }
        }
        // An intercepted event never reaches the delegate; when consumption starts at a move, the
        // host has already received the down but gets none of the later events.
        return intercept || (delegate != null && delegate.dispatchTouchEvent(event));
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        if (delegate != null) {
            return delegate.dispatchGenericMotionEvent(event);
        }
        return false;
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return delegate != null && delegate.onMenuOpened(featureId, menu);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        if (delegate != null) {
            delegate.onActionModeStarted(mode);
        }
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        if (delegate != null) {
            delegate.onActionModeFinished(mode);
        }
    }

    @Override
    public View onCreatePanelView(int featureId) {
        return delegate != null ? delegate.onCreatePanelView(featureId) : null;
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return delegate != null && delegate.onCreatePanelMenu(featureId, menu);
    } 
    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return delegate != null && delegate.onPreparePanel(featureId, view, menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return delegate != null && delegate.onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean onSearchRequested() {
        return delegate != null && delegate.onSearchRequested();
    }

    @Override
    public boolean onSearchRequested(SearchEvent event) {
        return delegate != null && delegate.onSearchRequested(event);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        if (delegate != null) {
            delegate.onPointerCaptureChanged(hasCapture);
        }
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return delegate != null ? delegate.onWindowStartingActionMode(callback) : null;
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
        if (delegate != null) {
            delegate.onProvideKeyboardShortcuts(data, menu, deviceId);
        }
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return delegate != null && delegate.dispatchPopulateAccessibilityEvent(event);
    }
}

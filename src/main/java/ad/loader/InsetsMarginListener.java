/*
 * Keeps a splash view's skip button clear of the system bars by recomputing its top and right
 * margins each time window insets are applied.
 */
package ad.loader;

import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

public final class InsetsMarginListener implements View.OnApplyWindowInsetsListener {
    public final SplashSkipView layout;

    public InsetsMarginListener(SplashSkipView layout) {
        this.layout = layout;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        SplashSkipView layout = this.layout;
        View skipButton = layout.skipButton;
        FrameLayout.LayoutParams params =
                (FrameLayout.LayoutParams) skipButton.getLayoutParams();
        int minTopMargin = SplashSkipView.dpToPx(layout.getContext(), 12);
        // Null insets count as zero, so both margins fall back to the 12dp floor.
        int topInset = insets != null ? insets.getSystemWindowInsetTop() : 0;
        int rightInset = insets != null ? insets.getSystemWindowInsetRight() : 0;
        // Each margin is 8dp plus the matching system inset, but never less than 12dp; e.g. with
        // dpToPx giving 24 for 12 and 16 for 8, a 48px status bar gives max(24, 64) = 64px.
        params.topMargin = Math.max(minTopMargin, SplashSkipView.dpToPx(layout.getContext(), 8) + topInset);
        params.rightMargin = Math.max(minTopMargin, SplashSkipView.dpToPx(layout.getContext(), 8) + rightInset);
        skipButton.setLayoutParams(params);
        // The insets are returned unchanged, so they still count as unconsumed for other
        // listeners.
        return insets;
    }
}

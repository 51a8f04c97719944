// Stand-in helper for the GroMore/Pangle SDK (com.lorradex.* = the SDK's classes): the one
// placeholder ad view every stand-in ad shows. Not an SDK class the app names.
package com.lorradex.kwh;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class Placeholder {
    private Placeholder() {
    }

    /** A solid-colour view showing 广告; a tap on it runs onClick. */
    public static FrameLayout create(Context context, Runnable onClick) {
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(Color.rgb(0x33, 0x66, 0x99));
        TextView label = new TextView(context);
        label.setText("广告");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        frame.addView(label, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        frame.setOnClickListener(v -> onClick.run());
        return frame;
    }

    /** Full-screen placeholder over the activity content, with a close button that runs onClose. */
    public static FrameLayout attachFullScreen(Activity activity, Runnable onClick, Runnable onClose) {
        FrameLayout frame = create(activity, onClick);
        TextView close = new TextView(activity);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setTag("close");
        frame.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        close.setOnClickListener(v -> {
            detach(frame);
            onClose.run();
        });
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(frame, new ViewGroup.LayoutParams(-1, -1));
        return frame;
    }

    /** Runs shown once, when view is first on screen (at once, on the main looper, if it already is). */
    public static void onShown(View view, Runnable shown) {
        boolean[] done = {false};
        Runnable once = () -> {
            if (!done[0]) {
                done[0] = true;
                shown.run();
            }
        };
        if (view.isAttachedToWindow()) view.post(once);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                once.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}

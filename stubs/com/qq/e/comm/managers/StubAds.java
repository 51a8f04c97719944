// Stand-in helper for the Tencent GDT SDK (com.qq.e.*), not part of the SDK: the placeholder ad view
// (the stand-ins' one 广告 view, with a close corner) and the main-looper posting that the GDT
// stand-ins share.
package com.qq.e.comm.managers;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorradex.kwh.Placeholder;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class StubAds {
    /** The SDK's no-fill error, answered when the slot id is blank. */
    public static final int NO_FILL = 5004;

    private StubAds() {}

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static boolean blank(String posId) {
        return TextUtils.isEmpty(posId) || posId.trim().isEmpty();
    }

    public static AdError noFill() {
        return new AdError(NO_FILL, "没有广告");
    }

    /**
     * A solid-colour view that shows the word 广告. Tapping it runs onClick; its "×" corner runs
     * onClose (either may be null).
     */
    public static FrameLayout placeholder(Context context, Runnable onClick, Runnable onClose) {
        FrameLayout frame = Placeholder.create(context, onClick != null ? onClick : () -> { });
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setPadding(24, 8, 24, 8);
        if (onClose != null) close.setOnClickListener(v -> onClose.run());
        frame.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        return frame;
    }

    public static Map<String, Object> extraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("request_id", UUID.randomUUID().toString());
        return info;
    }
}

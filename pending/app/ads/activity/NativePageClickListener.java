/*
 * Finishes the native page activity when the view this listener is set on is clicked; mode is
 * stored at construction and switched on at each click.
 */
package app.ads.activity;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity;

public final class NativePageClickListener implements View.OnClickListener {

    public final int mode;
    public final TTNativePageActivity activity;

    public NativePageClickListener(TTNativePageActivity instance, int value) {

        this.mode = value;
        this.activity = instance;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 and every other mode both finish the activity.
        switch (this.mode) {
            case 0: {
                this.activity.finish();
                return;
            }
            default: {
                this.activity.finish();
                return;
            }

        }
    }
}

/*
 * Reacts to connectivity broadcasts for the video web page activity, keeping the last seen network
 * type in QNfOcDz. When the type leaves 0 while np and or_2 are set, it posts dispatch task 14.
 * When the type changes and PTmzzfaQS() is false, it notifies the video controller. It then stores
 * the new type.
 */
package app.ads.activity;

import android.content.Context;
import android.content.Intent;

import com.lorradex.jp.NativeVideoTsView;
import com.lorradex.jp.hk;
import com.lorradex.kri.or;
import com.lorradex.vfv.s;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoWebPageActivity;

public final class NetworkChangeReceiver implements s {

    public final TTVideoWebPageActivity activity;

    public NetworkChangeReceiver(TTVideoWebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetworkChanged(final Context context, Intent intent, boolean ignore, final int netType) {
        final TTVideoWebPageActivity ctx = this.activity;
        // Other broadcast actions return before QNfOcDz is updated.
        if (!"android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            return;
        } else if (ctx.QNfOcDz == 0 && netType != 0 && ctx.np != null && ctx.or_2 != null) {
            or.qu().post(new Scheduling.DispatchRunnable(14, this));
        }

        NativeVideoTsView videoView = ctx.usVkSpP;
        if (videoView != null && videoView.getNativeVideoController() != null) {
            if (!ctx.PTmzzfaQS() && ctx.QNfOcDz != netType) {
                ((hk) ctx.usVkSpP.getNativeVideoController()).bm(context, netType);
            }
        }

        // Stored last, so both checks above compare against the previous type; for example, going
        // from 0 to 1 meets both type conditions.
        ctx.QNfOcDz = netType;
    }

}

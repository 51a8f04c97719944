package ad.callback;

import android.content.pm.ShortcutInfo;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Base of the SDK-side ad callbacks. kind tells which role an instance plays; every event is
 * ignored here and subclasses override the ones their role handles.
 */
public class AdCallbackBase {
    public final int kind;

    public AdCallbackBase(int kind) {
        this.kind = kind;
    }

    // reward video load / show events
    public void onCached() {}

    public void onLoaded() {}

    public void onClicked() {}

    public void onClosed() {}

    public void onSkippedVideo() {}

    public void onRewardArrived(int rewardAmount, boolean success) {}

    public void onRewardVerify(boolean success, int rewardAmount, String rewardType, int errorCode, String errorMessage) {}

    public void onPlaybackError() {}

    public void onShown() {}

    public void onError(int errorCode, String errorMessage) {}

    /** The reward loader's name for {@link #onError}. */
    public void onLoadError(int errorCode, String errorMessage) {
        onError(errorCode, errorMessage);
    }

    // GroMore custom-adapter events
    public void notifyCancel() {}

    public void notifyVideoEnd() {}

    public void notifyTouch(float x, float y) {}

    public void notifyError(int errorCode, String errorMessage) {}

    public void notifyExpose() {}

    public void notifyReward() {}

    /** The ids of the shortcut entries in the list; other and null elements are skipped. */
    public static Set<String> collectIds(List list) {
        Set<String> ids = new LinkedHashSet<>();
        if (list != null) {
            for (Object item : list) {
                if (item instanceof ShortcutInfo) {
                    ids.add(((ShortcutInfo) item).getId());
                }
            }
        }
        return ids;
    }
}

package ad.dislike;

import android.util.SparseArray;

import com.baidu.mobads.sdk.api.NativeResponse;

import java.util.function.Function;

/**
 * Forwards Baidu dislike events to the holder. Window show and close events are dropped when
 * callback is null.
 */
public final class DislikeListener implements NativeResponse.AdDislikeListener {
    public final AdCallbackHolder2 handler;

    public DislikeListener(AdCallbackHolder2 handler) {
        this.handler = handler;
    }

    @Override
    public void onDislikeItemClick(String id) {
        // Runs before handleDislikeItem, so the event is sent before the item is handled.
        handler.sendEventWithParams(id, null);
        handler.handleDislikeItem(id);
    }

    @Override
    public void onDislikeWindowClose() {
        // The field is read once, so the null check and apply use the same callback even if the
        // field changes.
        Function<Object, Object> callback = handler.callback;
        if (callback != null) {
            // Fills the array with event 8184 before passing it to the callback.
            SparseArray<Object> array = new SparseArray<>();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8184, array, -99999987, -99999985, Void.class);
            callback.apply(array);
        }
    }

    @Override
    public void onDislikeWindowShow() {
        Function<Object, Object> callback = handler.callback;
        if (callback != null) {
            // Fills the array with event 8185 before passing it to the callback.
            SparseArray<Object> array = new SparseArray<>();
            com.umeng.commonsdk.fjWJDmy_2.HybZcZa(8185, array, -99999987, -99999985, Void.class);
            callback.apply(array);
        }
    }
}

/*
 * Forwards unified native load failures to the owning token's loader. When the SDK passes no error
 * object, the fixed code 80001 and a fixed message are reported instead.
 */
package ad.gdt.callback;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

public final class NativeListener implements NativeADUnifiedListener {
    public final EntryListToken owner;

    public NativeListener(EntryListToken entryListToken) {
        this.owner = entryListToken;
    }

    @Override
    public final void onADLoaded(List list) {
    }

    @Override
    public final void onNoAD(AdError error) {
        EntryListToken entryListToken = this.owner;
        if (error != null) {
            entryListToken.loader.notifyAdFailed(error.getErrorCode(), error.getErrorMsg());
        } else {
            entryListToken.loader.notifyAdFailed(80001, "请求失败");
        }

    }
}

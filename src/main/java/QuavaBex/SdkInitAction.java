/*
 * Zero-argument function whose result depends on type: types 0 and 1 return the shared empty
 * result, type 2 builds a Handler, and any other type posts an SDK initialization failure message
 * before returning the empty result.
 */
package QuavaBex;

import app.ads.util2.AppUtils;
import app.permission.PermissionUtils;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

import results.EmptyResult;

public final class SdkInitAction implements Function0 {

    // Selects which value this provider creates when invoked
    public final int type;

    public SdkInitAction(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return EmptyResult.instance;
            case 1:
                return EmptyResult.instance;
            case 2:
                // Each call creates a new Handler bound to the main thread's looper.
                return new Handler(Looper.getMainLooper());
            default:
                PermissionUtils.postMessage("初始化GroMoreSDK失败...");
                return EmptyResult.instance;
        }
    }
}

// Stand-in for the Tencent GDT SDK class com.qq.e.comm.managers.GDTAdSdk (only the members the app calls).
package com.qq.e.comm.managers;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;

public final class GDTAdSdk {
    private static final GDTAdManger MANAGER = new GDTAdManger();

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    /** Starts the SDK: succeeds on the main looper. */
    public static void start(OnStartListener listener) {
        StubAds.post(() -> {
            if (listener != null) listener.onStartSuccess();
        });
    }

    public static GDTAdManger getGDTAdManger() {
        return MANAGER;
    }

    public static final class GDTAdManger {
        /** No app is waiting to be opened or installed here, so no dialog is shown: 0. */
        public int showOpenOrInstallAppDialog(GDTAppDialogClickListener listener) {
            return 0;
        }
    }
}

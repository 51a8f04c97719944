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
        /** The dialog is answered at once on the main looper, as closed with button 0: shown, 1. */
        public int showOpenOrInstallAppDialog(GDTAppDialogClickListener listener) {
            StubAds.post(() -> listener.onButtonClick(0));
            return 1;
        }
    }
}

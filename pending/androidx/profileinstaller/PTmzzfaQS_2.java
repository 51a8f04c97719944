/*
 * Runnable that, when run, passes the stored Context to one of two static
 * ProfileInstallerInitializer methods, selected by the constructor's int.
 */
package androidx.profileinstaller;

import android.content.Context;

public final class PTmzzfaQS_2 implements Runnable {
    public final int usVkSpP;
    public final Context sFxInA;

    public PTmzzfaQS_2(Context context, int i) {
        usVkSpP = i;
        this.sFxInA = context;
    }

    @Override
    public final void run() {
        // Only 0 selects kkupeK; any other value goes to PTmzzfaQS.
        switch (usVkSpP) {
            case 0:
                ProfileInstallerInitializer.kkupeK(this.sFxInA);
                break;
            default:
                ProfileInstallerInitializer.PTmzzfaQS(this.sFxInA);
                break;
        }
    }
}

/*
 * Runnable that defers a call to one of two static ProfileInstaller methods. It forwards the
 * diagnostics callback, int code and payload object captured at construction, and the last
 * constructor argument picks the target.
 */
package androidx.profileinstaller;

public final class fjWJDmy_2 implements Runnable {
    public final ProfileInstaller.DiagnosticsCallback sFxInA;
    public final Object DLucnL;
    public final int Eiwcsw;

    public final int usVkSpP;

    public fjWJDmy_2(ProfileInstaller.DiagnosticsCallback callback, int i, Object obj, int taskId) {
        this.usVkSpP = taskId;
        this.sFxInA = callback;
        this.Eiwcsw = i;
        this.DLucnL = obj;
    }

    @Override
    public final void run() {
        // A taskId of 0 routes to fjWJDmy; every other value routes to PTmzzfaQS.
        switch (this.usVkSpP) {
            case 0:
                Object obj = this.DLucnL;
                ProfileInstaller.fjWJDmy(this.sFxInA, this.Eiwcsw, obj);
                break;

            default:
                Object obj1 = this.DLucnL;
                ProfileInstaller.PTmzzfaQS(this.sFxInA, this.Eiwcsw, obj1);
                break;
        }
    }

}

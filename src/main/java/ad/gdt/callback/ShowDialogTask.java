/*
 * Callable with two actions. Code 0 asks the SDK manager to show its open-or-install app dialog,
 * with a GdtAdCallback built from code 4 and the owner, and returns the resulting status. Any
 * other code returns the integration SDK version.
 */
package ad.gdt.callback;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.status.SDKStatus;

import java.util.concurrent.Callable;

public final class ShowDialogTask implements Callable {
    public final int action;
    public final DialogOwner owner;

    public ShowDialogTask(DialogOwner dialogOwner, int action) {
        this.action = action;
        this.owner = dialogOwner;
    }

    @Override
    public final Object call() {
        switch (action) {
            case 0: {
                DialogOwner dialogOwner = owner;
                int status;
                try {
                    status = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(new GdtAdCallback(4, dialogOwner));
                } catch (Throwable e) {
                    e.printStackTrace();
                    status = 0;
                }
                return status;
            }

            default:
                return SDKStatus.getIntegrationSDKVersion();
        }
    }
}

package ad.gdt.callback;

import app.bridge.BridgeCallbackHandler;

/**
 * Asks GDT to show its open-or-install-app dialog (ShowDialogTask) and hands the button the user
 * pressed to the bridge (GdtAdCallback.onButtonClick, event 8212).
 */
public final class DialogOwner {
    public BridgeCallbackHandler bridge;

    public DialogOwner(BridgeCallbackHandler bridge) {
        this.bridge = bridge;
    }
}

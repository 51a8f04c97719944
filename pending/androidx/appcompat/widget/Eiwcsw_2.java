/*
 * Wraps a TooltipCompatHandler and a mode as a Runnable, so a single class can be posted for
 * either of two handler actions; mode 0 calls the static fjWJDmy on the handler, and every other
 * mode hides it.
 */
package androidx.appcompat.widget;

public final class Eiwcsw_2 implements Runnable {
    public final int usVkSpP;
    public final TooltipCompatHandler sFxInA;

    public Eiwcsw_2(TooltipCompatHandler handler, int mode) {
        this.usVkSpP = mode;
        this.sFxInA = handler;
    }

    // The mode chosen at construction selects which handler action runs.
    @Override
    public final void run() {
        switch(this.usVkSpP) {
            case 0:
                TooltipCompatHandler.fjWJDmy(this.sFxInA);
                return;
            // Any mode other than 0 lands here, not only 1, so a new mode value must get its own
            // case before this default.
            default:
                this.sFxInA.hide();
                return;
        }
    }
}

/*
 * Forwards qu.bm events to the owner's listener: qu and the three-argument bm both call z,
 * ignoring their arguments, and the no-argument bm calls fn.
 */
package app.ads.activity;

import com.lorradex.iqx.qu;

public final class HostActionCallback implements qu.bm {
    public final ActionHost owner;

    public HostActionCallback(ActionHost ctx) {
        this.owner = ctx;
    }

    @Override
    public void qu() {
        this.owner.listener.z();
    }

    @Override
    public void bm(int what, String message, boolean enabled) {
        this.owner.listener.z();
    }

    @Override
    public void bm() {
        this.owner.listener.fn();
    }
}

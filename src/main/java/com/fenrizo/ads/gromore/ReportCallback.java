/*
 * Forwards a result string to the shared resolver. It then sets started before counting down the
 * latch, so waiters see started as true.
 */
package com.fenrizo.ads.gromore;

public final class ReportCallback implements StringCallback {
    public final InitState owner;

    public ReportCallback(InitState owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(String value) {
        InitState holder = owner;
        GroMoreSdk.stateHolder.callback.resolveOaid(holder.context, holder.config, value);
        holder.started.set(true);
        holder.latch.countDown();
    }
}

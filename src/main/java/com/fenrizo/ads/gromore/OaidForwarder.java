package com.fenrizo.ads.gromore;

/**
 * Forwards the Umeng OAID to the waiters of the request whose id is fixed at construction.
 */
public final class OaidForwarder implements StringCallback {

    public final int requestId;

    public OaidForwarder(int requestId) {
        this.requestId = requestId;
    }

    @Override
    public final void onResult(String oaid) {
        UmengBootstrap.dispatchOaid(this.requestId, oaid);
    }
}

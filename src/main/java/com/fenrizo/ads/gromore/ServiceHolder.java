package com.fenrizo.ads.gromore;

/**
 * Hands the device-signal trackers the logger that forwards their signals to the ad-switch
 * refresh.
 */
public final class ServiceHolder {
    public final DeferredLogger service;

    public ServiceHolder(DeferredLogger service) {
        this.service = service;
    }
}

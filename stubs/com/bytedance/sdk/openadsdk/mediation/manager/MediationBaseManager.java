// Stand-in for GroMore's per-ad mediation manager (com.bytedance.sdk.openadsdk.mediation.manager.
// MediationBaseManager): the eCPM info of the shown ad, as the caller or a test sets it.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {
    public MediationAdEcpmInfo showEcpm = new MediationAdEcpmInfo();

    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }
}

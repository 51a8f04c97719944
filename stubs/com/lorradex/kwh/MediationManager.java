// Stand-in for the GroMore SDK's per-ad mediation manager (returned by getMediationManager()).
package com.lorradex.kwh;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class MediationManager extends MediationBaseManager {
    public boolean destroyed;

    public void destroy() {
        destroyed = true;
    }
}

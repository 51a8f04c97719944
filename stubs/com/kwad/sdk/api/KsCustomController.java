// Stand-in for the Kuaishou SDK's privacy controller base class, which can't be had here. The app
// subclasses it (app.ads.adapter.KsCustomControllerAdapter) and answers each question.
package com.kwad.sdk.api;

import android.location.Location;

import java.util.List;

public abstract class KsCustomController {
    public abstract boolean canReadLocation();

    public abstract boolean canUsePhoneState();

    public abstract boolean canUseStoragePermission();

    public abstract boolean canUseMacAddress();

    public abstract boolean canUseNetworkState();

    public abstract boolean canReadInstalledPackages();

    public abstract String getImei();

    public abstract String getOaid();

    public abstract boolean canUseOaid();

    public abstract String getAndroidId();

    public abstract String getMacAddress();

    public abstract String[] getImeis();

    public abstract Location getLocation();

    public abstract List<String> getInstalledPackages();
}

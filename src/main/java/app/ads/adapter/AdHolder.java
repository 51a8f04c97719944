package app.ads.adapter;

import android.util.SparseArray;

import java.util.List;

import app.ads.location.LocationInfo;

/**
 * What KsCustomControllerAdapter answers the Kuaishou SDK's privacy questions from: config, the
 * privacy settings that GroMore hands a custom adapter at its init.
 */
public final class AdHolder {
    public final Config config;

    public AdHolder(Config config) {
        this.config = config;
    }

    /**
     * GroMore's privacy settings (GroMore's own type): values by key (8023-8026 permissions,
     * 8484-8487 device ids) and the answers GroMore gives itself.
     */
    public abstract static class Config {
        public SparseArray<Object> values;

        public abstract boolean isNetworkAllowed();

        public abstract boolean isOaidAllowed();

        public abstract List<String> getImeiList();

        public abstract LocationInfo getLastLocation();

        public abstract List<String> getInstalledPackageList();
    }
}

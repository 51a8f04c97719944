/*
 * Answers the ad SDK's privacy and device-identifier queries from the adHolder's config.
 * Permission checks read a Boolean from config.values by integer key, and identifier getters read
 * a String the same way. MAC-address and network-state checks both delegate to isNetworkAllowed,
 * and the OAID check delegates to isOaidAllowed. The list and location getters turn config data
 * into the shapes the SDK expects.
 */
package app.ads.adapter;

import android.location.Location;
import android.util.SparseArray;

import util.ObjectCast;
import app.ads.location.LocationInfo;

import com.kwad.sdk.api.KsCustomController;

import java.util.List;

public final class KsCustomControllerAdapter extends KsCustomController {

    public final AdHolder adHolder;

    public KsCustomControllerAdapter(AdHolder adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public final boolean canReadLocation() {
        SparseArray<Object> values = this.adHolder.config.values;
        // This returns true only when the values map itself is null. When the map exists, the
        // Boolean.FALSE fallback given to ObjectCast is used for a missing or unusable entry.
        boolean allowed = true;
        if (values != null) {
            allowed = ((Boolean) ObjectCast.cast(values.get(8024), Boolean.class, Boolean.FALSE)).booleanValue();
        }
        return allowed;
    }

    @Override
    public final boolean canUsePhoneState() {
        SparseArray<Object> values = this.adHolder.config.values;
        boolean allowed = true;
        if (values != null) {
            allowed = ((Boolean) ObjectCast.cast(values.get(8023), Boolean.class, Boolean.FALSE)).booleanValue();
        }
        return allowed;
    }

    @Override
    public final boolean canUseStoragePermission() {
        SparseArray<Object> values = this.adHolder.config.values;
        boolean allowed = true;
        if (values != null) {
            allowed = ((Boolean) ObjectCast.cast(values.get(8025), Boolean.class, Boolean.FALSE)).booleanValue();
        }
        return allowed;
    }

    @Override
    public final boolean canUseMacAddress() {
        // The MAC-address permission shares the network check, so both answers always change
        // together.
        return this.adHolder.config.isNetworkAllowed();
    }

    @Override
    public final boolean canUseNetworkState() {
        return this.adHolder.config.isNetworkAllowed();
    }

    @Override
    public final boolean canReadInstalledPackages() {
        SparseArray<Object> values = this.adHolder.config.values;
        boolean allowed = true;
        if (values != null) {
            allowed = ((Boolean) ObjectCast.cast(values.get(8026), Boolean.class, Boolean.FALSE)).booleanValue();
        }
        return allowed;
    }

    @Override
    public final String getImei() {
        SparseArray<Object> values = this.adHolder.config.values;
        // The empty string is returned only when values is null. Otherwise the cast's null
        // fallback applies, so a map without this key yields null rather than "".
        String value = "";
        if (values != null) {
            value = (String) ObjectCast.cast(values.get(8484), String.class, null);
        }
        return value;
    }

    @Override
    public final String getOaid() {
        SparseArray<Object> values = this.adHolder.config.values;
        String value = "";
        if (values != null) {
            value = (String) ObjectCast.cast(values.get(8486), String.class, null);
        }
        return value;
    }

    @Override
    public final boolean canUseOaid() {
        return this.adHolder.config.isOaidAllowed();
    }

    @Override
    public final String getAndroidId() {
        SparseArray<Object> values = this.adHolder.config.values;
        String value = "";
        if (values != null) {
            value = (String) ObjectCast.cast(values.get(8485), String.class, null);
        }
        return value;
    }

    @Override
    public final String getMacAddress() {
        SparseArray<Object> values = this.adHolder.config.values;
        String value = "";
        if (values != null) {
            value = (String) ObjectCast.cast(values.get(8487), String.class, null);
        }
        return value;
    }

    @Override
    public final String[] getImeis() {
        List<String> imeiList = this.adHolder.config.getImeiList();
        // A missing or empty list yields null rather than an empty array. For example, an empty
        // list returns null, while ["a","b"] returns a two-element array.
        if (imeiList != null && !imeiList.isEmpty()) {
            int size = imeiList.size();
            String[] imeis = new String[size];
            for (int i = 0; i < size; i++) {
                imeis[i] = (String) imeiList.get(i);
            }
            return imeis;
        }
        return null;
    }

    @Override
    public final Location getLocation() {
        LocationInfo lastLocation = this.adHolder.config.getLastLocation();
        Location location = null;
        if (lastLocation != null) {
            // The Location has an empty provider name and only latitude and longitude set, so
            // accuracy, altitude and time keep their defaults.
            location = new Location("");
            location.setLatitude(lastLocation.latitude);
            location.setLongitude(lastLocation.longitude);
        }
        return location;
    }

    @Override
    public final List<String> getInstalledPackages() {
        List<String> installedPackageList = this.adHolder.config.getInstalledPackageList();
        // An empty list is normalized to null, matching getImeis, so callers see null for both
        // missing and empty lists.
        if (installedPackageList == null || installedPackageList.isEmpty()) {
            return null;
        }
        return installedPackageList;
    }
}

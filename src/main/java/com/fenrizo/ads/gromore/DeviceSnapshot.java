/*
 * Value object of eight device and app strings, compared field by field so a refresh can tell
 * whether anything changed. equals and hashCode use the same fields, so snapshots also work in
 * sets and as map keys.
 */
package com.fenrizo.ads.gromore;

import java.util.Objects;

/**
 * Device state at one ad-switch refresh; equal snapshots mean nothing changed.
 */
public final class DeviceSnapshot {
    public final String packageName;
    public final String versionName;
    public final String androidId;
    public final String oaid;
    public final String brand;
    public final String manufacturer;
    public final String model;
    public final String osVersion;

    /**
     * Stores each argument as given, with no trimming or case folding, so differently cased or
     * padded strings count as a change.
     */
    public DeviceSnapshot(String packageName, String versionName, String androidId, String oaid,
                          String brand, String manufacturer, String model, String osVersion) {
        this.packageName = packageName;
        this.versionName = versionName;
        this.androidId = androidId;
        this.oaid = oaid;
        this.brand = brand;
        this.manufacturer = manufacturer;
        this.model = model;
        this.osVersion = osVersion;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeviceSnapshot)) {
            return false;
        }
        DeviceSnapshot that = (DeviceSnapshot) other;
        // Objects.equals treats two nulls as equal. So a snapshot with no OAID matches another
        // with no OAID, but not one that has an OAID.
        return Objects.equals(packageName, that.packageName) && Objects.equals(versionName, that.versionName)
                && Objects.equals(androidId, that.androidId) && Objects.equals(oaid, that.oaid)
                && Objects.equals(brand, that.brand) && Objects.equals(manufacturer, that.manufacturer)
                && Objects.equals(model, that.model) && Objects.equals(osVersion, that.osVersion);
    }

    @Override
    public int hashCode() {
        // Built from the same eight fields as equals, so equal snapshots hash alike.
        return Objects.hash(packageName, versionName, androidId, oaid, brand, manufacturer, model, osVersion);
    }
}

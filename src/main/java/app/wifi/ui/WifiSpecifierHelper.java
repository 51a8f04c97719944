/*
 * Creates a WifiNetworkSpecifier builder and sets a WPA2 or WPA3 passphrase on it. The setters
 * change the passed builder in place, and the caller still builds the specifier.
 */
package app.wifi.ui;

import android.net.wifi.WifiNetworkSpecifier;

/** Static helpers for building a {@link WifiNetworkSpecifier}. */
public abstract class WifiSpecifierHelper {

    public static WifiNetworkSpecifier.Builder newSpecifierBuilder() {
        return new WifiNetworkSpecifier.Builder();
    }

    public static void applyWpa3Passphrase(WifiNetworkSpecifier.Builder builder, String passphrase) {
        builder.setWpa3Passphrase(passphrase);
    }

    public static void applyWpa2Passphrase(WifiNetworkSpecifier.Builder builder, String passphrase) {
        builder.setWpa2Passphrase(passphrase);
    }

    public static void noOp() {
    }
}

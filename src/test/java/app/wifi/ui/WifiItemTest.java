/*
 * Checks that WifiItem.isEncrypted counts WPA2, lower-case EAP, WEP and WPA3 SAE capability
 * strings as encrypted, and treats a bare ESS or an empty capability string as open.
 */
package app.wifi.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WifiItemTest {

    @Test
    public void securedCapabilitiesCountAsEncryptedAndOpenOnesDoNot() {
        assertTrue(new WifiItem("home", "[WPA2-PSK-CCMP][RSN-PSK-CCMP][ESS]").isEncrypted());
        assertTrue(new WifiItem("office", "[wpa2-eap-ccmp]").isEncrypted());
        assertTrue(new WifiItem("old", "[WEP][ESS]").isEncrypted());
        assertTrue(new WifiItem("wpa3", "[RSN-SAE-CCMP][ESS]").isEncrypted());
        assertFalse(new WifiItem("cafe", "[ESS]").isEncrypted());
        assertFalse(new WifiItem("open", "").isEncrypted());
    }
}

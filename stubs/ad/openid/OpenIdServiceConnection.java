// Stand-in for the HeyTap OpenID SDK's service connection, named ad.openid.OpenIdServiceConnection in
// the code: AdSupportHelper (mode 3) keeps one; once bound, the helper holds the OpenID service binder.
package ad.openid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import ad.compliance.AdSupportHelper;
import ad.openid.binder.OpenIdProxy;

public class OpenIdServiceConnection implements ServiceConnection {
    public final AdSupportHelper helper;

    public OpenIdServiceConnection(AdSupportHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        helper.openIdService = new OpenIdProxy(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        helper.openIdService = null;
    }
}

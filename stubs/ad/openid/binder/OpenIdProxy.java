// Stand-in for the HeyTap OpenID SDK's service proxy, named ad.openid.binder.OpenIdProxy in the code:
// AdSupportHelper.getOUID sends its transaction to `remote`.
package ad.openid.binder;

import android.os.IBinder;

public class OpenIdProxy {
    public final IBinder remote;

    public OpenIdProxy(IBinder remote) {
        this.remote = remote;
    }
}

/*
 * Handles the six s.bm dialog actions for one URL on behalf of the delegate activity. The bm and s
 * actions pass the URL to a g method and finish the activity. The f, hk and g actions lazily
 * resolve an f record from appKey via by.bm, cache it in adInfo and pass one of its fields to
 * DLucnL with a distinct int code. The qu action forwards appKey and the URL to oEPlkJmxL.
 */
package app.ads.activity;

import android.app.Dialog;

import com.lorradex.gbp.by;
import com.lorradex.gc.g;
import com.lorradex.gtf.s;
import com.lorradex.mp.f;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

public final class DelegateDialogCallback implements s.bm {

    public final TTDelegateActivity activity;
    public final String url;
    public final String appKey;
    public final String email;
    public final String appName;
    public final String appSize;
    /**
     * Null until first needed, and it stays null while by.bm returns null, so each later action
     * retries the lookup.
     */
    public f adInfo;

    public DelegateDialogCallback(TTDelegateActivity activity, String url, String appKey, String email, String appName, String appSize) {
        this.activity = activity;
        this.url = url;
        this.appKey = appKey;
        this.email = email;
        this.appName = appName;
        this.appSize = appSize;
        this.adInfo = null;
    }

    @Override
    public void bm(Dialog dialog) {
        g.qu(url);
        this.activity.finish();
    }

    @Override
    public void f(Dialog dialog) {
        // Runs before the lookup, so it happens even when no record is found.
        TTDelegateActivity.JUTXmn(this.email, this.appName, this.appSize);
        if (this.adInfo == null) {
            this.adInfo = by.bm(this.appKey);
        }
        f fVar = this.adInfo;
        // No record for appKey: the action is dropped and the activity stays open.
        if (fVar == null) {
            return;
        }

        // Codes 3, 2 and 1 mark the f, hk and g actions, paired with the fn, by and lu fields.
        this.activity.DLucnL(fVar.fn(), url, 3, false, null);
    }

    @Override
    public void s(Dialog dialog) {
        g.hk(url);
        this.activity.finish();
    }

    @Override
    public void hk(Dialog dialog) {
        if (this.adInfo == null) {
            this.adInfo = by.bm(this.appKey);
        }
        f fVar = this.adInfo;
        if (fVar == null) {
            return;
        }

        this.activity.DLucnL(fVar.by(), url, 2, false, null);
    }

    @Override
    public void g(Dialog dialog) {
        if (this.adInfo == null) {
            this.adInfo = by.bm(this.appKey);
        }
        f fVar = this.adInfo;
        if (fVar == null) {
            return;
        }

        this.activity.DLucnL(fVar.lu(), url, 1, false, null);
    }

    @Override
    public void qu(Dialog dialog) {
        this.activity.oEPlkJmxL(this.appKey, url, false, null);
    }

}

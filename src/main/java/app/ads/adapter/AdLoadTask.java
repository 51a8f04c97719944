/*
 * Defers one ad-display call until run. Type 0 renders through an ExpressAdRenderer, using a
 * config parsed from callbackArg as a Function. Any other type shows through an AdCallbackHolder2
 * after wrapping callbackArg with ObjectUnwrapper. Both paths cast the same loader field, so the
 * object passed in must match taskType.
 */
package app.ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import adbridge.MediationBaseAdapter;
import adbridge.ObjectUnwrapper;
import app.ads.util.AdUtils;

import java.util.List;
import java.util.function.Function;

public final class AdLoadTask implements Runnable {

    public final Activity activity;

    public final MediationBaseAdapter loader;

    public final ViewGroup container;

    public final List containerList;

    public final List extraList;

    /**
     * Must be a Function when taskType is 0; for other types any object accepted by
     * ObjectUnwrapper.wrap is used.
     */
    public final Object callbackArg;

    public final int taskType;

    public AdLoadTask(MediationBaseAdapter loader, Activity activity, ViewGroup container, List containerList, List extraList, Object callbackArg, int taskType) {
        this.taskType = taskType;
        this.loader = loader;
        this.activity = activity;
        this.container = container;
        this.containerList = containerList;
        this.extraList = extraList;
        this.callbackArg = callbackArg;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                ((ExpressAdRenderer) this.loader).render(this.activity, this.container, this.containerList, this.extraList, AdUtils.parseConfig((Function) this.callbackArg));
                return;
            default:
                ((AdCallbackHolder2) this.loader).show(this.activity, this.container, this.containerList, this.extraList, AdUtils.parseConfig(ObjectUnwrapper.wrap(this.callbackArg)));
                return;
        }
    }
}

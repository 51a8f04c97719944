package ad.gdt.callback;

import android.content.Context;

import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration;
import com.qq.e.comm.managers.GDTAdSdk;

/**
 * Starts the GDT SDK for GroMore's GDT adapter; GdtInitListener reports the start time and outcome
 * to the adapter configuration.
 */
public final class Starter {
    public void start(Context context, GdtAdapterConfiguration configuration, Object config) {
        long startTime = System.currentTimeMillis();
        GDTAdSdk.start(new GdtInitListener(configuration, startTime));
    }
}

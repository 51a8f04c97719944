/*
 * Reports how SDK start-up ended back to the adapter configuration. Each callback takes the
 * current time as the end and passes a result flag of 1 for success or 0 for failure. The start
 * time comes from construction, so the caller should capture it just before starting.
 */
package ad.gdt.callback;

import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration;
import com.qq.e.comm.managers.GDTAdSdk;

public final class GdtInitListener implements GDTAdSdk.OnStartListener {
   public final GdtAdapterConfiguration configuration;
   public final long startTime;

   public GdtInitListener(GdtAdapterConfiguration configuration, long startTime) {
      this.configuration = configuration;
      this.startTime = startTime;
   }

   @Override
   public final void onStartFailed(Exception e) {
      long endTime = System.currentTimeMillis();
      this.configuration.notifyInitTime(0, this.startTime, endTime);
   }

   @Override
   public final void onStartSuccess() {
      long endTime = System.currentTimeMillis();
      this.configuration.notifyInitTime(1, this.startTime, endTime);
   }
}

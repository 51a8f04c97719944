/*
 * Runnable that applies one action code to the native ad data held by its adapter. The codes cover
 * resume, video pause, destroy, app download pause and resume, a win notice, and negative feedback
 * as the default.
 */
package ad.gdt.callback;

import com.qq.e.ads.nativ.NativeUnifiedADData;

public final class NativeAdActionTask2 implements Runnable {
    public final int action;
    public final GdtNativeAdAdapter owner;

    public NativeAdActionTask2(GdtNativeAdAdapter adapter, int action) {
        this.action = action;
        this.owner = adapter;
    }

    @Override
    public final void run() {
        switch (this.action) {
            // Any code outside 0 to 5 lands here.
            default:
                // The default and cases 0 to 4 reread adData when the task runs and do nothing if
                // it is null.
                NativeUnifiedADData data = this.owner.adData;
                if(data != null) data.negativeFeedback();
                break;
            case 1:
                data = this.owner.adData;
                if(data != null) data.pauseVideo();
                break;
            case 0:
                data = this.owner.adData;
                if(data != null) data.resume();
                break;
            case 2:
                data = this.owner.adData;
                if(data != null) data.destroy();
                break;
            case 3:
                data = this.owner.adData;
                if(data!=null) data.pauseAppDownload();
                break;
            case 4:
                data = this.owner.adData;
                if(data!=null) data.resumeAppDownload();
                break;
            case 5:
                GdtNativeAdAdapter adapter =this.owner;
                // The price is cast to int, so 8.7 is sent as 8.
                adapter.adData.sendWinNotification((int) adapter.getDoubleValue());
                break;

        }

    }
}

package mediation;

import com.qq.e.comm.util.AdError;

/** A GDT error as the mediation layer hands it on (key 50006); error may be null. */
public final class AdErrorWrapper {
    public final AdError error;

    public AdErrorWrapper(AdError error) {
        this.error = error;
    }
}

package slot;

import android.util.SparseArray;

import java.util.Map;

import args.ArgumentReader;

/**
 * The slot values GroMore passes with a load (8424): values holds the slot itself, extraSet the
 * basic params (8089) and extras the extra params (8443). Each getter falls back to its default
 * when its part is missing.
 */
public final class MediationAdSlotValueSet {
    public SparseArray<Object> values;
    public SparseArray<Object> extraSet;
    public SparseArray<Object> extras;

    public final boolean hasValues() {
        return values != null && values.size() > 0;
    }

    public final String getAdnId() {
        return hasValues() ? (String) ArgumentReader.read(values.get(8007), String.class, null) : null;
    }

    public final boolean isExpress() {
        return hasValues() && (Boolean) ArgumentReader.read(values.get(8033), Boolean.class, false);
    }

    public final int getOriginType() {
        return hasValues() ? (Integer) ArgumentReader.read(values.get(8085), Integer.class, 0) : 0;
    }

    public final int getAdCount() {
        return extraSet != null ? (Integer) ArgumentReader.read(extraSet.get(13), Integer.class, 0) : 1;
    }

    public final int getWidth() {
        return extraSet != null ? (Integer) ArgumentReader.read(extraSet.get(7), Integer.class, 0) : 0;
    }

    public final int getHeight() {
        return extraSet != null ? (Integer) ArgumentReader.read(extraSet.get(8), Integer.class, 0) : 0;
    }

    public final float getExpressWidth() {
        return extraSet != null ? (Float) ArgumentReader.read(extraSet.get(10), Float.class, 0.0f) : 0.0f;
    }

    public final int getOrientation() {
        return extraSet != null ? (Integer) ArgumentReader.read(extraSet.get(16), Integer.class, 0) : 2;
    }

    /** The ad runnable's name for {@link #isMuted()}. */
    public final boolean isVideoMuted() {
        return isMuted();
    }

    public final boolean isMuted() {
        return extras != null && (Boolean) ArgumentReader.read(extras.get(8444), Boolean.class, false);
    }

    public final Map getExtraMap() {
        return extras != null ? (Map) ArgumentReader.read(extras.get(8449), Map.class, null) : null;
    }
}

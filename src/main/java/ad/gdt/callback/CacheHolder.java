package ad.gdt.callback;

/** Where AdActionRunnable's default kind stores its value. */
public final class CacheHolder {
    private CacheHolder() {
    }

    public interface AdCache {
        void store(Object value);
    }
}

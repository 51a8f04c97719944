package ad.config;

import java.util.Map;

/**
 * Mutable holder for an ad's type, size and options; no field is validated.
 */
public final class AdSpec {

    /** 广告的类型 */
    public int adType;

    /** 广告的宽 */
    public int width;

    /** 广告的高 */
    public int height;

    /** 广告的选项参数 */
    public Map options;
}

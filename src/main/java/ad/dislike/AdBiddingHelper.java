/*
 * Static helpers for an ad integration built on the Baidu mobads SDK. They check the installed SDK
 * version, copy an AdConfig's extras and size into a RequestParameters, use reflection to test
 * whether an object exposes the biddingSuccess or biddingFail callbacks, map status codes, convert
 * dp to pixels, and build an AdSpec from values pulled through a caller-supplied query function.
 * The methods hold no state and need no call order; they share only the zero default constant used
 * as the lower bound for heights.
 */
package ad.dislike;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.BiddingListener;
import com.baidu.mobads.sdk.api.RequestParameters;

import ad.config.AdConfig;
import ad.config.AdSpec;
import ad.log.AdLogger;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Abstract with only static members, so it works as a namespace and is never instantiated here.
 */
public abstract class AdBiddingHelper {
    /**
     * Zero baseline that heights must exceed in buildRequestParameters and the height used in
     * loadBidConfig when none is supplied.
     */
    public static final int defaultValue = 0;

    static {
        HashMap<String, Integer> reasonMap = new HashMap<>();
        reasonMap.put("0", 0);
        reasonMap.put("0103010", 1);
        reasonMap.put("0103011", 1);
        reasonMap.put("0103012", 1);
        reasonMap.put("0103060", 2);
        reasonMap.put("0107001", 3);
        reasonMap.put("0107002", 3);
        reasonMap.put("0107003", 4);
        reasonMap.put("1020001", 5);
        reasonMap.put("1040001", 6);
        reasonMap.put("1040003", 7);
        reasonMap.put("3030002", 8);
    }

    /**
     * Returns true when the installed SDK version is greater than or equal to the given one, e.g.
     * installed "9.3" against "9.21" gives false because 3 < 21 numerically.
     */
    public static boolean isSdkVersionAtLeast(String sdkVersion) {
        String version = "0.0";
        try {
            // If the SDK call throws, version keeps "0.0" and the comparison still runs; a null or
            // empty result instead makes the method return false.
            version = AdSettings.getSDKVersion();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(version) || TextUtils.isEmpty(sdkVersion)) {
            return false;
        }
        return compareVersions(version, sdkVersion) >= 0;
    }

    /**
     * Compares dot-separated versions segment by segment, padding the shorter one with "0" so
     * "9.3" and "9.3.0" are equal.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String sa = i < pa.length ? pa[i].trim() : "0";
            String sb = i < pb.length ? pb[i].trim() : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(sa), Long.parseLong(sb));
            } catch (NumberFormatException e) {
                // A non-numeric segment falls back to string order, so "beta" sorts before "rc"
                // and "10a" before "9a".
                c = sa.compareTo(sb);
            }
            if (c != 0) return c;
        }
        return 0;
    }

    /**
     * Always returns a built RequestParameters; extras are copied from the config's own
     * RequestParameters when it has one.
     */
    public static RequestParameters buildRequestParameters(AdConfig adConfig) {
        RequestParameters.Builder rb = new RequestParameters.Builder();
        if (adConfig.getRequestParameters() instanceof RequestParameters) {
            RequestParameters _rp = (RequestParameters) adConfig.getRequestParameters();
            if (_rp != null) {
                Map<String, String> map = _rp.getExtras();
                if (map != null) {
                    try {
                        // A failure while iterating or adding extras is printed and ends the copy,
                        // keeping the extras already added.
                        for (Map.Entry<String, String> entryKey : map.entrySet())
                            if (entryKey != null) rb.addExtra(entryKey.getKey(), entryKey.getValue());
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Width is taken from getChannel and height from getType, each only when positive.
        int width = 0;
        if (adConfig.getChannel() > 0)
            width = adConfig.getChannel();
        int height = defaultValue;
        if (adConfig.getType() > defaultValue)
            height = adConfig.getType();

        // Size is set only as a pair, so a config with width 320 and height 0 sends no size at
        // all.
        if (width > 0 && height > defaultValue)
            rb.setWidth(width).setHeight(height);

        return rb.build();
    }

    /**
     * Requires a public method whose parameter types are exactly LinkedHashMap and
     * BiddingListener; an overload taking Map would not match.
     */
    public static boolean hasBiddingSuccessMethod(Object object) {
        return hasMethod(object, "biddingSuccess", LinkedHashMap.class, BiddingListener.class);
    }

    public static boolean hasBiddingFailMethod(Object object) {
        return hasMethod(object, "biddingFail", LinkedHashMap.class, BiddingListener.class);
    }

    /**
     * Maps 1 to 3 and 2 to 4; every other status, including 0, yields -1.
     */
    public static int mapStatusCode(int status) {
        switch (status) {
            case 1: {
                return 3;
            }
            case 2: {
                return 4;
            }
        }
        return -1;
    }

    /**
     * getMethod searches public methods, inherited ones included, and a miss is logged before
     * returning false.
     */
    public static boolean hasMethod(Object object, String methodName, Class... parameterTypes) {
        if (object == null || TextUtils.isEmpty(methodName)) return false;
        Class<?> _class = object.getClass();
        try {
            _class.getMethod(methodName, parameterTypes);
            return true;
        } catch (NoSuchMethodException e) {
            AdLogger.log("-------baidu_no_method --------- " + e.getMessage());
            return false;
        }
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel, e.g. 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (int) (dp * density + 0.5f);
    }

    // Each query passes an attribute id under -99999987 and the expected result type under -99999985.
    public static AdSpec loadBidConfig(Function attrParser) {
        if (null == attrParser) return null;
        SparseArray query271021 = new SparseArray();
        query271021.put(-99999987, 271021);
        query271021.put(-99999985, int.class);
        Integer value271021 = (Integer) attrParser.apply(query271021);
        AdSpec requestParams = new AdSpec();
        requestParams.options = Collections.emptyMap();
        // Options start as an empty mutable map so the returned spec never carries a null map.
        requestParams.options = new HashMap();
        SparseArray query271024 = new SparseArray();
        query271024.put(-99999987, 271024);
        query271024.put(-99999985, int.class);
        Integer value271024 = (Integer) attrParser.apply(query271024);
        SparseArray query271034 = new SparseArray();
        query271034.put(-99999987, 271034);
        query271034.put(-99999985, Map.class);
        Map options = (Map) attrParser.apply(query271034);
        if (options != null) {
            // Copies the parser's map so later changes to the parser's own map do not reach the
            // spec.
            requestParams.options = new HashMap(options);
        }

        SparseArray query271023 = new SparseArray();
        query271023.put(-99999987, 271023);
        query271023.put(-99999985, int.class);
        Integer value271023 = (Integer) attrParser.apply(query271023);

        SparseArray query271029 = new SparseArray();
        query271029.put(-99999987, 271029);
        query271029.put(-99999985, int.class);
        Integer value271029 = (Integer) attrParser.apply(query271029);

        SparseArray query271030 = new SparseArray();
        query271030.put(-99999987, 271030);
        query271030.put(-99999985, int.class);
        Integer value271030 = (Integer) attrParser.apply(query271030);

        SparseArray query271031 = new SparseArray();
        query271031.put(-99999987, 271031);
        query271031.put(-99999985, int.class);
        Integer value271031 = (Integer) attrParser.apply(query271031);

        SparseArray query271025 = new SparseArray();
        query271025.put(-99999987, 271025);
        query271025.put(-99999985, int.class);
        Integer value271025 = (Integer) attrParser.apply(query271025);

        SparseArray query271026 = new SparseArray();
        query271026.put(-99999987, 271026);
        query271026.put(-99999985, int.class);
        Integer value271026 = (Integer) attrParser.apply(query271026);

        SparseArray query271027 = new SparseArray();
        query271027.put(-99999987, 271027);
        query271027.put(-99999985, int.class);
        Integer width = (Integer) attrParser.apply(query271027);
        // A missing width becomes 0, as do the missing type and height below.
        requestParams.width = width != null ? width : 0;

        SparseArray query271032 = new SparseArray();
        query271032.put(-99999987, 271032);
        query271032.put(-99999985, int.class);
        Integer adType = (Integer) attrParser.apply(query271032);
        requestParams.adType = adType != null ? adType : 0;

        SparseArray query271033 = new SparseArray();
        query271033.put(-99999987, 271033);
        query271033.put(-99999985, int.class);
        Integer height = (Integer) attrParser.apply(query271033);
        requestParams.height = height != null ? height : defaultValue;

        SparseArray query271022 = new SparseArray();
        query271022.put(-99999987, 271022);
        query271022.put(-99999985, int.class);
        Integer value271022 = (Integer) attrParser.apply(query271022);

        SparseArray query271028 = new SparseArray();
        query271028.put(-99999987, 271028);
        query271028.put(-99999985, int.class);
        Integer value271028 = (Integer) attrParser.apply(query271028);


        // The returned spec is a fresh object carrying only width, options, adType and height;
        // options is the same map instance built above.
        AdSpec v = new AdSpec();
        v.width = requestParams.width;
        v.options = requestParams.options;
        v.adType = requestParams.adType;
        v.height = requestParams.height;
        return v;
    }
}

// Stand-in for the Tencent GDT SDK class com.qq.e.comm.managers.setting.GlobalSetting: keeps what it is given.
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

public final class GlobalSetting {
    private static final Map<String, String> EXTRA_USER_DATA = new HashMap<>();

    public static void setExtraUserData(Map<String, String> data) {
        synchronized (EXTRA_USER_DATA) {
            if (data != null) EXTRA_USER_DATA.putAll(data);
        }
    }
}

// Stand-in for the Tencent GDT SDK interface com.qq.e.comm.pi.LADI.
package com.qq.e.comm.pi;

import java.util.Map;

public interface LADI {
    Map<String, Object> getExtraInfo();

    boolean isValid();
}

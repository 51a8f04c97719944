/*
 * Plain holder for an ad error's numeric code and message. The no-argument constructor leaves the
 * code at 0 and the message null.
 */
package com.qq.e.comm.util;

public class AdError {
    public int errorCode;  // 错误码
    public String errorMsg; // 错误详情

    public AdError(){}

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
    /**
     * @return 错误码
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * @return 广告相关错误详情
     */
    public String getErrorMsg() {
        return errorMsg;
    }

}

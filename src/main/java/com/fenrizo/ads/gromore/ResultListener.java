package com.fenrizo.ads.gromore;

/**
 * Outcome callback: success, or failure with a code and message.
 */
public interface ResultListener {
    public void onSuccess();

    /**
     * @param code 错误码
     * @param msg  错误信息
     */
    public void onFailure(int code, String msg);
}

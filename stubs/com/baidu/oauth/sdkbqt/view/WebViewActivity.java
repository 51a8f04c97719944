// Stand-in for the Baidu OAuth SDK activity com.baidu.oauth.sdkbqt.view.WebViewActivity: only the
// members the app calls, under the names its callers use.
package com.baidu.oauth.sdkbqt.view;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

public class WebViewActivity extends Activity {
    /** Request code of the authorisation page. */
    public static int ixaYkR = 0;
    /** The page's web view. */
    public WebView Eiwcsw;
    /** Whether the login form is shown. */
    public boolean pfKtNK;

    /** The result intent for an error code. */
    public static Intent fjWJDmy(WebViewActivity activity, int errorCode) {
        Intent intent = new Intent();
        intent.putExtra("error_code", errorCode);
        return intent;
    }
}

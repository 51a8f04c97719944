// Stand-in for Pangle's landing page activity com.bytedance.sdk.openadsdk.core.activity.base.TTWebPageActivity.
package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;

public class TTWebPageActivity extends Activity {
}

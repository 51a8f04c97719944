// Stand-in for the Pangle download library's dialog host activity
// (com.ss.android.downloadlib.activity.TTDelegateActivity).
package com.ss.android.downloadlib.activity;

import android.app.Activity;

public class TTDelegateActivity extends Activity {
}

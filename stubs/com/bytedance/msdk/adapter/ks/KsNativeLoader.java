// Stand-in for GroMore's Kuaishou native adapter loader com.bytedance.msdk.adapter.ks.KsNativeLoader;
// the app only passes it on.
package com.bytedance.msdk.adapter.ks;

public class KsNativeLoader {
}

// Stand-in for the Baidu ad SDK class com.baidu.mobads.sdk.api.DislikeEvent (a dislike reason).
package com.baidu.mobads.sdk.api;

public class DislikeEvent {
}

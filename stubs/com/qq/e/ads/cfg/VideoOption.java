// Stand-in for the Tencent GDT SDK class com.qq.e.ads.cfg.VideoOption.
package com.qq.e.ads.cfg;

public class VideoOption {
    public static final class Builder {
        public VideoOption build() {
            return new VideoOption();
        }
    }
}

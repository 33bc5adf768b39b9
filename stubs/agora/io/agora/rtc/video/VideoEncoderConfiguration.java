// Stands in for Agora's VideoEncoderConfiguration (io.agora.rtc.video, full-sdk 3.4.0): only the video dimensions the call screen reads.
package io.agora.rtc.video;

public class VideoEncoderConfiguration {
    public static class VideoDimensions {
        public int width;
        public int height;

        public VideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}

/* Stand-in for Agora RTC 4.x (native SDK, can't load in a JVM): content-inspection settings. */
package io.agora.rtc2.video;

public class ContentInspectConfig {
    public static class ContentInspectModule {
        public int type;
        public int interval;
    }

    public String extraInfo;
    public int moduleCount;
    public ContentInspectModule[] modules = new ContentInspectModule[32];

    public ContentInspectConfig() {
        for (int i = 0; i < modules.length; i++) {
            modules[i] = new ContentInspectModule();
        }
    }
}

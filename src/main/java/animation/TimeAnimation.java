/*
 * Publishes the clock into config as the time variable on each update. It starts itself on
 * construction, reports one frame interval as its duration and reads no XML.
 */
package animation;

import engine.AdContext;

import org.xmlpull.v1.XmlPullParser;

public class TimeAnimation extends TimedAnimation {

    public AdContext config;

    public TimeAnimation(AdContext conf) {
        super();
        this.config = conf;

        start();
    }
    @Override
    public long getDuration() {
        return config.frameInterval;
    }

    // Publishes the milliseconds elapsed within the current hour as the "time" variable
    @Override
    public void applyProgress(long progress) {
        // Example: 7,325,000 ms since the epoch gives 7,325,000 mod 3,600,000 = 125,000.
        config.setVariable("time", "" + (System.currentTimeMillis() % (3600 * 1000)));
    }

    @Override
    public boolean parseXml(XmlPullParser xmlItem) {
        return false;
    }
}

/*
 * Swaps an image view's source over time. parseXml reads each Source element's src and time into
 * keyframes until the closing SourcesAnimation tag, keeping duration as the largest time.
 * applyProgress picks the keyframe for the elapsed time and asks the view to load it
 * asynchronously. It does this only when the source differs from currentSource, so unchanged
 * frames cause no reload.
 */
package animation;

import com.zk.adengine.lk_view.AsyncImageView;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ImageSourceAnimation extends TimedAnimation {

    public AsyncImageView target;
    public ArrayList<SourceKeyframe> keyframes;
    public long duration;

    public String currentSource;

    public ImageSourceAnimation(AsyncImageView target) {
        super();
        this.target = target;
        keyframes = new ArrayList<>();

        currentSource = "";
    }

    @Override
    public long getDuration() {
        return duration;
    }

    public final void addKeyframe(String source, long time) {
        SourceKeyframe keyframe = new SourceKeyframe(source, time);
        keyframes.add(keyframe);
    }

    // Picks the first keyframe not yet passed, or the last one when all have passed.
    @Override
    public void applyProgress(long progress) {
        int size = keyframes.size();
        // Chooses the first keyframe whose time is at or after progress, or the last keyframe if
        // there is none. Example: sources a at 0, b at 500 and c at 1000; progress 300 selects b
        // and progress 1200 selects c. With no keyframes, get(0) throws IndexOutOfBoundsException.
        int targetFrame = 0;
        for (int i = 0; i < size; i++) {
            SourceKeyframe keyframe = keyframes.get(i);
            if (progress <= keyframe.time) {
                targetFrame = i;
                break;
            }
            targetFrame = i;
        }

        SourceKeyframe keyframe = keyframes.get(targetFrame);
        if (!currentSource.equals(keyframe.source)) {
            currentSource = keyframe.source;
            target.loadImageAsync(currentSource);
        }
    }

    @Override
    public boolean parseXml(XmlPullParser xmlItem) {
        try {
            int event;
            while ((event = xmlItem.next()) != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        if (xmlItem.getName().equals("Source")) {
                            String src = xmlItem.getAttributeValue(null, "src");
                            long time = Long.parseLong(xmlItem.getAttributeValue(null, "time"));
                            // The largest time wins, so keyframe order does not affect duration.
                            if (time > duration) {
                                duration = time;
                            }
                            addKeyframe(src, time);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Returns true at the closing tag; the end of the document or a parser or
                        // IO error returns false.
                        if (xmlItem.getName().equals("SourcesAnimation")) {
                            return true;
                        }
                        break;
                }
            }
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public static class SourceKeyframe {

        public String source;
        public long time;

        public SourceKeyframe(String s, long t) {
            source = s;
            time = t;
        }
    }
}

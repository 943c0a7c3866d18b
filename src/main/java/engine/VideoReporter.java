package engine;

import java.util.HashMap;
import java.util.Map;

/**
 * Passes the playback reports of a scene's video element to the host as events named by the
 * scene, with the report type, position and duration (ms) among the parameters.
 */
public class VideoReporter {
    public AdContext context;

    public VideoReporter(AdContext context) {
        this.context = context;
    }

    public void reportStart(String scene, int sceneType, int duration, Map extra) {
        send("start", scene, sceneType, 0, duration, extra);
    }

    public void reportPosition(String scene, int sceneType, int position, int duration, Map extra) {
        send("position", scene, sceneType, position, duration, extra);
    }

    public void reportProgress(String scene, int sceneType, int position, int duration, Map extra) {
        send("progress", scene, sceneType, position, duration, extra);
    }

    public void reportEnd(String scene, int sceneType, int position, int duration, Map extra) {
        send("end", scene, sceneType, position, duration, extra);
    }

    public final void send(String type, String scene, int sceneType, int position, int duration, Map extra) {
        if (context.controller == null) {
            return;
        }
        Map<Object, Object> params = new HashMap<>();
        if (extra != null) {
            params.putAll(extra);
        }
        params.put("type", type);
        params.put("position", String.valueOf(position));
        params.put("duration", String.valueOf(duration));
        context.controller.onEvent(scene, sceneType, position, params);
    }
}

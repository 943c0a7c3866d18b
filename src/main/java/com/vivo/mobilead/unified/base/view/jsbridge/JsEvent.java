package com.vivo.mobilead.unified.base.view.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message from the app to an ad page: an event, or the answer to one of the page's calls,
 * with its status and data.
 */
public class JsEvent {

    public enum Status {
        SUCCESS,
        FAILURE
    }

    public enum MessageType {
        EVENT,
        CALLBACK
    }

    public enum VideoStatus {
        PREPARED,
        PLAYING,
        PAUSED,
        COMPLETED,
        ERROR
    }

    public enum Visibility {
        VISIBLE,
        INVISIBLE
    }

    /** The outcome of a call, with its data. */
    public static class Result {
        final Status status;
        final JSONObject data;

        public Result(Status status, JSONObject data) {
            this.status = status;
            this.data = data;
        }
    }

    /** The video's state and position, in milliseconds. */
    public static class VideoProgress {
        private final VideoStatus status;
        private final long position;

        public VideoProgress(VideoStatus status, long position) {
            this.status = status;
            this.position = position;
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("state", status.name().toLowerCase());
                json.put("position", position);
            } catch (JSONException e) {
                // the keys and values are always valid
            }
            return json;
        }
    }

    /** Whether the ad is seen. */
    public static class VisibilityInfo {
        private final Visibility visibility;

        public VisibilityInfo(Visibility visibility) {
            this.visibility = visibility;
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("visible", visibility == Visibility.VISIBLE);
            } catch (JSONException e) {
                // the keys and values are always valid
            }
            return json;
        }
    }

    private String name;
    private MessageType type = MessageType.EVENT;
    private Result result;

    public JsEvent setName(String name) {
        this.name = name;
        return this;
    }

    public JsEvent setType(MessageType type) {
        this.type = type;
        return this;
    }

    public JsEvent setResult(Result result) {
        this.result = result;
        return this;
    }

    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("type", type.name().toLowerCase());
            if (result != null) {
                json.put("status", result.status.name().toLowerCase());
                json.put("data", result.data == null ? new JSONObject() : result.data);
            }
        } catch (JSONException e) {
            // the keys and values are always valid
        }
        return json.toString();
    }
}

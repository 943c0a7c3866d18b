package app.animation;

import java.util.HashMap;
import java.util.Map;

/**
 * The named timelines of one content tree. Pausing and resuming reach every timeline; reset drops
 * them when new content is attached.
 */
public class TimelineManager {

	public final Map<String, Timeline> timelines = new HashMap<>();

	public Timeline getTimeline(String name) {
		return timelines.get(name);
	}

	public void reset() {
		pause();
		timelines.clear();
	}

	public void pause() {
		for (Timeline timeline : timelines.values()) {
			timeline.pause();
		}
	}

	public void resume() {
		for (Timeline timeline : timelines.values()) {
			timeline.resume();
		}
	}
}

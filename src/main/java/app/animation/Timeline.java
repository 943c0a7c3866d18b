/*
 * Contract for building, playing, pausing and resuming a step timeline.
 */
package app.animation;

public interface Timeline {

	public static interface Builder {
		
		void addStep(TimelineStep step);
		
		Timeline build();
	}
	
	void play(TagCallback listener);
	
	void pause();
	
	void resume();
}

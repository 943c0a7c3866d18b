/*
 * Drives a list of steps from one time animator. The builder collects the steps and derives the
 * duration. Play copies the list and starts ticking, and each tick turns the elapsed time into a
 * progress value per step from its slot fields. Finished steps leave the copy, and when it empties
 * the animator ends and the callback gets the tag.
 */
package app.animation;

import android.animation.Animator;
import android.animation.TimeAnimator;

import java.util.Iterator;
import java.util.LinkedList;

public class TimelineAnimator extends TimeAnimator implements Timeline, TimeAnimator.TimeListener, Animator.AnimatorListener {

	public static class TimelineBuilder implements Builder {
		
		public final String tag;
		
		public final LinkedList<TimelineStep> steps = new LinkedList<TimelineStep>();
		
		public int maxPosition = 0;
		
		public TimelineBuilder(String tag) {
			this.tag = tag;
		}

		/**
		 * The largest non-negative position becomes the duration. After any negative position,
		 * maxPosition stays at -1: positions 300, 500, -2, 800 give -1.
		 */
		@Override
		public void addStep(TimelineStep step) {
			int position = step.slot.position;
			if (maxPosition >= 0) {
				if (position < 0) {
					position = -1;
					maxPosition = position;
				} else if (position > maxPosition) {
					maxPosition = position;
				}
			}
			steps.add(step);
		}

		@Override
		public Timeline build() {
			return new TimelineAnimator(tag, maxPosition, steps);
		}
	}
	
	public final LinkedList<TimelineStep> steps;
	
	public LinkedList<TimelineStep> activeSteps;
	
	public TagCallback endListener;
	
	public final int duration;
	
	public final String tag;
	
	public float progress = -1;
	
	public TimelineAnimator(String tag, int duration, LinkedList<TimelineStep> steps) {
		this.tag = tag;
		this.duration = duration;
		this.steps = steps;
		setTimeListener(this);
	}

	@Override
	public void start() {
		play(null);
	}

	@Override
	public void play(TagCallback callback) {
		// Works on a copy, so removing finished steps keeps steps whole for the next play.
		activeSteps = (LinkedList<TimelineStep>) steps.clone();
		// The animator listens to itself only while a callback is set, so a null callback also
		// drops an earlier one.
		if (callback == null) {
			if (endListener != null) {
				endListener = null;
				removeListener(this);
			}
		} else {
			if (endListener == null) {
				addListener(this);
			}
			endListener = callback;
		}
		super.start();
	}
	
	// Sets each step's progress for the elapsed time; with removeFinished, finished steps
	// are dropped and the animator ends once none remain.
	public final void update(long totalTime, boolean removeFinished, boolean reverse) {
		if (activeSteps == null) {
			return;
		}
		Iterator<TimelineStep> iterator;
		if (reverse) {
			iterator = activeSteps.descendingIterator();
		} else {
			iterator = activeSteps.iterator();
		}
		while (iterator.hasNext()) {
			TimelineStep step = iterator.next();
			float done = 1;
			float none = 0;
			// Until columnSpan has elapsed, the step stays at 0 and inactive.
			if (step.slot.columnSpan >= totalTime) {
				step.applyProgress(none);
				step.active = false;
				continue;
			}
			// A non-positive rowSpan jumps straight to the end value, or 0 when reversed, and
			// keeps it out of the divisions below.
			if (step.slot.rowSpan <= 0) {
				step.applyProgress(reverse ? none : done);
				if (removeFinished) {
					iterator.remove();
				}
				continue;
			} 
			// Once a non-negative position is reached, the step is pinned at columnCount + 1 and
			// removed.
			if (step.slot.position >= 0 && totalTime >= step.slot.position) {
				step.applyProgress(step.slot.columnCount + 1.0f);
				step.active = false;
				if (removeFinished) {
					iterator.remove();
				}
				continue;
			}
			float progress = 0;
			boolean active = false;
			long time = totalTime - step.slot.endRow;
			long lastTime = 0;
			// Past endRow, lastTime is the offset in the current endColumn cycle minus marginLeft.
			// An already inactive step in that gap is left untouched.
			if (time > 0) {
				lastTime = time % step.slot.endColumn - step.slot.marginLeft;
				if (lastTime <= 0 && !step.active) {
					continue;
				}
			}
			
			if (time <= 0) {
				progress = (totalTime - step.slot.columnSpan) * 1.0f / step.slot.rowSpan; 
				active = time != 0;
			} else if (lastTime > 0) {
				// Example: endColumn 300, marginLeft 0, rowSpan 200 and time 650 give lastTime 50
				// and progress 3.25.
				progress = ((int) (time / step.slot.endColumn) + 1) 
						+ lastTime * 1.0f / step.slot.rowSpan;
				active = lastTime != step.slot.rowSpan;
			} else if (reverse && step.slot.isVisible()) {
				progress = 0;
				active = false;
			} else {
				progress = (int) (time / step.slot.endColumn) + 1; 
			}
			step.active = active;
			step.applyProgress(progress);
		}
		if (removeFinished && activeSteps.size() == 0) {
			end();
			activeSteps = null;
		} 
	}
	
	@Override
	public void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
		update(totalTime, true, false);
	}

	@Override
	public void onAnimationStart(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (endListener != null) {
			endListener.onEnd(tag);
		}
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}
}

/*
 * Counts the repeats and ends of one step's animator and reports the step's slot title to the end
 * listener once the count reaches columnCount + 1. A cancel resets the count and blocks the report
 * until the next start.
 */
package app.animation;

import android.animation.Animator;

public class StepListener implements Animator.AnimatorListener {

	public final TimelineStep step;
	
	public final int repeatCount;
	
	public TagCallback endListener;
	
	public int count = 0;
	
	public boolean cancelled;
	
	public StepListener(TimelineStep step) {
		this.step = step;
		repeatCount = step.slot.columnCount + 1;
	}
	
	public void setEndListener(TagCallback endListener) {
		this.endListener = endListener;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		cancelled = false;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Example: with columnCount 1, the title is reported on the second repeat-or-end event.
		// The count then restarts at 0.
		if (repeatCount > 0 && !cancelled && ++count == repeatCount 
				&& endListener != null) {
			endListener.onEnd(step.slot.title);
			count = 0;
		}
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		count = 0;
		cancelled = true;
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
		count++;
	}
}

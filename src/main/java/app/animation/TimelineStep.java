package app.animation;

import android.util.Property;

import app.plugin.config.TemplateSlot;

import dynamic.view.BaseView;

/**
 * One animated property of a timeline. Its slot gives the timing (start delay, duration, repeat
 * count and gap); TimelineAnimator turns elapsed time into a progress whose whole part counts
 * finished runs and whose fraction is the place within the current run.
 */
public class TimelineStep {

	public final TemplateSlot slot;

	public final BaseView target;

	public final Property<BaseView, Float> property;

	public final float from;

	public final float to;

	public boolean active;

	public TimelineStep(TemplateSlot slot, BaseView target, Property<BaseView, Float> property,
						float from, float to) {
		this.slot = slot;
		this.target = target;
		this.property = property;
		this.from = from;
		this.to = to;
	}

	/**
	 * 0 is the start value. A whole progress above 0 means a run has just ended, so the end value
	 * is shown; otherwise the fraction places the value between start and end.
	 */
	public void applyProgress(float progress) {
		float fraction;
		if (progress <= 0) {
			fraction = 0;
		} else {
			fraction = progress - (float) Math.floor(progress);
			if (fraction == 0) {
				fraction = 1;
			}
		}
		property.set(target, from + (to - from) * fraction);
	}

	/**
	 * A set of view properties that steps can animate.
	 */
	public static class Properties {
	}
}

package app.ui.arc;

/** A progress ring that is started over an area, updated with a fraction, and stopped. */
public interface ArcAnimator {
	void start(int x, int y, int width, int height, long duration);

	void update(int x, int y, int width, int height, float fraction);

	void stop();
}

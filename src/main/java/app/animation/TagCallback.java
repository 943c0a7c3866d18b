/*
 * Callback that receives a tag when an animation finishes.
 */
package app.animation;

public interface TagCallback {

	void onEnd(String tag);
}

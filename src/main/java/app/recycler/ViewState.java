/*
 * Holds the position, animation flag and mode bits set through ControlHandler's actions. Animation
 * starts enabled.
 */
package app.recycler;

public class ViewState {

    public int position;
    public boolean animated = true;
    public int mode;

    public void setPosition(int position) {
        this.position = position;
    }

    public void setAnimated(boolean enable) {
        this.animated = enable;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

}

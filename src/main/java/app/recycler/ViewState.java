package app.recycler;

/**
 * ControlHandler sets these from action "52" flags and action "53" positions.
 */
public class ViewState {

    public void setPosition(int position) {
        throw null;
    }

    public void setAnimated(boolean enable) {
        throw null;
    }

    public void setMode(int mode) {
        throw null;
    }

}

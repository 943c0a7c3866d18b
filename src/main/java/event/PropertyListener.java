package event;

/**
 * Receives the name of a property of a parent element that has changed ("x", "alpha",
 * "visibility"...), so that a child can refresh what it derives from it.
 */
public interface PropertyListener {
    void notifyChanged(String name);
}

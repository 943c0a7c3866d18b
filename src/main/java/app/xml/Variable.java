/*
 * Keeps one named string value and tells registered listeners the variable's name and new value
 * each time setValue changes it. Reads, writes and registration lock on the instance, but
 * listeners run outside the lock on a copy of the list, so a listener can read the value or add
 * listeners without blocking other threads.
 */
package app.xml;

import java.util.ArrayList;

import engine.AdContext;

/**
 * A named text value of an XML scene; listeners hear of each change.
 */
public class Variable {
    public AdContext host;
    public String name;
    public String value = "";
    public String type;
    public ArrayList<VariableListener> listeners = new ArrayList<>();

    public Variable(AdContext host, String name) {
        this.host = host;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public synchronized String getValue() {
        return value;
    }

    public void setValue(String newValue) {
        // A null argument is stored as the empty string, so setting null while the value is
        // already empty notifies no one.
        if (newValue == null) {
            newValue = "";
        }
        ArrayList<VariableListener> toNotify;
        synchronized (this) {
            // An equal value returns early, so listeners hear only real changes.
            if (newValue.equals(value)) {
                return;
            }
            value = newValue;
            // The list is copied under the lock, so a listener added during this notification is
            // not called until the next change.
            toNotify = new ArrayList<>(listeners);
        }
        for (VariableListener l : toNotify) {
            l.onVariableChanged(name, newValue);
        }
    }

    public synchronized void addListener(VariableListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}

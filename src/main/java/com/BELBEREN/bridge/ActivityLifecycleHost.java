/*
 * Keeps added observers in a list, in the order they were added and with duplicates allowed, and
 * reports INITIALIZED as its state at all times. No method here calls the observers it holds.
 */
package com.BELBEREN.bridge;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/** The Lifecycle behind GameActivity.getLifecycle(), built with the activity that owns it. */
public class ActivityLifecycleHost extends Lifecycle {
    private final List<LifecycleObserver> observers = new ArrayList<>();

    public ActivityLifecycleHost(LifecycleOwner owner) {
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        observers.add(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        // If an observer was added twice, only its first entry is removed, and it stays registered
        // once.
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return State.INITIALIZED;
    }
}

/*
 * Playback contract: prepare takes a view, scratch context and gesture listener; start and stop
 * control playback.
 */
package app.api;

import dynamic.view.BaseView;

import app.scratch.ScratchContext;

import dynamic.view.GestureListener;

public interface Player {
    void prepare(final BaseView baseView, final ScratchContext scratchContext, final GestureListener listener);

    void start();

    void stop();
}

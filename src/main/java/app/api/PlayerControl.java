/*
 * Player that can also be cleared and can add or remove Hook callbacks.
 */
package app.api;

import app.hook.Hook;

public interface PlayerControl extends Player {
    void clear();

    void addCallback(Hook hook);

    void removeCallback(Hook hook);

}

/*
 * Declares an empty class; it holds no state and defines no behaviour.
 */
package com.app.stats;

public class EventLogger {
}

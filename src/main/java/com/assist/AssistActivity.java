/*
 * Declares an empty class; it holds no state and defines no behaviour.
 */
package com.assist;

public class AssistActivity {
}

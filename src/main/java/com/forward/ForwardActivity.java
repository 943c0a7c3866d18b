/*
 * Declares an empty class; it holds no state and defines no behaviour.
 */
package com.forward;

public class ForwardActivity {
}

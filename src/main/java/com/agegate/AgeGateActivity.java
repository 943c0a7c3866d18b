/*
 * Holds no state and defines no members; instances carry nothing.
 */
package com.agegate;

public class AgeGateActivity {
}

/*
 * Holds no state and defines no members; instances carry nothing.
 */
package com.component;

public class ComponentRegistry {
}

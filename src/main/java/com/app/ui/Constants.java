/*
 * An empty type: only Java's default no-argument constructor, nothing else.
 */
package com.app.ui;

public class Constants {
}

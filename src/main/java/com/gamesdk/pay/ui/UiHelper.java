/*
 * Declares an empty class with no fields, no methods and only the default constructor.
 */
package com.gamesdk.pay.ui;

public class UiHelper {
}

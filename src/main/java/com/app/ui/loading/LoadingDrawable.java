/*
 * Holds no state and defines no members; instances carry nothing.
 */
package com.app.ui.loading;

public class LoadingDrawable {
}

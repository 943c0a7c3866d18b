/*
 * Declares no members of its own; it is an AdWidgetClickListener under another name.
 */
package com.vivo.mobilead.unified.base.callback;

public interface OnAWClickListener extends AdWidgetClickListener {
}

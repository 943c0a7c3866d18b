package com.vivo.ad.view.permission;

/**
 * Told when a native card's permission details open and close, as
 * {@link com.vivo.ad.view.dialog.PermissionDialogListener}.
 */
public interface PermissionDialogListener extends com.vivo.ad.view.dialog.PermissionDialogListener {
}

/*
 * Lists the permission names that checkAll requires; the array is empty, so that loop checks
 * nothing.
 */
package com.vivo.mobilead.util.permission;

/**
 * 必须需要的权限
 */
public class RequiredPermissions {

    public static final String[] PERMISSIONS = {};

}

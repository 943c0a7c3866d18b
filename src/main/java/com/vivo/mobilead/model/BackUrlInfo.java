/*
 * Empty type that ClickInfo holds by reference; it has no fields.
 */
package com.vivo.mobilead.model;

public class BackUrlInfo {
}

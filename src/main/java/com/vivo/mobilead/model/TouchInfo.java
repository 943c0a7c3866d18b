/*
 * Empty type with no fields or methods of its own.
 */
package com.vivo.mobilead.model;

public class TouchInfo {
}

/*
 * Declares an empty final class that has no fields, methods or behavior.
 */
package com.vivo.mobilead.antifraud.cellinfo;

public final class EmptyHolder {}

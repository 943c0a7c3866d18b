/*
 * Declares no fields or methods, so it carries no state or behaviour.
 */
package com.ads.view;

public class AdPlaceholder {
}

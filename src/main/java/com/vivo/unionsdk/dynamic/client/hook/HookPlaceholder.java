/*
 * Declares an empty final class with no members or behavior.
 */
package com.vivo.unionsdk.dynamic.client.hook;

final public class HookPlaceholder {
}

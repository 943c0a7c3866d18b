/*
 * An empty public class that holds no state and defines no behaviour of its own.
 */
package com.shell;

public class ShellActivity {
}

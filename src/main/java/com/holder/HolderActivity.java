/*
 * Declares an empty class with no fields, no methods and only the default constructor.
 */
package com.holder;

public class HolderActivity {
}

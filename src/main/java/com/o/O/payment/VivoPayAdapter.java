/*
 * An empty public class that holds no state and defines no behaviour of its own.
 */
package com.o.O.payment;

public class VivoPayAdapter {
}

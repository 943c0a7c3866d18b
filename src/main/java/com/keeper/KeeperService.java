/*
 * An empty public class that holds no state and defines no behaviour of its own.
 */
package com.keeper;

public class KeeperService {
}

package com.pay.engine;

/**
 * A fee item that the pay engine looks up by amount.
 */
public class ProfileStore {
}

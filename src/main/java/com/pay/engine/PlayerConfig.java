package com.pay.engine;

/**
 * One pay order as the pay engine passes it between its listeners and dialogs.
 */
public class PlayerConfig {
}

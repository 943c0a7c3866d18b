/*
 * Command key 20; the order ids go as one string under orders.
 */
package com.vivo.unionsdk.cmd;

public class SendCompleteOrderCommand extends BaseCommand {
    public SendCompleteOrderCommand() {
        super(20);
    }

    public void setParams(String orderIds) {
        put("orders", orderIds);
    }
}

/*
 * Callback that receives a PayAgent on a pay result and a PlayerConfig on an order.
 */
package com.pay.engine;

import com.o.pay.agent.PayAgent;

public interface PayResultCallback {

    void onPayResult(PayAgent agent);

    void onPayOrder(PlayerConfig config);

}

// Stand-in for the pay channel SDK's pay agent (outside code); it holds no payment, so nothing is paid.
package com.o.pay.agent;

public class PayAgent {
}

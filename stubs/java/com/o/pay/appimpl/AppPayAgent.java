// Stand-in for the pay channel SDK's app-side pay agent (outside code); it holds no payment, so nothing is paid. Named only in the keep-list.
package com.o.pay.appimpl;

public class AppPayAgent {
}

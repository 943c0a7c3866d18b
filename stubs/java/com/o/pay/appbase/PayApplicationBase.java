// Stand-in for the pay channel SDK's Application base class (outside code); the project names it only in its keep-list.
package com.o.pay.appbase;

public class PayApplicationBase {
}

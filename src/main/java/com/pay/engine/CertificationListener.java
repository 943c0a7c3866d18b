/*
 * Empty listener interface that PayManager's certification methods accept.
 */
package com.pay.engine;

public interface CertificationListener {
}

package com.qq.e.comm.pi;

/**
 * An ad that takes part in bidding. The bid reports only tell one bidding ad from another by
 * identity, so it declares nothing further here.
 */
public interface IBidding {
}

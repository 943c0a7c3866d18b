/*
 * Marker interface that only extends OOoO_2.OooooOO_2, adding no members of its own.
 */
package dynamic.model;

import com.qq.e.comm.plugin.f0.OOoO_2;

public interface ViewEventListener extends OOoO_2.OooooOO_2 {
}

/*
 * Interface with no members, usable only as a type.
 */
package com.obratec.ting.android.hybridview;

public interface HybridMarker {
}

/*
 * Empty final class with no members or behaviour; it only provides a type name.
 */
package com.obratec.ting.android.liveroot.manager;

public final class LiveRouterMarker {
}

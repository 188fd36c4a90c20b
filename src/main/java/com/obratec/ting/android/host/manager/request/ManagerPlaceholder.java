/*
 * Declares an empty final class that has no fields or methods.
 */
package com.obratec.ting.android.host.manager.request;

public final class ManagerPlaceholder {
}

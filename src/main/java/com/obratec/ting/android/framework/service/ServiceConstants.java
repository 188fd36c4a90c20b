/*
 * An empty final class with no members; it cannot be subclassed.
 */
package com.obratec.ting.android.framework.service;

public final class ServiceConstants {
}

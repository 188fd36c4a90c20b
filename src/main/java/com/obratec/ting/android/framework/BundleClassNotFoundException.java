/*
 * Unchecked exception type that adds no fields, messages or constructors of its own.
 */
package com.obratec.ting.android.framework;

public class BundleClassNotFoundException extends RuntimeException {
}

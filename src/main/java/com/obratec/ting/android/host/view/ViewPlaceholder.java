/*
 * An empty final class with no fields, constructors or methods.
 */
package com.obratec.ting.android.host.view;

public final class ViewPlaceholder {

}

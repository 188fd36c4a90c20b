/*
 * Empty final class with no fields, methods or behavior.
 */
package com.obratec.ting.android.live.common.view;

public final class ComponentPlaceholder {}

/*
 * Declares an empty public class with no fields or methods.
 */
package com.evvemex.lv5.sdk.manager;

public class RouterManager {
}

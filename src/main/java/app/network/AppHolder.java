/*
 * A public static slot for an Application reference; it stays null until something assigns it.
 */
package app.network;

import android.app.Application;

public class AppHolder {

    public static Application application;
}

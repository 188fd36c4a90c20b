/*
 * Implements SettingsListener with an empty body, adding no behavior of its own.
 */
package apm;

import settings.SettingsListener;

public class NoopListener implements SettingsListener {
}

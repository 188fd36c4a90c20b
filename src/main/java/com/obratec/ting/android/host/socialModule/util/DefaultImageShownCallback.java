/*
 * Supplies an AppHub with no members of its own; ImageShownUtil registers it during setup.
 */
package com.obratec.ting.android.host.socialModule.util;

import imageshown.AppHub;

public final class DefaultImageShownCallback implements AppHub {
}

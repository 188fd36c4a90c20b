/*
 * An empty final class with no members, so it cannot be subclassed.
 */
package com.obratec.ting.android.host.hybrid.provider.file;

public final class FileHelper {
}

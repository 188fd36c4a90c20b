/*
 * Declares TrySizing as an abstract subclass of BitmapSizing that adds no members.
 */
package sizing;

import graphics.BitmapSizing;

public abstract class TrySizing extends BitmapSizing {
}

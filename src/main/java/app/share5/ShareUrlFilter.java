/*
 * URL predicate; in DefaultShareChecker, true means the share item is removed.
 */
package app.share5;

public interface ShareUrlFilter {
	boolean isShareUrl(String url);
}

package toolbar;

/**
 * The page under the host's beautify and sticker panels (the create-live page): a panel tells it
 * when it comes to the front (true) and when it leaves (false), so the page hides or brings back
 * its own toolbars.
 */
public interface ToolbarCallback {

    void onToolbarVisibilityChanged(boolean visible);
}

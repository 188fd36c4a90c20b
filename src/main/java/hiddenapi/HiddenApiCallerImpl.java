/*
 * Implements the hook as a no-op, so calling it has no effect.
 */
package hiddenapi;

public class HiddenApiCallerImpl implements HiddenApiCaller {

    @Override
    public void invokeHiddenApiRestrictions() {
        // 空实现
    }
}

/*
 * Single hook for invoking hidden API restrictions; each implementation decides what it does.
 */
package hiddenapi;

public interface HiddenApiCaller {

    void invokeHiddenApiRestrictions();
}

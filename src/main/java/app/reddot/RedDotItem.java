/*
 * Contract RedDotManager uses to rank and report entries, with the name as the priority lookup
 * key.
 */
package app.reddot;

public interface RedDotItem {

    String getName();

    void setSortIndex(int sortIndex);

    boolean isVisible();
}

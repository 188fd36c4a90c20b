package hometab;

/**
 * A parent fragment holding tabs that a child page can move back to a given tab.
 */
public interface ParentTabController {
    void resetTab(int position);
}

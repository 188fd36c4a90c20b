package quavetra;

/**
 * The room-side host of the hall's gift panel (the PGC room bridge registers it as a component):
 * the height the open panel takes, so pops can sit above it, and the tab to select.
 */
public interface GiftPanelHost {

    /**
     * Height in px the gift panel takes at the bottom of the room, 0 when it is not showing.
     */
    int getGiftPanelHeight();

    /**
     * Selects the panel tab at this index.
     */
    void updateSelectedIndex(int index);
}

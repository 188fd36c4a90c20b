package state;

/**
 * The room's state the room menu panel (RoomMenuPanelDialog) and its menu builders read: which
 * menu is open, who the user is in the room, and the switches the panel shows and flips (mic,
 * mirror, private chat red point). Built by the room with {@link Builder} each time it opens the
 * panel.
 */
public class MenuState {
    /** IRoomMenuType: 1 interaction, 2 decoration, 3 more. */
    private int menuType;
    /** The user's role in the room (course room: 1 host, 2 admin, other audience). */
    private int roleType;
    /** 1 when the user is the anchor of this room. */
    private int userType;
    /** 1 for the simple layout (sections by menu type). */
    private int layoutMode;
    private boolean micOn = true;
    private boolean mirrored;
    private boolean cameraFrontOn;
    private boolean cameraFrontEnabled;
    private boolean nightMode;
    private boolean piaMode;
    private boolean primaryMode;
    private boolean living;
    private boolean privateChatRedPoint;
    private final RedPointCounter redPointCounter = new RedPointCounter();

    public int getMenuType() {
        return menuType;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public int getUserType() {
        return userType;
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    public boolean isMicOn() {
        return micOn;
    }

    public void setMicOn(boolean micOn) {
        this.micOn = micOn;
    }

    public boolean isMirrored() {
        return mirrored;
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    /** Only the front camera can be mirrored. */
    public boolean supportsMirror() {
        return cameraFrontOn;
    }

    public boolean isCameraFrontOn() {
        return cameraFrontOn;
    }

    /** Whether the room has a camera to switch at all (a video room). */
    public boolean isCameraFrontEnabled() {
        return cameraFrontEnabled;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public boolean isPiaMode() {
        return piaMode;
    }

    public boolean isPrimaryMode() {
        return primaryMode;
    }

    public boolean isLiving() {
        return living;
    }

    public boolean hasPrivateChatRedPoint() {
        return privateChatRedPoint;
    }

    public void setPrivateChatRedPoint(boolean visible) {
        this.privateChatRedPoint = visible;
    }

    public RedPointCounter getRedPointCounter() {
        return redPointCounter;
    }

    /** The red point counts of the menu entry (the interaction menu's and the total). */
    public static class RedPointCounter {
        private int redPointCount;
        private int totalRedPointCount;

        public int getRedPointCount() {
            return redPointCount;
        }

        public void setRedPointCount(int count) {
            this.redPointCount = count;
        }

        public int getTotalRedPointCount() {
            return totalRedPointCount;
        }

        public void setTotalRedPointCount(int count) {
            this.totalRedPointCount = count;
        }
    }

    public static class Builder {
        private final MenuState state = new MenuState();

        public Builder setMenuType(int menuType) {
            state.menuType = menuType;
            return this;
        }

        public Builder setRoleType(int roleType) {
            state.roleType = roleType;
            return this;
        }

        public Builder setUserType(int userType) {
            state.userType = userType;
            return this;
        }

        public Builder setLayoutMode(int layoutMode) {
            state.layoutMode = layoutMode;
            return this;
        }

        public Builder setMicClosed(boolean micClosed) {
            state.micOn = !micClosed;
            return this;
        }

        public Builder setMirrored(boolean mirrored) {
            state.mirrored = mirrored;
            return this;
        }

        public Builder setCameraFrontOn(boolean cameraFrontOn) {
            state.cameraFrontOn = cameraFrontOn;
            return this;
        }

        public Builder setCameraFrontEnabled(boolean cameraFrontEnabled) {
            state.cameraFrontEnabled = cameraFrontEnabled;
            return this;
        }

        public Builder setNightMode(boolean nightMode) {
            state.nightMode = nightMode;
            return this;
        }

        public Builder setPiaMode(boolean piaMode) {
            state.piaMode = piaMode;
            return this;
        }

        public Builder setPrimaryMode(boolean primaryMode) {
            state.primaryMode = primaryMode;
            return this;
        }

        public Builder setLiving(boolean living) {
            state.living = living;
            return this;
        }

        public Builder setHasUnreadPrivateChat(boolean hasUnread) {
            state.privateChatRedPoint = hasUnread;
            return this;
        }

        public MenuState build() {
            return state;
        }
    }
}

package groupsync;

/**
 * Whether the initial sync of discussion groups and of advanced groups has finished; until then
 * NotifySyncManager parks group notifications and asks for a retry. This app runs no initial group
 * sync of its own, so both count as done from the start and a retry has nothing left to fetch:
 * group notifications are fetched by NotifySyncManager itself.
 */
public class GroupSyncState {
    private static final GroupSyncState INSTANCE = new GroupSyncState();

    private volatile boolean discussionSyncDone = true;
    private volatile boolean advancedSyncDone = true;

    public static GroupSyncState getInstance() {
        return INSTANCE;
    }

    public boolean isDiscussionSyncDone() {
        return discussionSyncDone;
    }

    public boolean isAdvancedSyncDone() {
        return advancedSyncDone;
    }

    public void retrySync() {
        discussionSyncDone = true;
        advancedSyncDone = true;
    }
}

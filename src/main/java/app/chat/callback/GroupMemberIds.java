/*
 * Plain mutable holder that pairs one group id with the ids of its members.
 */
package app.chat.callback;

import java.util.List;

public class GroupMemberIds {
    public long groupId;
    public List<Long> memberIds;
}

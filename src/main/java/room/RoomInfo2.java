/*
 * Room details for PK messages: id, cover, title, owner, times, number, app and user ids.
 */
package room;

public class RoomInfo2 {

    public long roomId;

    public String coverUrl;

    public String title;

    public String ownerName;

    public long startTime;

    public long endTime;

    public String fmNo;

    public long appId;

    public long userId;


}

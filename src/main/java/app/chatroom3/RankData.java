/*
 * Holds a ranking list of items together with the time it was updated.
 */
package app.chatroom3;

import java.util.List;

public class RankData {
    public List<RankItem> items;
    public long updateTime;
}

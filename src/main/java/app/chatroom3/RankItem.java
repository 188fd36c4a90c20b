/*
 * One ranking entry: its position, its score and whether that user is online.
 */
package app.chatroom3;

public class RankItem {
    public int rank;
    public long score;
    public boolean online;
}

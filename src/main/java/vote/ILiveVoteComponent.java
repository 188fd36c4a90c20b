package vote;

/**
 * The room's vote view (registered as "ZenmeRelComponent").
 */
public interface ILiveVoteComponent {
    void showVote();
    void hideVote();
}

package live.pk.entity;

/**
 * Punishment type and its time window.
 */
public class CommonPkPunishment {
    public long endTime;
    public int punishType;
    public long startTime;
}

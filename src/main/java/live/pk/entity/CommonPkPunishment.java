/*
 * Public fields for a punishment's type and time window, plus a supply package's score, threshold
 * and status.
 */
package live.pk.entity;

public class CommonPkPunishment {
    /** The supply package state (PkProtoMapper.toSupplyPackage). */
    public long currentScore;
    public long scoreThreshold;
    public int supplyPackageStatus;

    public long endTime;
    public int punishType;
    public long startTime;
}

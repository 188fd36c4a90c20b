/*
 * Orders RiskItems by descending risk level, highest first.
 */
package risk.collect;

import java.util.Comparator;

public class RiskLevelComparator implements Comparator<RiskItem> {
    @Override
    public int compare(RiskItem o1, RiskItem o2) {
        return o2.riskLevel - o1.riskLevel;
    }
}

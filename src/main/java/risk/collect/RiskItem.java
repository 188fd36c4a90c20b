/*
 * Describes one flagged value: its key, value, risk level, reason and field path. Key, value,
 * level and reason are fixed at construction. path stays null until setPath is called.
 * RiskCollectResult reads riskLevel and path directly to filter, group and sort. isRisk starts
 * true and nothing here changes it.
 */
package risk.collect;

import com.obratec.privacy.risk.result.RiskLevel;

public class RiskItem {

    boolean isRisk = true;
    @RiskLevel
    int riskLevel;

    String key;

    Object value;

    /**
     * 风险原因
     */
    String reason;


    /**
     * 风险字段路径
     */
    String path;

    public RiskItem(String key, Object value, @RiskLevel int level, String reason) {
        this.key = key;
        this.value = value;
        this.riskLevel = level;
        this.reason = reason;
    }

    public String getKey() {
        return key;
    }

    public String getPath() {
        return path;
    }

    public String getReason() {
        return reason;
    }


    public int getRiskLevel() {
        return riskLevel;
    }

    public void setPath(String path) {
        this.path = path;
    }


    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "RiskItem{" +
                "isRisk=" + isRisk +
                ", riskLevel=" + riskLevel +
                ", key='" + key + '\'' +
                ", value=" + value +
                ", reason='" + reason + '\'' +
                ", path='" + path + '\'' +
                '}';
    }
}

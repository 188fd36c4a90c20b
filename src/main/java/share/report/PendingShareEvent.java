/*
 * Holds the type, subType and content of one report call that ShareStatsReporter queues while its
 * state is 0, until setEnabled logs or drops it.
 */
package share.report;

import java.util.Map;

public class PendingShareEvent {
    private Map<String, Object> content;
    private String subType;
    private String type;

    public PendingShareEvent(String type, String subType, Map<String, Object> content) {
        this.type = type;
        this.subType = subType;
        this.content = content;
    }

    public Map<String, Object> getContent() {
        return this.content;
    }

    public String getSubType() {
        return this.subType;
    }

    public String getType() {
        return this.type;
    }

    /**
     * Leaves every field null, so each getter returns null.
     */
    public PendingShareEvent() {
    }
}

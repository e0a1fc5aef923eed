/*
 * Carries the values of one report entry in public fields with setters and no getters, so it is
 * filled field by field and then read directly.
 */
package app.model2;

public class ReportData {
    public int scene;
    public int source;
    public int count;
    public String remark;
    public int status;
    public int ordinal;
    public String content;
    public int duration;
    public String label;
    public long timestamp;
    public int errorCode;
    public String title;

    public ReportData() {

    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Writes the same count field as setCount, so whichever is called last wins.
     */
    public void setCount2(int count) {
        this.count = count;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}

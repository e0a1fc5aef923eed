/*
 * Holds the values of one event, as built by EventBuilder, with a getter and a setter for each of
 * its seven fields.
 */
package app.stats;

public class EventRecord
{
    public long timestamp;
    public String label;
    public String extra;
    public AdUnitType adUnitType;
    public CellType cellType;
    public ActionType action;
    public long value;

    /**
     * The parameters come in a fixed order that EventBuilder.build matches. label and extra are
     * both Strings, and timestamp and value are both longs, so swapping either pair still
     * compiles.
     */
    public EventRecord(long timestamp, String label, String extra, AdUnitType adUnitType, CellType cellType, ActionType action, long value)
    {
        this.timestamp = timestamp;
        this.label = label;
        this.extra = extra;
        this.adUnitType = adUnitType;
        this.cellType = cellType;
        this.action = action;
        this.value = value;
    }

    public ActionType getAction()
    {
        return this.action;
    }

    public String getLabel()
    {
        return this.label;
    }

    public long getValue()
    {
        return this.value;
    }

    public AdUnitType getAdUnitType()
    {
        return this.adUnitType;
    }

    public CellType getCellType()
    {
        return this.cellType;
    }

    public String getExtra()
    {
        return this.extra;
    }

    public long getTimestamp()
    {
        return this.timestamp;
    }

    public void setAction(ActionType action)
    {
        this.action = action;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public void setValue(long value)
    {
        this.value = value;
    }

    public void setAdUnitType(AdUnitType adUnitType)
    {
        this.adUnitType = adUnitType;
    }

    public void setCellType(CellType cellType)
    {
        this.cellType = cellType;
    }

    public void setExtra(String extra)
    {
        this.extra = extra;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }
}

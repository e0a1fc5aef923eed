/*
 * Collects event values through chained setters, each returning this, and build copies the current
 * values into a new EventRecord. Fields left unset default to 0, empty strings, NO_VALUE and
 * CLICK. The builder can be changed and built again, and records already built do not change,
 * since their fields were copied.
 */
package app.stats;

public class EventBuilder
{
    public long timestamp = 0;
    public String label = "";
    public String extra = "";
    public AdUnitType adUnitType = AdUnitType.NO_VALUE;
    public CellType cellType = CellType.NO_VALUE;
    public ActionType action = ActionType.CLICK;
    public long value = 0;

    public EventBuilder setAction(ActionType action)
    {
        this.action = action;
        return this;
    }

    public EventBuilder setLabel(String label)
    {
        this.label = label;
        return this;
    }

    /**
     * The arguments follow the order of EventRecord's constructor.
     */
    public EventRecord build()
    {
        return new EventRecord(this.timestamp, this.label, this.extra, this.adUnitType, this.cellType, this.action, this.value);
    }

    public EventBuilder setValue(long value)
    {
        this.value = value;
        return this;
    }

    public EventBuilder setAdUnitType(AdUnitType adUnitType)
    {
        this.adUnitType = adUnitType;
        return this;
    }

    public EventBuilder setCellType(CellType cellType)
    {
        this.cellType = cellType;
        return this;
    }

    public EventBuilder setExtra(String extra)
    {
        this.extra = extra;
        return this;
    }

    public EventBuilder setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
        return this;
    }
}

/*
 * Cell kinds for an event, with NO_VALUE meaning unset; toLowerName lowercases the name.
 */
package app.stats;

public enum CellType
{
    NO_VALUE,
    VIDEO_CELL,
    VIDEO_HEAD,
    LIVE_CELL,
    LIVE_CARD;

    private CellType()
    {
    }

    public String toLowerName()
    {
        return name().toLowerCase();
    }
}

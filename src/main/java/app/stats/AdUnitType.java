/*
 * Ad unit kinds for an event, with NO_VALUE as the unset default; toLowerName lowercases the name.
 */
package app.stats;

public enum AdUnitType
{
    NO_VALUE,
    AD_UNION_EXCITATION,
    AD_UNION_INSERT,
    AD_UNION_FEED,
    AD_UNION_DRAW;

    private AdUnitType()
    {
    }

    public String toLowerName()
    {
        return name().toLowerCase();
    }
}

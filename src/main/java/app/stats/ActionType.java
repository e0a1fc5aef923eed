/*
 * Kinds of user action an event records; toLowerName gives forms such as "click".
 */
package app.stats;

public enum ActionType
{
    CLICK,
    DRAW;

    private ActionType()
    {
    }

    public String toLowerName()
    {
        return name().toLowerCase();
    }
}

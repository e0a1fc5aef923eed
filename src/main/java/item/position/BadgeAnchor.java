package item.position;

/**
 * Where a tab title's badge is placed from (with PositionedItem's offset): TOP = the title's top
 * edge, CENTER_X = its horizontal centre.
 */
public enum BadgeAnchor {
    TOP,
    CENTER_X
}

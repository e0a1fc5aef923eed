/*
 * Mutable holder pairing a BadgeAnchor with an integer position; both fields are public and also
 * reachable through plain getters and setters.
 */
package item.position;

public class PositionedItem {
    public BadgeAnchor item;
    public int position;

    public PositionedItem(BadgeAnchor item, int position) {
        this.item = item;
        this.position = position;
    }

    public BadgeAnchor getItem() {
        return item;
    }

    public int getPosition() {
        return position;
    }

    public void setItem(BadgeAnchor item) {
        this.item = item;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

/*
 * Pairs an integer object type with the list of ReportItem entries that ReportParser builds for
 * it; items stays null until it is set.
 */
package app.model2;

import java.util.List;

public class ReportGroup {
    public int objectType ;
    public List<ReportItem> items;

    public int getObjectType() {
        return objectType;
    }

    public List<ReportItem> getItems() {
        return items;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public void setItems(List<ReportItem> items) {
        this.items = items;
    }
}

/*
 * One name and integer pair; ReportParser fills name from reportName and count from the JSON
 * reportType field.
 */
package app.model2;

public class ReportItem {
    public String name;
    public int count;

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

/*
 * Holds one day tab of a rank: its title, its day offset kept as a string, and its index, which
 * RankItem sets to the tab's position in the JSON array.
 */
package app.rank;

public class RankDayTab {

    public String title;
    public String dayOffset;
    public int index;

    public RankDayTab(String dayOffset, int index, String title) {
        this.dayOffset = dayOffset;
        this.index = index;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getDayOffset() {
        return dayOffset;
    }

    public int getIndex() {
        return index;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDayOffset(String dayOffset) {
        this.dayOffset = dayOffset;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}

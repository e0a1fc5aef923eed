/*
 * Describes one listed entry with its title, author, cover, counts and ranking fields, all public
 * and mutable. Its natural order through the raw Comparable is by timestamp alone, ascending, so
 * sorting a list of these puts the oldest timestamp first whatever the rank or updateTime.
 */
package app.model2;

public class RankedItem implements Comparable{
    public String title;
    public long updateTime;
    public int count;
    public String author;
    public boolean selected;
    public String cover;
    public int type;
    public int level;
    public int rank;
    public long timestamp;
    public String summary;
    /**
     * Stays -1 until setIndex is called, so 0 is a real position only after it has been set.
     */
    public int index = -1;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getRank(){
        return rank;
    }

    public int getIndex(){
        return index;
    }

    public String getSummary(){
        return summary;
    }

    @Override
    public int compareTo(Object another) {
        // The cast is unchecked, so comparing with anything other than a RankedItem throws
        // ClassCastException, and comparing with null throws NullPointerException. Using < and >
        // keeps the result in -1..1 without the overflow that subtracting two longs and casting to
        // int could give; for example, timestamps 5 and 9 give -1, and equal timestamps give 0.
        long t = ((RankedItem)another).getTimestamp();
        if(this.timestamp < t)
            return -1;
        if(this.timestamp > t)
            return 1;
        return 0;
    }

    public int getCount() {
        return count;
    }

    public String getAuthor() {
        return author;
    }

    public String getCover() {
        return cover;
    }

    public int getType(){
        return type;
    }

    public int getLevel(){
        return level;
    }

    public long getTimestamp(){
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdateTime(){
        return updateTime;
    }

    public boolean isSelected(){
        return selected;
    }

    public void setRank(int rank){
        this.rank = rank;
    }

    public void setIndex(int index){
        this.index = index;
    }

    public void setSummary(String summary){
        this.summary = summary;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setSelected(boolean select){
        selected = select;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}

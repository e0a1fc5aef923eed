package photo;

/**
 * One album (picture folder) of the device: its name, the path of its newest picture as cover,
 * how many pictures it holds, and whether it is the album shown.
 */
public class AlbumInfo {

    private String name;
    private String coverPath;
    private int count;
    private boolean selected;

    public AlbumInfo(String name, String coverPath, int count, boolean selected) {
        this.name = name;
        this.coverPath = coverPath;
        this.count = count;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public int getCount() {
        return count;
    }

    void increaseCount() {
        count++;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

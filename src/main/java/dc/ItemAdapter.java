package dc;

import app.group.AttentionUserInfo;

/**
 * One row of the search among what the user follows (AttentionSearchActivity): type 1 a followed
 * user, 2 a series (目录), 3 a subject (专题); its name, picture, signature or brief, the first
 * letters of the name's spelling (abbreviation) and its index letter (sort letters).
 */
public class ItemAdapter {

    private final int type;
    private final int id;
    private final String name;
    private final String imageUrl;
    private final String description;
    private final String abbreviation;
    private final String sortLetters;

    public ItemAdapter(AttentionUserInfo user) {
        this(1, user.getUserId(), user.getNickName(), user.getHead(), user.getSignature(),
                user.getFirstSpell(), user.getTag());
    }

    ItemAdapter(int type, int id, String name, String imageUrl, String description, String abbreviation,
                String sortLetters) {
        this.type = type;
        this.id = id;
        this.name = name == null ? "" : name;
        this.imageUrl = imageUrl;
        this.description = description;
        this.abbreviation = abbreviation == null ? "" : abbreviation;
        this.sortLetters = sortLetters;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getSortLetters() {
        return sortLetters;
    }
}

/*
 * Holds one tag's id and name, plus a traditional form of the name that setTagName fills through
 * ChineseUtils.toTraditional only while TankeApplication.isTraditionalLanguage is on.
 */
package app.search;

import com.talbezo.tanke.app.TankeApplication;

import app.util.ChineseUtils;

public class TagModel {
    public int tagId;
    public String tagName;
    public String traditionalTagName;

    public TagModel() {

    }

    /**
     * Sets tagName directly rather than through setTagName, so traditionalTagName stays null and
     * getTagName returns null while the traditional flag is on.
     */
    public TagModel(int tagId, String tagName) {
        this.tagId = tagId;
        this.tagName = tagName;
    }

    public int getTagId() {
        return tagId;
    }

    public String getTagName() {
        if (TankeApplication.isTraditionalLanguage) {
            return this.traditionalTagName;
        } else {
            return this.tagName;
        }
    }

    public String getTagNameForLanguage(boolean isTraditionalLanguage) {
        if (isTraditionalLanguage) {
            return this.traditionalTagName;
        } else {
            return this.tagName;
        }
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
        if (TankeApplication.isTraditionalLanguage) {
            this.traditionalTagName = ChineseUtils.toTraditional(tagName);
        }
    }

    /**
     * Prints only the id and the simplified name; the traditional name is left out.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TagModel{");
        sb.append("tagId=").append(tagId);
        sb.append(", tagName='").append(tagName).append('\'');
        sb.append('}');
        return sb.toString();
    }
}

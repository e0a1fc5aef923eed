/*
 * Holds one tag category read from a JSON object and can copy itself into a TagItemModel for the
 * tag views.
 */
package advert;

import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagItemModel;

import com.alibaba.fastjson.JSONObject;

public class TagCategory {
    public int categoryId;
    public String categoryName;

    /**
     * The id comes from objectId and the name from object; a null object or a missing key leaves 0
     * or null in place.
     */
    public TagCategory(JSONObject object) {
        if (object != null) {
            if (object.containsKey("objectId")) {
                categoryId = object.getIntValue("objectId");
            }

            if (object.containsKey("object")) {
                categoryName = object.getString("object");
            }
        }
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Creates a new TagItemModel on each call, with the category id as tag id and the category
     * name as tag name.
     */
    public TagItemModel toTagItemModel() {
        TagItemModel tagItem = new TagItemModel();
        tagItem.setTagId(categoryId);
        tagItem.setTagName(categoryName);
        return tagItem;
    }
}

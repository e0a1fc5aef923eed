/*
 * Serializable model of one named group of tag items and its selection state. When the
 * application-wide traditional flag is set, the name is returned in traditional characters,
 * converted on demand and cached.
 */
package app.tags;

import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagItemModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.ChineseUtils;

public class TagGroup implements Serializable {
    public int id;
    /**
     * Starts at -1, which lies outside any item index.
     */
    public int selectedIndex = -1;
    public String name;
    public String traditionalName;
    public List<TagItemModel> items;
    public boolean selected = false;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Creates an empty list on first access, so callers always get a non-null list even if items
     * was never set.
     */
    public List<TagItemModel> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        if (TankeApplication.isTraditionalLanguage) {
            // traditionalName is filled only by setName while traditional mode is on, so it is
            // converted here when missing.
            if (traditionalName == null && name != null) {
                traditionalName = ChineseUtils.toTraditional(name);
            }
            return traditionalName;
        } else {
            return name;
        }
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setItems(List<TagItemModel> items) {
        // A null argument becomes an empty list, which keeps items non-null.
        this.items = items != null ? items : new ArrayList<TagItemModel>();
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
        // Conversion happens here only in traditional mode; otherwise getName converts on demand
        // while traditionalName is still null.
        if (TankeApplication.isTraditionalLanguage) {
            traditionalName = ChineseUtils.toTraditional(name);
        }
    }
}

/*
 * A serializable channel record that holds string fields for a channel plus local UI state such as
 * selection and ordering. Equality and hashing depend only on categoryId. Several getters replace
 * a null field with a default and store that default back into the field. The display name is kept
 * twice: categoryName is the base text, and categoryNameT is the copy returned when
 * TankeApplication.isTraditionalLanguage is set.
 */
package com.valdazo.tanke.ui.mainpage;

import com.talbezo.tanke.app.TankeApplication;

import java.io.Serializable;
import java.util.Objects;

import app.util.ChineseUtils;

/**
 * 频道实体
 */
public class ChannelItem implements Serializable {

    /**
     * 频道ID
     */
    public String categoryId;
    /**
     * 频道名称
     */
    public String categoryName;
    /**
     * 繁体频道名称
     */
    public String categoryNameT;
    public String method;
    public String orderNum;
    /**
     * 是否可编辑
     */
    public String editable = "1";
    /**
     * 是否显示
     */
    public String enable;
    public String available;
    /**
     * 是否推荐频道
     */
    public String recommended;

    public String bgUrl;

    //是否选中
    public boolean isSelected = false;

    //是否已完结
    public boolean isFinished = false;

    //本地排序
    public int orderLocal;

    public int downNum = 0;

    public int imgResId;

    public ChannelItem() {

    }

    /**
     * Both name fields start with the same text, so categoryNameT matches categoryName until
     * setCategoryName converts it.
     */
    public ChannelItem(String categoryId, String categoryName, String method, String orderNum, String editable, String enable, String available,
                       String recommended, int orderLocal) {
        super();
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.categoryNameT = categoryName;
        this.method = method;
        this.orderNum = orderNum;
        this.editable = editable;
        this.enable = enable;
        this.available = available;
        this.recommended = recommended;
        this.orderLocal = orderLocal;
    }

    /**
     * Only categoryId is compared, so two items with different names but the same ID are equal.
     * List lookups such as contains or indexOf therefore match by ID alone.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChannelItem channelItem = (ChannelItem) o;
        return Objects.equals(categoryId, channelItem.categoryId);
    }

    /**
     * Hashes the same single field that equals compares, which keeps hash-based collections
     * consistent with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(categoryId);
    }

    public String getAvailable() {
        return available;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    /**
     * A null ID is replaced by a fixed default and written back into the field. After the first
     * call, equals and hashCode see that default rather than null. For example, two items with
     * null IDs are equal before this call, and only one of them then holds the default.
     */
    public String getCategoryId() {
        if (categoryId == null)
            categoryId = "30";
        return categoryId;
    }

    /**
     * Returns categoryNameT when the app-wide traditional flag is on, otherwise categoryName. A
     * null in the chosen field becomes "" and is stored, so callers never get null.
     */
    public String getCategoryName() {
        if (TankeApplication.isTraditionalLanguage) {
            if (categoryNameT == null) {
                categoryNameT = "";
            }

            return categoryNameT;
        } else {
            if (categoryName == null)
                categoryName = "";
            return categoryName;
        }
    }

    /**
     * Always returns the base name whatever the language flag is, with the same null-to-""
     * replacement as the display getter.
     */
    public String getCategoryNameSave() {
        if (categoryName == null)
            categoryName = "";
        return categoryName;
    }

    public String getEditable() {
        return editable;
    }

    public String getEnable() {
        return enable;
    }

    public String getMethod() {
        return method;
    }

    public int getOrderLocal() {
        return orderLocal;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getRecommended() {
        return recommended;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Only converts to the traditional form while the flag is on. Otherwise categoryNameT keeps
     * its earlier value and can fall out of step with categoryName.
     */
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
        if (TankeApplication.isTraditionalLanguage)
            this.categoryNameT = ChineseUtils.toTraditional(categoryName);
    }

    public void setEditable(String editable) {
        this.editable = editable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setOrderLocal(int orderLocal) {
        this.orderLocal = orderLocal;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setRecommended(String recommended) {
        this.recommended = recommended;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}

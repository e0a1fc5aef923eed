/*
 * Holds one "dislike" choice: an integer type from 0 to 5 plus the item's name, id, owning user id
 * and optional hot tags. An instance is built from a fastjson object, restored from a Parcel, or
 * created empty and filled with setters. writeToParcel and the Parcel constructor must use the
 * same field order. getDislikeAction, getDislikeDescription, getTypeName and getIconRes each
 * switch on type to produce label text or an icon, and the icon is chosen per ThemeManager's night
 * flag. Types outside 0 to 5 give empty strings and a single fallback icon.
 */
package com.valdazo.tanke.ui.mainpage.dislike;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.HotTag;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;
import app.util.ThemeManager;

public class DislikeItemModel implements Parcelable {

    /**
     * Only values 0 through 5 have their own text and icon in the switches below.
     */
    public int type;
    public int itemId;
    public int userId;
    /**
     * Stays null unless setHotTags is called or a Parcel supplies a list; the JSON constructor
     * does not read it.
     */
    public List<HotTag> hotTags;
    public String itemName;

    public static final Creator<DislikeItemModel> CREATOR = new Creator<DislikeItemModel>() {
        @Override
        public DislikeItemModel createFromParcel(Parcel in) {
            return new DislikeItemModel(in);
        }

        @Override
        public DislikeItemModel[] newArray(int size) {
            return new DislikeItemModel[size];
        }
    };

    public DislikeItemModel() {
    }

    /**
     * Reads in the order writeToParcel writes: type, itemName, itemId, userId, hotTags. Any change
     * in one method must be made in the other, or the values land in the wrong fields.
     */
    public DislikeItemModel(Parcel in) {
        type = in.readInt();
        itemName = in.readString();
        itemId = in.readInt();
        userId = in.readInt();
        hotTags = in.createTypedArrayList(HotTag.CREATOR);
    }

    /**
     * A null json leaves every default: type 0, both ids 0, and a null name. getIntValue gives 0
     * for a missing key, so a missing "type" also yields type 0.
     */
    public DislikeItemModel(JSONObject json) {
        if (json != null) {
            this.setType(json.getIntValue("type"));
            this.setItemName(json.getString("itemName"));
            this.setItemId(json.getIntValue("itemId"));
            this.setUserId(json.getIntValue("userId"));
        }
    }

    /**
     * Picks the action text by type; any type outside 0 to 5 returns an empty string.
     */
    public String getDislikeAction() {
        switch (getType()) {
            case 0: {
                return "不再为你推荐魔剧";
            }
            case 1: {
                return "不再为你推荐这部短篇";
            }
            case 2: {
                return "不再为你推荐这部连载";
            }
            case 3: {
                return "减少带有此类标签的内容推荐";
            }
            case 4: {
                return "减少此类内容的推荐";
            }
            case 5: {
                return "减少该作者的内容推荐";

            }
            default: {
                return "";
            }
        }
    }

    /**
     * Returns null, not an empty string, when the name is blank and the type is not 3. For
     * example, type 1 with a null name gives null, while type 1 with the name X gives the prefix
     * followed by the serial label and X in title marks. Because getItemName turns null into an
     * empty string, the blank check also covers a null name.
     */
    public String getDislikeDescription() {
        // Only the tag type can be described without an item name
        if (StringUtils.isBlank(getItemName()) && getType() != 3) {
            return null;
        }

        String prefix = "不喜欢";

        switch (getType()) {
            case 0: {
                return prefix + "：魔剧《" + getItemName() + "》";
            }
            case 1: {
                return prefix + "：短篇《" + getItemName() + "》";
            }
            case 2: {
                return prefix + "：连载《" + getItemName() + "》";
            }
            case 3: {
                return prefix + "标签";
            }
            case 4: {
                return prefix + "：" + getItemName() + "的内容";
            }
            case 5: {
                return prefix + "：作者" + getItemName() + " 的内容";

            }
            default: {
                return "";
            }
        }
    }

    /**
     * Short category label per type, with an empty string for unknown types.
     */
    public String getTypeName() {
        switch (this.getType()) {
            case 0: {
                return "魔剧";
            }
            case 1: {
                return "短篇";
            }
            case 2: {
                return "连载";
            }
            case 3: {
                return "标签";
            }
            case 4: {
                return "频道";
            }
            case 5: {
                return "作者";
            }
            default: {
                return "";
            }
        }
    }

    /**
     * Returns the night or day drawable for each type; an unknown type gets the night author icon
     * in both themes.
     */
    public int getIconRes() {
        switch (this.getType()) {
            case 0: {
                return ThemeManager.isNightTheme ? R.drawable.icon_dislike_no_moju_night : R.drawable.icon_dislike_no_moju;
            }
            case 1: {
                return ThemeManager.isNightTheme ? R.drawable.icon_dislike_no_duanpian_night : R.drawable.icon_dislike_no_duanpian;
            }
            case 2: {
                return ThemeManager.isNightTheme ? R.drawable.icon_dislike_no_lianzai_night : R.drawable.icon_dislike_no_lianzai;
            }
            case 3: {
                return ThemeManager.isNightTheme ? R.drawable.icon_dislike_no_biaoqian_night : R.drawable.icon_dislike_no_biaoqian;
            }
            case 4: {
                return ThemeManager.isNightTheme ? R.drawable.icon_dislike_no_pindao_night : R.drawable.icon_dislike_no_pindao;
            }
            case 5: {

                return ThemeManager.isNightTheme ? R.drawable.icon_dislike_no_zuozhe_night : R.drawable.icon_dislike_no_zuozhe;

            }
            default: {
                return R.drawable.icon_dislike_no_zuozhe_night;
            }
        }
    }

    @Override
    public int describeContents() {
        // Zero because the object writes no file descriptors into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(itemName);
        dest.writeInt(itemId);
        dest.writeInt(userId);
        // Parcel.writeTypedList records a null list as null, and createTypedArrayList reads it
        // back as null, so a missing tag list stays missing after a round trip.
        dest.writeTypedList(hotTags);
    }

    public int getType() {
        return type;
    }

    public List<HotTag> getHotTags() {
        // When hotTags is null, each call returns a new empty list, so adding to it does not
        // change the model.
        return hotTags == null ? new ArrayList<>() : hotTags;
    }

    public int getItemId() {
        return itemId;
    }

    public String getItemName() {
        // Maps a null name to an empty string, so callers can concatenate it without a null check.
        return itemName == null ? "" : itemName;
    }

    public int getUserId() {
        return userId;
    }

    public void setHotTags(List<HotTag> hotTags) {
        this.hotTags = hotTags;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}

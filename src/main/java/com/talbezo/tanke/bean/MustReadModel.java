/*
 * Holds one card's data as a plain mutable bean. The outer fields describe the card: background
 * URL, brief, name, ids, weight, a bookshelf count and the isLoading and noMoreData flags.
 * cardItems carries the entries, each an InnerItemModel. Nothing is computed: each field is read
 * and written only through its paired getter and setter. Both classes implement Serializable, so a
 * whole instance and its items can go through Java serialization together.
 */
package com.talbezo.tanke.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes cardItems. So the List stored there, and the cover lists inside
 * its items, must themselves be serializable, or writing throws NotSerializableException.
 */
public class MustReadModel implements Serializable {

    private String bgUrl;
    private String brief;
    /**
     * Stays null until setCardItems is called. No constructor or getter creates an empty list, so
     * callers must handle null.
     */
    private List<InnerItemModel> cardItems;
    private int inBookshelfCount;
    /**
     * Under JavaBeans naming, isLoading() and setLoading() form the boolean property loading, not
     * isLoading. This flag and noMoreData both default to false.
     */
    private boolean isLoading;

    /**
     * Static nested, so items hold no reference to an outer MustReadModel and can be built or
     * serialized alone. It reuses the outer field names nucId, objectId, type and weight, but its
     * objectId is an int where the outer one is a long.
     */
    public static class InnerItemModel implements Serializable {

        private int clickCount;
        private List<ImageAttach> cover;
        private int firstArticleId;
        private int follow;
        /**
         * A per-item flag. The outer inBookshelfCount is a separate field, and nothing here
         * recomputes it when these flags change.
         */
        private boolean inBookshelf;
        private int nucId;
        private int objectId;
        private String objectName;
        private String rcmdSource;
        private int reactionNum;
        private int type;
        private String url;
        private int weight;

        public int getClickCount() {
            return clickCount;
        }

        public List<ImageAttach> getCover() {
            return cover;
        }

        public int getFirstArticleId() {
            return firstArticleId;
        }

        public int getFollow() {
            return follow;
        }

        public int getNucId() {
            return nucId;
        }

        public int getObjectId() {
            return objectId;
        }

        public String getObjectName() {
            return objectName;
        }

        public String getRcmdSource() {
            return rcmdSource;
        }

        public int getReactionNum() {
            return reactionNum;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public int getWeight() {
            return weight;
        }

        public boolean isInBookshelf() {
            return inBookshelf;
        }

        public void setClickCount(int clickCount) {
            this.clickCount = clickCount;
        }

        public void setCover(List<ImageAttach> cover) {
            this.cover = cover;
        }

        public void setFirstArticleId(int firstArticleId) {
            this.firstArticleId = firstArticleId;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public void setInBookshelf(boolean inBookshelf) {
            this.inBookshelf = inBookshelf;
        }

        public void setNucId(int nucId) {
            this.nucId = nucId;
        }

        public void setObjectId(int objectId) {
            this.objectId = objectId;
        }

        public void setObjectName(String objectName) {
            this.objectName = objectName;
        }

        public void setRcmdSource(String rcmdSource) {
            this.rcmdSource = rcmdSource;
        }

        public void setReactionNum(int reactionNum) {
            this.reactionNum = reactionNum;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }

    private boolean noMoreData;
    private int nucId;
    /**
     * A long here, unlike the int objectId of InnerItemModel. Copying this value into an item
     * therefore needs a cast, which drops the upper 32 bits.
     */
    private long objectId;
    private int type;
    private int userChoosed;
    private String name;
    private int weight;

    public String getBgUrl() {
        return bgUrl;
    }

    public String getBrief() {
        return brief;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that add or remove items change this
     * model directly.
     */
    public List<InnerItemModel> getCardItems() {
        return cardItems;
    }

    public int getInBookshelfCount() {
        return inBookshelfCount;
    }

    public String getName() {
        return name;
    }

    public int getNucId() {
        return nucId;
    }

    public long getObjectId() {
        return objectId;
    }

    public int getType() {
        return type;
    }

    public int getUserChoosed() {
        return userChoosed;
    }

    public int getWeight() {
        return weight;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show through
     * getCardItems.
     */
    public void setCardItems(List<InnerItemModel> cardItems) {
        this.cardItems = cardItems;
    }

    public void setInBookshelfCount(int inBookshelfCount) {
        this.inBookshelfCount = inBookshelfCount;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public void setNucId(int nucId) {
        this.nucId = nucId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserChoosed(int userChoosed) {
        this.userChoosed = userChoosed;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}

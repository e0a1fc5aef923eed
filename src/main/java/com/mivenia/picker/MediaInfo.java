/*
 * Holds one media entry (path, title, type, thumbnail path, added and modified times, size and a
 * selected flag) and lets it move between activities as a Parcelable. The Parcel constructor and
 * writeToParcel must read and write the fields in the same order, because a Parcel carries values
 * by position, not by name.
 */
package com.mivenia.picker;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaInfo implements Parcelable {
    public String path;
    public String title;
    /**
     * Boxed so it can be null; it is written with writeValue rather than writeInt so a null
     * survives the round trip.
     */
    public Integer mediaType;
    public String thumbPath;
    public long dateModified;
    public long dateAdded;
    public long size;
    public boolean selected;


    /**
     * Reads in exactly the order writeToParcel writes; dateAdded comes before dateModified in
     * both, unlike the field declarations.
     */
    public MediaInfo(Parcel parcel) {
        path = parcel.readString();
        title = parcel.readString();
        mediaType = (Integer) parcel.readValue(Integer.class.getClassLoader());
        thumbPath = parcel.readString();
        dateAdded = parcel.readLong();
        dateModified = parcel.readLong();
        size = parcel.readLong();
        // The flag travels as one byte, 1 for true and 0 for false.
        this.selected = parcel.readByte() != 0;
    }

    /**
     * Builds an entry field by field; MediaPickerActivity uses it for a camera shot, setting only
     * the path.
     */
    public MediaInfo() {

    }


    /**
     * Needed by the Parcelable contract to rebuild single entries and arrays of entries, such as
     * the selected list in a result Intent.
     */
    public static final Creator<MediaInfo> CREATOR = new Creator<MediaInfo>() {
        @Override
        public MediaInfo createFromParcel(Parcel in) {
            return new MediaInfo(in);
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };

    public long getDateModified() {
        return dateModified;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getMediaType() {
        return mediaType;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setMediaType(Integer mediaType) {
        this.mediaType = mediaType;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(title);
        // Pairs with readValue in the Parcel constructor, so a null mediaType stays null after
        // unparcelling.
        dest.writeValue(mediaType);
        dest.writeString(thumbPath);
        dest.writeLong(dateAdded);
        dest.writeLong(dateModified);
        dest.writeLong(size);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

}

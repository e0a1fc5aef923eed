/*
 * Carries the picker options (album switch, maximum count, grid columns, media kind, camera tile,
 * single choice and the original-quality toggle) from Picker to MediaPickerActivity inside an
 * Intent extra. Fields never set keep their defaults: album switch on, up to 9 items, 4 columns
 * and pick type 1. The Parcel constructor must read the fields in the same order writeToParcel
 * writes them.
 */
package com.mivenia.picker;

import android.os.Parcel;
import android.os.Parcelable;

public class PickConfigModel implements Parcelable {
    public boolean showAlbum = true;
    /**
     * Upper bound on selections; MediaPickerActivity replaces it with 1 when singleChoice is set.
     */
    public int maxCount = 9;
    /**
     * Column count for the GridLayoutManager of the picker grid.
     */
    public int columnCount = 4;
    /**
     * Chooses the load task in MediaPickerActivity.initData: 0 and 2 get dedicated tasks, while
     * any other value, this default included, loads images.
     */
    public int pickType = 1;
    public boolean showCamera;
    public boolean singleChoice;
    public boolean showOrigin;

    public PickConfigModel() {
    }


    /**
     * Order mirrors writeToParcel: showCamera sits between maxCount and columnCount, unlike the
     * field declarations.
     */
    public PickConfigModel(Parcel in) {
        showAlbum = in.readByte() != 0;
        maxCount = in.readInt();
        showCamera = in.readByte() != 0;
        columnCount = in.readInt();
        pickType = in.readInt();
        singleChoice = in.readByte() != 0;
        this.showOrigin = in.readByte() != 0;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getPickType() {
        return pickType;
    }

    public boolean isSingleChoice() {
        return singleChoice;
    }

    public boolean isShowAlbum() {
        return showAlbum;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public boolean isShowOrigin() {
        return showOrigin;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    public void setPickType(int pickType) {
        this.pickType = pickType;
    }

    public void setShowAlbum(boolean showAlbum) {
        this.showAlbum = showAlbum;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setShowOrigin(boolean showOrigin) {
        this.showOrigin = showOrigin;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as one byte each, 1 for true and 0 for false, and the constructor
        // reads them back as non-zero.
        dest.writeByte((byte) (showAlbum ? 1 : 0));
        dest.writeInt(maxCount);
        dest.writeByte((byte) (showCamera ? 1 : 0));
        dest.writeInt(columnCount);
        dest.writeInt(pickType);
        dest.writeByte((byte) (singleChoice ? 1 : 0));
        dest.writeByte((byte) (showOrigin ? 1 : 0));
    }

    public static final Creator<PickConfigModel> CREATOR = new Creator<PickConfigModel>() {
        @Override
        public PickConfigModel createFromParcel(Parcel in) {
            return new PickConfigModel(in);
        }

        @Override
        public PickConfigModel[] newArray(int size) {
            return new PickConfigModel[size];
        }
    };
}

/*
 * Builds a PickConfigModel through chained setters and launches MediaPickerActivity with it under
 * the "pick_model" extra. The activity and fragment are held weakly, so a Picker kept after its
 * screen is gone does not keep it alive, and start then does nothing. If a fragment was given and
 * still exists, the result goes to it; otherwise it goes to the activity.
 */
package com.mivenia.picker;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.IntDef;
import androidx.fragment.app.Fragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

public class Picker {
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;

    public static final int TYPE_MIXED = 2;


    /**
     * Limits setPickType arguments to these constants for source checks only; SOURCE retention
     * drops the annotation from compiled classes.
     */
    @IntDef({TYPE_IMAGE, TYPE_VIDEO, TYPE_MIXED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PickType {
    }

    public WeakReference<Activity> activityRef;
    public WeakReference<Fragment> fragmentRef;

    public PickConfigModel config;

    public Picker(Activity activity, Fragment fragment) {
        this.activityRef = new WeakReference<>(activity);
        // fragmentRef stays null for the activity-only factory, and start checks for that.
        if (fragment != null) {
            this.fragmentRef = new WeakReference<>(fragment);
        }
        config = new PickConfigModel();
    }

    public static Picker from(Activity activity) {
        return new Picker(activity, null);
    }

    public static Picker from(Fragment fragment) {
        // The fragment's host activity supplies the Intent context; a detached fragment gives null
        // here and start then returns early.
        return new Picker(fragment.getActivity(), fragment);
    }

    public Picker setSingleChoice(boolean single) {
        config.setSingleChoice(single);
        return this;
    }

    public Picker setColumnCount(int columnCount) {
        config.setColumnCount(columnCount);
        return this;
    }

    public Picker setMaxCount(int maxCount) {
        config.setMaxCount(maxCount);
        return this;
    }

    public Picker setPickType(@PickType int pickType) {
        config.setPickType(pickType);
        return this;
    }

    public Picker setShowAlbum(boolean showAlbum) {
        config.setShowAlbum(showAlbum);
        return this;
    }

    public Picker setShowCamera(boolean showCamera) {
        config.setShowCamera(showCamera);
        return this;
    }

    public Picker setShowOrigin(boolean showOrigin) {
        config.setShowOrigin(showOrigin);
        return this;
    }


    public void start(int requestCode) {
        Activity activity = activityRef.get();
        // The activity has been collected, so there is nothing to launch from.
        if (activity == null)
            return;
        Intent intent = new Intent(activity, MediaPickerActivity.class);
        intent.putExtra("pick_model", config);

        // Starting from the fragment delivers the result to the fragment's onActivityResult rather
        // than only the activity's.
        if (fragmentRef != null && fragmentRef.get() != null) {
            fragmentRef.get().startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

}

/*
 * String keys under which picker options such as the maximum count, the selected list and the
 * gallery index are stored and looked up by name; the side that stores a value and the side that
 * reads it must use the same constant.
 */
package media.picker;

public class PickerExtras {
    public static final String EXTRA_MAX_COUNT = "max_count";
    public static final String EXTRA_SELECTED_LIST = "selectedlist";
    public static final String EXTRA_PUBLISH = "publish";
    public static final String EXTRA_CHOOSE = "choose";
    public static final String EXTRA_GALLERY_TYPE = "gallerytype";
    public static final String EXTRA_GALLERY_INDEX = "galleryindex";
    public static final String EXTRA_PREVIEW_CONFIRM = "preview_confirm";
    public static final String EXTRA_UPLOAD_ORIGIN = "upload_origin";
}

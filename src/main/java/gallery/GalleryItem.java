package gallery;

/**
 * An item of a horizontal gallery list (CommonGalleryAdapter): it names its view type.
 */
public interface GalleryItem {

    int getItemType();
}

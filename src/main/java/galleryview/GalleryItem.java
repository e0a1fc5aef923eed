package galleryview;

/**
 * An item of a gallery list (a subject in the subject gallery); the adapter asks it its type.
 */
public interface GalleryItem {
    int getItemType();
}

package app.http;

import java.net.URI;

/**
 * File names for media cached under the music player folder (see MusicPlayerConfig), derived from
 * the media URL.
 */
public final class UriFileNames {

    private UriFileNames() {
    }

    /**
     * The last segment of the URI's path, such as "a.mp3" for "https://host/audio/a.mp3?t=1". A URI
     * whose path ends without a name gets one made from the hash of the whole URI.
     */
    public static String fileNameFrom(URI uri) {
        String path = uri.getPath();
        String name = path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
        return name.isEmpty() ? "media_" + Integer.toHexString(uri.toString().hashCode()) : name;
    }
}

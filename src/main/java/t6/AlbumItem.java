/*
 * Plain holder for one album: its id, name and picture paths; AlbumAdapter uses the first path as
 * the cover.
 */
package t6;

import java.util.List;

/** A stored album; the "Private" id is the private album, an empty id the "add album" tile. */
public class AlbumItem {

    public String albumId;
    public String name;
    /**
     * Stored as passed, not copied; null or empty means no cover.
     */
    public List<String> paths;

    public AlbumItem(String albumId, String name, List<String> paths) {
        this.albumId = albumId;
        this.name = name;
        this.paths = paths;
    }
}

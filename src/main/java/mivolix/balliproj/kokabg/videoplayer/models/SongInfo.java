package mivolix.balliproj.kokabg.videoplayer.models;

/**
 * One audio file of the downloads gallery: a display name, a title and the file's path.
 */
public class SongInfo {
    private final String songName;
    private final String title;
    private final String songUrl;

    public SongInfo(String songName, String title, String songUrl) {
        this.songName = songName;
        this.title = title;
        this.songUrl = songUrl;
    }

    public String getSongName() {
        return songName;
    }

    public String getSongUrl() {
        return songUrl;
    }
}

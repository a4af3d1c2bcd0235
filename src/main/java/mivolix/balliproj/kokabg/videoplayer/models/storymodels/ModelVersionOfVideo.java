package mivolix.balliproj.kokabg.videoplayer.models.storymodels;

/** One video size of "video_versions". */
public class ModelVersionOfVideo {
    private String url;

    public String getUrl() {
        return url;
    }
}

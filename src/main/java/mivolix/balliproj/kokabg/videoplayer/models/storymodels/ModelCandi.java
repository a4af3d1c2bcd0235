package mivolix.balliproj.kokabg.videoplayer.models.storymodels;

/** One image size of "image_versions2.candidates". */
public class ModelCandi {
    private String url;

    public String getUrl() {
        return url;
    }
}

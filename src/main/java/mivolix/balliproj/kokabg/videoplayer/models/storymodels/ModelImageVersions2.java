package mivolix.balliproj.kokabg.videoplayer.models.storymodels;

import java.util.List;

/** "image_versions2": the image sizes, largest first. */
public class ModelImageVersions2 {
    private List<ModelCandi> candidates;

    public List<ModelCandi> getCandidates() {
        return candidates;
    }
}

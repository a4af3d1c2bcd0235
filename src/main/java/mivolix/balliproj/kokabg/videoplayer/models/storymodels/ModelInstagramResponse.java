package mivolix.balliproj.kokabg.videoplayer.models.storymodels;

import java.util.List;

/**
 * Instagram API answer, read with Gson: "tray" (story tray of the followed users),
 * "reels_media" (one user's stories) or "items" (the media of a post link).
 */
public class ModelInstagramResponse {
    private List<ModelUsrTray> tray;
    private List<ModelUsrTray> reels_media;
    private List<ModelInstaItem> items;

    public List<ModelUsrTray> getTray() {
        return tray;
    }

    public List<ModelUsrTray> getReels_media() {
        return reels_media;
    }

    public List<ModelInstaItem> getItems() {
        return items;
    }
}

package mivolix.balliproj.kokabg.videoplayer.models.storymodels;

import java.util.List;

/** One user's reel: the user and, in "reels_media", the story items. */
public class ModelUsrTray {
    private ModelUser user;
    private List<ModelInstaItem> items;

    public ModelUser getUser() {
        return user;
    }

    public List<ModelInstaItem> getItems() {
        return items;
    }
}

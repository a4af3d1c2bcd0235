package app.callbacks;

import mivolix.balliproj.kokabg.videoplayer.models.storymodels.ModelUsrTray;

// Callback for clicks on stories item
public interface StoryClickListener {
    /**
     * Called with an int and the ModelUsrTray of the clicked story item.
     */
    void onclickUserStoryListeItem(int i, ModelUsrTray userTray);
}

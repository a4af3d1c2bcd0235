package app.download.adapters;

import android.view.View;

import mivolix.balliproj.kokabg.videoplayer.models.storymodels.ModelInstaItem;

/**
 * The story's click layout (the strip with the download button) downloads the story, as the
 * button itself does.
 */
public class InstaStoryLayoutClickListener implements View.OnClickListener {
    public final InstaStoryAdapter adapter;
    public final ModelInstaItem item;

    public InstaStoryLayoutClickListener(InstaStoryAdapter adapter, ModelInstaItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        new InstaStoryDownloadClickListener(adapter, item).onClick(v);
    }
}

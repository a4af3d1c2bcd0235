/*
 * Builds an ACTION_VIEW intent from one story item and hands it to whichever app handles that MIME
 * type, starting it through the adapter's context.
 */
package app.download.adapters;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import mivolix.balliproj.kokabg.videoplayer.models.storymodels.ModelCandi;
import mivolix.balliproj.kokabg.videoplayer.models.storymodels.ModelInstaItem;
import mivolix.balliproj.kokabg.videoplayer.models.storymodels.ModelVersionOfVideo;

/**
 * A tap on a story opens it in a viewer: the first video version for type 2, else the first image.
 */
public class InstaStoryRootClickListener implements View.OnClickListener {
    public final InstaStoryAdapter adapter;
    public final ModelInstaItem item;

    public InstaStoryRootClickListener(InstaStoryAdapter adapter, ModelInstaItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (item.getMedia_type() == 2) {
            intent.setDataAndType(Uri.parse(((ModelVersionOfVideo) item.getVideo_versions().get(0)).getUrl()), "video/*");
        } else {
            intent.setDataAndType(Uri.parse(((ModelCandi) item.getImage_versions2().getCandidates().get(0)).getUrl()), "image/*");
        }
        try {
            adapter.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Starts a download of one story item when its download button is pressed, choosing the source and
 * extension by media type. Type 2 downloads the first video version with extension .mp4; any other
 * type downloads the first image candidate with .png. Both use the name "instastory_" plus the
 * item id, so id 42 gives the name instastory_42.
 */
package app.download.adapters;

import common.media.download.DownloadHelper;

import android.view.View;

import mivolix.balliproj.kokabg.videoplayer.models.storymodels.ModelCandi;
import mivolix.balliproj.kokabg.videoplayer.models.storymodels.ModelInstaItem;
import mivolix.balliproj.kokabg.videoplayer.models.storymodels.ModelVersionOfVideo;

public class InstaStoryDownloadClickListener implements View.OnClickListener {
    public final InstaStoryAdapter adapter;
    public final ModelInstaItem item;
    
    // constructor
    public InstaStoryDownloadClickListener(InstaStoryAdapter adapter, ModelInstaItem item) {
        this.adapter = adapter;
        this.item = item;
    }
    
    @Override
    public void onClick(View v) {
        if (item.getMedia_type()==2){
            DownloadHelper.downloadFile(adapter.context,((ModelVersionOfVideo) item.getVideo_versions().get(0)).getUrl()
                    ,"instastory_"+item.getId(),".mp4");
        }
        else {
            DownloadHelper.downloadFile(adapter.context,((ModelCandi) item.getImage_versions2().getCandidates().get(0)).getUrl()
                    ,"instastory_"+item.getId(),".png");
        }
    }
}

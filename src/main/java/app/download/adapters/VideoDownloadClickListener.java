/*
 * Downloads one video result when its button is tapped. The file is named with the adapter's file
 * prefix, an underscore and the video title, and its extension comes from the video's EXT value.
 */
package app.download.adapters;

import common.media.download.DownloadHelper;
import common.util.text.format.StringUtils;

import android.view.View;

import mivolix.balliproj.kokabg.videoplayer.models.DlApismodels.Video;

public class VideoDownloadClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final Video video;
    
    // constructor
    public VideoDownloadClickListener(VideoListAdapter adapter, Video video) {
        this.adapter = adapter;
        this.video = video;
    }
    
    @Override
    public void onClick(View v) {
        // An EXT of "com" or an empty EXT gets .mp4; any other value is used with a leading dot,
        // so "gif" gives .gif and "webm" gives .webm.
        if (video.getEXT().equals("com") || video.getEXT().equals(""))
            DownloadHelper.downloadFile(adapter.context, video.getURL(), adapter.filePrefix + "_" + video.getTitle(), ".mp4");
        else if (video.getEXT().equals("gif"))
            DownloadHelper.downloadFile(adapter.context, video.getURL(), adapter.filePrefix + "_" + video.getTitle(), StringUtils.newBuilder(".").append(video.getEXT()).toString());
        else
            DownloadHelper.downloadFile(adapter.context, video.getURL(), adapter.filePrefix + "_" + video.getTitle(), StringUtils.newBuilder(".").append(video.getEXT()).toString());
    }
}

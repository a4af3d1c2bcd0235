// Stand-in for the callback of the video link extractor library behind lib.video.extract (not
// identified for certain, so its names are kept as the app wrote them). No extractor is served
// here: an extraction is expected to answer through onError().
package lib.video.extract;

import java.util.ArrayList;

import lib.video.extract.model.VideoLink;

public interface ExtractCallback {

    /** The extracted links; hasMany is true when several qualities were found. */
    void onLinksReady(ArrayList<VideoLink> links, boolean hasMany);

    void onError();
}

/*
 * Gson fills this media item by reflection from JSON keys that match the field names, so renaming
 * a field stops it being filled. A carousel post nests further items of this same type.
 */
package mivolix.balliproj.kokabg.videoplayer.models.storymodels;

import java.util.List;

/** One story or post media: media_type 2 is a video, any other an image. */
public class ModelInstaItem {
    private String id;
    private int media_type;
    private ModelImageVersions2 image_versions2;
    /**
     * A key missing from the answer leaves its list null, not empty, so callers must check before
     * iterating.
     */
    private List<ModelVersionOfVideo> video_versions;
    private List<ModelInstaItem> carousel_media;

    public String getId() {
        return id;
    }

    public int getMedia_type() {
        return media_type;
    }

    public ModelImageVersions2 getImage_versions2() {
        return image_versions2;
    }

    public List<ModelVersionOfVideo> getVideo_versions() {
        return video_versions;
    }

    public List<ModelInstaItem> getCarousel_media() {
        return carousel_media;
    }
}

// Stand-in for the link model of the video link extractor library behind lib.video.extract (not
// identified for certain, so its name is kept as the app wrote it): one extracted link and its
// quality label.
package lib.video.extract.model;

public class VideoLink {

    private String url;
    private String quality;

    public VideoLink() {
    }

    public VideoLink(String url, String quality) {
        this.url = url;
        this.quality = quality;
    }

    public String getUrl() {
        return url;
    }

    public String getQuality() {
        return quality;
    }
}

package mivolix.balliproj.kokabg.videoplayer.models;

/**
 * The download API's list items: a Format is one quality of a video, a Video one video of a page.
 * EXT is the file extension without the dot ("mp4", "webm", "gif"); "com" or "" mean none is known.
 */
public class DlApismodels {

    public static class Format {
        private String EXT;
        private String URL;

        public String getEXT() {
            return EXT;
        }

        public String getURL() {
            return URL;
        }
    }

    public static class Video {
        private String EXT;
        private String URL;
        private String title;

        public String getEXT() {
            return EXT;
        }

        public String getURL() {
            return URL;
        }

        public String getTitle() {
            return title;
        }
    }
}

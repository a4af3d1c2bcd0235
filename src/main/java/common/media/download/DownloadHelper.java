package common.media.download;

/**
 * The app's shared utility: downloads into Download/VideoDownloader/, time and screen helpers.
 */
public final class DownloadHelper {

    private DownloadHelper() {
    }
}

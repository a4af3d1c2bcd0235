// Stand-in for the link model of the video link extractor library behind lib.video.extract (not
// identified for certain, so its name is kept as the app wrote it). The app's files call none of
// its members yet.
package lib.video.extract.model;

public class VideoLink {
}

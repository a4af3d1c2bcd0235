package mivolix.balliproj.kokabg.videoplayer.utils;

import androidx.core.content.FileProvider;

/**
 * The app's FileProvider (authority mivolix.balliproj.kokabg.videoplayer.provider), through which
 * videos are shared with other apps.
 */
public class MyFileProvider extends FileProvider {
}

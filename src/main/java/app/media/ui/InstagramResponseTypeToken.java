package app.media.ui;

import com.google.gson.reflect.TypeToken;

import mivolix.balliproj.kokabg.videoplayer.models.storymodels.ModelInstagramResponse;

/**
 * Keeps ModelInstagramResponse as the type Gson reads at runtime.
 */
public final class InstagramResponseTypeToken extends TypeToken<ModelInstagramResponse> {
}

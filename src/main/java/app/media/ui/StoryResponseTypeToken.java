package app.media.ui;

import com.google.gson.reflect.TypeToken;

import mivolix.balliproj.kokabg.videoplayer.models.storymodels.ModelInstagramResponse;

/**
 * Subclassing TypeToken keeps ModelInstagramResponse readable to Gson at runtime.
 */
public final class StoryResponseTypeToken extends TypeToken<ModelInstagramResponse> {
}

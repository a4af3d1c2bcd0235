package app.media.ui;

import com.google.gson.reflect.TypeToken;

import mivolix.balliproj.kokabg.videoplayer.models.storymodels.ModelInstagramResponse;

/**
 * Same captured type as StoryResponseTypeToken; Gson reads it from this subclass.
 */
public final class InstagramResponseTypeToken extends TypeToken<ModelInstagramResponse> {
}

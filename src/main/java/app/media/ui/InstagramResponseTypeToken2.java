package app.media.ui;

import com.google.gson.reflect.TypeToken;

import mivolix.balliproj.kokabg.videoplayer.models.storymodels.ModelInstagramResponse;

/**
 * The subclass keeps the generic type at runtime so Gson can deserialize ModelInstagramResponse.
 */
public final class InstagramResponseTypeToken2 extends TypeToken<ModelInstagramResponse> {}

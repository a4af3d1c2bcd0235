package app.media.ui;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import mivolix.balliproj.kokabg.videoplayer.fragments.DownloadMainFragment.LinkFetchCallback;
import mivolix.balliproj.kokabg.videoplayer.models.storymodels.ModelInstaItem;
import mivolix.balliproj.kokabg.videoplayer.models.storymodels.ModelInstagramResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer to the stories of a story link's user ("reels_media"): the linked story is downloaded.
 * When it is not there, or the request fails, the user is asked to log in (PrivateUrlDialogTask).
 */
public final class LinkResultCallback implements Callback<JsonObject> {
    public final LinkFetchCallback fragment;

    public LinkResultCallback(LinkFetchCallback fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        ModelInstagramResponse result = response.body() == null ? null
                : new Gson().fromJson(response.body(), new InstagramResponseTypeToken().getType());
        List<ModelInstaItem> story = new ArrayList<>();
        if (result != null && result.getReels_media() != null) {
            for (int i = 0; i < result.getReels_media().size(); i++) {
                for (ModelInstaItem item : result.getReels_media().get(i).getItems()) {
                    // A story's id is "<media id>_<user id>"; the link names the media id.
                    if (item.getId().startsWith(fragment.storyId)) {
                        story.add(item);
                    }
                }
            }
        }
        if (story.isEmpty()) {
            fragment.mainFragment.requireActivity().runOnUiThread(new PrivateUrlDialogTask(this));
            return;
        }
        fragment.mainFragment.getProgressDralogGenaratinglink().dismiss();
        fragment.mainFragment.downloadInstaItems(story);
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        t.printStackTrace();
        fragment.mainFragment.requireActivity().runOnUiThread(new PrivateUrlDialogTask(this));
    }
}

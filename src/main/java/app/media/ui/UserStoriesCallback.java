/*
 * Turns the reels_media response body into a ModelInstagramResponse with Gson and, if it has at
 * least one reel, lists that reel's items in recStoriesFblist through an InstaStoryAdapter. Every
 * UI step goes through the LoginHost's mainFragment, which owns the progress dialog and the view
 * binding. Both the no-stories path and the failure path post a prompt runnable to the activity's
 * UI thread and pass it this callback.
 */
package app.media.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import app.download.adapters.InstaStoryAdapter;
import mivolix.balliproj.kokabg.videoplayer.fragments.DownloadMainFragment;
import mivolix.balliproj.kokabg.videoplayer.fragments.DownloadMainFragment.LoginHost;
import mivolix.balliproj.kokabg.videoplayer.models.storymodels.ModelInstagramResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer to a tapped tray user's stories ("reels_media"): they fill recStoriesFblist. An answer
 * without stories asks for a login (InstaLoginPromptRunnable), a failed request too
 * (InstaLoginPromptAltRunnable).
 */
public final class UserStoriesCallback implements Callback<JsonObject> {
    /**
     * Gives access to mainFragment, the DownloadMainFragment whose dialog and binding this
     * callback changes.
     */
    public final LoginHost fragment;

    public UserStoriesCallback(LoginHost fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // A response without a body, such as an error status, leaves result null and so takes the
        // login path below.
        ModelInstagramResponse result = response.body() == null ? null
                : new Gson().fromJson(response.body(), new InstagramResponseTypeToken().getType());
        if (result == null || result.getReels_media() == null || result.getReels_media().isEmpty()) {
            fragment.mainFragment.requireActivity().runOnUiThread(new InstaLoginPromptRunnable(this));
            return;
        }
        DownloadMainFragment mainFragment = fragment.mainFragment;
        // The progress dialog is dismissed only here; on the login paths it is left to the posted
        // runnable.
        mainFragment.getProgressDralogGenaratinglink().dismiss();
        mainFragment.getBinding().recStoriesFblist.setLayoutManager(new LinearLayoutManager(mainFragment.requireContext()));
        // Only the first reel is shown; with two reels in the answer, the second one's items are
        // ignored. The items are copied into a new list for the adapter.
        mainFragment.getBinding().recStoriesFblist.setAdapter(new InstaStoryAdapter(mainFragment.requireContext(),
                new ArrayList<>(result.getReels_media().get(0).getItems())));
        mainFragment.getBinding().recStoriesFblist.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        t.printStackTrace();
        // The stack trace is printed first, and then the alternate prompt is posted instead of the
        // one used for an empty answer.
        fragment.mainFragment.requireActivity().runOnUiThread(new InstaLoginPromptAltRunnable(this));
    }
}

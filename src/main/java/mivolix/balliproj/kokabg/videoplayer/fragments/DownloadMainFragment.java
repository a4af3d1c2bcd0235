/*
 * Runs the download screen. A typed link goes one of two ways: Instagram links go to Instagram
 * JSON endpoints, sent with the session cookie and user agent that InstagramLoginActivity
 * provides, and every other link goes to DownloadVideosMain. The requests run through Retrofit's
 * enqueue. Their answers arrive in the nested static classes, which each hold mainFragment, share
 * its single progress dialog, and post their prompts with runOnUiThread. The private-media box
 * logs in through request code 200 and logs out through a dialog. The stories box loads the
 * followed users' story tray into recUserFblist. An interstitial is loaded with the view, and the
 * gallery opens after it.
 */
package mivolix.balliproj.kokabg.videoplayer.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.media.ui.InterstitialAdCallback;
import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.activities.GalleryActivity;
import mivolix.balliproj.kokabg.videoplayer.databinding.FragmentDownloadMainBinding;
import mivolix.balliproj.kokabg.videoplayer.services.FloatingWidgetDownload;
import mivolix.balliproj.kokabg.videoplayer.webservices.DownloadVideosMain;
import app.actions.DownloadButtonListener;

import android.content.Context;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.StoryClickListener;
import app.download.adapters.UserStoryAdapter;
import app.media.session.FacebookSession;
import app.media.ui.DownloadPromptRunnable;
import app.media.ui.FacebookStoriesClickListener;
import app.media.ui.InstagramResponseTypeToken;
import app.media.ui.LinkResultCallback;
import app.media.ui.LoginRequiredRunnable;
import app.media.ui.PrivateErrorRunnable;
import app.media.ui.PrivateMediaToggleListener;
import app.media.ui.PrivateUrlDialogRunnable;
import app.media.ui.UserStoriesCallback;
import common.media.download.DownloadHelper;
import mivolix.balliproj.kokabg.videoplayer.activities.InstagramLoginActivity;
import mivolix.balliproj.kokabg.videoplayer.models.storymodels.ModelInstaItem;
import mivolix.balliproj.kokabg.videoplayer.models.storymodels.ModelInstagramResponse;
import mivolix.balliproj.kokabg.videoplayer.models.storymodels.ModelUsrTray;
import mivolix.balliproj.kokabg.videoplayer.webservices.api.RetrofitClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The download screen: a link box with Download, Supported apps and Gallery buttons, and the
 * auto-download, private-media and Facebook-stories boxes.
 */
public class DownloadMainFragment extends Fragment {
    /**
     * Set in onCreateView; the nested callbacks reach the views through getBinding(), so it is
     * null before the view exists.
     */
    private FragmentDownloadMainBinding binding;
    /**
     * Built lazily and shared by every request: it is shown before a request goes out and
     * dismissed when the request succeeds.
     */
    private ProgressDialog progressDralogGenaratinglink;
    /**
     * Stays null until AdLoadCallback stores a loaded ad; openGallery() branches on it.
     */
    public InterstitialAd mInterstitialAd;

    public FragmentDownloadMainBinding getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDownloadMainBinding.inflate(inflater, container, false);
        // One listener class covers all three widgets, with the int choosing the action: 0 for
        // Download, 1 for Supported apps, 2 for the auto-download box.
        binding.btnDownload.setOnClickListener(new DownloadButtonListener(0, this));
        binding.btnSupportedApps.setOnClickListener(new DownloadButtonListener(1, this));
        binding.chkAutoDownload.setOnClickListener(new DownloadButtonListener(2, this));
        // Only a tick starts the clipboard monitor; unticking does nothing in this listener.
        binding.chkAutoDownload.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (isChecked) {
                    startClipboardMonitor();
                }
            }
        });
        binding.btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
            }
        });
        // A link passed in under "myinstaurl" prefills the link box.
        if (getArguments() != null && getArguments().getString("myinstaurl") != null) {
            binding.etURL.setText(getArguments().getString("myinstaurl"));
        }
        // The box mirrors whether a session cookie is kept, not the user's last tap.
        binding.chkdownloadPrivateMedia.setChecked(InstagramLoginActivity.isLoggedIn(requireContext()));
        binding.chkdownloadPrivateMedia.setOnClickListener(new PrivateMediaHost(this));
        binding.chkdownloadFbstories.setOnClickListener(new FacebookHost(this));
        binding.searchStories.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves a submit to SearchView's default handling.
                return false;
            }

            // Filters the story tray by user name (StoryTrayFilter).
            @Override
            public boolean onQueryTextChange(String query) {
                // The check also skips the filter while the list has no adapter yet, that is,
                // before the tray has loaded.
                if (binding.recUserFblist.getAdapter() instanceof UserStoryAdapter) {
                    ((UserStoryAdapter) binding.recUserFblist.getAdapter()).getFilter().filter(query);
                }
                return true;
            }
        });
        // A new ad is requested each time the view is created; the result arrives in
        // AdLoadCallback.
        InterstitialAd.load(requireContext(), getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(), new AdLoadCallback(this));
        return binding.getRoot();
    }

    /** Downloads the link: DownloadVideosMain picks the handler for it. */
    public void DownloadVideo(String url) {
        if (url != null && url.contains("instagram.com/")) {
            downloadInstagram(url.trim());
            return;
        }
        DownloadVideosMain.DownloadVideo(requireActivity(), url);
    }

    /** Shows the interstitial when one is loaded (InterstitialAdCallback then opens the gallery), else opens the gallery. */
    public void openGallery() {
        // The gallery is not started here when an ad is shown; that is left to the ad's callback.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(requireActivity());
        } else {
            startActivity(new Intent(getContext(), GalleryActivity.class));
        }
    }

    /** Starts downloading each link copied to the clipboard. */
    public void startClipboardMonitor() {
        // Starting an already running service only delivers another start to it, so repeated ticks
        // don't stack monitors.
        requireContext().startService(new Intent(requireContext(), FloatingWidgetDownload.class));
    }

    public void stopClipboardMonitor() {
        requireContext().stopService(new Intent(requireContext(), FloatingWidgetDownload.class));
    }

    /** The dialog shown while a link is being resolved. */
    public ProgressDialog getProgressDralogGenaratinglink() {
        // Needs an attached activity; requireActivity throws otherwise.
        if (progressDralogGenaratinglink == null) {
            progressDralogGenaratinglink = new ProgressDialog(requireActivity());
            progressDralogGenaratinglink.setMessage(getString(R.string.generating_link));
            progressDralogGenaratinglink.setCancelable(false);
        }
        return progressDralogGenaratinglink;
    }

    /** Loads the Facebook user and story lists (recUserFblist, recStoriesFblist). */
    public void loadUserData() {
        // The story tray of the followed users, asked with the kept Instagram session (LoginHost).
        getProgressDralogGenaratinglink().show();
        Context context = requireContext();
        // The endpoint is appended straight to apiUrl, so that base must end with "/". Without a
        // login the cookie is "", and a missing tray sends LoginHost to its login prompt.
        RetrofitClient.getApi().getInstagramData(InstagramLoginActivity.apiUrl(context) + "feed/reels_tray/",
                InstagramLoginActivity.getCookie(context), InstagramLoginActivity.USER_AGENT).enqueue(new LoginHost(this));
    }

    /**
     * An Instagram link: a post's media ("items" of the link's JSON, DownloadPromptHost), or for a
     * story link (stories/<user>/<media id>) the user's id, then the story (LinkFetchCallback).
     */
    public void downloadInstagram(String link) {
        getProgressDralogGenaratinglink().show();
        Context context = requireContext();
        String cookie = InstagramLoginActivity.getCookie(context);
        Uri uri = Uri.parse(link);
        List<String> path = uri.getPathSegments();
        if (path.size() >= 3 && path.get(0).equals("stories")) {
            LinkFetchCallback callback = new LinkFetchCallback(this);
            callback.storyId = path.get(2);
            RetrofitClient.getApi().getFullDetailInfoOfProfile(InstagramLoginActivity.apiUrl(context)
                    + "users/web_profile_info/?username=" + path.get(1), cookie).enqueue(callback);
        } else {
            // Drops any query before adding the JSON flags: ".../p/XYZ/?igsh=1" becomes
            // ".../p/XYZ/?__a=1&__d=dis".
            String post = link.contains("?") ? link.substring(0, link.indexOf('?')) : link;
            RetrofitClient.getApi().getInstagramData(post + "?__a=1&__d=dis", cookie,
                    InstagramLoginActivity.USER_AGENT).enqueue(new DownloadPromptHost(this));
        }
    }

    /** Downloads each media (or each carousel part): videos as .mp4, images as .jpg. */
    public void downloadInstaItems(List<ModelInstaItem> items) {
        // A carousel item is not saved itself; each of its parts is handled by recursion and saved
        // under its own id.
        for (ModelInstaItem item : items) {
            if (item.getCarousel_media() != null) {
                downloadInstaItems(item.getCarousel_media());
            } else if (item.getMedia_type() == 2) {
                DownloadHelper.downloadFile(requireContext(), item.getVideo_versions().get(0).getUrl(), "Instagram_" + item.getId(), ".mp4");
            } else {
                DownloadHelper.downloadFile(requireContext(), item.getImage_versions2().getCandidates().get(0).getUrl(), "Instagram_" + item.getId(), ".jpg");
            }
        }
    }

    /** Back from InstagramLoginActivity: the private-media box shows whether a session is kept. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the code PrivateMediaHost starts the login with. The result code is ignored and
        // the box re-reads the kept cookie, so a cancelled login leaves it unticked. The null
        // check covers a result that arrives after the view is gone.
        if (requestCode == 200 && binding != null) {
            binding.chkdownloadPrivateMedia.setChecked(InstagramLoginActivity.isLoggedIn(requireContext()));
        }
    }

    // The fragment's callbacks and dialog holders; each reaches the fragment through mainFragment.

    /** The private-media box: ticking it logs in to Instagram, unticking it offers to log out. */
    public static class PrivateMediaHost implements View.OnClickListener {
        public final DownloadMainFragment mainFragment;

        public PrivateMediaHost(DownloadMainFragment mainFragment) {
            this.mainFragment = mainFragment;
        }

        @Override
        public void onClick(View v) {
            final Context context = mainFragment.requireContext();
            // Read after the click has toggled the box, so this is its new state.
            if (mainFragment.getBinding().chkdownloadPrivateMedia.isChecked()) {
                if (!InstagramLoginActivity.isLoggedIn(context)) {
                    // When a session is already kept, ticking changes nothing else.
                    mainFragment.startActivityForResult(new Intent(mainFragment.requireActivity(), InstagramLoginActivity.class), 200);
                }
            } else if (InstagramLoginActivity.isLoggedIn(context)) {
                // The dialog can't be cancelled away: logout clears the kept cookie and every
                // WebView cookie, and Cancel goes to PrivateMediaToggleListener with this host.
                new AlertDialog.Builder(mainFragment.requireActivity())
                        .setTitle(R.string.insta_logout_title)
                        .setCancelable(false)
                        .setPositiveButton(R.string.insta_logout, (dialog, which) -> InstagramLoginActivity.logout(context))
                        .setNegativeButton(R.string.cancel, new PrivateMediaToggleListener(this))
                        .show();
            }
        }
    }

    /** The stories box: ticking it loads the story lists, unticking it asks to close them. */
    public static class FacebookHost implements View.OnClickListener {
        public final DownloadMainFragment mainFragment;

        public FacebookHost(DownloadMainFragment mainFragment) {
            this.mainFragment = mainFragment;
        }

        @Override
        public void onClick(View v) {
            if (mainFragment.getBinding().chkdownloadFbstories.isChecked()) {
                // Untick shows a dialog whose positive button goes to FacebookStoriesClickListener
                // along with a FacebookSession.
                mainFragment.loadUserData();
            } else {
                new AlertDialog.Builder(mainFragment.requireActivity())
                        .setTitle(R.string.downloader_fb_stories)
                        .setPositiveButton(R.string.insta_logout, new FacebookStoriesClickListener(this, new FacebookSession(mainFragment.requireContext())))
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            }
        }
    }

    /**
     * Only carries the fragment to PrivateErrorRunnable.
     */
    public static class ErrorDialogHost {
        public final DownloadMainFragment mainFragment;

        public ErrorDialogHost(DownloadMainFragment mainFragment) {
            this.mainFragment = mainFragment;
        }
    }

    /**
     * Answer to the story tray: its users fill recUserFblist, searched in searchStories; tapping
     * one asks for that user's stories (SongAdapter). The session notes whether the tray came; no
     * tray means no session: the login prompt (LoginRequiredRunnable).
     */
    public static class LoginHost implements Callback<JsonObject>, StoryClickListener {
        public final DownloadMainFragment mainFragment;

        public LoginHost(DownloadMainFragment mainFragment) {
            this.mainFragment = mainFragment;
        }

        @Override
        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            // Retrofit gives a null body for a non-2xx answer, which, like a tray-less answer, is
            // sent through onFailure.
            ModelInstagramResponse result = response.body() == null ? null
                    : new Gson().fromJson(response.body(), new InstagramResponseTypeToken().getType());
            if (result == null || result.getTray() == null) {
                // The made-up exception makes a missing tray take the same path as a failed
                // request.
                onFailure(call, new IllegalStateException("no tray"));
                return;
            }
            new FacebookSession(mainFragment.requireContext()).setLoggedIn(true);
            mainFragment.getProgressDralogGenaratinglink().dismiss();
            // A horizontal row; the adapter gets its own copy of the tray list and this host as
            // the tap listener.
            mainFragment.getBinding().recUserFblist.setLayoutManager(new LinearLayoutManager(mainFragment.requireContext(), LinearLayoutManager.HORIZONTAL, false));
            mainFragment.getBinding().recUserFblist.setAdapter(new UserStoryAdapter(mainFragment.requireContext(), new ArrayList<>(result.getTray()), this));
            mainFragment.getBinding().recUserFblist.setVisibility(View.VISIBLE);
            mainFragment.getBinding().linlayoutFbStories.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFailure(Call<JsonObject> call, Throwable t) {
            t.printStackTrace();
            // Marks the session as not logged in before the login prompt is posted.
            new FacebookSession(mainFragment.requireContext()).setLoggedIn(false);
            mainFragment.requireActivity().runOnUiThread(new LoginRequiredRunnable(this));
        }

        @Override
        public void onclickUserStoryListeItem(int i, ModelUsrTray userTray) {
            // Asks for the tapped user's stories by the user's pk; the answer goes to
            // UserStoriesCallback.
            mainFragment.getProgressDralogGenaratinglink().show();
            Context context = mainFragment.requireContext();
            RetrofitClient.getApi().getInstagramData(InstagramLoginActivity.apiUrl(context) + "feed/reels_media/?reel_ids="
                    + userTray.getUser().getPk(), InstagramLoginActivity.getCookie(context), InstagramLoginActivity.USER_AGENT).enqueue(new UserStoriesCallback(this));
        }
    }

    /**
     * Answer to a post link: its "items" are downloaded. No items (a private post) brings the
     * login prompt (DownloadPromptRunnable); a failed request, e.g. a login page instead of JSON,
     * the error and the prompt (PrivateErrorRunnable).
     */
    public static class DownloadPromptHost implements Callback<JsonObject> {
        public final DownloadMainFragment mainFragment;

        public DownloadPromptHost(DownloadMainFragment mainFragment) {
            this.mainFragment = mainFragment;
        }

        @Override
        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            ModelInstagramResponse result = response.body() == null ? null
                    : new Gson().fromJson(response.body(), new InstagramResponseTypeToken().getType());
            // An empty items list is handled like a missing one: the login prompt, not a download.
            if (result == null || result.getItems() == null || result.getItems().isEmpty()) {
                mainFragment.requireActivity().runOnUiThread(new DownloadPromptRunnable(this));
                return;
            }
            // The dialog is closed before the downloads are handed off.
            mainFragment.getProgressDralogGenaratinglink().dismiss();
            mainFragment.downloadInstaItems(result.getItems());
        }

        @Override
        public void onFailure(Call<JsonObject> call, Throwable t) {
            // Wraps the throwable so PrivateErrorRunnable gets an Exception alongside the error
            // host.
            mainFragment.requireActivity().runOnUiThread(new PrivateErrorRunnable(new ErrorDialogHost(mainFragment), new Exception(t)));
        }
    }

    /**
     * Answer to a story link's user ("data.user.id"): that user's stories are asked next
     * (LinkResultCallback). No user means no session: the login prompt (PrivateUrlDialogRunnable).
     */
    public static class LinkFetchCallback implements Callback<ResponseBody> {
        public final DownloadMainFragment mainFragment;
        /**
         * The media id from the story link; downloadInstagram sets it before the request is
         * enqueued.
         */
        public String storyId;

        public LinkFetchCallback(DownloadMainFragment mainFragment) {
            this.mainFragment = mainFragment;
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            String userId = null;
            try {
                if (response.body() != null) {
                    // The body string can be read only once. A missing "data", "user" or "id" key
                    // throws here, the catch logs it, and userId stays null, which leads to the
                    // prompt below.
                    JsonObject json = new Gson().fromJson(response.body().string(), JsonObject.class);
                    userId = json.getAsJsonObject("data").getAsJsonObject("user").get("id").getAsString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (userId == null) {
                mainFragment.requireActivity().runOnUiThread(new PrivateUrlDialogRunnable(this));
                return;
            }
            Context context = mainFragment.requireContext();
            // The second step: the user's id, not the name, is what the reels_media request takes.
            RetrofitClient.getApi().getInstagramData(InstagramLoginActivity.apiUrl(context) + "feed/reels_media/?reel_ids=" + userId,
                    InstagramLoginActivity.getCookie(context), InstagramLoginActivity.USER_AGENT).enqueue(new LinkResultCallback(this));
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            t.printStackTrace();
            mainFragment.requireActivity().runOnUiThread(new PrivateUrlDialogRunnable(this));
        }
    }

    /** Keeps the loaded interstitial; when it closes, InterstitialAdCallback opens the gallery. */
    public static class AdLoadCallback extends InterstitialAdLoadCallback {
        public final DownloadMainFragment mainFragment;

        public AdLoadCallback(DownloadMainFragment mainFragment) {
            this.mainFragment = mainFragment;
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            // Stored for openGallery(); the callback set next is the one that runs when the ad
            // closes.
            mainFragment.mInterstitialAd = interstitialAd;
            interstitialAd.setFullScreenContentCallback(new InterstitialAdCallback(this));
        }
    }
}

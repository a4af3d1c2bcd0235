/*
 * Shows one Instagram user's posts in a three-column grid. onCreate reads the username and pkid
 * extras, shows the name, attaches an InstaStoryAdapter over the posts list, then sends an
 * asynchronous feed request. PostsCallback later adds to that same list and refreshes the adapter,
 * so the adapter built here displays the results without being replaced.
 */
package mivolix.balliproj.kokabg.videoplayer.activities;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;

import app.download.adapters.InstaStoryAdapter;
import app.media.ui.InstagramResponseTypeToken;
import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.models.storymodels.ModelInstaItem;
import mivolix.balliproj.kokabg.videoplayer.models.storymodels.ModelInstagramResponse;
import mivolix.balliproj.kokabg.videoplayer.webservices.api.RetrofitClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bulk downloader profile: the posts of one Instagram user (extras "username", "pkid"), each
 * with its download button, fetched with the kept session cookie.
 */
public class BulkDownloaderProfileActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    /**
     * Final and filled in place, so the adapter created in onCreate sees what PostsCallback adds.
     */
    public final ArrayList<ModelInstaItem> posts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_downloader_profile);
        String username = getIntent().getStringExtra("username");
        String pkid = getIntent().getStringExtra("pkid");
        ((TextView) findViewById(R.id.bulkprofilename)).setText(username);
        recyclerView = findViewById(R.id.bulkprofileposts);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new InstaStoryAdapter(this, posts));

        String apiUrl = InstagramLoginActivity.apiUrl(this);
        // The feed URL is apiUrl followed by feed/user/<pkid>/, sent with the stored cookie and
        // user agent; enqueue runs the request off the main thread.
        RetrofitClient.getApi().getInstagramProfileDataAllImagesAndVideosBulk(apiUrl + "feed/user/" + pkid + "/",
                InstagramLoginActivity.getCookie(this), InstagramLoginActivity.USER_AGENT).enqueue(new PostsCallback());
    }

    /** Lists the answer's "items"; a failed request only tells the user. */
    public class PostsCallback implements Callback<JsonObject> {
        @Override
        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            // A missing body leaves result null; otherwise Gson maps the JSON tree into
            // ModelInstagramResponse using the type from InstagramResponseTypeToken.
            ModelInstagramResponse result = response.body() == null ? null
                    : new Gson().fromJson(response.body(), new InstagramResponseTypeToken().getType());
            // A null result or a null item list is routed to onFailure, so an answer with no body
            // ends in the same toast as a network error.
            if (result == null || result.getItems() == null) {
                onFailure(call, new IllegalStateException("no items"));
                return;
            }
            // Example: a single post adds one entry, while a carousel of three adds its three
            // parts and not the carousel itself.
            for (ModelInstaItem item : result.getItems()) {
                // a carousel's parts are listed in its place, as DownloadMainFragment downloads them
                posts.addAll(item.getCarousel_media() != null ? item.getCarousel_media() : Collections.singletonList(item));
            }
            // A single full refresh once every item has been added.
            recyclerView.getAdapter().notifyDataSetChanged();
        }

        @Override
        public void onFailure(Call<JsonObject> call, Throwable t) {
            t.printStackTrace();
            Toast.makeText(BulkDownloaderProfileActivity.this, R.string.somthing, Toast.LENGTH_SHORT).show();
        }
    }
}

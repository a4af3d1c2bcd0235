/*
 * Lets the user search Instagram accounts and lists the matches. onCreate wires a SearchBinding
 * over the layout's root, list and search view. Only submitting a query sends a request; typing
 * alone sends nothing. Each answer reaches UsersCallback, which replaces the list's adapter with a
 * new BulkDownloaderSearchAdapter over the returned users.
 */
package mivolix.balliproj.kokabg.videoplayer.activities;

import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.bindings.SearchBinding;
import app.download.adapters.BulkDownloaderSearchAdapter;
import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.models.bulkdownloader.UserUser;
import mivolix.balliproj.kokabg.videoplayer.webservices.api.RetrofitClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bulk downloader search: the Instagram users matching the query ("users" of the API's user
 * search, asked with the kept session cookie), one row each (BulkDownloaderSearchAdapter); a row opens
 * the user's profile.
 */
public class BulkDownloaderSearchActivity extends AppCompatActivity {
    public SearchBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_downloader_search);
        // SearchBinding holds the three views; its recyclerView and searchView are used below and
        // in UsersCallback.
        binding = new SearchBinding((LinearLayout) findViewById(R.id.bulksearchroot), findViewById(R.id.bulksearchlist), findViewById(R.id.bulksearchview));
        // Set once here, so each adapter installed by a later search keeps this layout manager.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.searchView.setOnQueryTextListener(new QueryListener());
    }

    public class QueryListener implements SearchView.OnQueryTextListener {
        @Override
        public boolean onQueryTextSubmit(String query) {
            BulkDownloaderSearchActivity context = BulkDownloaderSearchActivity.this;
            // The query is URL-encoded, so "a b&c" is sent as q=a%20b%26c; every submit starts a
            // new request.
            RetrofitClient.getApi().getInstagramSearchResults(InstagramLoginActivity.apiUrl(context) + "users/search/?q=" + Uri.encode(query),
                    InstagramLoginActivity.getCookie(context), InstagramLoginActivity.USER_AGENT).enqueue(new UsersCallback());
            // true marks the submit as handled, so the SearchView skips its default search action.
            return true;
        }

        @Override
        public boolean onQueryTextChange(String query) {
            // false leaves text changes to the SearchView's default handling; no request is made
            // per keystroke.
            return false;
        }
    }

    /** Lists the answer's "users"; a failed request only tells the user. */
    public class UsersCallback implements Callback<JsonObject> {
        @Override
        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            // A null body, as on a non-success answer, or a body without "users" is routed to
            // onFailure and shows the toast.
            if (response.body() == null || !response.body().has("users")) {
                onFailure(call, new IllegalStateException("no users"));
                return;
            }
            // The anonymous TypeToken keeps the generic element type, so Gson builds UserUser
            // objects instead of maps.
            ArrayList<UserUser> users = new Gson().fromJson(response.body().get("users"), new TypeToken<ArrayList<UserUser>>() {
            }.getType());
            // A fresh adapter per answer replaces the earlier results entirely; an empty "users"
            // array shows an empty list with no toast.
            binding.recyclerView.setAdapter(new BulkDownloaderSearchAdapter(BulkDownloaderSearchActivity.this, users));
        }

        @Override
        public void onFailure(Call<JsonObject> call, Throwable t) {
            t.printStackTrace();
            Toast.makeText(BulkDownloaderSearchActivity.this, R.string.somthing, Toast.LENGTH_SHORT).show();
        }
    }
}

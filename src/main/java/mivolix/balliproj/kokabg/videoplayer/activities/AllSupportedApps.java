/*
 * Shows the downloader's supported sites as a plain text list, one row per entry of the
 * downloader_supported_sites string array, in array order.
 */
package mivolix.balliproj.kokabg.videoplayer.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import mivolix.balliproj.kokabg.videoplayer.R;

/**
 * The list of the sites whose links the downloader handles.
 */
public class AllSupportedApps extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_supported_apps);
        setTitle(R.string.downloader_supported_apps);
        ListView list = findViewById(R.id.supported_apps_list);
        // The built-in simple_list_item_1 layout shows each string as one text row; no tap
        // listener is set.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.downloader_supported_sites)));
    }
}

package app.media.ui;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.download.adapters.StatusAdapter;
import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.models.WAStoryModel;
import app.comparators.LastModifiedComparator;

/**
 * Lists the WhatsApp statuses on external storage, newest first; each row's download button saves
 * the status into Download/AIO_Status_Saver.
 */
public class WhatsAppStatusFragment extends Fragment {
    // The statuses folder of older WhatsApp versions, then that of WhatsApp on Android 11 and later.
    public static final String[] STATUS_FOLDERS = {"WhatsApp/Media/.Statuses", "Android/media/com.whatsapp/WhatsApp/Media/.Statuses"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wa_statuses, container, false);
        ArrayList<Object> items = new ArrayList<>();
        for (String folder : STATUS_FOLDERS) {
            File[] files = new File(Environment.getExternalStorageDirectory(), folder).listFiles();
            if (files == null) {
                continue;
            }
            Arrays.sort(files, LastModifiedComparator.LAST_MODIFIED_REVERSE);
            for (File file : files) {
                // ".nomedia" and other hidden entries are not statuses.
                if (!file.getName().startsWith(".")) {
                    items.add(new WAStoryModel(file.getName(), Uri.fromFile(file)));
                }
            }
        }
        view.findViewById(R.id.noresultfound).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        ((RecyclerView) view.findViewById(R.id.recststuslist)).setAdapter(new StatusAdapter(requireActivity(), items));
        return view;
    }
}

/*
 * Takes the first item of the primary clipboard clip, turns it into a string and hands that string
 * to DownloadVideosMain.DownloadVideo, then shows a long toast that names it. The item is read in
 * order of preference: its plain text, else the text content behind its URI, else its intent in
 * URI form. The Context comes from the widget's getOwner(), and both the download call and the
 * toast use that context's application context.
 */
package app.actions;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

import mivolix.balliproj.kokabg.videoplayer.fragments.DownloadMainFragment;
import mivolix.balliproj.kokabg.videoplayer.services.FloatingWidgetDownload;
import mivolix.balliproj.kokabg.videoplayer.webservices.DownloadVideosMain;

/*  Task that reads the clipboard text and starts a download from it */
public class ClipboardDownloadTask implements Runnable {
    /**
     * Source of the Context for the clipboard, the content resolver, the download call and the
     * toast; it is read again on each run.
     */
    public final FloatingWidgetDownload.DownloadAction widget;

    public ClipboardDownloadTask(FloatingWidgetDownload.DownloadAction widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        Context context = widget.getOwner();
        String text = "";
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ContentResolver cr = context.getContentResolver();
        // getPrimaryClip returns null when the clipboard holds nothing; text then stays the empty
        // string, and that empty string is what the download call receives.
        ClipData clip = clipboard.getPrimaryClip();
        CharSequence text2 = "";
        if (clip != null) {
            // Only the first item is read; any further items in the clip are skipped.
            ClipData.Item item = clip.getItemAt(0);
            item.getUri();
            CharSequence textGet = item.getText();
            if (textGet != null) {
                text2 = textGet;
            } else {
                Uri uri2 = item.getUri();
                if (uri2 != null) {
                    // No plain text, so read the text content behind the URI
                    FileInputStream fs = null;
                    try {
                        fs = cr.openTypedAssetFileDescriptor(uri2, "text/*", null).createInputStream();
                        InputStreamReader reader = new InputStreamReader(fs, "UTF-8");
                        StringBuilder builder = new StringBuilder(128);
                        char[] buffer = new char[8192];
                        while (true) {
                            int len = reader.read(buffer);
                            if (len <= 0) {
                                break;
                            }
                            builder.append(buffer, 0, len);
                        }
                        text2 = builder.toString();
                    } catch (FileNotFoundException ex) {
                        text2 = uri2.toString();
                    } catch (IOException ex) {
                        // A read error is logged, and its message text, not the content, is what
                        // gets passed on.
                        Log.w("ClippedData", "Failure loading text", ex);
                        text2 = ex.toString();
                    } catch (Throwable join) {
                        try {
                            if (fs != null) {
                                fs.close();
                            }
                        } catch (IOException ex) {
                        }
                        throw join;
                    }
                    try {
                        if (fs != null) {
                            fs.close();
                        }
                    } catch (IOException ex) {
                    }
                } else {
                    Intent intent = item.getIntent();
                    if (intent != null) {
                        // Flag 1 is Intent.URI_INTENT_SCHEME, which gives the intent as an intent:
                        // URI string.
                        text2 = intent.toUri(1);
                    }
                }
            }
            text = text2.toString();
        }
        Bundle bundle = new Bundle();
        bundle.putString("myinstaurl", text);
        DownloadMainFragment fi = new DownloadMainFragment();
        fi.setArguments(bundle);
        // A download from the background runs in the application context, without dialogs.
        DownloadVideosMain.DownloadVideo(context.getApplicationContext(), text);
        Toast.makeText(widget.getOwner().getApplicationContext(), "Starting Downlaod From Coppied text  " + text, Toast.LENGTH_LONG).show();
    }
}

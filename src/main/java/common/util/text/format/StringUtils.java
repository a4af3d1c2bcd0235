package common.util.text.format;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONTokener;

import java.io.PrintStream;

/**
 * Small text, inflating and message snippets that the adapters and download handlers share.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String buildMessage(String before, int value, String after) {
        return before + value + after;
    }

    public static String defaultIfNull(String text, String fallback) {
        return text == null ? fallback : text;
    }

    public static String wrap(String before, String text, String after) {
        return before + text + after;
    }

    /** The file name for a download: the prefix and the current time. */
    public static String toFileName(StringBuilder prefix) {
        return prefix.append(System.currentTimeMillis()).toString();
    }

    /** The text of a script result from WebView.evaluateJavascript, which comes as JSON. */
    public static String fromJson(String json) {
        try {
            return String.valueOf(new JSONTokener(json).nextValue());
        } catch (JSONException e) {
            return json;
        }
    }

    public static void printError(Throwable error, StringBuilder message, PrintStream out) {
        out.println(message.append(error).toString());
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    /** A short toast of a string resource of {@code res}. */
    public static void showMessage(Context context, int message, Context res) {
        showMessageWithMode(context, message, res, Toast.LENGTH_SHORT);
    }

    public static void showMessageWithMode(Context context, int message, Context res, int duration) {
        Toast.makeText(context, res.getResources().getString(message), duration).show();
    }
}

/*
 * Covers the sign-in screen and the private-media box. The first test feeds the WebView client
 * page-finished events, first without and then with a session cookie. It expects the activity to
 * finish with RESULT_OK only once the cookie exists. The second test ticks the box and expects the
 * login activity to start. It then simulates the return with a stored cookie and cancels the
 * logout dialog.
 */
package app.media.session;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.CookieManager;
import android.webkit.WebViewClient;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import mivolix.balliproj.kokabg.videoplayer.R;
import mivolix.balliproj.kokabg.videoplayer.activities.InstagramLoginActivity;
import mivolix.balliproj.kokabg.videoplayer.fragments.DownloadMainFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void signInKeepsTheSessionCookieAndReturnsOk() {
        InstagramLoginActivity activity = Robolectric.buildActivity(InstagramLoginActivity.class).setup().get();
        String page = activity.getString(R.string.instagram_login_url);
        // The WebView is shadowed, so no page really loads; the test reads the last requested URL
        // and the client set on it.
        assertEquals(page, shadowOf(activity.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();

        // Without a sessionid cookie, the page finishing leaves the activity open and the user
        // logged out.
        client.onPageFinished(activity.webView, page);
        assertFalse(activity.isFinishing());
        assertFalse(InstagramLoginActivity.isLoggedIn(activity));

        // The cookie is set for the same URL that the client is then told has finished.
        CookieManager.getInstance().setCookie(page, "sessionid=abc123");
        client.onPageFinished(activity.webView, page);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // getCookie returns the stored cookie string, which must contain the sessionid pair.
        assertTrue(InstagramLoginActivity.getCookie(activity).contains("sessionid=abc123"));
    }

    @Test
    public void privateMediaBoxLogsInAndCancellingTheLogoutKeepsIt() {
        DownloadMainFragment fragment = InstaTestHelper.startFragment();
        CheckBox box = fragment.getBinding().chkdownloadPrivateMedia;
        assertFalse(box.isChecked());
        box.performClick();
        assertEquals(InstagramLoginActivity.class.getName(),
                shadowOf(fragment.requireActivity()).getNextStartedActivity().getComponent().getClassName());

        // Back from a successful sign-in, the box shows the session.
        Context context = RuntimeEnvironment.getApplication();
        // The cookie is written straight into the session preferences instead of going through the
        // sign-in screen.
        context.getSharedPreferences("instagram_session", 0).edit().putString("cookie", "sessionid=s").commit();
        // Calls onActivityResult by hand with request code 200 and RESULT_OK, as if sign-in had
        // finished; the box then reflects the stored cookie.
        fragment.onActivityResult(200, Activity.RESULT_OK, null);
        assertTrue(box.isChecked());

        box.performClick();
        AlertDialog logout = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button keeps the session: the box stays ticked and isLoggedIn is still
        // true.
        logout.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(box.isChecked());
        assertTrue(InstagramLoginActivity.isLoggedIn(context));
    }
}

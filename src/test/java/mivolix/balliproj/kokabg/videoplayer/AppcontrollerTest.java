/*
 * Checks under Robolectric that the application object built from the manifest is an
 * Appcontroller, and that a Picasso instance can be obtained afterwards.
 */
package mivolix.balliproj.kokabg.videoplayer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppcontrollerTest {

    @Test
    public void applicationStartsFromTheManifest() {
        // the manifest's application class starts, and its onCreate sets up Picasso
        assertTrue(RuntimeEnvironment.getApplication() instanceof Appcontroller);
        assertNotNull(Picasso.get());
    }
}

package mivolix.balliproj.kokabg.videoplayer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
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
        Appcontroller app = (Appcontroller) RuntimeEnvironment.getApplication();
        assertSame(app, app.getContext());
        assertSame(app, app.getAppContext());
        assertTrue(app.videoList.isEmpty());
        assertNotNull(Picasso.get());
    }
}

package testutil;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * FileProvider keeps each authority's roots in a static cache, but Robolectric gives every test its
 * own storage folders: a test that shares a file forgets the roots an earlier test cached.
 */
public final class FileProviderReset {

    private FileProviderReset() {
    }

    public static void reset() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            synchronized (cache.get(null)) {
                ((Map<?, ?>) cache.get(null)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}

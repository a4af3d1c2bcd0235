package testutil;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/** Waiting for work that ends on other threads (OkHttp's, the app's executors) and posts back. */
public final class LooperWait {

    private LooperWait() {
    }

    /**
     * Runs the main looper until the condition holds, 5 s at most. The looper runs before each
     * check, so what a worker posted before it met the condition (a dialog's dismiss) has run too.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }
}

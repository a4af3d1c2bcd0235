package mivolix.balliproj.kokabg.videoplayer.webservices.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one RetrofitApiInterface of the app, built with Gson. Every method takes its full URL through
 * @Url, so the base URL is never requested. Answers come on the main thread, as the callbacks
 * update the screens.
 */
public final class RetrofitClient {

    private static RetrofitApiInterface api;

    private RetrofitClient() {
    }

    public static synchronized RetrofitApiInterface getApi() {
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl("http://localhost/")
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(RetrofitApiInterface.class);
        }
        return api;
    }
}

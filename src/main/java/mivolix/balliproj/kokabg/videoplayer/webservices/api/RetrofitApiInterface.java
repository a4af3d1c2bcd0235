/*
 * Declares a Retrofit API in which every method takes a complete request URL through @Url, so the
 * base URL set on the Retrofit builder is overridden on each call. Callers supply user-agent and
 * Cookie values for each request as header parameters. Methods typed Call<JsonObject> depend on
 * the Retrofit instance having a converter that can produce Gson JsonObject; the others return the
 * raw ResponseBody for the caller to read and close.
 */
package mivolix.balliproj.kokabg.videoplayer.webservices.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;

import java.util.Map;

@Keep
public interface RetrofitApiInterface {

    /**
     * Sends a form-encoded POST with a single field, tiktokurl, taking the value of the second
     * argument.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> getTikResponse(@Url String url, @Field("tiktokurl") String tiktokurl);

    /**
     * The argument named csrf is sent unchanged as the entire Cookie header value, not as a single
     * cookie.
     */
    @GET

    Call<ResponseBody> getTikVideoResponse(@Url String url,@Header("User-Agent") String useragent,@Header("Cookie")String csrf);

    @GET

    Call<ResponseBody> getTikVideoobj(@Url String url,@Header("User-Agent") String useragent);

@GET

Call<ResponseBody> getMainResponse(@Url String url);

    /**
     * Builds a multipart POST in which each map entry becomes one part named by its key; the fixed
     * headers above are added to every call along with the caller's user-agent.
     */
    @POST
    @Multipart
    @Headers({"accept: application/json, text/plain, /", "x-req: 1", "client: snaptik","z: snaptik.tiktokvideodownloader.savetiktokvideo.nowatermark","Host: api.downloadtiktokvideos.com","randomid: 28"})
    Call<ResponseBody> getTikVideoApi(@Url String url, @Header("user-agent") String useragent, @PartMap Map<String, RequestBody> map);



    /**
     * Methods typed Call<JsonObject> yield a Gson JsonObject; the rest yield Call<ResponseBody>.
     */
    @GET
    Call<JsonObject> getsnackvideoresult(@Url String url);

    @GET
    Call<JsonObject> getInstagramData(@Url String url,@Header("Cookie")String cookie,@Header("User-Agent") String useragent);
    /**
     * Sends the Cookie header from its argument but no User-Agent header.
     */
    @GET
    Call<JsonObject> getInstagramDataNoCookie(@Url String url,@Header("Cookie")String cookie);
    /**
     * Unlike its neighbours, this returns the raw body, so the caller parses it.
     */
    @GET
    Call<ResponseBody> getFullDetailInfoOfProfile(@Url String url, @Header("Cookie") String cookie);


    /**
     * Same header shape as getInstagramData, with cookie and user agent both supplied per call.
     */
    @GET
    Call<JsonObject> getInstagramProfileDataBulk(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);



    @GET
    Call<JsonObject> getInstagramProfileDataAllImagesAndVideosBulk(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);


    @GET
    Call<JsonObject> getInstagramSearchResults(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);
}

package mivolix.balliproj.kokabg.videoplayer.webservices.api;

import NUI.UJT7;
import NUI.zpt3;

import PrK.COR;
import PrK.e.AUF;
import PrK.e.AUK;
import PrK.e.AuN;
import PrK.e.COZ_2;
import PrK.e.CoB_2;
import PrK.e.cOP;
import PrK.e.coV;
import PrK.e.nUR_2;
import PrK.e.prn_2;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;

import java.util.Map;

@Keep
public interface RetrofitApiInterface {

    @AUK
    @COZ_2
    COR<UJT7> getTikResponse(@prn_2 String url, @AuN("tiktokurl") String tiktokurl);

    @AUF

    COR<UJT7> getTikVideoResponse(@prn_2 String url,@cOP("User-Agent") String useragent,@cOP("Cookie")String csrf);

    @AUF

    COR<UJT7> getTikVideoobj(@prn_2 String url,@cOP("User-Agent") String useragent);

@AUF

COR<UJT7> getMainResponse(@prn_2 String url);

    /**
     * These header strings are fixed at compile time. Only the user agent and the map entries
     * change from call to call.
     */
    @COZ_2
    @CoB_2
    @coV({"accept: application/json, text/plain, /", "x-req: 1", "client: snaptik","z: snaptik.tiktokvideodownloader.savetiktokvideo.nowatermark","Host: api.downloadtiktokvideos.com","randomid: 28"})
    COR<UJT7> getTikVideoApi(@prn_2 String url, @cOP("user-agent") String useragent, @nUR_2 Map<String, zpt3> map);



    /**
     * Methods typed COR<JsonObject> yield a Gson JsonObject; the rest yield COR<UJT7>.
     */
    @AUF
    COR<JsonObject> getsnackvideoresult(@prn_2 String url);

    @AUF
    COR<JsonObject> getInstagramData(@prn_2 String url,@cOP("Cookie")String cookie,@cOP("User-Agent") String useragent);
    /**
     * Despite its name, this still takes a cookie value. Only the user agent argument is left out.
     */
    @AUF
    COR<JsonObject> getInstagramDataNoCookie(@prn_2 String url,@cOP("Cookie")String cookie);
    @AUF
    COR<UJT7> getFullDetailInfoOfProfile(@prn_2 String url, @cOP("Cookie") String cookie);


    @AUF
    COR<JsonObject> getInstagramProfileDataBulk(@prn_2 String url, @cOP("Cookie") String cookie, @cOP("User-Agent") String userAgent);



    @AUF
    COR<JsonObject> getInstagramProfileDataAllImagesAndVideosBulk(@prn_2 String url, @cOP("Cookie") String cookie, @cOP("User-Agent") String userAgent);


    @AUF
    COR<JsonObject> getInstagramSearchResults(@prn_2 String url, @cOP("Cookie") String cookie, @cOP("User-Agent") String userAgent);
}

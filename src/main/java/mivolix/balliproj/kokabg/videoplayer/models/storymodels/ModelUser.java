/*
 * Gson fills these fields from JSON keys with the same names; a key missing from the answer leaves
 * its field null.
 */
package mivolix.balliproj.kokabg.videoplayer.models.storymodels;

/** Owner of a reel: "pk", "username", "profile_pic_url". */
public class ModelUser {
    private String pk;
    private String username;
    private String profile_pic_url;

    public String getPk() {
        return pk;
    }

    public String getUsername() {
        return username;
    }

    public String getProfile_pic_url() {
        return profile_pic_url;
    }
}

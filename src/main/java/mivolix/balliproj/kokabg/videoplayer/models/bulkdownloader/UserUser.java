package mivolix.balliproj.kokabg.videoplayer.models.bulkdownloader;

/** One user of the Instagram user search ("users[]"), read with Gson. */
public class UserUser {
    public String pk;
    public String username;
    public String full_name;
    public String profile_pic_url;
    public boolean is_private;
    public boolean is_verified;
}

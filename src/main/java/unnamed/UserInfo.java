package unnamed;

/** The signed-in user, as the server returns it and the settings store keeps it (JSON). */
public class UserInfo {
    public String userId;
    public String uid;
    public String token;
}

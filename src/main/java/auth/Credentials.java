package auth;

/** A user name and password. */
public final class Credentials {
    public final String user;
    public final String password;

    public Credentials(String user, String password) {
        this.user = user;
        this.password = password;
    }
}

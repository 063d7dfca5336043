package core;

/**
 * The staff member signed in for this run. The sign-in sets name.
 */
public class LoginSession {

    public static String name = "N/A";

    public String getName() {
        return name;
    }
}

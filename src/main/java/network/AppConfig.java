package network;

import java.util.Date;

/**
 * The app's settings and the state that its screens share. The addresses point at this machine,
 * at the default ports of the API stand-in in stubs/ and of the mail server.
 */
public abstract class AppConfig {
    public static String domain = "localhost";
    public static int apiPort = 8080;
    public static int smtpPort = 3025;
    public static int versionCode = 1;

    public static String senderLogin = "noreply";
    public static String senderPassword = "noreply";
    public static String noReplyUser = "noreply@localhost";

    public static String instagramLogin = "";
    public static String instagramPassword = "";
    public static String rid = "";
    public static String userName = "";
    /** The API token that every request sends: from sign-in or sign-up, or the stored user's on ForgotPassword. */
    public static String userToken = "";
    /** When the token expires. */
    public static Date epochDate;

    public static String getBaseUrl() {
        return "http://" + domain + ":" + apiPort;
    }
}

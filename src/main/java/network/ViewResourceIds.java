/*
 * Copies the view ids that the screens look up from R into named constants, so each id is referred
 * to from outside the app package by a single name.
 */
package network;

import com.lanberio.pysna.R;

/** The views that the screens look up, from the R that aapt makes. */
public abstract class ViewResourceIds {
    public static final int codeInput = R.id.codeInput;
    public static final int activateButton = R.id.activateButton;
    /**
     * Dashboard reads these two fields when Start is pressed. It also has Start, Stop, and a
     * donate button that opens Donate.
     */
    public static final int instagramLoginInput = R.id.instagramLoginInput;
    public static final int instagramPasswordInput = R.id.instagramPasswordInput;
    public static final int startButton = R.id.startButton;
    public static final int stopButton = R.id.stopButton;
    public static final int donateButton = R.id.donateButton;
    public static final int dashboardWebsiteLink = R.id.dashboardWebsiteLink;
    public static final int dashboardTelegramLink = R.id.dashboardTelegramLink;
    /**
     * Donate shows nine rows, from rub through cryptoG. In each row the text is child 0 and its
     * copy button is child 1, and all the rows share one parent, which the test reaches through
     * rubText's grandparent.
     */
    public static final int rubText = R.id.rubText;
    public static final int rubCopyButton = R.id.rubCopyButton;
    public static final int stripeText = R.id.stripeText;
    public static final int stripeCopyButton = R.id.stripeCopyButton;
    public static final int cryptoAText = R.id.cryptoAText;
    public static final int cryptoACopyButton = R.id.cryptoACopyButton;
    public static final int cryptoBText = R.id.cryptoBText;
    public static final int cryptoBCopyButton = R.id.cryptoBCopyButton;
    public static final int cryptoCText = R.id.cryptoCText;
    public static final int cryptoCCopyButton = R.id.cryptoCCopyButton;
    public static final int cryptoDText = R.id.cryptoDText;
    public static final int cryptoDCopyButton = R.id.cryptoDCopyButton;
    public static final int cryptoEText = R.id.cryptoEText;
    public static final int cryptoECopyButton = R.id.cryptoECopyButton;
    public static final int cryptoFText = R.id.cryptoFText;
    public static final int cryptoFCopyButton = R.id.cryptoFCopyButton;
    public static final int cryptoGText = R.id.cryptoGText;
    public static final int cryptoGCopyButton = R.id.cryptoGCopyButton;
    /**
     * ForgotPassword compares these two fields on the screen before anything is sent, and
     * resetButton submits them.
     */
    public static final int newPasswordInput = R.id.newPasswordInput;
    public static final int confirmPasswordInput = R.id.confirmPasswordInput;
    public static final int resetButton = R.id.resetButton;
    /**
     * These sit on MainActivity. forgotPasswordLink opens ForgotPassword, as ForgotPasswordTest
     * follows it.
     */
    public static final int signInLoginInput = R.id.signInLoginInput;
    public static final int signInPasswordInput = R.id.signInPasswordInput;
    public static final int loginButton = R.id.loginButton;
    public static final int forgotPasswordLink = R.id.forgotPasswordLink;
    public static final int registerLink = R.id.registerLink;
    public static final int mainWebsiteLink = R.id.mainWebsiteLink;
    public static final int mainTelegramLink = R.id.mainTelegramLink;
    /**
     * Registration's onCreate reads these four ids.
     */
    public static final int registrationEmailInput = R.id.registrationEmailInput;
    public static final int registrationUserNameInput = R.id.registrationUserNameInput;
    public static final int registrationPasswordInput = R.id.registrationPasswordInput;
    public static final int registerButton = R.id.registerButton;
}

/*
 * Copies each screen's layout id from R into a named constant, so that classes outside the app
 * package refer to layouts through one place.
 */
package network;

import com.lanberio.pysna.R;

/** The layouts of the screens, from the R that aapt makes. */
public abstract class MiscResourceIds {
    public static final int activityMain = R.layout.activity_main;
    public static final int activityRegistration = R.layout.activity_registration;
    public static final int activityAccountActivation = R.layout.activity_account_activation;
    public static final int activityForgotPassword = R.layout.activity_forgot_password;
    public static final int activityDashboard = R.layout.activity_dashboard;
    public static final int activityDonate = R.layout.activity_donate;
}

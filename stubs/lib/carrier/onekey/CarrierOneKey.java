/*
 * Plain stand-in for a carrier one-key login SDK. The app names none (its OneKeyLoginUtil only says
 * "carrier one-key login"), so none can be had. A real SDK asks the carrier network for the SIM's
 * number, shows it masked on an authorisation page and, once the user agrees, hands out a one-time
 * token that the app's backend exchanges for the number.
 *
 * Here the SIM's number is the system property huanke.carrierPhone (runs and tests set it). Without
 * it one-key login is unavailable, as on a device with no SIM or mobile data. The page is a plain
 * dialog, and the token carries the number, which the stub server's auth/mobile-login-auto reads.
 */
package carrier.onekey;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public final class CarrierOneKey {
    /** The system property that stands for the SIM's number. */
    public static final String PHONE_PROPERTY = "huanke.carrierPhone";

    public interface PreLoginListener {
        /** available is false when no number can be had; maskedNumber is then null. */
        void onResult(boolean available, String maskedNumber);
    }

    public interface AuthListener {
        /** The user agreed; token is the carrier's one-time token. */
        void onToken(String token);

        /** The user chose another phone number (the app's SMS login). */
        void onOtherLogin();

        /** The page was closed without a choice. */
        void onCancel();
    }

    private CarrierOneKey() {
    }

    private static String phone() {
        String p = System.getProperty(PHONE_PROPERTY);
        return p != null && p.matches("1[3-9]\\d{9}") ? p : null;
    }

    /** The number pre-fetch; the listener is called before this returns. */
    public static void preLogin(Context context, PreLoginListener listener) {
        String p = phone();
        listener.onResult(p != null, p == null ? null : p.substring(0, 3) + "****" + p.substring(7));
    }

    /** Shows the authorisation page over activity. */
    public static void openAuthPage(Activity activity, final AuthListener listener) {
        final String p = phone();
        if (p == null) {
            listener.onOtherLogin();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("本机号码一键登录")
                .setMessage(p.substring(0, 3) + "****" + p.substring(7))
                .setPositiveButton("一键登录", (d, w) -> listener.onToken("onekey." + p + "." + Long.toHexString(System.nanoTime())))
                .setNegativeButton("其他手机号登录", (d, w) -> listener.onOtherLogin())
                .setOnCancelListener(d -> listener.onCancel())
                .show();
    }
}

package bn.bjt.apps.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Shared state and helpers for the screens.
 */
public class Utils {
    /**
     * Set by YouTubeActivity when the user leaves the player with back; DescActivity clears it in
     * onCreate and, when resumed with it set, loads an interstitial.
     */
    public static boolean isFromBack;

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}

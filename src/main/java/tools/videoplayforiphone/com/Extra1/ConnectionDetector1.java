/*
 * Tells callers whether the device has a connected network by asking the system connectivity
 * service about its active network. The only state is the context passed in at construction.
 */
package tools.videoplayforiphone.com.Extra1;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector1 {
    private final Context _context;

    public ConnectionDetector1(Context context) {
        this._context = context;
    }

    /**
     * True when the active network is connected.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service, no active network, or a network that is not yet connected all give
        // false.
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
        return false;
    }
}

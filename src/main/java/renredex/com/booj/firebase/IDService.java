/*
 * Handles Firebase instance-ID token refreshes: it reads the new token, logs it under the
 * BoojMsgId tag, and passes it to Utility.sendRegistrationToServer with a null second argument.
 */
package renredex.com.booj.firebase;

import renredex.com.booj.LogUtils;
import renredex.com.booj.config.Utility;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class IDService extends FirebaseInstanceIdService {

    public final String TAG = "BoojMsgId";

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        LogUtils.debug(TAG, "Refreshed token: " + refreshedToken);
        Utility.sendRegistrationToServer(refreshedToken, null);
    }
}

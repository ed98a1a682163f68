// Stand-in for the TapPay Direct SDK setup (a payment gateway): keeps the app id, key and server
// the app chose; nothing is contacted.
package tech.cherri.tpdirect.api;

import android.content.Context;

public class TPDSetup {

    private static TPDSetup instance;
    public final int appId;
    public final String appKey;
    public final TPDServerType serverType;

    private TPDSetup(int appId, String appKey, TPDServerType serverType) {
        this.appId = appId;
        this.appKey = appKey;
        this.serverType = serverType;
    }

    public static TPDSetup initInstance(Context context, int appId, String appKey, TPDServerType serverType) {
        instance = new TPDSetup(appId, appKey, serverType);
        return instance;
    }
}

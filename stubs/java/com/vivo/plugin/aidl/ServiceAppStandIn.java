// Stand-in for the vivo game-service app itself (outside code), for binding in-process.
// It signs nobody in, takes no payment and verifies nothing: every command is answered with a
// cancelled sign-in, an unpaid payment and, to a client that registered, a refusal; it has no abilities.
package com.vivo.plugin.aidl;

import android.os.IBinder;
import android.os.RemoteException;

public class ServiceAppStandIn extends ExecuteServiceAIDL.Stub {
    public static final String UNPAID = "unpaid";

    private IAccountCallBack accountCallBack;
    private IPayAndRechargeCallBack payCallBack;
    private ISinglePayCallBack singlePayCallBack;
    private IClient client;

    @Override
    public void registerCallBack(String packageName, IAccountCallBack accountCallBack, IPayAndRechargeCallBack payCallBack,
                                 int orientation, ISinglePayCallBack singlePayCallBack) {
        this.accountCallBack = accountCallBack;
        this.payCallBack = payCallBack;
        this.singlePayCallBack = singlePayCallBack;
    }

    @Override
    public void registerClient(IClient client, String packageName, String servicePackage, int platformType, int sdkVersion) {
        this.client = client;
    }

    @Override
    public void registerProcessDeath(IBinder token, String packageName) {
    }

    /** Callback id under which the game's client receives a command's result code. */
    public static final int RESULT_CALLBACK = 50202;

    /** Every command is answered as refused: not signed in, nothing paid, nothing verified. */
    @Override
    public void doCommand(int commandKey, String jsonArg, String appId, int sdkVersion) throws RemoteException {
        if (accountCallBack != null) {
            accountCallBack.loginCancel();
        }
        if (payCallBack != null) {
            payCallBack.payResult(null, false, UNPAID, null, null);
        }
        if (singlePayCallBack != null) {
            singlePayCallBack.payResult(null, false, UNPAID, null, null);
        }
        if (client != null) {
            client.doCommandCallback(RESULT_CALLBACK, "{}");
        }
    }

    @Override
    public boolean checkApkAbility(String ability, String extra1, String extra2) {
        return false;
    }
}

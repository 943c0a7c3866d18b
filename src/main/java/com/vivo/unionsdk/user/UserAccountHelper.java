package com.vivo.unionsdk.user;

import android.content.Context;

import com.vivo.sdkplugin.account.AccountCache;
import com.vivo.sdkplugin.account.AccountRecord;

/**
 * The account signed in for this app, or an empty record when nobody is signed in.
 */
public final class UserAccountHelper {
    private UserAccountHelper() {
    }

    public static AccountRecord getAccountRecord(Context context) {
        AccountRecord record = AccountCache.getInstance().getAccountForPackage(context.getPackageName());
        return record != null ? record : new AccountRecord();
    }
}

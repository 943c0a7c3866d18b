package com.vivo.unionsdk.pay;

import com.vivo.sdkplugin.account.AccountRecord;

/**
 * The signed-in account as the H5 pay pages need it: user name, account id and session token.
 */
public class Account extends AccountRecord {
    private final String userName;
    private final String accountId;

    public Account(String userName, String accountId, String authToken) {
        this.userName = userName;
        this.accountId = accountId;
        setAuthToken(authToken);
    }

    public String getUserName() {
        return userName;
    }

    public String getAccountId() {
        return accountId;
    }
}

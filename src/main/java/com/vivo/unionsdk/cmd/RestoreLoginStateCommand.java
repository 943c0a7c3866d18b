/*
 * Command key 5. The account's own parameters fill the map first. If addParentParam is called
 * after that, its parentOpenId and parentName replace any entries of the same name.
 */
package com.vivo.unionsdk.cmd;

import com.vivo.sdkplugin.account.AccountInfo;

import java.util.HashMap;

public class RestoreLoginStateCommand extends BaseCommand {
    public RestoreLoginStateCommand() {
        super(5);
    }

    public void setCommandPrams(AccountInfo account) {
        HashMap<String, String> map = new HashMap<String, String>();
        account.toParams(map);
        setParams(map);
    }

    public void addParentParam(AccountInfo parent) {
        put("parentOpenId", parent.getOpenId());
        put("parentName", parent.getAccountName());
    }
}

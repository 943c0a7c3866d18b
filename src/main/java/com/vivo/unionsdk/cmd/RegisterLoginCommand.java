/*
 * Command key 6 with four account fields as parameters; any null argument is kept as a null value.
 */
package com.vivo.unionsdk.cmd;

public class RegisterLoginCommand extends BaseCommand {
    public RegisterLoginCommand() {
        super(6);
    }

    public void setCommandParams(String openId, String accountName, String email, String mobile) {
        put("openId", openId);
        put("accountName", accountName);
        put("email", email);
        put("mobile", mobile);
    }
}

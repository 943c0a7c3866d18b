/*
 * Holds the app id and agreement number given at construction, plus a uid set later. check tests
 * that the first two are present, and toMapParams flattens all three into a request map.
 */
package com.vivo.unionsdk.open;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * A request to sign a withholding (recurring pay) agreement.
 */
public class SignPayInfo {
    private String appId;
    private String cpAgreementNo;
    private String uid;

    public SignPayInfo(String appId, String cpAgreementNo) {
        this.appId = appId;
        this.cpAgreementNo = cpAgreementNo;
    }

    /** True when the request names its app and agreement. */
    public boolean check() {
        // Both null and empty fail, so an appId of "" makes check false.
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(cpAgreementNo);
    }

    public String getCpAgreementNo() {
        return cpAgreementNo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public HashMap<String, String> toMapParams() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("appId", appId);
        map.put("cpAgreementNo", cpAgreementNo);
        // uid is put even when it was never set, which leaves a null value under "uid".
        map.put("uid", uid);
        return map;
    }
}

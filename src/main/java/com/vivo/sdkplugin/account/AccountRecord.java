package com.vivo.sdkplugin.account;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

/**
 * Represents a complete account record
 */
public class AccountRecord extends AccountInfo {
    /** Flag indicating if account is enabled */
    protected boolean enabled = false;
    
    /** Description of the account */
    private String description;

    /**
     * Creates an account record from a parameter map
     * @param params Parameter map
     * @return Account record or null if invalid
     */
    public static AccountRecord fromMap(Map<String, String> params) {
        if (params == null || params.size() <= 0) {
            LOG.e(ResourceStringDecoder.decode(new byte[] {
            }, 180), ResourceStringDecoder.decode(new byte[] {
            }, 213));
            return null;
        }
        
        AccountRecord record = new AccountRecord();
        
        String value = params.get(ResourceStringDecoder.decode(new byte[] {
        }, 218));
        if (!TextUtils.isEmpty(value)) {
            record.setEnabled(String.valueOf(1).equals(value));
        }
        
        value = params.get(ResourceStringDecoder.decode(new byte[] {
        }, 71));
        if (!TextUtils.isEmpty(value)) {
            record.setDescription(value);
        }
        
        AccountInfo.parseFrom(params, record);
        return record;
    }

    /**
     * Converts this record to a parameter map
     * @return Parameter map
     */
    public Map<String, String> toMap() {
        Map<String, String> params = new HashMap<>();
        
        String enabledStr = String.valueOf(enabled ? 1 : 0);
        params.put(ResourceStringDecoder.decode(new byte[] {
        }, 199), enabledStr);
        
        if (!TextUtils.isEmpty(description)) {
            String desc = description;
            params.put(ResourceStringDecoder.decode(new byte[] {
            }, 103), desc);
        }
        
        toParams(params);
        return params;
    }

    /**
     * Gets the preferred identifier (userId if available, otherwise openId)
     * @return Preferred identifier
     */
    public String getPreferredId() {
        return !TextUtils.isEmpty(userId) ? userId : openId;
    }

    /**
     * Returns a string representation of this record
     * @return String representation
     */
    @Override
    public String toString() {
        return LOG.DEBUG ? ResourceUtils.decode(new byte[] {
        }, 128) + openId
                + ResourceUtils.decode(new byte[] {
                }, 245) + userId
                + ResourceStringDecoder.decode(new byte[] {
                }, 13) + avatarUrl
                + ResourceUtils.decode(new byte[] {
                }, 254) + enabled
                + ResourceUtils.decode(new byte[] {
                }, 108) + sessionId
                + ResourceUtils.decode(new byte[] {
                }, 94) : super.toString();
    }

    /**
     * Checks if userId is set
     * @return true if userId is set
     */
    public boolean hasUserId() {
        return !TextUtils.isEmpty(userId);
    }

    /**
     * Sets the enabled state
     * @param enabled Enabled state
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Sets the description
     * @param description Description
     */
    public void setDescription(String description) {
        this.description = description;
    }
}

package com.vivo.sdkplugin.account;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * Represents basic account information
 */
public class AccountInfo {
    /** Open ID from the account platform */
    protected String openId;
    
    /** User ID in the system */
    protected String userId;
    
    /** User's display name */
    protected String nickname;
    
    /** URL to user's avatar */
    protected String avatarUrl;
    
    /** User's account name */
    protected String accountName;
    
    /** User's email address */
    protected String email;
    
    /** User's real name */
    protected String realName;
    
    /** Session identifier */
    protected String sessionId;
    
    /** Certificate number */
    protected String certNo;
    
    /** User's province */
    protected String province;
    
    /** User's mobile phone number */
    protected String mobile;
    
    /** User's tags */
    protected ArrayList<String> tags;
    
    /** Picture URL */
    protected String picture;

    /** Token of the signed-in session */
    protected String authToken;

    /**
     * Gets the account name
     * @return The account name
     */
    public String getAccountName() {
        return accountName;
    }

    /**
     * Sets the account name
     * @param accountName The account name
     */
    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /**
     * Gets the open ID
     * @return The open ID
     */
    public String getOpenId() {
        return openId;
    }

    /**
     * Gets the picture URL
     * @return The picture URL
     */
    public String getPicture() {
        return picture;
    }

    /**
     * Sets the picture URL
     * @param picture The picture URL
     */
    public void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     * Sets the open ID
     * @param openId The open ID
     */
    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * Sets the mobile phone number
     * @param mobile The mobile phone number
     */
    public void setMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        this.mobile = mobile;
    }

    /**
     * Converts this account info to a parameter map
     * @param params Map to store the parameters
     */
    public void toParams(Map<String, String> params) {
        if (!TextUtils.isEmpty(openId)) {
            params.put(ResourceStringDecoder.decode(new byte[] {
            }, 31), openId);
        }
        if (!TextUtils.isEmpty(userId)) {
            params.put(ResourceUtils.decode(new byte[] {
            }, 224), userId);
        }
        if (!TextUtils.isEmpty(nickname)) {
            params.put(ResourceStringDecoder.decode(new byte[] {
            }, 188), nickname);
        }
        if (!TextUtils.isEmpty(avatarUrl)) {
            params.put(ResourceStringDecoder.decode(new byte[] {
            }, 222), avatarUrl);
        }
        if (!TextUtils.isEmpty(accountName)) {
            params.put(ResourceUtils.decode(new byte[] {
            }, 168), accountName);
        }
        if (!TextUtils.isEmpty(mobile)) {
            params.put(ResourceStringDecoder.decode(new byte[] {
            }, 246), mobile);
        }
        if (!TextUtils.isEmpty(email)) {
            params.put(ResourceStringDecoder.decode(new byte[] {
            }, 92), email);
        }
        if (!TextUtils.isEmpty(realName)) {
            params.put(ResourceStringDecoder.decode(new byte[] {
            }, 134), realName);
        }
        if (!TextUtils.isEmpty(sessionId)) {
            params.put(ResourceStringDecoder.decode(new byte[] {
            }, 51), sessionId);
        }
        if (!TextUtils.isEmpty(certNo)) {
            params.put(ResourceStringDecoder.decode(new byte[] {
            }, 190), certNo);
        }
        if (!TextUtils.isEmpty(province)) {
            params.put(ResourceStringDecoder.decode(new byte[] {
            }, 55), province);
        }
        String tagsStr = joinTags(tags);
        if (!TextUtils.isEmpty(tagsStr)) {
            params.put(ResourceUtils.decode(new byte[] {
            }, 247), tagsStr);
        }
        if (!TextUtils.isEmpty(picture)) {
            params.put(ResourceStringDecoder.decode(new byte[] {
            }, 183), picture);
        }
    }
    
    /**
     * Gets the display name for UI
     * @return The display name
     */
    public String getDisplayName() {
        if (!TextUtils.isEmpty(userId)) {
            AccountInfo cached = AccountCache.getInstance().getAccount(userId);
            if (cached != null) {
                String name = cached.getAccountName();
                if (!TextUtils.isEmpty(name)) {
                    return name;
                }
            }
        }
        return accountName;
    }

    /**
     * Sets the user's province
     * @param province The province
     */
    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * Sets the session ID
     * @param sessionId The session ID
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Gets the email address
     * @return The email address
     */
    public String getEmail() {
        if (!TextUtils.isEmpty(userId)) {
            AccountInfo cached = AccountCache.getInstance().getAccount(userId);
            if (cached != null) {
                return cached.getEmail();
            }
        }
        return email;
    }

    /**
     * Gets the user ID
     * @return The user ID
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Sets the user tags
     * @param tags List of tags
     */
    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }
    
    /**
     * Parses account info from a parameter map
     * @param params Parameter map
     * @param outAccount Account to populate
     */
    public static void parseFrom(Map<String, String> params, AccountInfo outAccount) {
        if (params == null || params.size() <= 0) {
            return;
        }
        
        String value = params.get(ResourceStringDecoder.decode(new byte[] {
        }, 247));
        if (!TextUtils.isEmpty(value)) {
            outAccount.setOpenId(value);
        }
        
        value = params.get(ResourceUtils.decode(new byte[] {
        }, 4));
        if (!TextUtils.isEmpty(value)) {
            outAccount.setUserId(value);
        }
        
        value = params.get(ResourceUtils.decode(new byte[] {
        }, 171));
        if (!TextUtils.isEmpty(value)) {
            outAccount.setNickname(value);
        }
        
        value = params.get(ResourceUtils.decode(new byte[] {
        }, 63));
        if (!TextUtils.isEmpty(value)) {
            outAccount.setAvatarUrl(value);
        }
        
        value = params.get(ResourceUtils.decode(new byte[] {
        }, 64));
        if (!TextUtils.isEmpty(value)) {
            outAccount.setAccountName(value);
        }
        
        value = params.get(ResourceUtils.decode(new byte[] {
        }, 123));
        if (!TextUtils.isEmpty(value)) {
            outAccount.setMobile(value);
        }
        
        value = params.get(ResourceStringDecoder.decode(new byte[] {
        }, 193));
        if (!TextUtils.isEmpty(value)) {
            outAccount.setEmail(value);
        }
        
        value = params.get(ResourceUtils.decode(new byte[] {
        }, 127));
        if (!TextUtils.isEmpty(value)) {
            outAccount.setRealName(value);
        }
        
        value = params.get(ResourceStringDecoder.decode(new byte[] {
        }, 6));
        if (!TextUtils.isEmpty(value)) {
            outAccount.setSessionId(value);
        }
        
        value = params.get(ResourceUtils.decode(new byte[] {
        }, 136));
        if (!TextUtils.isEmpty(value)) {
            outAccount.setCertNo(value);
        }
        
        value = params.get(ResourceUtils.decode(new byte[] {
        }, 95));
        if (!TextUtils.isEmpty(value)) {
            outAccount.setProvince(value);
        }
        
        value = params.get(ResourceStringDecoder.decode(new byte[] {
        }, 62));
        if (!TextUtils.isEmpty(value)) {
            ArrayList<String> tagList = splitTags(value);
            if (tagList != null && tagList.size() > 0) {
                outAccount.setTags(tagList);
            }
        }
        
        value = params.get(ResourceStringDecoder.decode(new byte[] {
        }, 63));
        if (!TextUtils.isEmpty(value)) {
            outAccount.setPicture(value);
        }
    }
    
    /**
     * Joins tags into a single separated string
     * @param tags List of tags
     * @return Joined string
     */
    private static String joinTags(ArrayList<String> tags) {
        if (tags == null || tags.size() <= 0) {
            return null;
        }
        
        StringBuilder sb = new StringBuilder();
        for (String tag : tags) {
            if (TextUtils.isEmpty(tag)) {
                continue;
            }
            sb.append(tag);
            sb.append(ResourceUtils.decode(new byte[] {
            }, 17));
        }
        return sb.toString();
    }
    
    /**
     * Splits a separated string into a tag list
     * @param tagsStr Separated tags string
     * @return List of tags
     */
    private static ArrayList<String> splitTags(String tagsStr) {
        if (TextUtils.isEmpty(tagsStr)) {
            return null;
        }
        
        ArrayList<String> tags = new ArrayList<>();
        String[] parts = tagsStr.split(ResourceStringDecoder.decode(new byte[] {
                }, 40));
        if (parts != null && parts.length > 0) {
            for (String part : parts) {
                if (!TextUtils.isEmpty(part)) {
                    tags.add(part);
                }
            }
        }
        return tags;
    }

    /**
     * Sets the user ID
     * @param userId The user ID
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Sets the nickname
     * @param nickname The nickname
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Sets the avatar URL
     * @param avatarUrl The avatar URL
     */
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * Sets the email address
     * @param email The email address
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Sets the real name
     * @param realName The real name
     */
    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Sets the certificate number
     * @param certNo The certificate number
     */
    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSessionId() {
        return sessionId;
    }

    /** The name the service app signed the user in under. */
    public void setOpenName(String openName) {
        this.accountName = openName;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    /** A sub-account's user id is the cache key of its parent account. */
    public boolean hasParent() {
        return !TextUtils.isEmpty(userId);
    }

    public String getParentKey() {
        return userId;
    }
}

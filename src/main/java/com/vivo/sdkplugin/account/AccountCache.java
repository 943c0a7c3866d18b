package com.vivo.sdkplugin.account;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

/**
 * Cache for account management
 */
public class AccountCache {
    /** Singleton instance */
    private static AccountCache instance;
    
    /** Application context */
    private Context appContext;
    
    /** Mapping of package names to account keys */
    private HashMap<String, String> packageToKey = new HashMap<>();
    
    /** Mapping of account keys to account records */
    private HashMap<String, AccountRecord> accountsByKey = new HashMap<>();
    
    /** Current account ID */
    private String currentAccount;

    /**
     * Private constructor for singleton pattern
     */
    private AccountCache() {
    }

    /**
     * Gets the singleton instance
     * @return The singleton instance
     */
    public synchronized static AccountCache getInstance() {
        if (instance == null) {
            instance = new AccountCache();
        }
        return instance;
    }

    /**
     * Gets an account by key
     * @param key Account key
     * @return Account record
     */
    public AccountRecord getAccount(String key) {
        return accountsByKey.get(key);
    }

    /**
     * Gets the current account
     * @return Current account
     */
    public String getCurrentAccount() {
        return currentAccount;
    }

    /**
     * Initializes the cache with application context
     * @param context Application context
     */
    public void init(Context context) {
        if (appContext != null) {
            return;
        }
        appContext = context.getApplicationContext();
    }

    /**
     * Registers a package with an account
     * @param packageName Package name
     * @param targetAccount Target account record
     * @param previousAccount Optional second account record, may be null
     */
    public void register(String packageName, AccountRecord targetAccount, AccountRecord previousAccount) {
        String logMessage = ResourceStringDecoder.decode(new byte[] {
        }, 163) + packageName + ResourceUtils.decode(new byte[] {
        }, 159) + appContext.getPackageName();
        
        LOG.i(ResourceStringDecoder.decode(new byte[] {
        }, 201), logMessage);
        
        if (appContext.getPackageName().equals(packageName)) {
            synchronized (accountsByKey) {
                accountsByKey.put(targetAccount.getOpenId(), targetAccount);
                if (previousAccount != null) {
                    accountsByKey.put(previousAccount.getOpenId(), previousAccount);
                }
            }
            packageToKey.put(packageName, targetAccount.getOpenId());
        }
    }

    /**
     * Unregisters a package
     * @param packageName Package name
     * @param type Unused
     */
    public void unregister(String packageName, int type) {
        packageToKey.remove(packageName);
    }

    /**
     * Gets account for package
     * @param packageName Package name
     * @return Account record or null if not found
     */
    public AccountRecord getAccountForPackage(String packageName) {
        if (TextUtils.isEmpty(packageName) || packageToKey.size() <= 0) {
            return null;
        }
        String key = packageToKey.get(packageName);
        return TextUtils.isEmpty(key) ? null : accountsByKey.get(key);
    }

    /**
     * Sets the current account
     * @param accountName Account name
     */
    public void setCurrentAccount(String accountName) {
        currentAccount = accountName;
    }
}

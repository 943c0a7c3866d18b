/*
 * Declares the Java-side signatures of operations whose bodies are all native, with no Java logic
 * of its own. Every method except the last four is static and is called through the class; those
 * four are instance methods and need a NativeBridge object, which the implicit public no-argument
 * constructor provides. Members cluster by name prefix (TJ..., orderPay, netCash..., invite...,
 * pvp..., gameSystem..., get...). Many names are overloaded, so the Java compiler picks the target
 * from argument types at compile time, and the comments below trace which overload a given call
 * resolves to.
 */
package com.BELBEREN.bridge;

import android.support.util.wnVv;

import java.util.HashMap;

import callback.AdEventListener;

public class NativeBridge {
    static {
        // Runs once at class initialization, so it completes before the first static native call
        // or any instance is created. The native side binds each method by class, name and
        // parameter types, so renaming the package, class or a method, or changing a parameter
        // type, breaks the link and the call throws UnsatisfiedLinkError at run time.
        wnVv.classes2Init0(522);
    }

    public static native boolean CDKeyIsSupport();

    public static native void OpenWebGLGame(String url);

    /**
     * Two overloads differ in arity, so there is no ambiguity: TJBonus(5, 1) has two arguments and
     * picks (double, int), widening 5 to 5.0, while TJBonus("gem", 3, 1.5, 1) picks the
     * four-argument form.
     */
    public static native void TJBonus(double amount, int source);

    public static native void TJBonus(String item, int count, double price, int source);

    public static native void TJBuy(String item, int count, double price);

    public static native void TJChargeResult(String result);

    public static native void TJCustomEvent(String eventId);

    public static native void TJCustomEvent(String eventId, String label);

    /**
     * Three single-name overloads. TJCustomEvent("e") takes the one-argument form;
     * TJCustomEvent("e", "x") selects the String label form; TJCustomEvent("e", map) selects the
     * HashMap form. TJCustomEvent("e", null) does not compile, because both two-argument forms
     * accept null and neither is more specific, so a cast such as (String) null is required.
     */
    public static native void TJCustomEvent(String eventId, HashMap<String, String> params);

    public static native void TJEventValue(String eventId, String label, int value);

    public static native void TJEventValue(String eventId, HashMap<String, String> params, int value);

    /**
     * Overloads split on numeric versus String amounts: TJPay(6, 60, 1) widens the int literals to
     * 6.0 and 60.0 and binds the double form, while TJPay("6", "60", 1) binds the String form.
     * Mixing, as in TJPay(6, "60", 1), matches neither and fails to compile.
     */
    public static native void TJPay(double money, double coins, int source);

    public static native void TJPay(String money, String coins, int source);

    /**
     * As with TJPay, the double and String variants are chosen by the types of the money and price
     * arguments together: TJPayAndBuy(9.9, "gem", 3, 1.0, 2) binds the first, TJPayAndBuy("9.9",
     * "gem", 3, "1.0", 2) the second.
     */
    public static native void TJPayAndBuy(double money, String item, int count, double price, int source);

    public static native void TJPayAndBuy(String money, String item, int count, String price, int source);

    public static native void TJPayCharge(String item, int amount, int source);

    public static native void TJProfileSignIn(String userId, String provider);

    public static native void TJProfileSignOff();

    public static native void TJUse(String item, int count, double price);

    public static native void applicationExit();

    public static native int authState();

    /**
     * The amount is a float, so a double literal such as 1.5 must be written 1.5f, while an int
     * such as 10 widens to 10.0f without a cast.
     */
    public static native void cashMoney(int type, String userId, String openId, float amount, int channel);

    public static native void certification(String name, String idCard);

    public static native boolean checkHasCutout();

    public static native void checkOrderId(String orderId);

    public static native void closeAccount();

    public static native void closeAd(String position);

    public static native void closeAutoPos(String position);

    public static native void closeMSGAD(String position);

    /**
     * One of the few payment-related members that returns a value, a String, rather than void.
     */
    public static native String consumePayOrder(String order);

    public static native void contentLayoutMoveUp();

    public static native void d(String tag, String message);

    public static native void downloadApp(String url);

    public static native void exposure(String position, String data);

    public static native void failLevel(String level, String reason);

    public static native void finishLevel(String level, String reason);

    public static native void gameHolidays();

    public static native void gameSystemBind(String action, String userId, String openId, String name, String extra, int type);

    public static native void gameSystemLogin(String action, String userId, String token, int type, int level, int score, int time, String extra, String name, String avatar, String sign);

    /**
     * Differs from the previous overload only in the eighth parameter, String versus
     * HashMap<String, String>, so passing a literal null there is ambiguous and will not compile
     * without a cast.
     */
    public static native void gameSystemLogin(String action, String userId, String token, int type, int level, int score, int time, HashMap<String, String> extras, String name, String avatar, String sign);

    public static native void gameSystemQuery(String action);

    /**
     * Three overloads: the one-argument form and two twelve-argument forms that differ only in the
     * ninth parameter, String extra versus HashMap extras; as with gameSystemLogin, a null in that
     * slot needs a cast.
     */
    public static native void gameSystemQuery(String action, String userId, String token, String name, int type, int level, int score, int time, String extra, String avatar, String sign, String key);

    public static native void gameSystemQuery(String action, String userId, String token, String name, int type, int level, int score, int time, HashMap<String, String> extras, String avatar, String sign, String key);

    public static native void gameSystemReport(String action, int type, int level, int score, String extra, String name, String sign);

    /**
     * Same String-versus-HashMap split as the other gameSystem calls, here in the fifth parameter.
     */
    public static native void gameSystemReport(String action, int type, int level, int score, HashMap<String, String> extras, String name, String sign);

    public static native void getAccountInfo();

    public static native void getAccountLevel();

    public static native String getAdPositionParam(String position, String key);

    public static native String getAndroidId();

    public static native String getAppKey();

    public static native String getAppName();

    public static native String getAppid();

    public static native String getAssetsFileData(String fileName);

    public static native boolean getAuditSwitch();

    public static native String getAutoNodeInfo();

    public static native int getBannerHeight(String position);

    public static native void getBlackConfig(String config);

    public static native int getButtonType(int index);

    public static native String getBuyChannel();

    public static native String getBuyUserId();

    public static native String getCLsn();

    public static native void getCashConfig();

    public static native String getChannel();

    public static native int getChargeStatus();

    public static native void getChatList();

    public static native String getCity();

    public static native String getConfigValue(String key);

    public static native String getConfigVigameValue(String key);

    public static native boolean getConsumeOrderSwitch();

    public static native String getCountry();

    public static native int getCurBatteryLev();

    public static native String getCustomSwitch(String key);

    public static native String getDefaultFeeInfo();

    /**
     * getDefaultFeeItem(3) binds the int form and getDefaultFeeItem("3") the String form; a char
     * argument would widen to int and take the int form.
     */
    public static native String getDefaultFeeItem(int id);

    public static native String getDefaultFeeItem(String id);

    public static native int getDefaultPayType();

    public static native void getDhmInfo(String code);

    public static native String getDnid();

    /**
     * Returns a long; assigning the result to an int requires an explicit narrowing cast.
     */
    public static native long getElapsedRealtime();

    public static native String getFeeInfoByType(int type);

    /**
     * Same int-versus-String split on the id as getDefaultFeeItem, with the type always an int.
     */
    public static native String getFeeItemByTypeAndId(int type, int id);

    public static native String getFeeItemByTypeAndId(int type, String id);

    public static native void getGameNoticeConfig();

    public static native int getGiftCtrlFlagUse(int id);

    public static native void getHbGroupMsg(int type, String data);

    public static native int getHideAdFlag();

    public static native String getHostUrl(String key, String defaultUrl);

    public static native String getImei();

    public static native String getImsi();

    public static native void getIntegralData();

    public static native void getInviteDevoteList(int page, int size);

    public static native void getInviteDrawList(int page, int size);

    public static native void getInviteInfo();

    public static native String getIp();

    public static native int getIsHarmonyOs();

    public static native boolean getKeyEnable();

    public static native String getLanguage();

    public static native String getLaunchOption();

    public static native void getLoginNoticeConfig();

    public static native void getLostOrderData();

    public static native void getLostOrderDataV3();

    public static native String getLsn();

    public static native void getMailConfig(String config);

    public static native int getMarketType();

    public static native int getMusicVolume();

    public static native String getNativeData(String key);

    public static native int getNetState();

    public static native String getOaid();

    public static native String getOpenGLVersion();

    public static native void getOrderData(String orderId);

    public static native void getOrderDataV3(String orderId);

    public static native String getPkgName();

    public static native String getPrjid();

    public static native void getProdouctData();

    public static native void getProdouctDataV3();

    public static native int getQuestionResState();

    public static native void getQuestionWinConfig();

    public static native String getRedPacketSwitch();

    public static native String getRemoteUrl(String key, String defaultUrl);

    public static native void getReportUserData();

    public static native String getScreenSafeRect();

    public static native String getSignature();

    public static native String getSubChannel();

    public static native int getSurveyResState();

    public static native void getSurveyVerForNet();

    public static native void getSurveyWinConfig();

    public static native String getTasksActvitys();

    public static native String getUnshippedOrderList();

    public static native void getUnshippedOrderListInThread();

    public static native String getUpdateInfo();

    public static native void getUserInfo(int type);

    public static native void getUserSysInfo(String data);

    public static native String getUuid();

    public static native void getVerForNet();

    public static native String getVerName();

    public static native int getVideoLimitOpenNum();

    public static native void getWeChatInfo(int type);

    public static native String getWifiSSID();

    public static native String getXyxConfigString();

    public static native boolean grantedPermission(String permission);

    public static native void hideUpdateWin();

    public static native boolean identityCardVerification(String idCard);

    public static native void initGameConfig(int type);

    public static native void inviteADReport(int count);

    public static native void inviteBindWX(String openId, String unionId, String nickname, String avatar);

    public static native void inviteGetRankInfo();

    public static native void inviteLogin();

    public static native void invitePassReport(int level);

    public static native void inviteShare();

    public static native void inviteVisit();

    public static native void inviteWithDraw(int id, float amount);

    public static native boolean isAdBeOpenInLevel(String position, int level);

    public static native boolean isAdReady(String position);

    public static native boolean isAdTypeExist(String type);

    public static native boolean isBillingPointExist(String id);

    public static native boolean isExistModule(String module);

    public static native boolean isMoreGameBtn();

    public static native boolean isPatch();

    public static native boolean isPayReady();

    public static native boolean isSupportExit();

    public static native boolean isSupportSocialAgent(int type);

    public static native void kafkaReport(int type, String data);

    public static native void login(int type);

    public static native void loginAndGetUserInfo(int type);

    public static native String nativeGetConfigString();

    public static native void netCashAliWithDraw(String account, String name, String withdrawId, float amount, String type, String code, String extra);

    public static native void netCashAwardCoins(int coins);

    public static native void netCashBindAL(String account);

    public static native void netCashBindWX(String openId, String unionId, String nickname, String avatar);

    public static native void netCashCustomWithDraw(String withdrawId, float amount);

    public static native void netCashEnterWallet();

    public static native void netCashGetCoins();

    public static native void netCashGetNewWithDraw(String withdrawId, String type, float amount);

    public static native void netCashGetPiggly();

    public static native void netCashGetPigglyInfo();

    public static native void netCashGetRecordRequire(String withdrawId);

    public static native void netCashGetRequireWithDraw(String withdrawId, String type, float amount);

    public static native void netCashGetUserInfo(String userId, String token);

    public static native void netCashGetWithDrawConfig();

    public static native void netCashLimitWithdraw(int id, float amount);

    /**
     * Two forms: (int, float) and (String, int, float). netCashLimitWithdraw(2, 10) binds the
     * first with amount 10.0f; adding a leading String selects the second.
     */
    public static native void netCashLimitWithdraw(String type, int id, float amount);

    public static native void netCashLogin();

    public static native void netCashQuickAward(int type, String data, int coins);

    public static native void netCashWXLogin(String openId, String unionId, String nickname, String avatar);

    public static native void netCashWithDrawCoins(String withdrawId, int coins, float amount);

    public static native void netCashWithdraw(int id, float amount);

    /**
     * Mirrors netCashLimitWithdraw: netCashWithdraw(3, 5) widens 5 to 5.0f and uses (int, float),
     * and netCashWithdraw("wx", 3, 5) uses the three-argument form.
     */
    public static native void netCashWithdraw(String type, int id, float amount);

    /**
     * The delay is a long, so an int such as 3000 widens without a cast; the extras map is typed
     * HashMap<String, String>.
     */
    public static native void notifyNotification(int id, String title, long delay, int type, HashMap<String, String> extras);

    public static native void ohayooGetAbConfig(String key);

    public static native void ohayooSetInitCallback();

    public static native void onPageEnd(String page);

    public static native void onPageStart(String page);

    public static native void openActivityNotice();

    public static native void openActivityPage();

    public static native void openActivityWeb(String title, String url);

    public static native void openAd(String position);

    /**
     * The one-argument form takes only a position; this form adds four int coordinates, and
     * callers must keep the x, y, width, height order since all are ints.
     */
    public static native void openAd(String position, int x, int y, int width, int height);

    public static native void openAppraise();

    public static native void openAuth();

    public static native void openAutoPos(String position);

    public static native void openClientCenter(String title, String url, boolean flag);

    public static native void openDB();

    public static native int openDeepLink(String url);

    public static native void openDialogWeb(String title, String url);

    public static native void openExitGame();

    public static native void openFeedback();

    public static native void openFeedback(String data);

    public static native void openFeedback(String title, String data);

    public static native void openInnerUrl(String url);

    public static native void openIntegralActivity();

    public static native void openMarket(String packageName);

    public static native void openMarketPlus(String packageName, String market);

    public static native void openMiniProgram(String appId, String path);

    public static native void openMoreGame();

    public static native void openNewIntegralActivity(String data);

    public static native void openNewIntegralActivityV3(String data);

    public static native boolean openNotificationSettings();

    public static native void openPrivacyPolicy();

    public static native void openQuestionH5(String url);

    public static native void openQuestionnaire(String url);

    public static native void openRank();

    public static native void openSurveyH5(String url);

    public static native void openUrl(String url);

    public static native void openUserAgreement();

    public static native void openUserAgreementByWeb();

    public static native void openUserAgreementNoCompany();

    public static native void openWxCustomer(String corpId, String url);

    public static native void openYsAd(String position, int x, int y, int width, int height);

    /**
     * Differs from the five-int form only by a trailing int type, so openYsAd("p", 0, 0, 100, 50)
     * and openYsAd("p", 0, 0, 100, 50, 1) bind different methods.
     */
    public static native void openYsAd(String position, int x, int y, int width, int height, int type);

    public static native int openZfbDp();

    /**
     * Sixteen orderPay overloads split first on the payId type, int or String, then on arity and
     * parameter types. For example orderPay(5) binds (int), orderPay(5, 600) binds (int, int),
     * orderPay(5, "u") binds (int, String) and orderPay(5, 600, "u") binds (int, int, String).
     * orderPay(5, null) does not compile, because (int, String) and (int, HashMap) both accept
     * null.
     */
    public static native void orderPay(int payId);

    public static native void orderPay(int payId, int price);

    public static native void orderPay(int payId, int price, int payType, String userData);

    public static native void orderPay(int payId, int price, String userData);

    public static native void orderPay(int payId, int price, String name, String desc, int payType, String userData, String productId, String extra);

    public static native void orderPay(int payId, int price, String name, String desc, int payType, String userData, String productId, String orderId, String extra);

    public static native void orderPay(int payId, String userData);

    /**
     * A HashMap-only call, orderPay(map), binds the single-argument HashMap form at 713 instead of
     * this one, which needs a leading int.
     */
    public static native void orderPay(int payId, HashMap<String, String> params);

    public static native void orderPay(String payId);

    public static native void orderPay(String payId, int price);

    public static native void orderPay(String payId, int price, int payType, String userData);

    public static native void orderPay(String payId, int price, String userData);

    public static native void orderPay(String payId, int price, String name, String desc, int payType, String userData, String productId, String extra);

    public static native void orderPay(String payId, int price, String name, String desc, int payType, String userData, String productId, String orderId, String extra);

    public static native void orderPay(String payId, String userData);

    /**
     * orderPay(null) is ambiguous between the String and HashMap single-argument forms and will
     * not compile without a cast.
     */
    public static native void orderPay(HashMap<String, String> params);

    /**
     * The only overload with a boolean first parameter, so orderPay(true, "d") cannot reach any
     * other form.
     */
    public static native void orderPay(boolean flag, String data);

    /**
     * Has the same parameter list as orderPay(int, int, int, String); the separate name is what
     * lets both exist, since a duplicate orderPay signature would not compile.
     */
    public static native void orderPayWithType(int payId, int price, int payType, String userData);

    public static native void orderPayWithType(String payId, int price, int payType, String userData);

    public static native void pullLaunchAppList(String data);

    public static native void pvpAdReport(int count);

    public static native void pvpBindWX(String openId, String nickname, String avatar);

    public static native void pvpGameStart(String gameId);

    public static native void pvpLogin(String userId, String token, String name);

    public static native void pvpReceiveAward(String awardId);

    public static native void pvpTicketReport(int ticket, int count);

    public static native void pvpWithDraw(String withdrawId);

    public static native void pvpWithDrawList(int page, int size);

    public static native void rankListUserData(String rankId, String data);

    public static native boolean redeemEnable();

    public static native void replenishmentPayOrder();

    public static native void reportAbTestAction(String action);

    public static native void reportBalance(int type, int balance);

    public static native void reportIntegral(String data);

    public static native void reportUserData(String data);

    public static native void reportUserGameInfo(String roleId, String roleName, int level, String serverId, String serverName, String vipLevel, int power, int coins, String extra);

    public static native void requestPermissions(String permission);

    public static native void requestXyxConfig(String config);

    public static native void setALiYunUpData(String data);

    public static native void setAccountId(String accountId);

    public static native void setAuthForceClose(boolean forceClose);

    public static native void setCommonParameter(String parameter);

    public static native void setConsumeOrderSwitch(boolean enabled);

    public static native void setDebug(boolean debug);

    public static native void setDomainType(int type);

    public static native void setGameName(String name);

    public static native void setGameSystemUrl(String url);

    public static native void setGameSystemUrl(String url, String backupUrl);

    public static native void setHideAdFlag(int flag);

    public static native void setKeyEnable(boolean enabled);

    public static native void setLogFlag(boolean enabled);

    public static native void setNodeInfo(String info);

    public static native void setPayWxFirst();

    public static native void setPayZfbFirst();

    public static native void setSceneName(String name);

    public static native void setTjParameter(String parameter);

    public static native void setTrackArtifact(String artifact);

    public static native void share(String data);

    public static native void share(HashMap<String, String> params);

    public static native void shockPhone();

    /**
     * Takes the duration as a long; shockPhone takes no argument.
     */
    public static native void shockPhoneTime(long millis);

    public static native void showMsgAD(String position, String data);

    public static native void showPayFailDialog();

    public static native void showToast(String message);

    public static native void showYXDebugDialog();

    public static native void startLevel(String level);

    public static native void sumbitRankData(String rankId, int score, int level, int time, int type);

    public static native void upLoadFile(String path, String url);

    public static native void upScoreUserData(String key, String score);

    public static native void updateADCfg();

    public static native void updateOrderState(String orderId);

    public static native void updateOrderStateV3(String orderId);

    public static native void updateWxInfoUserData(String openId, String unionId, String nickname, String avatar);

    public static native void useCDKey(String code);

    public static native String wordFilter(String text);

    public static native void wordFilterUpdate();

    public static native void xyxAdClickExposure(boolean click, String data);

    /**
     * From here on the methods are not static, so they are invoked on a NativeBridge instance, for
     * example new NativeBridge().showTipDialog(title, message).
     */
    public native void checkAndShowDialogIfBlacklist();

    /**
     * Accepts an AdEventListener from the callback package; nothing on the Java side stores the
     * listener.
     */
    public native void registerBoxCallback(AdEventListener listener);

    public native void showCdKeyDialog(String code);

    public native void showTipDialog(String title, String message);
}

/*
 * Serves as the Cocos2d-x game activity while keeping almost no logic in Java: every method is
 * declared native and gets its body through JNI, including the Android lifecycle callbacks, the
 * key and back handlers and three EventBus subscribers. Static natives are bound to the class and
 * can be called without an activity. Instance natives such as AdResultCall and the CallCreator
 * methods receive the current activity as their receiver. Class initialization first calls
 * wnVv.classes2Init0 and only then creates the shared payList and tradeList. Each new instance
 * then computes TAG and builds its ActivityLifecycleHost before any lifecycle callback runs. The
 * Runnable classes in this package that hold a GameActivity carry it, with their captured
 * arguments, into their own native run().
 */
package com.game.bridge2;

import app.crypto.StringDecoder2;

import android.content.Intent;
import android.os.Bundle;
import android.support.util.wnVv;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.sdk.callback.BaseCallback;
import com.BELBEREN.bridge.ActivityLifecycleHost;
import com.BELBEREN.bridge.ConfigRecord;
import com.BELBEREN.bridge.GameManager;
import com.BELBEREN.bridge.VarargsBundle;

import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Because the class implements LifecycleOwner itself, androidx components that observe this
 * activity get their Lifecycle from the native getLifecycle declared at the end of the class.
 */
public class GameActivity extends Cocos2dxActivity implements LifecycleOwner, BaseCallback {
    /**
     * Set by an instance field initializer, so it is recomputed for every new activity object
     * before the constructor body runs. The value is produced at runtime by
     * StringDecoder2.decodeAndDecrypt from the byte array and the int, and changing either one
     * changes the result.
     */
    private String TAG = StringDecoder2.decodeAndDecrypt(new byte[]{54, 74, 114, 47, 110, 117, 113, 70, 57, 54, 68, 67, 103, 43, 67, 85, 47, 89, 118, 105, 108, 117, 56, 61, 10}, 171);
    /**
     * Native declarations have no Java body. The JNI side must supply an implementation whose
     * class, name and parameter types match exactly, or the first call throws
     * UnsatisfiedLinkError. Renaming a method, moving the class or changing a parameter type
     * therefore breaks the binding.
     */
    public static native boolean redeemEnable();
    public static native boolean getKeyEnable();
    public static native String getUuid();
    public static native String getImei();
    public static native void reportUserData(String option);
    public static native void setGameSystemUrl(String domain);
    public static native String getLaunchOption();
    /**
     * The third argument is a long, so an int passed there widens implicitly. The map is handed
     * over as a reference, not a copy. MapTaskB holds exactly this parameter list.
     */
    public static native void notifyNotification(int id, String content, long uDate, int soundType, HashMap<String, String> params);
    public static native void reportIntegral(String name);

    public static native void useCDKey(String keyUT);
    public static native void closeAd(String adid);
    public static native void openInnerUrl(String url);
    public static native boolean isAdBeOpenInLevel(String adid, int levelIndex);
    /**
     * Instance method: it must be called on a GameActivity object, as in
     * activity.showCdKeyDialog(reward), and a call through the class name does not compile.
     */
    public  native void showCdKeyDialog(String reward);
    /**
     * openAd has two overloads, and Java picks one at compile time by argument count. If the
     * natives are bound by name, each overload needs the JNI long name, which appends the encoded
     * argument types to the short name.
     */
    public static native void openAd(String adid, int x, int y, int w, int h);
    public static native boolean isAdReady(String adid);
    /**
     * The two openYsAd overloads differ only by one extra int after the id. openYsAd("a", 1, 2, 3,
     * 4) binds the shorter form; openYsAd("a", 1, 2, 3, 4, 5) binds this one.
     */
    public static native void openYsAd(String adid, int adId, int x, int y, int width, int height);
    public static native void netCashEnterWallet();
    public static native void showMsgAD(String adid, String type);
    public static native void closeMSGAD(String adid);
    public static native boolean getConsumeOrderSwitch();
    public static native void setCommonParameter(String domainName);
    public static native void initGameConfig(int configType);
    public static native void shockPhoneTime(long t);
    public static native void onPageStart(String param);
    public static native void openUserAgreement();

    /**
     * price is a float, so a double such as 6.0 does not narrow implicitly. The caller must write
     * 6.0f or cast, while an int price such as 6 widens on its own.
     */
    public static native void cashMoney(int cashId, String productId, String pay_way, float price, int productCount);

    public static native void TJPayCharge(String adid, int adId, int adId2);

    /**
     * There are two TJPayAndBuy overloads. A String first argument selects this one. A numeric
     * first argument selects the other, which takes doubles for the first and fourth values. For
     * example, TJPayAndBuy(1, "9.9", 0, 2, 7) resolves to the double form, with 1 and 2 widened.
     */
    public static native void TJPayAndBuy(String adid, String order_id, int currencyType, String amount, int type);

    public static native void TJPayAndBuy(double order_type, String price, int currencyType, double productCount, int adId);

    /**
     * Four arguments starting with a String select this TJBonus. A double and an int select the
     * other overload.
     */
    public static native void TJBonus(String iapid, int adId, double price, int adId2);

    public static native String GetPayList();

    public static native String GetLostTradeIdList();

    /**
     * orderPay is heavily overloaded and resolved by the static types of the arguments.
     * orderPay(3) takes the int version and orderPay("x") the String version. orderPay(null) fails
     * to compile, because both the String and the HashMap single-argument versions accept null.
     */
    public static native void orderPay(boolean iap_id, String price);

    public static native void d(String adid, String param);

    public static native void reportAbTestAction(String strAd);

    public static native void setSceneName(String string);

    public static native void setTrackArtifact(String option);

    public static native void setLogFlag(boolean flag);

    /**
     * This two-string setGameSystemUrl is chosen over the one-string version purely by argument
     * count.
     */
    public static native void setGameSystemUrl(String option, String param);

    public static native void exposure(String adid, String type);

    public static native String getAssetsFileData(String buf);

    public static native void inviteWithDraw(int adId, float amount);

    public static native void setPayZfbFirst();

    public static native void openIntegralActivity();

    public static native int getDefaultPayType();

    public static native void requestPermissions(String content);

    public static native void share(String content);

    /**
     * The two twelve-argument gameSystemQuery overloads differ only at the ninth parameter: a
     * String here, a HashMap in the other. A bare null in that position is ambiguous and needs a
     * cast. A third overload takes a single String.
     */
    public static native void gameSystemQuery(String userid, String token, String string, String string2, int param, int param2, int param3, int param4, String province, String city, String region, String extension);

    public static native String getChannel();

    public static native void certification(String name, String id);

    public static native void getDhmInfo(String name);

    public static native void getInviteInfo();

    public static native void getAccountInfo();

    public static native void openQuestionH5(String question_id);

    public static native boolean openNotificationSettings();

    public static native String getXyxConfigString();

    public static native void setNodeInfo(String level);

    public static native void startLevel(String levelid);

    public static native boolean checkHasCutout();

    public static native String getDefaultFeeInfo();

    public static native boolean getAuditSwitch();

    public static native void closeAutoPos(String pos);

    public static native void failLevel(String levelid, String param);

    public static native void openRank();

    public static native String getConfigVigameValue(String name);

    public static native void pvpWithDraw(String adId);

    public static native boolean isMoreGameBtn();

    public static native int getSurveyResState();

    public static native void applicationExit();

    public static native void sumbitRankData(String ldap, int adid, int id, int level, int source_id);

    public static native void reportUserGameInfo(String userid, String name, int sex, String avatar, String account, String region, int level, int order_type, String comment);

    public static native void updateADCfg();

    public static native int openDeepLink(String deeplink);

    public static native void getAccountLevel();

    public static native void shockPhone();

    public static native void kafkaReport(int index, String url);

    public static native String getCLsn();

    public static native void upScoreUserData(String adid, String type);

    public static native void setHideAdFlag(int adId);

    public static native void setDebug(boolean enable);

    public static native void pvpTicketReport(int adId, int adId2);

    public static native boolean isExistModule(String app);

    public static native void OpenWebGLGame(String urlText);

    public static native void TJUse(String appid, int adid, double price);

    public static native String getHostUrl(String audioId, String param);

    public static native String getDefaultFeeItem(int adid);

    /**
     * share(String) and share(HashMap) are told apart by argument type. share(null) does not
     * compile without a cast to one of the two.
     */
    public static native void share(HashMap<String, String> params);

    public static native void updateOrderState(String orderId);

    public static native String getSubChannel();

    public static native void setDomainType(int type);

    public static native void netCashBindWX(String userid, String appid, String appname, String token);

    public static native void getSurveyVerForNet();

    public static native void reportBalance(int price, int features);

    /**
     * Takes the same ConfigRecord type that the adevent subscriber receives, and like it needs an
     * activity instance to call.
     */
    public native void AdResultCall(boolean re, ConfigRecord configRecord);

    public static native void pvpAdReport(int state);

    public static native void inviteVisit();

    public static native void TJBuy(String ITEM, int value, double count);

    public static native boolean isBillingPointExist(String appid);

    public static native void orderPay(String orderId);

    public static native String getFeeItemByTypeAndId(int type, String id);

    public static native void showYXDebugDialog();

    public static native void finishLevel(String levelid, String level);

    public static native String getAutoNodeInfo();

    public static native void closeAccount();

    /**
     * openFeedback has zero-, one- and two-string forms, selected by argument count alone.
     */
    public static native void openFeedback(String strWeiXin);

    public static native void setTjParameter(String weiXin);

    public static native String getAppKey();

    public static native void inviteADReport(int type);

    public static native int getIsHarmonyOs();

    /**
     * netCashLimitWithdraw(1, 2) binds this (int, float) form, with 2 widening to 2.0f. The other
     * form must start with a String.
     */
    public static native void netCashLimitWithdraw(int type, float value);

    public static native String getTasksActvitys();

    /**
     * The two gameSystemLogin overloads have eleven parameters each and differ only at the eighth,
     * a String here and a HashMap in the other. A null literal there is ambiguous.
     */
    public static native void gameSystemLogin(String userid, String token, String string, int type, int type2, int type3, int type4, String str, String country, String city, String roomid);

    public static native void openWxCustomer(String name, String content);

    public static native void updateWxInfoUserData(String userid, String name, String avatar, String token);

    public static native void netCashGetUserInfo(String userid, String token);

    public static native String getScreenSafeRect();

    public static native void orderPay(String orderId, int count, int item_id, String cost_id);

    public static native String getCity();

    /**
     * The two gameSystemReport overloads have seven parameters each and differ at the fifth: a
     * HashMap here, a String in the other. Passing null in that slot needs a cast.
     */
    public static native void gameSystemReport(String userid, int adid, int id, int level, HashMap<String, String> params, String province, String str);

    public static native void updateOrderStateV3(String orderId);

    public static native void openClientCenter(String userid, String userId, boolean isShow);

    public static native void setKeyEnable(boolean enable);

    public static native void openPrivacyPolicy();

    public static native void openDialogWeb(String url, String title);

    public static native void netCashGetPigglyInfo();

    public static native void replenishmentPayOrder();

    public static native void gameSystemLogin(String level, String token, String value, int type, int type2, int type3, int type4, HashMap<String, String> params, String region, String city, String token_s);

    public static native void openUrl(String url);

    public static native int getGiftCtrlFlagUse(int art);

    public static native void setGameName(String iapid);

    public static native void getChatList();

    public static native void invitePassReport(int type);

    public static native void xyxAdClickExposure(boolean from, String word);

    public static native void onPageEnd(String param);

    public static native void getIntegralData();

    public static native void getProdouctDataV3();

    public static native void netCashLimitWithdraw(String orderId, int count, float value);

    public static native int getButtonType(int hbResState);

    public static native int authState();

    public static native void getVerForNet();

    public static native void getHbGroupMsg(int group_id, String msg);

    public static native boolean identityCardVerification(String id);

    public static native void TJProfileSignOff();

    public static native boolean CDKeyIsSupport();

    public static native void inviteGetRankInfo();

    public static native void rankListUserData(String newRecord, String oldRecord);

    public static native String getOpenGLVersion();

    public static native String getPkgName();

    public static native void openMarketPlus(String app, String data);

    public static native void showToast(String str);

    public static native void openMiniProgram(String miniName, String data);

    public static native void setALiYunUpData(String str);

    public static native void hideUpdateWin();

    public static native void getWeChatInfo(int type);

    public static native int getCurBatteryLev();

    public static native void openMarket(String url);

    public static native void orderPay(int type);

    public static native void getUserSysInfo(String itemId);

    public static native String getBuyChannel();

    public static native boolean isSupportExit();

    public static native void pvpWithDrawList(int level, int type);

    public static native boolean isSupportSocialAgent(int mType);

    public static native void getGameNoticeConfig();

    public static native void gameHolidays();

    public static native void pvpLogin(String delegateId, String depositAddress, String msg_code);

    public static native String getFeeInfoByType(int type);

    public static native void openNewIntegralActivityV3(String content);

    public static native void orderPayWithType(int orderType, int interstitialAd, int orderId, String ctType);

    public static native void showPayFailDialog();

    public static native void openFeedback();

    public static native void login(int type);

    public static native void netCashAwardCoins(int type);

    public static native String getConfigValue(String reward);

    public static native void pvpReceiveAward(String adId);

    public static native void orderPay(int type, int cashId, int item_id, String cost_id);

    public static native void openMoreGame();

    public static native void netCashQuickAward(int type, String value, int type2);

    public static native void gameSystemBind(String userid, String token, String token_s, String msg_code, String roomid, int level);

    public static native String wordFilter(String content);

    public static native String getSignature();

    public static native void pvpGameStart(String param);

    public static native void checkOrderId(String orderId);

    public static native String getOaid();

    public static native void gameSystemReport(String userid, int level, int adid, int adId, String province, String str, String extension);

    public static native long getElapsedRealtime();

    public static native String getCustomSwitch(String iapid);

    /**
     * TJEventValue(id, null, n) is ambiguous between this overload and the HashMap one and does
     * not compile without a cast.
     */
    public static native void TJEventValue(String adid, String type, int level);

    public static native void gameSystemQuery(String userid, String token, String string, String string2, int param, int param2, int param3, int param4, HashMap<String, String> params, String province, String region, String extension);

    public static native boolean isPatch();

    public static native String getIp();

    public static native void orderPay(int ad_Id, String objects);

    /**
     * TJCustomEvent has one-String, two-String and String-plus-HashMap forms. TJCustomEvent("a",
     * null) matches both two-argument forms and fails to compile.
     */
    public static native void TJCustomEvent(String adid, String eventId);

    /**
     * TJPay(1, 2, 3) binds here, with the first two ints widening to double. Calls that start with
     * two Strings bind the other overload.
     */
    public static native void TJPay(double order_type, double count, int productCount);

    public static native String getImsi();

    public static native void loginAndGetUserInfo(int type);

    public static native void netCashLogin();

    public static native void getInviteDrawList(int page, int adId);

    public static native void openFeedback(String strWeiXin, String url);

    public static native int getNetState();

    public static native boolean grantedPermission(String content);

    public static native void getLoginNoticeConfig();

    public static native void getUnshippedOrderListInThread();

    public static native void pvpBindWX(String userid, String string, String token);

    public static native void getLostOrderDataV3();

    public static native void openSurveyH5(String question_id);

    public static native void getProdouctData();

    public static native void setAuthForceClose(boolean enable);

    public static native String getAdPositionParam(String audioId, String key);

    /**
     * This differs from the (int, String) overload only in the second type, so 7 and "7" reach
     * different natives.
     */
    public static native String getFeeItemByTypeAndId(int itemCode, int objectCount);

    public static native int getMarketType();

    public static native String getPrjid();

    public static native String consumePayOrder(String orderId);

    /**
     * getDefaultFeeItem(3) and getDefaultFeeItem("3") reach separate natives, because the int and
     * String overloads are distinct JNI methods.
     */
    public static native String getDefaultFeeItem(String itemCode);

    public static native int openZfbDp();

    public static native String getUnshippedOrderList();

    public static native void openAutoPos(String pos);

    public static native void netCashGetRecordRequire(String userid);

    public static native String getVerName();

    public static native void openNewIntegralActivity(String type);

    public static native void getLostOrderData();

    public static native void openDB();

    /**
     * Instance native: it needs a GameActivity receiver, unlike the static declarations around it.
     */
    public  native void AdClickedCall(String msg_code);

    public static native void getCashConfig();

    public static native void setPayWxFirst();

    public static native void TJBonus(double order_type, int adId);

    public static native void inviteLogin();

    public static native void inviteShare();

    public static native void inviteBindWX(String appid, String userid, String string, String token);

    public static native String getBuyUserId();

    public static native void setConsumeOrderSwitch(boolean enable);

    public static native void ClearPayList(int payId);

    public static native void getUserInfo(int type);

    public static native void ClearTradeIdList(String tradeIdString);

    public static native void openYsAd(String adid, int x, int y, int width, int height);

    public static native int getMusicVolume();

    public static native String getUpdateInfo();

    public static native void orderPay(String orderId, int count);

    public static native void downloadApp(String value);

    public static native void TJCustomEvent(String adid);

    public static native String nativeGetConfigString();

    public static native void orderPay(String orderId, int count, String cost_id);

    public static native String getAppName();

    public static native void setAccountId(String msg_code);

    public  native void accountLevelCreator(String level);

    public static native void TJChargeResult(String adid);

    public static native void pullLaunchAppList(String adid);

    public static native void openQuestionnaire(String question_id);

    public static native String getRedPacketSwitch();

    /**
     * netCashWithdraw(1, 5) binds this (int, float) form, with 5 widened to 5.0f. The other form
     * needs a leading String.
     */
    public static native void netCashWithdraw(int type, float value);

    public static native String getAppid();

    public static native void openAppraise();

    public static native int getBannerHeight(String pos);

    public static native void openAd(String adid);

    public static native boolean isAdTypeExist(String id);

    public static native void getOrderData(String msg_code);

    public static native String getAndroidId();

    public static native void orderPay(String orderId, String texts);

    public static native void contentLayoutMoveUp();

    public static native void orderPay(int type, int count, String cost_id);

    public static native void netCashGetWithDrawConfig();

    public static native int getVideoLimitOpenNum();

    public static native int getHideAdFlag();

    public static native void gameSystemQuery(String add);

    public static native void openUserAgreementByWeb();

    public static native void orderPay(String iapid, int count, String objects, String str1, int adId, String str3, String msg_code, String roomid, String regionData);

    public static native void netCashBindAL(String userid);

    public static native void netCashGetRequireWithDraw(String amount, String pay_way, float value);

    public static native void openExitGame();

    public static native String getLsn();

    public  native void reportUserDataCallCreator(String name, int type, String data);

    public static native void getBlackConfig(String str);

    public static native void netCashGetCoins();

    public static native void netCashWithdraw(String amount, int type, float rate);

    public static native void netCashWXLogin(String userid, String string, String string2, String str);

    public static native boolean isPayReady();

    public static native void openActivityNotice();

    public static native void TJPay(String imgId, String clickId, int clickType);

    public static native void TJProfileSignIn(String adid, String adaId);

    public static native void TJCustomEvent(String eventId, HashMap<String, String> params);

    public static native void TJEventValue(String eventId, HashMap<String, String> params, int value);

    public static native int getChargeStatus();

    public static native String getDnid();

    public static native void getInviteDevoteList(int page, int pageSize);

    public static native void getMailConfig(String config);

    public static native String getNativeData(String key);

    public static native void getOrderDataV3(String data);

    public static native int getQuestionResState();

    public static native void getQuestionWinConfig();

    public static native void getReportUserData();

    public static native void getSurveyWinConfig();

    public static native String getWifiSSID();

    public static native void netCashCustomWithDraw(String text, float amount);

    public static native void netCashGetNewWithDraw(String text, String text2, float amount);

    public static native void netCashGetPiggly();

    public static native void netCashWithDrawCoins(String text, int coins, float amount);

    public static native void openActivityPage();

    public static native void openActivityWeb(String url, String title);

    public static native void openAuth();

    public static native void openUserAgreementNoCompany();

    public static native void orderPay(int id, int count);

    public static native void orderPay(int id, int count, String text, String text2, int number, String text3, String text4, String text5);

    public static native void orderPay(int id, int count, String text, String text2, int number, String text3, String text4, String text5, String text6);

    public static native void orderPay(int id, HashMap<String, String> params);

    public static native void orderPay(String iapid, int count, String text, String text2, int number, String text3, String text4, String text5);

    public static native void orderPay(HashMap<String, String> params);

    public static native void orderPayWithType(String iapid, int orderType, int payType, String extra);

    public static native void requestXyxConfig(String config);

    public static native void wordFilterUpdate();
    /**
     * Package-private and not initialized here, so it stays null until something assigns it. Since
     * every method in this class is native, that can only be native code or another class in the
     * package.
     */
    GameManager gameManager ;
    /**
     * Created during field initialization with this activity as its argument. The host therefore
     * receives the activity before the constructor body finishes and before onCreate runs. There
     * is one host per activity instance.
     */
    ActivityLifecycleHost gameLifecycle = new ActivityLifecycleHost(this);
    /**
     * payList and tradeList are static, so one pair of lists is shared by every GameActivity
     * instance and outlives any single activity while the class stays loaded. ArrayList is not
     * synchronized, so access from several threads needs outside locking.
     */
    public static ArrayList<Integer> payList;
    public static ArrayList<String> tradeList;

    static {
        // Runs once at class initialization, before payList and tradeList are assigned. Any code
        // reached during this call that reads them sees null.
        wnVv.classes2Init0(49);
        payList = new ArrayList<Integer>();
        tradeList = new ArrayList<String>();
    }

    /**
     * EventBus calls this on the Android main thread for each posted ConfigRecord, but only while
     * the activity is registered with a bus. A post made on the main thread is delivered
     * synchronously; a post from another thread is queued to the main looper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void adevent(ConfigRecord message);

    /**
     * EventBus chooses a subscriber by the posted object's type, so the two event overloads never
     * compete: a VarargsBundle comes here and a String goes to the next method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void event(VarargsBundle event);

    /**
     * Every String posted to the bus reaches this method on the main thread, because EventBus
     * matches by type, not by content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void event(String event);

    public native void initViewModel();

    /**
     * Android requires onCreate, onStart, onResume, onPause, onStop and onDestroy to call their
     * superclass versions, or it throws SuperNotCalledException. With native bodies, that call has
     * to be made from the JNI side.
     */
    @Override
    public native void onCreate(Bundle savedInstanceState);

    public native void checkAndShowDialogIfBlacklist();

    @Override
    public native void onResume();

    @Override
    public native void onPause();

    /**
     * The activity must not be used after this runs. The static payList and tradeList are not tied
     * to the instance and keep their contents.
     */
    @Override
    public native void onDestroy();

    @Override
    public native void onStart();

    @Override
    public native void onStop();

    /**
     * Overrides the Cocos2dxActivity hook that supplies the Cocos2dxGLSurfaceView; the view it
     * returns comes from native code.
     */
    @Override
    public native Cocos2dxGLSurfaceView onCreateView();

    /**
     * Overriding this replaces the default back handling, which finishes the activity. The
     * activity closes on back only if the native body does so or calls the superclass version.
     */
    @Override
    public native void onBackPressed();

    /**
     * Returning true marks the key as consumed and stops further dispatch. Returning false lets
     * the platform continue its default handling, and the same rule applies to onKeyUp.
     */
    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);

    @Override
    public native boolean onKeyUp(int keyCode, KeyEvent event);

    /**
     * requestCode is the value given when the result-returning activity was started, which is how
     * results from different launches are told apart.
     */
    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public native void onWindowFocusChanged(boolean hasFocus);

    /**
     * Android calls this on an existing instance instead of creating a new one. getIntent() keeps
     * returning the original Intent unless setIntent is called with the new one.
     */
    @Override
    public native void onNewIntent(Intent intent);

    public native void getUserInfoResultCallCreator(boolean isLogin, String data);


    public native void showTipDialog(String title, String remark);

    public native void loginResultCallCreator(boolean isOpen);

    public native void openWxCustomerResultCallCreator(String accountid, String token);

    public native void PayResultCallCreator(String caid, String value1, String value2, String value3);

    public native void unshippedCallCreator(String msg, String msg_code);

    public native void requestCashInfoCallCreator(int money, int thirdVm, String msg_code);

    public native void requestIntegralDataCallCreator(String userId, String token);

    public native void requestInviteInfoCallCreator(int type, String token, String userid);

    public native void requestSurveyCallCreator(String qst_Url, String loc_id);

    public native void requestHbGroupInfoCallCreator(int signInInfo, String phone, String token_s);

    public native void requestNetCashInfoCallCreator(int signInInfo, String phone, String token_s);

    public native void requestGameParamCallCreator(String strAd, int locationTypeStr);

    public native void requestCDKeyCallCreator(String cdKey, String userid, String regionData);

    public native void requestPvpInfoCallCreator(int index, String planId, String phone);

    /**
     * NonNull, because androidx observers call this and expect a Lifecycle back, never null.
     */
    @NonNull
    @Override
    public native Lifecycle getLifecycle();
}

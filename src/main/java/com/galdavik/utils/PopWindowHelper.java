/*
 * Shows a small draggable floating button over a game activity, with a popup menu beside it for
 * agreement, privacy, email, more games, music and notice actions. showFloat polls for a live
 * activity whose class matches a configured name, then showFloatView builds the FloatView,
 * inflates the menu into a PopupWindow, lays it out once invisibly to measure it, and later pops
 * it open next to the button. All state is static and shared across these steps, including the
 * menu views, the popup, the offsets and the queue of pending auto-dismiss TimerTasks. Each menu
 * opening schedules a dismiss task, and taps on the button or the music entry cancel the pending
 * ones first.
 */
package com.galdavik.utils;

import app.util.MainThreadHandler;
import app.logging.Logger;

import app.crypto.AltObfStrings;
import app.crypto.ObfStrings;

import app.nativebridge.SdkCore;

import app.settings.AppSettings;

import app.cipher.UrlCipher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.BELBEREN.bridge.SdkBridge;
import com.galdavik.views.TipHelper;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

public class PopWindowHelper {
    /**
     * Button size in dp, converted to pixels by dip2px in initShowForSize; it is public and
     * non-final, so a new value only takes effect if set before showFloatView's posted work runs.
     */
    public  static  int mFlotViewSize = 55;
    /**
     * Gap between button and menu, added unconverted to pixel offsets, so it counts as raw pixels
     * (10 px, not 10 dp).
     */
    private  static  final  int mFlotViewSpace = 10;
    /**
     * Milliseconds a scheduled TimerTask waits before closing the menu; firstShow also derives its
     * 4000 ms delay from it.
     */
    public  static  final  long POP_WINDOW_DISMISS_TIME = 5000;
    public  static  final  long FLOAT_VIEW_HIDDEN_TIME = 1000;
    /**
     * Delay in milliseconds between building the float view and calling its firstShowFloat.
     */
    public  static  final  long FIRST_SHOW_TIME = 3000;
    private static TextView mAgreeTxt;
    private static  View mContentView;
    private static TextView mPrivacyTxt;
    private static TextView mEmailTxt;
    private static TextView mMoreGameTxt;
    private static  TextView mNotiveTxt;
    private static TextView mMusicTxt;
    private static ImageView mAgreeImg;
    private static ImageView mPrivacyImg;
    private static ImageView mEmailImg;
    private static  ImageView mMusicImg;
    private static ImageView mMoreGameImg;
    private static  ImageView mNotiveImg;
    /**
     * Read by the float click handler to choose between closing and opening the menu; refreshed
     * from the popup's isShowing during drag moves and set false when dismissPopWindow closes the
     * popup.
     */
    private static  boolean isShowingPopMenu;
    private static FloatView mFloatView;
    private static View mUnionDialogView;
    private static PopupWindow mUnionPopWindow;
    /**
     * Offsets for showAsDropDown, relative to the float view; first computed in initDefaultXy, and
     * the x part is recomputed on each click.
     */
    private static  int mFloatXOff;
    private static  int mFloatYOff;
    /**
     * Makes showFloatView one-shot for the life of the process once a content view was found.
     */
    private static boolean showed;
    private static View mBtnAgreement;
    private static View mBtnNotice;
    private static  View mBtnMusic;
    private static View mBtnEmail;
    private static View mBtnMoreGame;
    private static View mBtnPrivacy;
    /**
     * Holds each dismiss task scheduled and not yet cleared, so a later tap can cancel all of them
     * at once.
     */
    private static ConcurrentLinkedQueue<TimerTask> mPopWindowDismissQeque = new ConcurrentLinkedQueue<TimerTask>();
    /**
     * One shared Timer, so every dismiss task runs on its single background thread rather than the
     * main thread.
     */
    private static Timer mTimer = new Timer();
    /**
     * Counts showFloat calls; together with MAX_INIT_TIMES it caps polling at nine attempts,
     * because the counter is raised before the check.
     */
    private static int mInitTimes = 0;
    private  static final int MAX_INIT_TIMES = 10;
    /**
     * Starts at 2 and grows by one for each optional button made visible in initPopMenuVisible;
     * adjustMenuViewSize chooses icon and text sizes from it.
     */
    private static int mVisibleCnt = 2;
    /**
     * Cached channel code; stays 0 until a channel class is found, and a -1 result is not stored,
     * so later calls probe again.
     */
    private  static  int mCurrentChannel;
    private  final static  String TAG = ObfStrings.decode(new byte[]{}, 176);

    /**
     * Attaches the float UI to the given activity once; if android.R.id.content is missing it
     * returns with showed still false, so a later call can try again.
     */
    public static void showFloatView(final Activity a) {
        if (showed)return;
        View v = a.findViewById(android.R.id.content);
        mContentView = v;
        if (v == null) return;
        // Set before the post so that a second call arriving while the runnable is pending returns
        // early instead of building a second float.
        showed = true;
        v.post(new Runnable() {
            @Override
            public void run() {
                Logger.log(ObfStrings.decode(new byte[]{}, 232),ObfStrings.decode(new byte[]{}, 186)+a.getClass().getName());
                // mFloatView must exist and have its position loaded before initPopWindow, because
                // initDefaultXy and firstShow read its size and side.
                mFloatView = new FloatView(a);
                mFloatView.loadFloatInitPosition();
                mFloatView.setOnTouchListener(new DragTouchListener());
                initFloatViewOnClick();
                // The popup is created before initShowForSize, which shows it invisibly to get its
                // measured size.
                initPopWindow();
                initShowForSize();
                // After 3000 ms the button runs its first-show behaviour, independent of the
                // menu's own 4000 ms timer started in firstShow.
                MainThreadHandler.postDelayed2(new Runnable() {
                    @Override
                    public void run() {
                        mFloatView.firstShowFloat();
                    }
                }, PopWindowHelper.FIRST_SHOW_TIME);
            }
        });
    }

    /**
     * Entry point for polling: each call waits 5000 ms, then either attaches the float or
     * schedules itself again; once mInitTimes reaches MAX_INIT_TIMES further calls do nothing.
     */
    public static void showFloat(){
        mInitTimes++;
        if (mInitTimes >= MAX_INIT_TIMES) return;
        MainThreadHandler.postDelayed2(new Runnable() {
            @Override
            public void run() {
                Pair<Boolean, Activity> a = PopWindowHelper.getRunningActivity();
                // With no usable activity polling stops here for good, since no retry is scheduled
                // on this path.
                if (!a.first) return;
                Activity currentActivity = a.second;
                boolean res = checkGameActivity(currentActivity);
                if (!res) {
                    Logger.log(ObfStrings.decode(new byte[]{}, 76), ObfStrings.decode(new byte[]{}, 122));
                    // The retry runs from a posted runnable, so it does not deepen the stack; it
                    // adds another 5000 ms wait and uses up one more attempt.
                    PopWindowHelper.showFloat();
                    return;
                }
                PopWindowHelper.showFloatView(currentActivity);
            }
        }, 5000);
    }

    /**
     * Falls back to SdkCore's activityRegistry when there is no current activity, and rejects an
     * activity that is finishing or destroyed; the Boolean in the Pair tells the caller whether
     * the Activity half is usable.
     */
    private static Pair<Boolean, Activity> getRunningActivity() {
        Activity currentActivity = SdkCore.getInstance().getCurrentActivity();
        if (currentActivity == null){
            Logger.log(ObfStrings.decode(new byte[]{}, 135),ObfStrings.decode(new byte[]{}, 11));
            currentActivity = SdkCore.getInstance().activityRegistry();
            if (currentActivity == null){
                Logger.log(ObfStrings.decode(new byte[]{}, 231),ObfStrings.decode(new byte[]{}, 51));
                return new Pair<Boolean, Activity>(false ,null);
            }
        }
        if (currentActivity.isFinishing()){
            Logger.log(AltObfStrings.decode(new byte[]{}, 228),AltObfStrings.decode(new byte[]{}, 96));
            return   new Pair<Boolean, Activity>(false ,null);
        }
        if (currentActivity.isDestroyed()) {
            Logger.log(AltObfStrings.decode(new byte[]{}, 138),AltObfStrings.decode(new byte[]{}, 139));
            return new Pair<Boolean, Activity>(false ,null);
        }
        if (currentActivity.isDestroyed()) {
            Logger.log(ObfStrings.decode(new byte[]{}, 171),ObfStrings.decode(new byte[]{}, 80));
            return new Pair<Boolean,Activity>(false,null);
        }
        return new Pair<Boolean,Activity>(true,currentActivity);
    }

    /**
     * Decides whether the activity is the game's own screen by exact, case-sensitive comparison of
     * its full class name with two decrypted names, one taken from AppSettings' title and one from
     * a fixed encoded constant; if a decrypt yields null, equals simply returns false.
     */
    private static boolean checkGameActivity(Activity a) {
        String name = a.getClass().getName();
        String title = AppSettings.getInstance().title();
        String main = UrlCipher.getInstance().decrypt(title);
        String gameSplash = UrlCipher.getInstance().decrypt(AltObfStrings.decode(new byte[]{}, 225));
        Logger.log(ObfStrings.decode(new byte[]{}, 95),ObfStrings.decode(new byte[]{}, 39)+name+AltObfStrings.decode(new byte[]{}, 187)+title+AltObfStrings.decode(new byte[]{}, 78)+gameSplash+ObfStrings.decode(new byte[]{}, 114)+main);
        return name.equals(main) || name.equals(gameSplash);
    }


    /**
     * Shrinks icons and labels as more entries become visible, so the row still fits: with
     * mVisibleCnt at 5 or more the icons are 18 dp with 7 sp text, at 4 they are 22 dp with 10 sp,
     * otherwise 25 dp with 12 sp. It must run after initView has found the views.
     */
    private static void adjustMenuViewSize() {
        int imgW = dip2px(SdkCore.getInstance().getContext(), 25);
        int txtSize = 12;
        if (mVisibleCnt >= 5) {
            txtSize = 7;
            imgW = dip2px(SdkCore.getInstance().getContext(), 18);
        } else if (mVisibleCnt >= 4) {
            txtSize = 10;
            imgW = dip2px(SdkCore.getInstance().getContext(), 22);
        }
        // The existing params object is edited and set back, because setLayoutParams is what
        // requests a new layout with the changed size.
        ViewGroup.LayoutParams musicParam = mMusicImg.getLayoutParams();
        musicParam.width = imgW;
        musicParam.height = imgW;
        mMusicImg.setLayoutParams(musicParam);

        ViewGroup.LayoutParams agreeParam = mAgreeImg.getLayoutParams();
        agreeParam.height = imgW;
        agreeParam.width = imgW;
        mAgreeImg.setLayoutParams(agreeParam);

        ViewGroup.LayoutParams privacyParam = mPrivacyImg.getLayoutParams();
        privacyParam.width = imgW;
        privacyParam.height = imgW;
        mPrivacyImg.setLayoutParams(privacyParam);

        ViewGroup.LayoutParams emailParam = mEmailImg.getLayoutParams();
        emailParam.width = imgW;
        emailParam.height = imgW;
        mEmailImg.setLayoutParams(emailParam);

        ViewGroup.LayoutParams moreGameParam = mMoreGameImg.getLayoutParams();
        moreGameParam.width = imgW;
        moreGameParam.height = imgW;
        mMoreGameImg.setLayoutParams(moreGameParam);

        ViewGroup.LayoutParams noticeParam = mNotiveImg.getLayoutParams();
        noticeParam.width = imgW;
        noticeParam.height = imgW;
        mNotiveImg.setLayoutParams(noticeParam);

        // setTextSize with a plain number uses sp units, so labels also follow the user's font
        // scale.
        mAgreeTxt.setTextSize(txtSize);
        mPrivacyTxt.setTextSize(txtSize);
        mEmailTxt.setTextSize(txtSize);
        mMoreGameTxt.setTextSize(txtSize);
        mNotiveTxt.setTextSize(txtSize);
        mMusicTxt.setTextSize(txtSize);
    }

    // Detects the distribution channel by probing for channel SDK classes; the result is cached.
    private static int checkChannel() {
        // Only positive codes are cached, which is why 0 means not yet known.
        if (mCurrentChannel > 0)return mCurrentChannel;
        // Probes run from 1001 to 1005 and the first class found wins, so if two channel classes
        // are present the lower code is chosen.
        boolean isChannel1001 = checkClass(ObfStrings.decode(new byte[]{}, 208));
        if (isChannel1001) {
            mCurrentChannel = 1001;
            return 1001;
        }
        boolean isChannel1002 = checkClass(ObfStrings.decode(new byte[]{}, 218));
        if (isChannel1002) {
            mCurrentChannel = 1002;
            return 1002;
        }
        boolean isChannel1003 = checkClass(AltObfStrings.decode(new byte[]{}, 209));
        if (isChannel1003) {
            mCurrentChannel = 1003;
            return 1003;
        }
        boolean isChannel1004 = checkClass(AltObfStrings.decode(new byte[]{}, 85));
        if (isChannel1004) {
            mCurrentChannel = 1004;
            return 1004;
        }
        boolean isChannel1005 = checkClass(ObfStrings.decode(new byte[]{}, 140));
        if (isChannel1005) {
            mCurrentChannel = 1005;
            return 1005;
        }
        return -1;
    }

    /**
     * Class.forName also initializes the class when it loads. Catching Throwable makes a missing
     * class and a linkage or initialization error both count as absent.
     */
    private static boolean checkClass(String name) {
        try {
            Class.forName(name);
        }catch ( Throwable e){
            return false;
        }
        return true;
    }

    /**
     * The menu layout is looked up by name at runtime and inflated without a parent, so the popup
     * sizes it by WRAP_CONTENT. The popup is not focusable and uses a transparent background.
     */
    private static void initPopWindow() {
        Context ctx = SdkCore.getInstance().getContext();
        int resId = ResourceIds.getLayoutId(ctx, ObfStrings.decode(new byte[]{}, 158));
        mUnionDialogView = LayoutInflater.from(ctx).inflate(resId, null, false);
        initView(mUnionDialogView);
        mUnionPopWindow = new PopupWindow(mUnionDialogView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        mUnionPopWindow.setOutsideTouchable(true);
        mUnionPopWindow.setBackgroundDrawable(new ColorDrawable(0));
        mUnionPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Deferred rather than run inline, since getWidth and getHeight return 0 until the view
        // has been laid out.
        mUnionDialogView.post(new Runnable() {
            @Override
            public void run() {
                initDefaultXy();
            }
        });

        // A touch outside the menu is consumed, and 200 ms later the menu closes and the float
        // hides after 50 ms; other touches return false and reach the menu normally.
        mUnionPopWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ( event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    Logger.log(AltObfStrings.decode(new byte[]{}, 150), AltObfStrings.decode(new byte[]{}, 232));
                    MainThreadHandler.postDelayed2(new Runnable() {
                        @Override
                        public void run() {
                            Logger.log(ObfStrings.decode(new byte[]{}, 165),AltObfStrings.decode(new byte[]{}, 64));
                            // The re-check at run time makes an outside tap do nothing if the menu
                            // was already closed or the float hidden during the 200 ms wait.
                            if (!mFloatView.isHidden() && mUnionPopWindow.isShowing()) {
                                PopWindowHelper.dismissPopWindow();
                                mFloatView.hiddenFloat2(50);
                            }
                        }
                    }, 200);
                    return true;
                }
                return false;
            }
        });
        // Starts the 4000 ms timer that first opens the menu by itself.
        firstShow();
    }

    /**
     * True only when the configured value equals a fixed constant, ignoring case; a null or empty
     * value gives false, which keeps the notice entry hidden.
     */
    public  static  boolean isShowNotice(){
        String configNotice = AppSettings.getInstance().skipSplash(AltObfStrings.decode(new byte[]{}, 196));
        if (TextUtils.isEmpty(configNotice)) return false;
        boolean res = configNotice.equalsIgnoreCase(AltObfStrings.decode(new byte[]{}, 63));
        return  res;
    }

    /**
     * Places the menu on the side facing screen centre. Example: a right-side float with a 300 px
     * menu gives x = -(300 + 10) = -310, so the menu sits to its left; a left float 150 px wide
     * gives x = 160. For y, showAsDropDown starts below the anchor, so subtracting the float
     * height lifts the menu to the float's top, and half the height difference centres it: float
     * 150, menu 120 gives -150 + 15 = -135.
     */
    private static void initDefaultXy() {
        if (mFloatView.isRightFloat()) {
            Logger.log(ObfStrings.decode(new byte[]{}, 104),ObfStrings.decode(new byte[]{}, 213));
            mFloatXOff = -(mUnionDialogView.getWidth() + mFlotViewSpace);
        } else {
            Logger.log(ObfStrings.decode(new byte[]{}, 146),AltObfStrings.decode(new byte[]{}, 236));
            mFloatXOff = mFloatView.mWidth + mFlotViewSpace;
        }
        mFloatYOff = -mFloatView.mHeight + -(mUnionDialogView.getHeight() - mFloatView.getHeight()) / 2;
        Logger.log(ObfStrings.decode(new byte[]{}, 88),AltObfStrings.decode(new byte[]{}, 41)+mFloatXOff+AltObfStrings.decode(new byte[]{}, 191)+mFloatYOff+AltObfStrings.decode(new byte[]{}, 35)+mFloatView.mWidth+AltObfStrings.decode(new byte[]{}, 207)+mFloatView.mHeight+AltObfStrings.decode(new byte[]{}, 44)+mUnionDialogView.getWidth()+ObfStrings.decode(new byte[]{}, 191)+mUnionDialogView.getHeight()+ObfStrings.decode(new byte[]{}, 199)+mFloatView.isRightFloat());
    }

    /**
     * Both getters return 0 until the menu view has been laid out.
     */
    public static int getPopMenuHeight(){
        return mUnionDialogView.getHeight();
    }
    public static int getPopMenuWidth(){
        return  mUnionDialogView.getWidth();
    }

    /**
     * Sizes the float (55 dp at density 2.0 gives 110 px) and shows the menu once, invisible and
     * half a screen down from the content view, so it gets laid out and measured; it is dismissed
     * again after 1500 ms.
     */
    private static  void initShowForSize(){
        int showSize = dip2px(SdkCore.getInstance().getContext(), mFlotViewSize);
        mFloatView.initFloat(showSize,showSize);
        mFloatView.setClickable(false);
        int yoff = mFloatView.mScreenHeight / 2;
        mUnionPopWindow.showAsDropDown(mContentView,0,yoff);
        mUnionDialogView.setVisibility(View.INVISIBLE);
        MainThreadHandler.postDelayed2(new Runnable() {
            @Override
            public void run() {
                dismissPopWindow();
            }
        },1500);
    }

    /**
     * Every id is resolved by name through ResourceIds, so the layout's views are matched by
     * resource name rather than compiled constants.
     */
    private static void initView(View view) {
        int agreeId = ResourceIds.getId(SdkCore.getInstance().getContext(), AltObfStrings.decode(new byte[]{}, 3));
        int emailId = ResourceIds.getId(SdkCore.getInstance().getContext(), AltObfStrings.decode(new byte[]{}, 23));
        int moreGameId = ResourceIds.getId(SdkCore.getInstance().getContext(), AltObfStrings.decode(new byte[]{}, 212));
        int noticId = ResourceIds.getId(SdkCore.getInstance().getContext(), ObfStrings.decode(new byte[]{}, 88));
        int musicId = ResourceIds.getId(SdkCore.getInstance().getContext(), AltObfStrings.decode(new byte[]{}, 85));
        int noticeIconId = ResourceIds.getId(SdkCore.getInstance().getContext(), AltObfStrings.decode(new byte[]{}, 186));
        int musicImgId = ResourceIds.getId(SdkCore.getInstance().getContext(), ObfStrings.decode(new byte[]{}, 138));
        int agreeImgId = ResourceIds.getId(SdkCore.getInstance().getContext(), AltObfStrings.decode(new byte[]{}, 146));
        int privacyImgId = ResourceIds.getId(SdkCore.getInstance().getContext(), AltObfStrings.decode(new byte[]{}, 17));
        int emailImgId = ResourceIds.getId(SdkCore.getInstance().getContext(), AltObfStrings.decode(new byte[]{}, 162));
        int moreGameImgId = ResourceIds.getId(SdkCore.getInstance().getContext(), ObfStrings.decode(new byte[]{}, 192));
        int noticeImgId = ResourceIds.getId(SdkCore.getInstance().getContext(), AltObfStrings.decode(new byte[]{}, 69));
        int agreeTxtId = ResourceIds.getId(SdkCore.getInstance().getContext(), AltObfStrings.decode(new byte[]{}, 220));
        int privacyTxtId = ResourceIds.getId(SdkCore.getInstance().getContext(), AltObfStrings.decode(new byte[]{}, 249));
        int emailTxtId = ResourceIds.getId(SdkCore.getInstance().getContext(), AltObfStrings.decode(new byte[]{}, 130));
        int moreGameTxtId = ResourceIds.getId(SdkCore.getInstance().getContext(), ObfStrings.decode(new byte[]{}, 132));
        int noticeTxtId = ResourceIds.getId(SdkCore.getInstance().getContext(), AltObfStrings.decode(new byte[]{}, 244));
        int musicTxtId = ResourceIds.getId(SdkCore.getInstance().getContext(), ObfStrings.decode(new byte[]{}, 202));


        mBtnAgreement = view.findViewById(agreeId);
        mBtnEmail = view.findViewById(emailId);
        mBtnMoreGame = view.findViewById(moreGameId);
        mBtnPrivacy = view.findViewById(noticId);
        mBtnMusic = view.findViewById(musicId);
        mBtnNotice = view.findViewById(noticeIconId);


        mMusicImg = view.findViewById(musicImgId);
        mAgreeImg = view.findViewById(agreeImgId);
        mPrivacyImg = view.findViewById(privacyImgId);
        mEmailImg = view.findViewById(emailImgId);
        mMoreGameImg = view.findViewById(moreGameImgId);
        mNotiveImg = view.findViewById(noticeImgId);

        mAgreeTxt = view.findViewById(agreeTxtId);
        mPrivacyTxt = view.findViewById(privacyTxtId);
        mEmailTxt = view.findViewById(emailTxtId);
        mMoreGameTxt = view.findViewById(moreGameTxtId);
        mNotiveTxt = view.findViewById(noticeTxtId);
        mMusicTxt = view.findViewById(musicTxtId);

        // Visibility is settled first because adjustMenuViewSize reads the mVisibleCnt it
        // produces.
        initPopMenuVisible();
        adjustMenuViewSize();
        mBtnAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                dismissPopWindow();
                SdkBridge.getInstance().openUserAgreement();
            }
        });
        mBtnMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other entries, music keeps the menu open and restarts the 5000 ms
                // dismiss timer, so the user sees the toggled state; the callback swaps the label
                // and icon to match the new setting.
                PopWindowHelper.clearPopWindowDismissQeque();
                PopWindowHelper.schedule();
                BgMusicManager.openMusicSw(new BgMusicManager.MusicSwitchCallback() {
                    @Override
                    public void onMusic(boolean music) {
                        if (music) {
                            mMusicTxt.setText(ObfStrings.decode(new byte[]{}, 138));
                            mMusicImg.setImageResource(ResourceIds.getDrawableId(SdkCore.getInstance().getContext(), ObfStrings.decode(new byte[]{}, 93)));
                        } else {
                            mMusicTxt.setText(ObfStrings.decode(new byte[]{}, 239));
                            mMusicImg.setImageResource(ResourceIds.getDrawableId(SdkCore.getInstance().getContext(), AltObfStrings.decode(new byte[]{}, 240)));
                        }
                    }
                });
            }
        });
        // The address comes from the second config key if that is non-empty, else from the first,
        // else from a fixed default, and is shown in a tip on the activity current at click time.
        mBtnEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();
                String emailStr = SdkBridge.getInstance().getConfigVigameValue(ObfStrings.decode(new byte[]{}, 151));
                String config = SdkBridge.getInstance().getConfigVigameValue(AltObfStrings.decode(new byte[]{}, 8));
                if (!TextUtils.isEmpty(config)) {
                    emailStr = config;
                }
                if (TextUtils.isEmpty(emailStr)) {
                    emailStr = AltObfStrings.decode(new byte[]{}, 211);
                }
                new TipHelper(SdkCore.getInstance().getCurrentActivity()).showTip2(ObfStrings.decode(new byte[]{}, 158), emailStr);
                }
        });
        mBtnMoreGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();
                SdkBridge.getInstance().openMoreGame();
            }
        });
        mBtnPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();
                SdkBridge.getInstance().openPrivacyPolicy();
            }
        });
        mBtnNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();
                showNoticeDialog(SdkCore.getInstance().getCurrentActivity());
            }
        });
    }
    /**
     * Email shows for channel 1001 or 1002 or whenever a mail address is configured; more games
     * only for 1001; music when BgMusicManager.openBgMusic returns true; notice when isShowNotice
     * does. Each one shown adds one to mVisibleCnt.
     */
    private static void initPopMenuVisible() {
        int current = checkChannel();
        String mailAddr = SdkBridge.getInstance().getConfigVigameValue(ObfStrings.decode(new byte[]{}, 111));
        if (current == 1001 || current == 1002 || !TextUtils.isEmpty(mailAddr)) {
            mBtnEmail.setVisibility(View.VISIBLE);
            mVisibleCnt++;
        }

        if (current == 1001) {
            mBtnMoreGame.setVisibility(View.VISIBLE);
            mVisibleCnt++;
        }

        if (BgMusicManager.openBgMusic()) {
            mVisibleCnt++;
            mBtnMusic.setVisibility(View.VISIBLE);
        }


        if (isShowNotice()) {
            mVisibleCnt++;
            mBtnNotice.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds a dialog from a style and layout looked up by name. Back and outside taps are
     * disabled, so the view found with kfqr is the dialog's close control.
     */
    private static void showNoticeDialog(final Activity a) {
        final int mNoticeDialogContentSize = ResourceIds.getStyleId(SdkCore.getInstance().getContext(), ObfStrings.decode(new byte[]{}, 207));
        final int kfqr = ResourceIds.getId(SdkCore.getInstance().getContext(), AltObfStrings.decode(new byte[]{}, 157));
        final int layout = ResourceIds.getLayoutId(a, AltObfStrings.decode(new byte[]{}, 122));
        Logger.log(AltObfStrings.decode(new byte[]{}, 50),AltObfStrings.decode(new byte[]{}, 174) + mNoticeDialogContentSize + ObfStrings.decode(new byte[]{}, 172) + layout + AltObfStrings.decode(new byte[]{}, 253) + kfqr);

        final  Dialog noticeDialog = new Dialog(a, mNoticeDialogContentSize);
        final View dialogView = LayoutInflater.from(a).inflate(layout, null);
        final TextView kfqrTv = dialogView.findViewById(kfqr);
        kfqrTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (noticeDialog.isShowing())
                    noticeDialog.dismiss();
            }
        });
        noticeDialog.setContentView(dialogView);
        noticeDialog.setCancelable(false);
        noticeDialog.setCanceledOnTouchOutside(false);
        noticeDialog.show();
        Window window = noticeDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics display = a.getResources().getDisplayMetrics();
        // Width is 90% of the screen, for example 1080 px gives 972 px, while height wraps the
        // content.
        double width = display.widthPixels * 0.9;
        layoutParams.width = (int) width;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * Makes the menu visible again, since initShowForSize left it INVISIBLE, and applies its
     * background before showing it next to the float.
     */
    private static    void popMenu(int dx, int dy){
        mUnionDialogView.setVisibility(View.VISIBLE);
        int img = ResourceIds.getDrawableId(SdkCore.getInstance().getContext(), ObfStrings.decode(new byte[]{}, 157));
        mUnionDialogView.setBackgroundResource(img);
        if (DeviceInfo.isLowerThenAndroid7()) {
        } else {
            // Offsets are taken from the float's bottom-left corner; update then re-applies them
            // with the menu's measured width and height.
            mUnionPopWindow.showAsDropDown(mFloatView, dx, dy);
            mUnionPopWindow.update(mFloatView, dx, dy, mUnionDialogView.getWidth(), mUnionDialogView.getHeight());
            Logger.log(AltObfStrings.decode(new byte[]{}, 59), ObfStrings.decode(new byte[]{}, 189)+dx+AltObfStrings.decode(new byte[]{}, 46)+dy+ObfStrings.decode(new byte[]{}, 233)+mUnionDialogView.getWidth()+AltObfStrings.decode(new byte[]{}, 189)+mUnionDialogView.getHeight());
        }
    }
    /**
     * Counts ACTION_MOVE events per gesture and treats the touch as a drag once ten have arrived,
     * so short jitter still counts as a tap.
     */
    public static  class DragTouchListener implements View.OnTouchListener {
        int touchSlop = 0;
        boolean isMoved;
        final  int MIN_TOUCH_SLOP = 10;

        private DragTouchListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {   //获取事件类型
                case MotionEvent.ACTION_DOWN: //用户按下动作
                    isMoved = false;
                    touchSlop = 0;
                    Logger.log(AltObfStrings.decode(new byte[]{}, 61),ObfStrings.decode(new byte[]{}, 66)+isShowingPopMenu);
                    break;
                case MotionEvent.ACTION_UP: {
                    Logger.log(ObfStrings.decode(new byte[]{}, 139),ObfStrings.decode(new byte[]{}, 242)+isShowingPopMenu);
                }
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchSlop++;
                    if (touchSlop >= MIN_TOUCH_SLOP) isMoved = true;
                    // Samples the popup's real state during a drag, so isShowingPopMenu reflects
                    // it when the following click arrives.
                    isShowingPopMenu = mUnionPopWindow.isShowing();
                    Logger.log(AltObfStrings.decode(new byte[]{}, 255),ObfStrings.decode(new byte[]{}, 106)+isShowingPopMenu);
                    break;
            }
            // Consuming the event once the view was dragged keeps the click from firing.
            return isMoved;
        }
    }

    /**
     * Tapping the float toggles the menu: when it is marked open, the menu closes and the float
     * hides after FLOAT_VIEW_HIDDEN_TIME; otherwise the x offset is recomputed for the float's
     * current side, since a drag may have moved it, and a new dismiss timer starts.
     */
    private static void initFloatViewOnClick() {
        mFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.log(AltObfStrings.decode(new byte[]{}, 39),ObfStrings.decode(new byte[]{}, 222)+isShowingPopMenu);
                PopWindowHelper.clearPopWindowDismissQeque();
                if (isShowingPopMenu) {
                    PopWindowHelper.dismissPopWindow();
                    mFloatView.hiddenFloat2(FLOAT_VIEW_HIDDEN_TIME);
                    return;
                }
                PopWindowHelper.clearPopWindowDismissQeque();
                if (mFloatView.isRightFloat()) {
                    mFloatXOff = -(mUnionDialogView.getWidth() + mFlotViewSpace);
                    Logger.log(ObfStrings.decode(new byte[]{}, 175),AltObfStrings.decode(new byte[]{}, 142)+mFloatXOff+ObfStrings.decode(new byte[]{}, 170)+mFloatYOff);
                    if (!mFloatView.isHidden())
                        popMenu(mFloatXOff, mFloatYOff);
                } else {
                    mFloatXOff = mFloatView.mWidth + mFlotViewSpace;
                    Logger.log(ObfStrings.decode(new byte[]{}, 40),AltObfStrings.decode(new byte[]{}, 172)+mFloatXOff+AltObfStrings.decode(new byte[]{}, 113)+mFloatYOff);
                    if (!mFloatView.isHidden())
                        popMenu(mFloatXOff, mFloatYOff);
                }
                PopWindowHelper.schedule();
            }
        });
    }

    /**
     * Each call adds one fresh task that closes the menu 5000 ms later. Example: open at 0 s, then
     * tap music at 3 s, which clears the queue and reschedules, and the menu closes at 8 s instead
     * of 5 s.
     */
    private static void schedule() {
        TimerTask dismissTask = genDismissTask();
        mPopWindowDismissQeque.add(dismissTask);
        mTimer.schedule(dismissTask, POP_WINDOW_DISMISS_TIME);
    }

    /**
     * Cancelled tasks are removed as well, because a TimerTask cannot be scheduled twice, so
     * genDismissTask makes a new one each time.
     */
    private static void clearPopWindowDismissQeque(){
        if (mPopWindowDismissQeque.isEmpty()) return;
        for (TimerTask it : mPopWindowDismissQeque){
            if ( it != null)
                it.cancel();
        }
        mPopWindowDismissQeque.clear();
    }

    /**
     * Runs on the Timer's thread; dismissPopWindow hands the popup work to the main thread.
     */
    private static TimerTask genDismissTask() {
        return new TimerTask() {
            @Override
            public void run() {
                dismissPopWindow();
                mFloatView.hiddenFloat2(FLOAT_VIEW_HIDDEN_TIME);
            }
        };
    }


    /**
     * About 4000 ms after setup the menu opens by itself if the float is visible, and a dismiss
     * task is scheduled 5000 ms after that either way.
     */
    private static void firstShow() {
        MainThreadHandler.postDelayed2(new Runnable() {
            @Override
            public void run() {
                if (!mFloatView.isHidden()) {
                    Logger.log(AltObfStrings.decode(new byte[]{}, 90), ObfStrings.decode(new byte[]{}, 201)+PopWindowHelper.mFloatXOff + AltObfStrings.decode(new byte[]{}, 24)+PopWindowHelper.mFloatYOff);
                    popMenu(mFloatXOff, mFloatYOff);
                }
                PopWindowHelper.schedule();
            }
        }, POP_WINDOW_DISMISS_TIME - 1000);
    }
    /**
     * Posts to the main thread so it can be called from the Timer thread; isShowing is checked
     * when the runnable runs, so repeated calls close the popup only once.
     */
    public static void dismissPopWindow(){
        MainThreadHandler.post2(new Runnable() {
            @Override
            public void run() {
                if (mUnionPopWindow.isShowing()) {
                    mUnionPopWindow.dismiss();
                    isShowingPopMenu = false;
                }
            }
        });


    }

    /**
     * Adding 0.5 before the cast rounds positive values to the nearest pixel: 25 dp at density
     * 2.75 gives 68.75 + 0.5 = 69.25, so 69.
     */
    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}

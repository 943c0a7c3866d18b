/*
 * A WebView that shows an ad either as an interactive page or as a smart H5 landing page, and
 * connects page scripts to native download, launch and reporting code. loadAd stores the ad and
 * its placement data, then initWebView registers the JavaScript bridges and clients chosen by the
 * interact and smartH5 flags, so setInteract and setSmartH5 must be called before loadAd. In
 * interactive mode the page is driven by pause, resume, notifyVisibility and setMute, which push
 * JSON messages through loadUrl, while a main-thread handler ticks the callback. In smart H5 mode
 * the JsBridge click methods run a direct download or handleClick, record downloadState and report
 * the click through reportEvent.
 */
package com.vivo.mobilead.unified.base.view.gesture.slide;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.app.Activity;
import android.content.Context;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.DeepLink;
import com.vivo.ad.model.LaunchConfig;
import com.vivo.advv.vaf.virtualview.core.IView;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.ic.webview.HtmlWebChromeClient;
import com.vivo.mobilead.base.BaseWebView;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.model.HttpMethods;
import com.vivo.mobilead.net.RequestParamBuilder;
import com.vivo.mobilead.nnative.viewcallback.S5View;
import com.vivo.mobilead.report.constants.ClickSource;
import com.vivo.mobilead.unified.base.view.tag.InteractJsInterface;
import com.vivo.mobilead.util.AdMonitor;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.AppDownloadUtils;
import com.vivo.mobilead.util.AppStateUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.LaunchResult;
import com.vivo.mobilead.util.PackageUtils;
import com.vivo.mobilead.util.ReportUtils;
import com.vivo.mobilead.util.ReportUtils2;
import com.vivo.mobilead.util.ScriptUtils;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.broadcast.ActionDispatcher;
import com.vivo.mobilead.util.broadcast.ActionListener;
import com.vivo.mobilead.util.broadcast.ActionPayload;
import com.vivo.mobilead.web.AdWebViewClient;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AdWebView extends BaseWebView implements IView, S5View {
   /**
    * Receives page-finished, error, tick and interactive-download events; it may be null, and
    * every use checks for that.
    */
   private WebCallback webCallback;
   private AdItem2 adModel;
   private Context context;
   /**
    * Passed to direct downloads; the constructor sets it to 1 unless setFrom changes it later.
    */
   private int from;
   private String posId;
   private int requestType;
   private BackUrlInfo backUrlInfo;
   private int position;
   /**
    * Shared by handleClick, the JsBridge click methods and reportEvent: each bridge click resets
    * it to -1, stores the outcome, and reportEvent copies the current value into the click report.
    */
   private int downloadState;
   /**
    * Registered as a page bridge only in smart H5 mode, and setPreloadFlag writes to it only in
    * that mode.
    */
   private PreloadJsInterface preloadHelper = new PreloadJsInterface();
   /**
    * interact is checked before smartH5 in loadAd and initWebView, so when both are true only the
    * interactive setup runs.
    */
   private boolean interact = false;
   private boolean smartH5 = true;
   /**
    * Starts from the visibility at construction and is then updated by windowFocusListener;
    * isViewable combines it with the current visibility.
    */
   private boolean windowFocused = this.getVisibility() == VISIBLE;
   /**
    * destroy clears and nulls this handler, and every use checks for null, so calls made after
    * destroy schedule nothing.
    */
   private Handler mainHandler = new Handler(Looper.getMainLooper());
   private String presetValue = ResourceUtils.decode(new byte[]{}, 87);
   private String presetLabel = ResourceUtils.decode(new byte[]{}, 66);
   private String presetName = ResourceUtils.decode(new byte[]{}, 200);
   // Notifies the callback once per second while the interactive page is resumed.
   private SafeRunnable pageLoadTask = new SafeRunnable() {
      @Override
      public void safelyRun() {
         if (webCallback != null) {
            webCallback.onTick();
         }

         // The loop keeps rescheduling itself until pause, resume or destroy removes the handler's
         // callbacks.
         if (mainHandler != null) {
            mainHandler.postDelayed(this, 1000L);
         }

      }
   };
   /**
    * Registered with ActionDispatcher on each bridge click; a payload is dispatched only when the
    * view's context is an Activity, otherwise it is dropped.
    */
   private ActionListener clickHandler = new ActionListener() {
      @Override
      public void onAction(ActionPayload payload) {
         Context currentContext = AdWebView.this.getContext();
         if (currentContext instanceof Activity) {
            ActionDispatcher.dispatch(payload, adModel, (Activity)currentContext);
         }
      }
   };
   /**
    * Exposed to the page only in interactive mode.
    */
   private InteractJsInterface webJsInterface = new InteractJsInterface() {
      @JavascriptInterface
      public void downloadApp() {
         // Install state is read before the download starts, so the callback receives the state as
         // it was before the click.
         boolean installed = AppStateUtils.isInstalled(AdWebView.this.adModel);
         ClickInfo clickInfo = new ClickInfo().setAutoDownload(false).setPosId(posId).setAdId(adModel.getAdId()).setBackUrlInfo(backUrlInfo).setPosition(position).setRequestType(requestType).setView(AdWebView.this);
         adModel.getClickConfig();
         int result = AppDownloadUtils.download(AdWebView.this.getContext(), adModel, clickInfo);
         if (webCallback != null) {
            webCallback.onInteractDownload(result, installed, HttpMethods.ClickConfig.DEFAULT);
         }

      }

      @JavascriptInterface
      public Boolean isViewable() {
         // Reports viewable only when the view is VISIBLE and its window has focus; a visible view
         // in an unfocused window reports false.
         return AdWebView.this.getVisibility() == VISIBLE && windowFocused;
      }

      @JavascriptInterface
      public void reportAdEvent(String event, String data) {
         ReportUtils2.reportJsEvent(adModel, event, data);
      }
   };
   private ViewTreeObserver.OnWindowFocusChangeListener windowFocusListener = new ViewTreeObserver.OnWindowFocusChangeListener() {
      @Override
      public void onWindowFocusChanged(boolean hasFocus) {
         windowFocused = hasFocus;
      }
   };

   public AdWebView(Context context) {
      this(context, null);
   }

   public AdWebView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public AdWebView(Context context, AttributeSet attrs, int defStyleAttr) {
      // Defaults the source value passed to direct downloads to 1.
      super(context, attrs, defStyleAttr);
      this.from = 1;
      this.context = context;
   }

   public void setFrom(int from) {
      this.from = from;
   }

   /**
    * Placement data must be stored before initWebView, because the bridges and the download
    * listener read posId, position and the ad later.
    */
   public void loadAd(AdItem2 ad, String posId, BackUrlInfo backUrlInfo, int position, int requestType) {
      adModel = ad;
      this.backUrlInfo = backUrlInfo;
      this.posId = posId;
      this.requestType = requestType;
      this.position = position;
      initWebView(getContext(), ad);
      String url;
      // The interactive page is loaded and then paused right away, which stops ticking and tells
      // the page it is hidden until resume is called.
      if (interact) {
         if (ad.getInteractInfo() != null && !TextUtils.isEmpty(ad.getInteractInfo().getUrl())) {
            this.loadUrl(ad.getInteractInfo().getUrl());
            this.pause();
            this.setMute(false);
         }
      } else if (smartH5) {
         url = ad.getSmartH5Url();
         if (!TextUtils.isEmpty(url)) {
            HashMap<String, String> params = new HashMap<>();
            // Orientation value 1 selects one placeholder pair and any other value selects the
            // other; fillPlaceholders substitutes the chosen pair into the URL.
            if (DensityUtils.getOrientation(this.context) == 1) {
               params.put(ResourceUtils.decode(new byte[]{}, 150), ResourceStringDecoder.decode(new byte[]{}, 201));
            } else {
               params.put(ResourceUtils.decode(new byte[]{}, 82), ResourceUtils.decode(new byte[]{}, 109));
            }

            url = RequestParamBuilder.fillPlaceholders(url, params);
         }

         // A missing or empty smart URL loads nothing; otherwise the preload flag is set to 1 and
         // a blank page is loaded before the real URL.
         if (!TextUtils.isEmpty(url)) {
            this.setPreloadFlag(1);
            this.loadBlankPage();
            this.loadUrl(url);
         }
      }

   }

   private void initWebView(Context webContext, AdItem2 ad) {
      // The click check type falls back to 1 when the ad or its config is missing; JsBridge hands
      // it to WebClickChecker on every click.
      int checkType = ad != null && ad.getAdConfig() != null ? ad.getAdConfig().getClickCheckType() : 1;
      if (interact) {
         this.addJavascriptInterface(webJsInterface, ResourceStringDecoder.decode(new byte[]{}, 255));
      } else if (smartH5) {
         this.addJavascriptInterface(this.new JsBridge(this, checkType), ResourceStringDecoder.decode(new byte[]{}, 235));
         this.addJavascriptInterface(preloadHelper, ResourceUtils.decode(new byte[]{}, 57));
      }

      this.setWebChromeClient(new HtmlWebChromeClient(webContext));
      // Each download started by the page is reported with 1 when the view has not been clicked
      // and 0 when it has.
      this.setDownloadListener(new DownloadListener() {
         @Override
         public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
            ReportUtils2.reportWebDownload(ad, posId, !AdWebView.this.isClick() ? 1 : 0);
         }
      });
      this.setWebViewClient(new AdWebViewClient(webContext, this, this, false, false, ad) {
         @Override
         public void onPageCommitVisible(WebView view, String url) {
            // smartH5 is read when the page becomes visible rather than at setup, and the injected
            // script comes from the config's template and arguments; its result is ignored.
            if (smartH5 && ad != null && ad.getAdConfig() != null) {
               view.evaluateJavascript(ScriptUtils.buildScript(webContext, ad.getAdConfig().getScriptTemplate(), ad.getAdConfig().getScriptArgs()), null);
            }

         }

         @Override
         public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (webCallback != null) {
               webCallback.onPageFinished(url);
            }

         }

         @Override
         public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Base handling runs first, then the callback gets a single onError for a load
            // failure.
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (webCallback != null) {
               webCallback.onError();
            }

         }

         @Override
         public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // SSL errors reach the callback as the same onError as load failures, after the base
            // class has handled them.
            super.onReceivedSslError(view, handler, error);
            if (webCallback != null) {
               webCallback.onError();
            }

         }
      });
   }

   public void setInteract(boolean interact) {
      this.interact = interact;
   }

   public void setWebCallback(WebCallback webCallback) {
      this.webCallback = webCallback;
   }

   @Override
   public void destroy() {
      // Bridges are removed by their decoded names, then the view leaves its parent, drops its
      // children and focus listener, and the handler is cleared before the base destroy runs.
      this.removeJavascriptInterface(ResourceUtils.decode(new byte[]{}, 80));
      this.removeJavascriptInterface(ResourceUtils.decode(new byte[]{}, 92));
      this.removeJavascriptInterface(ResourceStringDecoder.decode(new byte[]{}, 16));
      if (this.getParent() instanceof ViewGroup) {
         ((ViewGroup)this.getParent()).removeView(this);
      }

      this.removeAllViews();
      this.removeWindowFocusListener();
      if (mainHandler != null) {
         mainHandler.removeCallbacksAndMessages(null);
         mainHandler = null;
      }

      super.destroy();
   }

   public void setSmartH5(boolean smartH5) {
      this.smartH5 = smartH5;
   }

   /**
    * Has effect only in smart H5 mode; loadAd calls it just before loading the real URL.
    */
   public void loadBlankPage() {
      if (smartH5) {
         this.loadUrl(ResourceUtils.decode(new byte[]{}, 162));
      }

   }

   public void setPreloadFlag(int flag) {
      if (smartH5) {
         preloadHelper.setPreloadFlag(flag);
      }

   }

   /**
    * The focus listener is attached here and removed on detach and in destroy, so windowFocused
    * changes only while the view is attached.
    */
   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      ViewTreeObserver observer = this.getViewTreeObserver();
      if (observer != null) {
         observer.addOnWindowFocusChangeListener(windowFocusListener);
      }

   }

   @Override
   public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      this.removeWindowFocusListener();
   }

   private void removeWindowFocusListener() {
      ViewTreeObserver observer = this.getViewTreeObserver();
      if (observer != null) {
         observer.removeOnWindowFocusChangeListener(windowFocusListener);
      }

   }

   /**
    * Only in interactive mode: removing every pending handler callback stops the tick loop, then
    * the page is told it is hidden.
    */
   public void pause() {
      if (interact) {
         if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
         }

         this.notifyVisibility(false);
      }

   }

   /**
    * Pending callbacks are cleared before posting, so repeated resume calls never run two tick
    * loops; the first tick comes one second later.
    */
   public void resume() {
      if (interact) {
         if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler.postDelayed(pageLoadTask, 1000L);
         }

         this.notifyVisibility(true);
      }

   }

   /**
    * Builds a two-field JSON message and hands it to the page through loadUrl between a decoded
    * prefix and suffix; a JSONException is printed and the partly filled message is still sent.
    */
   public void notifyVisibility(boolean visible) {
      if (interact) {
         JSONObject message = new JSONObject();

         try {
            message.put(ResourceUtils.decode(new byte[]{}, 133), ResourceUtils.decode(new byte[]{}, 171));
            message.put(ResourceStringDecoder.decode(new byte[]{}, 63), visible);
         } catch (JSONException e) {
            e.printStackTrace();
         }

         String json = message.toString();
         this.loadUrl(ResourceUtils.decode(new byte[]{}, 38) + json + ResourceUtils.decode(new byte[]{}, 30));
      }

   }

   /**
    * Uses the same message pattern as notifyVisibility, carrying the mute flag; it has no effect
    * outside interactive mode.
    */
   public void setMute(boolean mute) {
      if (interact) {
         JSONObject message = new JSONObject();

         try {
            message.put(ResourceStringDecoder.decode(new byte[]{}, 178), ResourceStringDecoder.decode(new byte[]{}, 37));
            message.put(ResourceStringDecoder.decode(new byte[]{}, 150), mute);
         } catch (JSONException e) {
            e.printStackTrace();
         }

         String json = message.toString();
         this.loadUrl(ResourceStringDecoder.decode(new byte[]{}, 226) + json + ResourceUtils.decode(new byte[]{}, 138));
      }

   }

   @Override
   public void loadUrl(String url) {
      super.loadUrl(url);
   }

   /**
    * The IView measure and layout calls map directly onto this view's own measure, layout,
    * onMeasure and onLayout.
    */
   @Override
   public void measureComponent(int widthMeasureSpec, int heightMeasureSpec) {
      this.measure(widthMeasureSpec, heightMeasureSpec);
   }

   @Override
   public int getComMeasuredWidth() {
      return this.getMeasuredWidth();
   }

   @Override
   public int getComMeasuredHeight() {
      return this.getMeasuredHeight();
   }

   @Override
   public void comLayout(int left, int top, int right, int bottom) {
      this.layout(left, top, right, bottom);
   }

   @Override
   public void onComLayout(boolean changed, int left, int top, int right, int bottom) {
      this.onLayout(changed, left, top, right, bottom);
   }

   @Override
   public void onComMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      this.onMeasure(widthMeasureSpec, heightMeasureSpec);
   }

   // Returns 1 when the launch or deep link opened and 2 when it fell back to a download; otherwise
   // the state the caller set (-1).
   private int handleClick(ClickInfo clickInfo) {
      // A launch config of type 1 takes priority over any deep link. A failed launch falls back to
      // a download and is reported with its failure code and message. A resolvable deep link is
      // recorded and opened, and an unresolvable one starts a download. With neither path taken,
      // downloadState is left as it was.
      DeepLink deepLink = this.adModel.getDeepLink();
      LaunchConfig launchConfig = this.adModel.getLaunchConfig();
      String adId = this.adModel.getAdId();
      clickInfo.setPosId(posId).setPosition(position);
      if (launchConfig != null && 1 == launchConfig.getType()) {
         LaunchResult result = PackageUtils.launch(context, this.adModel, backUrlInfo, position);
         if (result.success) {
            ReportUtils2.reportLaunch(this.adModel, 0, 0, "", posId, -1, -1, adId);
            return 1;
         }
         PackageUtils.startDownload(getContext(), this.adModel, clickInfo);
         ReportUtils2.reportLaunch(this.adModel, 1, result.code, result.message, posId, -1, -1, adId);
         return 2;
      }
      if (deepLink != null) {
         if (PackageUtils.canOpen(getContext(), deepLink.getUrl())) {
            AdItem2 ad = this.adModel;
            String positionText = String.valueOf(position);
            AdMonitor.record(ad, ResourceUtils.decode(new byte[]{}, 172), positionText);
            PackageUtils.openDeepLink(getContext(), deepLink.getUrl(), this.adModel, posId, String.valueOf(requestType), String.valueOf(position));
            downloadState = 1;
         } else {
            PackageUtils.startDownload(getContext(), this.adModel, clickInfo);
            downloadState = 2;
         }
      }
      return downloadState;
   }

   private void reportEvent(ClickInfo clickInfo, String eventSource) {
      // Does nothing without an ad. Otherwise it sends two click reports using -999 for every
      // coordinate field, after copying the current downloadState, posId and ad id into the
      // ClickInfo.
      if (adModel != null) {
         ReportUtils.reportClick(adModel, HttpMethods.AdModel.CLICK, -999, -999, -999, -999, -999, -999, -999, -999, posId, clickInfo.position, null);
         clickInfo.setDownX(-999).setDownY(-999).setUpX(-999).setUpY(-999).setDownloadState(downloadState).setPosId(posId).setAdId(adModel.getAdId()).setPosition(1);
         ReportUtils2.reportClick(adModel, AdTypeUtils.getAdType(context, adModel), clickInfo, String.valueOf(ClickSource.DEFAULT), false, eventSource);
      }
   }

   /**
    * Registered as a page bridge only in smart H5 mode; it keeps the view and the click check type
    * for WebClickChecker.
    */
   public final class JsBridge {
      private CommonWebView webView;
      private int checkType;

      public JsBridge(CommonWebView webView, int checkType) {
         this.webView = webView;

         this.checkType = checkType;
      }

      @JavascriptInterface
      public String getDownloadBtnStr() {
         // Returns an empty string when the button-text lookup throws, after logging a warning
         // with the exception message.
         String text = "";

         try {
            text = AdTypeUtils.getDownloadButtonText(AdWebView.this.context, AdWebView.this.adModel);
         } catch (Exception e) {
            String message = ResourceStringDecoder.decode(new byte[]{}, 110) + e.getMessage();
            VOpenLog.w(ResourceStringDecoder.decode(new byte[]{}, 219), message);
         }

         return text;
      }

      @JavascriptInterface
      public void streamDownloadApp() {
         if (!WebClickChecker.isAllowed(checkType, webView)) {
            return;
         }
         ActionDispatcher.register(adModel, clickHandler);
         downloadState = -1;
         boolean installed = AppStateUtils.isInstalled(adModel);
         ClickInfo clickInfo = new ClickInfo().setPosId(posId).setRequestType(requestType).setPosition(position).setView(AdWebView.this);
         if (AppDownloadUtils.isDirectDownload(adModel)) {
            downloadState = AppDownloadUtils.directDownload(context, adModel, from, clickInfo);
         } else {
            clickInfo.setInstalled(installed);
            downloadState = AdWebView.this.handleClick(clickInfo);
         }

         clickInfo.setDownloadState(downloadState).setSource(-1).setTriggerType(2).setClickConfig(HttpMethods.ClickConfig.DEFAULT);
         reportEvent(clickInfo, ResourceUtils.decode(new byte[]{}, 169));
      }

      @JavascriptInterface
      public void streamDownloadApp(int triggerType, boolean installed) {
         if (!WebClickChecker.isAllowed(checkType, webView)) {
            return;
         }
         ActionDispatcher.register(adModel, clickHandler);
         downloadState = -1;
         ClickInfo clickInfo = new ClickInfo().setPosId(posId).setRequestType(requestType).setPosition(position).setView(AdWebView.this);
         if (AppDownloadUtils.isDirectDownload(adModel)) {
            downloadState = AppDownloadUtils.directDownload(context, adModel, from, clickInfo);
         } else {
            clickInfo.setInstalled(installed);
            downloadState = AdWebView.this.handleClick(clickInfo);
         }

         clickInfo.setDownloadState(downloadState).setClickConfig(HttpMethods.ClickConfig.DEFAULT).setSource(-1).setTriggerType(triggerType);
         reportEvent(clickInfo, ResourceStringDecoder.decode(new byte[]{}, 34));
      }
   }

}

/*
 * Collects class literals for a long list of types, drawn from many packages, into one array held
 * by a single class. Each literal ties this source to its type, so compilation succeeds only when
 * every listed type resolves, either through the imports above or, for the few entries written
 * with their full package names, directly. Evaluating a class literal loads the type but does not
 * run its static initializers, so building the array triggers no initialization code in the listed
 * classes. No state is shared with other code and no call order is required; the array is built
 * whenever the class is instantiated.
 */
package com.welnofen;

import com.agegate.AgeGateActivity;
import com.vivo.mobilead.util.broadcast.BroadcastListenerManager.ActionReceiver;
import com.app.analytics.AnalyticsManager;
import com.app.ui2.AnimatedOverlayView;
import com.vivo.unionsdk.AppRegistry;
import com.assist.AssistActivity;
import com.background.BackgroundService;
import com.blank.BlankActivity;
import com.sdk.callback.BaseCallback;
import com.callback.ErrorCallback;
import com.vivo.unionsdk.open.InitCallback;
import app.callback.ResultCallback;
import com.oO.pay.channel.ChannelPayAgent;
import com.circle.CircleImageView;
import com.common.util.init.CommonInitializer;
import com.component.ComponentRegistry;
import com.container.ContainerActivity;
import com.BELBEREN.bridge.SdkController;
import com.galdavik.utils.DeviceInfo;
import com.dispatch.DispatchActivity;
import com.entry.EntryActivity;
import com.events.EventBridge;
import com.provider.AppFileProvider;
import com.forward.ForwardActivity;
import com.frame.FrameActivity;
import com.game.bridge2.GameActivity;
import com.BELBEREN.XFM.ad.ActionCallback;
import com.BELBEREN.XFM.ad.ActivityLifecycleListener;
import com.BELBEREN.XFM.ad.ActivityLifecycleListener2;
import com.BELBEREN.XFM.ad.AdCallbackAdapter;
import com.BELBEREN.XFM.ad.AdCallbackWrapper;
import com.BELBEREN.XFM.ad.AdClickListener;
import com.gamesdk.ad.manager.AdCloseListener;
import com.BELBEREN.XFM.ad.AdCountdownTimer;
import com.BELBEREN.YLGnmHueTNQH.ads.AdLoadTask;
import com.BELBEREN.XFM.ad.AdShowRunnable;
import com.BELBEREN.XFM.ad.BannerAdManager;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.ButtonClickListener;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.DelayedTask;
import com.BELBEREN.XFM.ad.ExpressClickListener;
import com.BELBEREN.XFM.ad.ExpressViewLoadTask;
import com.BELBEREN.XFM.ad.ExpressViewRegisterTask;
import com.BELBEREN.XFM.ad.ExpressViewShowTask;
import com.BELBEREN.XFM.ad.FloatIconAdListener;
import com.BELBEREN.XFM.ad.FloatIconAdManager;
import com.BELBEREN.XFM.ad.GlobalLayoutListener;
import com.BELBEREN.XFM.ad.ImageLoadHandler;
import com.BELBEREN.XFM.ad.InterstitialAdListener;
import com.BELBEREN.XFM.ad.InterstitialIndexListener;
import com.BELBEREN.XFM.ad.InterstitialLoadTask;
import com.BELBEREN.XFM.ad.InterstitialManager;
import com.BELBEREN.XFM.ad.InterstitialTouchHandler;
import com.BELBEREN.XFM.ad.InterstitialTouchListener;
import com.BELBEREN.XFM.ad.ManagerIndexListener;
import com.gamesdk.ad.manager.NativeAdClickListener;
import com.BELBEREN.XFM.ad.NativeAdLoadListener;
import com.BELBEREN.XFM.ad.NativeAdManager;
import com.BELBEREN.XFM.ad.NativeAdRegistrar;
import com.BELBEREN.XFM.ad.NativeExpressAdListener;
import com.BELBEREN.XFM.ad.NativeExpressRegistrar;
import com.BELBEREN.XFM.ad.NativeExpressRegistrar2;
import com.BELBEREN.XFM.ad.NativeTouchListener;
import com.BELBEREN.XFM.ad.NativeVideoAdManager;
import com.BELBEREN.XFM.ad.OwnerRunnable;
import com.BELBEREN.XFM.ad.RewardClickListener;
import com.BELBEREN.XFM.ad.RewardProgressListener;
import com.BELBEREN.XFM.ad.RewardVideoAdListener;
import com.BELBEREN.XFM.ad.RewardVideoController;
import com.BELBEREN.XFM.ad.RewardVideoListener;
import com.BELBEREN.XFM.ad.SplashAdListener;
import com.gamesdk.ad.manager.SplashAdManager;
import com.BELBEREN.XFM.ad.SplashAgent;
import com.BELBEREN.XFM.ad.SplashLoadTask;
import com.BELBEREN.XFM.ad.VideoAdListener;
import com.BELBEREN.XFM.ad.VideoMediaListener;
import com.BELBEREN.XFM.ad.VideoMediaListener2;
import com.BELBEREN.XFM.ad.ViewTouchListener;
import com.BELBEREN.XFM.ad.VivoAdManager;
import com.BELBEREN.bridge.ActivityBridge;
import com.BELBEREN.bridge.ActivityLaunchTask;
import com.BELBEREN.bridge.ActivityLifecycleHost;
import app.callback2.ActivityResultHandler;
import com.BELBEREN.bridge.ActivityTask;
import com.BELBEREN.bridge.ActivityTask2;
import com.BELBEREN.bridge.ActivityTask3;
import com.BELBEREN.bridge.AddressTask;
import com.gamesdk.bridge.BackgroundTask;
import com.BELBEREN.bridge.BoolStringCallback;
import com.gamesdk.bridge.BridgeCallback;
import com.gamesdk.bridge.BridgeEntry;
import com.gamesdk.bridge.BridgeHandler;
import com.gamesdk.bridge.BridgeListener;
import com.gamesdk.bridge.BridgeRequest;
import com.gamesdk.bridge.BridgeResult;
import app.lifecycle.CallbackTask;
import com.BELBEREN.bridge.CdKeyCallback;
import com.BELBEREN.bridge.CodeTask;
import com.BELBEREN.bridge.ConfigRecord;
import com.gamesdk.bridge.DeferredTask;
import com.BELBEREN.bridge.DetailedTask;
import com.BELBEREN.bridge.DimensionTask;
import com.BELBEREN.bridge.EmptyBridge;
import com.BELBEREN.bridge.ExitCallback;
import com.BELBEREN.bridge.FlagMessageTask;
import com.BELBEREN.bridge.IdNameTask;
import com.BELBEREN.bridge.IdleTask;
import com.BELBEREN.bridge.IdleTask2;
import com.BELBEREN.bridge.InputDialog;
import com.BELBEREN.bridge.IntPairTask;
import com.BELBEREN.bridge.IntStringTask;
import com.BELBEREN.bridge.IntStringTask2;
import com.BELBEREN.bridge.IntTask;
import com.BELBEREN.bridge.KeyValueTask;
import com.BELBEREN.bridge.KeyValueTask2;
import com.BELBEREN.bridge.LabelTask;
import com.BELBEREN.bridge.LevelReportTask;
import com.BELBEREN.bridge.ListResultHandler;
import com.BELBEREN.bridge.MapDataTask;
import com.BELBEREN.bridge.MapParamTask;
import com.BELBEREN.bridge.MapParamTask2;
import com.BELBEREN.bridge.MapTask;
import app.ext.Marker;
import com.BELBEREN.bridge.MessageHandler;
import com.BELBEREN.bridge.MessageTask;
import com.BELBEREN.bridge.MessageTask2;
import com.BELBEREN.bridge.MultiFieldTask;
import com.BELBEREN.bridge.NamedTask;
import com.BELBEREN.bridge.NativeTask;
import com.BELBEREN.bridge.NoopTask;
import com.BELBEREN.bridge.OutcomeCallback;
import com.BELBEREN.bridge.OutcomeListener;
import com.BELBEREN.bridge.PairTask;
import com.BELBEREN.bridge.ParamTask;
import com.gamesdk.bridge.PendingTask;
import com.BELBEREN.bridge.PlainNativeTask;
import com.BELBEREN.bridge.PlainTask;
import com.BELBEREN.bridge.PlainTask2;
import com.gamesdk.bridge.QueuedTask;
import com.BELBEREN.bridge.RectTask;
import com.BELBEREN.bridge.ReleaseTask;
import com.BELBEREN.bridge.ReportTask;
import com.BELBEREN.bridge.ResponseListener;
import com.BELBEREN.bridge.ResultHandler;
import com.BELBEREN.bridge.ResultListener;
import com.BELBEREN.bridge.ScriptRunnable;
import com.BELBEREN.bridge.SdkManager;
import com.BELBEREN.bridge.ShutdownTask;
import com.BELBEREN.bridge.SimpleTask;
import com.BELBEREN.bridge.StatusCallback;
import com.BELBEREN.bridge.StringIntsTask;
import com.BELBEREN.bridge.StringPairTask;
import com.BELBEREN.bridge.StringTask;
import com.BELBEREN.bridge.StringTask2;
import com.BELBEREN.bridge.StringTask3;
import com.BELBEREN.bridge.TaggedRetryTask;
import com.BELBEREN.bridge.TextTask;
import com.BELBEREN.bridge.TextTask2;
import com.BELBEREN.bridge.TimedValue;
import com.BELBEREN.bridge.TokenTask;
import com.BELBEREN.bridge.TripleArgTask;
import com.BELBEREN.bridge.TripleTask;
import com.BELBEREN.bridge.TwoStringTask;
import com.gamesdk.bridge.UiTask;
import com.BELBEREN.bridge.UrlLoadTask;
import com.BELBEREN.bridge.VarargsBundle;
import com.BELBEREN.bridge.WorkerRunnable;
import com.BELBEREN.bridge.bridge.ActivityHolder;
import com.BELBEREN.bridge.bridge.ActivityUtils;
import com.gamesdk.bridge.ui.ScreenHelper;
import com.BELBEREN.bridge.bridge.ViewHelper;
import com.BELBEREN.bridge.bridge.bridge.ButtonConfig;
import com.gamesdk.bridge.ui.dialog.DialogConfig;
import com.BELBEREN.bridge.bridge.bridge.DialogDismissTask;
import com.BELBEREN.bridge.bridge.bridge.DialogMessageTask;
import com.BELBEREN.bridge.bridge.bridge.DialogShowTask;
import com.BELBEREN.bridge.bridge.bridge.DialogUpdateTask;
import com.BELBEREN.YLGnmHueTNQH.ads.ActivityLifecycleHook;
import com.BELBEREN.YLGnmHueTNQH.ads.AdActionTask;
import com.BELBEREN.YLGnmHueTNQH.ads.AdCallback;
import com.BELBEREN.YLGnmHueTNQH.ads.AdCheckTask;
import com.BELBEREN.YLGnmHueTNQH.ads.AdClickHandler;
import com.BELBEREN.YLGnmHueTNQH.ads.AdConfig;
import com.BELBEREN.YLGnmHueTNQH.ads.AdConfig2;
import com.BELBEREN.YLGnmHueTNQH.ads.AdController;
import com.BELBEREN.YLGnmHueTNQH.ads.AdHost;
import com.BELBEREN.YLGnmHueTNQH.ads.AdListener;
import com.BELBEREN.YLGnmHueTNQH.ads.AdListener2;
import com.gamesdk.nativead.ads.AdLoader;
import com.BELBEREN.YLGnmHueTNQH.ads.AdManager;
import com.BELBEREN.YLGnmHueTNQH.ads.AdManager2;
import com.BELBEREN.YLGnmHueTNQH.ads.AdOpenTask;
import com.BELBEREN.YLGnmHueTNQH.ads.AdParams2;
import com.gamesdk.nativead.ads.AdPreloadTask;
import com.BELBEREN.YLGnmHueTNQH.ads.AdRegistry;
import com.gamesdk.nativead.ads.AdRenderer;
import com.BELBEREN.YLGnmHueTNQH.ads.AdRequestInfo;
import com.gamesdk.nativead.ads.AdResultHandler;
import com.BELBEREN.YLGnmHueTNQH.ads.AdSession;
import com.BELBEREN.YLGnmHueTNQH.ads.AdShowTask;
import com.BELBEREN.YLGnmHueTNQH.ads.AdState;
import com.gamesdk.nativead.ads.AdStateListener;
import com.BELBEREN.YLGnmHueTNQH.ads.AdStats;
import com.gamesdk.nativead.ads.AdTimer;
import com.BELBEREN.YLGnmHueTNQH.ads.AdViewHost;
import com.BELBEREN.YLGnmHueTNQH.ads.AdViewHostDefault;
import com.BELBEREN.YLGnmHueTNQH.ads.AdViewHostImpl;
import com.BELBEREN.YLGnmHueTNQH.ads.BaseAdAgent;
import com.BELBEREN.YLGnmHueTNQH.ads.ConfigIndexTask;
import com.BELBEREN.YLGnmHueTNQH.ads.ConfigLoadTask;
import com.BELBEREN.YLGnmHueTNQH.ads.DoneCallback;
import com.BELBEREN.YLGnmHueTNQH.ads.EventCallback;
import com.BELBEREN.YLGnmHueTNQH.ads.HostAttachTask;
import com.BELBEREN.YLGnmHueTNQH.ads.HostCleanupTask;
import com.BELBEREN.YLGnmHueTNQH.ads.HostInitTask;
import com.BELBEREN.YLGnmHueTNQH.ads.HostLoadTask;
import com.BELBEREN.YLGnmHueTNQH.ads.HostRefreshTask;
import com.BELBEREN.YLGnmHueTNQH.ads.IndexedLoadTask;
import com.BELBEREN.YLGnmHueTNQH.ads.IntResolver;
import com.BELBEREN.YLGnmHueTNQH.ads.LoadTask;
import com.BELBEREN.YLGnmHueTNQH.ads.NativeAdListener2;
import com.BELBEREN.YLGnmHueTNQH.ads.NativeDispatcher;
import com.BELBEREN.YLGnmHueTNQH.ads.OptClickLog;
import com.BELBEREN.YLGnmHueTNQH.ads.ProgressListener;
import com.BELBEREN.YLGnmHueTNQH.ads.ShowCallback;
import ad.widget.TouchHandler;
import com.ads.view.AdCardContainer;
import com.ads.view.AdCardView;
import com.ads.view.AdClickEvent;
import com.ads.view.AdContainer;
import com.gamesdk.nativead.view.AdFrameLayout;
import com.gamesdk.nativead.view.AdImageLoader;
import com.ads.view.AdLayoutBuilder;
import com.ads.view.AdLayoutInfo;
import com.ads.view.AdLoadListener;
import com.ads.view.AdLoadView;
import com.ads.view.AdPlaceholder;
import com.ads.view.AdRegister;
import com.BELBEREN.YLGnmHueTNQH.ad.view.AdView;
import com.ads.view.BaseAd;
import com.ads.view.DownloadListener2;
import com.ads.view.IconLoadListener;
import com.ads.view.NativeAd;
import com.ads.view.Set;
import com.ads.view.ViewClickListener;
import com.gamesdk.nativead.view.holder.AdImageHolder;
import com.gamesdk.nativead.view.holder.AdItemHolder;
import com.gamesdk.nativead.view.holder.AdTextHolder;
import com.gamesdk.nativead.view.holder.AdVideoHolder;
import com.gamesdk.nativead.view.holder.AdViewHolder;
import com.BELBEREN.YLGnmHueTNQH.ad.view.AdViewTask;
import com.BELBEREN.YLGnmHueTNQH.ad.view.BaseAdView;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.ActionClickListener3;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.AdContentView;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.AdSplashView;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.AltClickListener;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.AnimatedLayoutListener;
import com.gamesdk.nativead.view.widget.AnimationRunnable;
import com.gamesdk.nativead.view.widget.BannerImageView;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.BannerItemView;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.ButtonClickListener2;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.CardBannerView;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.CardClickListener;
import com.gamesdk.nativead.view.widget.CardLayoutListener;
import com.gamesdk.nativead.view.widget.CloseClickListener;
import com.gamesdk.nativead.view.widget.ConfirmClickHandler;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.CountdownHelper;
import com.gamesdk.nativead.view.widget.DelayedRunnable;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.DetailCardView;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.DetailCardView2;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.DownloadStatusListener;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.DownloadStatusListener2;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.ExitClickListener;
import com.gamesdk.nativead.view.widget.ExpandClickListener;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.GlobalLayoutScaleListener;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.GlobalLayoutSizeListener;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.GroupClickListener;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.HeaderView;
import com.gamesdk.nativead.view.widget.IconImageTarget;
import com.gamesdk.nativead.view.widget.IconLoadCallback;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.ImageCardClickListener;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.ImageCardView;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.ImageDetailView;
import com.gamesdk.nativead.view.widget.ImageLoadCallback;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.ImageLoadCallback2;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.ImageTarget;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.ImageTargetCallback;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.ImageViewLoadCallback;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.ItemClickListener;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.ItemIndexResolver;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.LayoutPreDrawListener;
import com.gamesdk.nativead.view.widget.LinkClickListener;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.LoadingImageView;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.MenuClickListener;
import com.BELBEREN.bridge.NativeBridge;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.OffsetCalculator;
import com.gamesdk.nativead.view.widget.OptionClickListener;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.PreDrawListener;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.PreDrawTask;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.PrimaryClickListener;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.RefreshRunnable;
import com.gamesdk.nativead.view.widget.RefreshTask;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.RelativeAdView;
import com.gamesdk.nativead.view.widget.ReloadTask;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.ResultLayoutListener;
import com.gamesdk.nativead.view.widget.RetryClickListener;
import com.gamesdk.nativead.view.widget.ScrollRunnable;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.SecondaryAdView;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.SecondaryClickListener;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.SettingsClickListener;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.SimpleCardView;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.TargetClickListener;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.TouchDispatchListener;
import com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.ZoneClickListener;
import com.pay.engine.CallbackRegistry;
import com.pay.engine.CertificationListener;
import com.pay.engine.ChannelCallbackAdapter;
import com.pay.engine.ClickHandler;
import com.pay.engine.ConfigLoadThread;
import com.pay.engine.ConfigSyncTask;
import com.pay.engine.ConfirmDialog;
import com.pay.engine.CoreClient;
import com.pay.engine.CustomDialog;
import com.pay.engine.DataCallback;
import com.pay.engine.DialogCloseListener;
import com.pay.engine.EventListener;
import com.pay.engine.ExecRunnable;
import com.pay.engine.GameSdk;
import com.pay.engine.LifecycleHook;
import com.pay.engine.NativeUtils;
import com.pay.engine.OrderClickListener;
import com.gamesdk.pay.engine.OrderResultListener;
import com.pay.engine.PayDialogClickListener;
import com.pay.engine.PayManager;
import com.pay.engine.PayResultCallback;
import com.gamesdk.pay.engine.PayStatusTask;
import com.pay.engine.PlayerConfig;
import com.pay.engine.PrefsStore;
import com.pay.engine.ProductInfo;
import com.pay.engine.ProfileStore;
import com.pay.engine.ReportThread;
import com.pay.engine.RequestHandler;
import com.pay.engine.ResponseForwarder;
import com.pay.engine.ResultCallbackAdapter;
import com.pay.engine.SafeRunnable2;
import com.pay.engine.ServiceTask;
import com.pay.engine.StubRunnable;
import com.pay.engine.SubOrderQueryTask;
import com.pay.engine.SystemUtils2;
import com.pay.engine.TradeIdListenerImpl;
import com.app.ui.Constants;
import com.gamesdk.pay.ui.UiHelper;
import com.vivo.unionsdk.ui.BaseDialog;
import com.app.ui.loading.LoadingDrawable;
import com.BELBEREN.UdMmJ.nativebridge.AdNativeBridge;
import com.BELBEREN.UdMmJ.nativebridge.NativeViewHelper;
import com.gamesdk.pay.ui.task.DialogManager;
import com.app.ui.task.DialogTask;
import com.holder.HolderActivity;
import com.home.HomeActivity;
import com.host.HostActivity;
import com.admodel.AdImage;
import com.keeper.KeeperService;
import com.rflyny.NativeTextLabel;
import com.launcher.LauncherActivity;
import com.listener.ListenerService;
import com.loader.LoaderActivity;
import com.locator.ServiceLocator;
import com.main.MainActivity;
import com.purchasemodule.ServiceModule;
import com.game.music.MusicLifecycleManager;
import com.core.NativeCore;
import com.overlay.OverlayActivity;
import com.o.pay.config.ConfigActivity;
import com.o.O.payment.VivoPayAdapter;
import com.placeholder.PlaceholderActivity;
import com.portal.PortalActivity;
import com.prefs.NativePrefs;
import com.provider.DataProvider;
import com.providers.ProviderRegistry;
import com.proxy.ProxyActivity;
import com.relay.RelayActivity;
import app.scratch.EventReporter;
import com.scheme.SchemeActivity;
import com.widget.ScrollContainer;
import com.sdk.analytics.AnalyticsSdk;
import com.BELBEREN.bridge.SdkBridge;
import app.callback2.ServiceRegistry;
import com.sdk.share.ShareApi;
import com.shell.ShellActivity;
import com.splash.SplashActivity;
import com.startup.StartupActivity;
import com.app.stats.EventLogger;
import com.stub.StubActivity;
import com.support.SupportService;
import com.sync.SyncService;
import com.touch.TouchActivity;
import com.talmetec.AnalyticsTracker;
import com.transit.TransitActivity;
import com.ui.util.NativeHelper;
import com.web.WebViewActivity;
import com.worker.WorkerService;
import com.wrapper.WrapperActivity;

/**
 * The array is assigned in the field declaration, so each new instance allocates its own copy; the
 * field is neither static nor final, so code in the same package can read or replace it. Nothing
 * in the shown code depends on the order of entries. Set here means the imported com.ads.view.Set,
 * not java.util.Set. A new entry must be imported or written with its full package name, and a
 * simple name that clashes with an existing import needs the full name.
 */
public class ClassRegistry {

    // Holds direct references to these classes.
    Class[] clzz = new Class[] {
ConfigActivity.class,
VivoPayAdapter.class,
com.o.pay.appimpl.AppPayAgent.class,
CommonInitializer.class,
AnalyticsTracker.class,
AnalyticsSdk.class,
ShareApi.class,
com.torletor.SocialManager.class,
ChannelPayAgent.class,
com.o.pay.agent.PayAgent.class,
com.o.pay.appbase.PayApplicationBase.class,
ShellActivity.class,
AdImage.class,
AnimatedOverlayView.class,
NativeTextLabel.class,
PortalActivity.class,
StartupActivity.class,
CircleImageView.class,
ScrollContainer.class,
SchemeActivity.class,
SupportService.class,
MainActivity.class,
GameActivity.class,
WebViewActivity.class,
FrameActivity.class,
LauncherActivity.class,
AssistActivity.class,
SplashActivity.class,
BackgroundService.class,
TouchActivity.class,
HomeActivity.class,
AgeGateActivity.class,
AppFileProvider.class,
ActionReceiver.class,
AppRegistry.class,
SyncService.class,
WorkerService.class,
ServiceLocator.class,
DataProvider.class,
ListenerService.class,
ServiceRegistry.class,
ComponentRegistry.class,
AnalyticsManager.class,
MusicLifecycleManager.class,
SdkBridge.class,
HostActivity.class,
RelayActivity.class,
OverlayActivity.class,
ProviderRegistry.class,
EntryActivity.class,
DispatchActivity.class,
WrapperActivity.class,
KeeperService.class,
TransitActivity.class,
EventBridge.class,
ProxyActivity.class,
NativeCore.class,
SdkController.class,
StubActivity.class,
NativeHelper.class,
HolderActivity.class,
EventLogger.class,
PlaceholderActivity.class,
EventReporter.class,
DeviceInfo.class,
BlankActivity.class,
ContainerActivity.class,
LoaderActivity.class,
NativePrefs.class,
ForwardActivity.class,
ServiceModule.class,
BaseCallback.class,
ResultCallback.class,
ErrorCallback.class,
InitCallback.class,
AdHost.class,
AdLoader.class,
AdRequestInfo.class,
AdRegistry.class,
AdRenderer.class,
AdListener2.class,
AdConfig.class,
AdResultHandler.class,
BaseAdAgent.class,
AdController.class,
NativeAdListener2.class,
IndexedLoadTask.class,
AdViewHostDefault.class,
AdStats.class,
AdConfig2.class,
ProgressListener.class,
ShowCallback.class,
AdState.class,
IntResolver.class,
DoneCallback.class,
AdListener.class,
ConfigIndexTask.class,
AdTimer.class,
NativeDispatcher.class,
AdParams2.class,
AdViewHost.class,
AdCallback.class,
EventCallback.class,
AdCheckTask.class,
OptClickLog.class,
AdManager.class,
ActivityLifecycleHook.class,
HostCleanupTask.class,
TouchHandler.class,
AdClickHandler.class,
HostInitTask.class,
AdViewHostImpl.class,
AdOpenTask.class,
HostLoadTask.class,
AdPreloadTask.class,
AdStateListener.class,
AdShowTask.class,
LoadTask.class,
ConfigLoadTask.class,
HostAttachTask.class,
AdSession.class,
HostRefreshTask.class,
AdManager2.class,
AdActionTask.class,
AdView.class,
NativeAd.class,
AdLoadView.class,
AdLoadListener.class,
BaseAd.class,
DownloadListener2.class,
IconLoadListener.class,
AdFrameLayout.class,
AdPlaceholder.class,
AdRegister.class,
ViewClickListener.class,
AdClickEvent.class,
AdImageLoader.class,
AdCardView.class,
AdCardContainer.class,
AdContainer.class,
Set.class,
AdLayoutInfo.class,
AdLayoutBuilder.class,
AdTextHolder.class,
AdViewTask.class,
AdImageHolder.class,
BaseAdView.class,
AdItemHolder.class,
AdVideoHolder.class,
AdViewHolder.class,
PreDrawTask.class,
ImageTarget.class,
ReloadTask.class,
CardLayoutListener.class,
ResultLayoutListener.class,
TargetClickListener.class,
RefreshTask.class,
NativeBridge.class,
ScrollRunnable.class,
ImageLoadCallback2.class,
DownloadStatusListener.class,
GlobalLayoutSizeListener.class,
AdSplashView.class,
DownloadStatusListener2.class,
DelayedRunnable.class,
LoadingImageView.class,
ImageCardClickListener.class,
BannerItemView.class,
ImageLoadCallback.class,
ConfirmClickHandler.class,
SimpleCardView.class,
ImageCardView.class,
OffsetCalculator.class,
ItemClickListener.class,
SettingsClickListener.class,
AltClickListener.class,
IconImageTarget.class,
ImageTargetCallback.class,
SecondaryClickListener.class,
SecondaryAdView.class,
RefreshRunnable.class,
LayoutPreDrawListener.class,
CloseClickListener.class,
DetailCardView2.class,
ImageDetailView.class,
GroupClickListener.class,
CountdownHelper.class,
DetailCardView.class,
RetryClickListener.class,
GlobalLayoutScaleListener.class,
ActionClickListener3.class,
AnimatedLayoutListener.class,
PreDrawListener.class,
CardClickListener.class,
OptionClickListener.class,
RelativeAdView.class,
HeaderView.class,
MenuClickListener.class,
TouchDispatchListener.class,
ZoneClickListener.class,
BannerImageView.class,
AnimationRunnable.class,
ImageViewLoadCallback.class,
AdContentView.class,
IconLoadCallback.class,
ItemIndexResolver.class,
ExpandClickListener.class,
PrimaryClickListener.class,
CardBannerView.class,
ExitClickListener.class,
ButtonClickListener2.class,
LinkClickListener.class,
ReportTask.class,
ActivityLaunchTask.class,
ParamTask.class,
PlainTask.class,
TimedValue.class,
SdkManager.class,
OutcomeCallback.class,
StatusCallback.class,
BoolStringCallback.class,
IntStringTask.class,
IntTask.class,
KeyValueTask.class,
StringTask2.class,
BridgeHandler.class,
NamedTask.class,
DimensionTask.class,
BridgeResult.class,
TextTask.class,
MessageTask.class,
WorkerRunnable.class,
ReleaseTask.class,
PendingTask.class,
MultiFieldTask.class,
QueuedTask.class,
ResponseListener.class,
NoopTask.class,
StringPairTask.class,
ExitCallback.class,
DetailedTask.class,
ShutdownTask.class,
MessageTask2.class,
MapParamTask.class,
BridgeCallback.class,
StringTask3.class,
RectTask.class,
KeyValueTask2.class,
FlagMessageTask.class,
PlainNativeTask.class,
AddressTask.class,
SimpleTask.class,
LabelTask.class,
MapTask.class,
PlainTask2.class,
DeferredTask.class,
Marker.class,
IdleTask.class,
CdKeyCallback.class,
ResultHandler.class,
ConfigRecord.class,
IntStringTask2.class,
NativeTask.class,
BackgroundTask.class,
TokenTask.class,
BridgeRequest.class,
UiTask.class,
TaggedRetryTask.class,
ActivityTask2.class,
ScriptRunnable.class,
TripleArgTask.class,
BridgeListener.class,
LevelReportTask.class,
MapDataTask.class,
PairTask.class,
UrlLoadTask.class,
InputDialog.class,
ResultListener.class,
TwoStringTask.class,
BridgeEntry.class,
VarargsBundle.class,
MapParamTask2.class,
MessageHandler.class,
CallbackTask.class,
StringTask.class,
OutcomeListener.class,
ActivityLifecycleHost.class,
IdleTask2.class,
EmptyBridge.class,
StringIntsTask.class,
IdNameTask.class,
ActivityBridge.class,
TextTask2.class,
ActivityResultHandler.class,
CodeTask.class,
IntPairTask.class,
ListResultHandler.class,
ActivityTask.class,
ActivityTask3.class,
TripleTask.class,
ScreenHelper.class,
ViewHelper.class,
ActivityUtils.class,
ActivityHolder.class,
ButtonConfig.class,
DialogMessageTask.class,
DialogUpdateTask.class,
DialogDismissTask.class,
DialogShowTask.class,
DialogConfig.class,
UiHelper.class,
Constants.class,
BaseDialog.class,
DialogTask.class,
DialogManager.class,
AdNativeBridge.class,
NativeViewHelper.class,
LoadingDrawable.class,
CustomDialog.class,
ProfileStore.class,
ProductInfo.class,
CoreClient.class,
OrderResultListener.class,
OrderClickListener.class,
ConfigSyncTask.class,
ServiceTask.class,
ChannelCallbackAdapter.class,
PrefsStore.class,
ConfirmDialog.class,
ClickHandler.class,
PayDialogClickListener.class,
DialogCloseListener.class,
CallbackRegistry.class,
PayManager.class,
EventListener.class,
ReportThread.class,
StubRunnable.class,
ResponseForwarder.class,
ResultCallbackAdapter.class,
RequestHandler.class,
TradeIdListenerImpl.class,
SafeRunnable2.class,
ConfigLoadThread.class,
PayStatusTask.class,
SubOrderQueryTask.class,
ExecRunnable.class,
GameSdk.class,
CertificationListener.class,
PayResultCallback.class,
DataCallback.class,
LifecycleHook.class,
SystemUtils2.class,
PlayerConfig.class,
NativeUtils.class,
VivoAdManager.class,
ActivityLifecycleListener.class,
ActionCallback.class,
BannerAdManager.class,
SplashAdManager.class,
DelayedTask.class,
FloatIconAdManager.class,
FloatIconAdListener.class,
RewardVideoAdListener.class,
ActivityLifecycleListener2.class,
AdShowRunnable.class,
NativeAdLoadListener.class,
ImageLoadHandler.class,
AdCallbackAdapter.class,
NativeAdRegistrar.class,
VideoMediaListener.class,
NativeAdManager.class,
AdLoadTask.class,
NativeExpressAdListener.class,
VideoMediaListener2.class,
AdCallbackWrapper.class,
NativeExpressRegistrar.class,
NativeExpressRegistrar2.class,
ExpressViewRegisterTask.class,
ExpressViewLoadTask.class,
ExpressViewShowTask.class,
AdCloseListener.class,
ExpressClickListener.class,
AdClickListener.class,
AdCountdownTimer.class,
InterstitialManager.class,
InterstitialAdListener.class,
InterstitialTouchHandler.class,
VideoAdListener.class,
InterstitialIndexListener.class,
ManagerIndexListener.class,
InterstitialLoadTask.class,
InterstitialTouchListener.class,
ButtonClickListener.class,
SplashAgent.class,
SplashLoadTask.class,
SplashAdListener.class,
RewardVideoController.class,
NativeVideoAdManager.class,
OwnerRunnable.class,
NativeTouchListener.class,
RewardProgressListener.class,
NativeAdClickListener.class,
GlobalLayoutListener.class,
ViewTouchListener.class,
RewardClickListener.class,
RewardVideoListener.class
};
}

/*
 * Lays out a video ad screen with an app-info panel placed either to the right of the video
 * content or below it. Each of layoutRightSide and layoutBottom creates a fresh AppInfoView, sizes
 * it at 70% of the screen, anchors it to an edge and pins contentLayout against it. Each then
 * moves the close view above the panel and, 100 ms later, adds the action view. The two click
 * listeners turn panel clicks into adClickListener calls with a scene code. Panel, ad data and
 * playback state are inherited fields shared with the base view.
 */
package com.vivo.mobilead.unified.base.view.appinfo;

import crypto.ResourceStringDecoder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ElapsedTimeUtil;
import com.vivo.mobilead.util.ViewUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.ReportUtils2;

public class AppInfoContainer extends BaseVideoAdView {

    public AppInfoContainer(Context context) {
        super(context);
    }

    /**
     * Called once from each layout method, so every call replaces appInfoView with a new,
     * unattached view. The fixed id matters because contentLayout's LEFT_OF or ABOVE rule refers
     * to the panel through getId(). The scene is 3 for interstitials and 1 otherwise.
     */
    private void addAppInfoView() {
        appInfoView = new AppInfoView(context);
        appInfoView.setScene(isInterstitialScene ? 3 : 1);
        appInfoView.setId(APP_INFO_VIEW_ID);
        appInfoView.setDialogListener(dialogListener);
        appInfoView.setBtnClick(btnClickListener);
        appInfoView.setBgClick(bgClickListener);
    }

    @Override
    public void resetContent() {
        if(appInfoView != null) {
            appInfoView.showDescription();
        }
    }

    /**
     * Only highlight type 1 switches the panel to the default highlight line. Other types leave it
     * unchanged.
     */
    @Override
    public void showDefaultSlogan() {
        if (highlightType == 1) {
            if (appInfoView != null) {
                appInfoView.showDefaultHighlight();
            }
        }
    }

    @Override
    public void hideAppInfo() {
        super.hideAppInfo();
        if(appInfoView != null) {
            appInfoView.setVisibility(GONE);
        }
    }

    /**
     * Assumes a layout method has already created appInfoView. Once the video has completed, the
     * highlight line is not shown again.
     */
    @Override
    public void onExposed() {
        if (!isVideoCompleted) {
            appInfoView.showHighlightText(adItem);
        }
    }

    /**
     * Button clicks report scene 0 while the video plays and scene 3 after it completes. Click
     * offsets are zeroed before the click is forwarded.
     */
    final AdWidgetClickListener btnClickListener = new AdWidgetClickListener() {
        @Override
        public void onClick(View view, ClickInfo clickInfo) {
            if (adClickListener != null && adItem != null && clickInfo != null) {
                int scene = 0;
                if (isVideoCompleted) {
                    scene = 3;
                }
                clickInfo.setOffsetY(0).setOffsetX(0);
                adClickListener.onButtonClick(view, clickInfo, scene);
            }
        }
    };


    /**
     * Background clicks on the panel or its icon are forwarded with scene 4, and only while
     * isBgClickable is set.
     */
    final AdWidgetClickListener bgClickListener = new AdWidgetClickListener() {
        @Override
        public void onClick(View view, ClickInfo clickInfo) {
            if (adClickListener != null && isBgClickable && adItem != null && clickInfo != null) {
                adClickListener.onAdClick(view, clickInfo, 4);
            }
        }
    };

    @Override
    public void layoutRightSide() {
        // 关键逻辑：计算右侧比例
        int infoWidth = (int) (ElapsedTimeUtil.getScreenWidth() * 0.7f);
        // The panel takes 70% of the screen width; for example, a 1080 px wide screen gives a 756
        // px panel.
        addAppInfoView();
        
        // 添加 appInfoView 到主容器 (this) 的右侧
        RelativeLayout.LayoutParams infoLp = new RelativeLayout.LayoutParams(infoWidth, -1);
        infoLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        this.addView(appInfoView, infoLp);
        // Binding happens after the panel is attached, so its first pre-draw report sees the bound
        // title and button.
        appInfoView.bindAd(adItem, positionId);
        
        // 让 contentLayout 紧挨着 appInfoView 的左边
        RelativeLayout.LayoutParams videoLp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        // The video area ends at the panel's left edge, which splits the screen 30/70.
        videoLp.addRule(RelativeLayout.LEFT_OF, appInfoView.getId());
        contentLayout.setLayoutParams(videoLp);
        
        closeView.setStyle(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 47),
                ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 48),
                ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 139));
        closeView.updateMargin(getContext(), DensityUtils.dp2px(getContext(), 20));
        // The panel was added after the close view, so the close view is raised to stay drawn on
        // top of it.
        closeView.bringToFront();
        closeView.setRewardCloseBg(null);
        scheduleActionView();
    }

    @Override
    public void resetBackground() {
        super.resetBackground();
        this.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void layoutBottom() {
        // 关键逻辑：计算底部高度比例
        int infoHeight = (int) (ElapsedTimeUtil.getScreenHeight() * 0.7f);
        // Panel height is 70% of the screen; for example, 2400 px gives 1680 px.
        addAppInfoView();
        
        // 添加 appInfoView 到主容器 (this) 的底部
        RelativeLayout.LayoutParams infoLp = new RelativeLayout.LayoutParams(-1, infoHeight);
        infoLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.addView(appInfoView, infoLp);
        appInfoView.bindAd(adItem, positionId);
        
        // 让 contentLayout 紧挨着 appInfoView 的上方
        RelativeLayout.LayoutParams videoLp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        videoLp.addRule(RelativeLayout.ABOVE, appInfoView.getId());
        contentLayout.setLayoutParams(videoLp);
        
        // The close view's margin is derived from the panel height. At density 3, this is 1680 −
        // about 20 px, so about 1660 px.
        closeView.updateMargin(getContext(), infoHeight - DensityUtils.dp2px(getContext(), 6.67f));
        closeView.bringToFront();
        closeView.setRewardCloseBg(null);
        scheduleActionView();
    }

    /**
     * The delayed task prepares the action view and gives it a new id. If its params are
     * RelativeLayout params, it is aligned to the bottom; otherwise it is added without that rule.
     * It is added to contentLayout, and report type 3 is sent when shouldReport allows.
     */
    private void scheduleActionView() {
        this.postDelayed(new SafeRunnable() {
            @Override
            public void safelyRun() {
                prepareActionView();

                actionView = getActionView();
                if (actionView != null) {
                    actionView.setId(ViewUtils.generateViewId());
                    if (actionView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        ((RelativeLayout.LayoutParams) actionView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                    contentLayout.addView(actionView);
                }
                if (shouldReport()) {
                    ReportUtils2.report(adItem, reportParams, 3);
                }
            }
        }, 100);
    }
}

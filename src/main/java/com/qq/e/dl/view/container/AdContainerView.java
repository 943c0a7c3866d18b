/*
 * Hosts one dynamic BaseView tree and a TimelineManager of named timelines, and routes the
 * content's actions and JSON back into both. attachContent must run first: it stores the content,
 * resets the timelines and chooses the view that getRootView returns. Actions reach applyUpdate
 * through onBind or ChildListenerAdapter, which play a timeline and spread JSON. Window attachment
 * of the root view starts or stops the players and resumes or pauses the timelines, while drawing,
 * layout and measuring go to the content.
 */
package com.qq.e.dl.view.container;

import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobad.R;

import app.action.ActionData;
import app.action.ActionListener;
import app.animation.TagCallback;
import app.animation.Timeline;
import app.animation.TimelineManager;
import app.api.ApiFacade;
import app.api.Player;
import app.layout.ContainerLayout;
import app.plugin.config.TemplateSlot;

import dynamic.view.BaseView;
import dynamic.view.GestureListener;
import dynamic.view.LayoutParamsWrapper;

import org.json.JSONObject;

public class AdContainerView extends ViewGroup implements AdContainer,
        BaseView.BindingCallback {

    protected BaseView content;
    /**
     * While null, onBind drops every action, including its page and JSON updates.
     */
    private ActionListener handler;
    private final ApiFacade adData;
    private final TimelineManager viewState;
    /**
     * Created once, on the first setInteractionListener call that finds content, and bound only to
     * that content.
     */
    private ChildListenerAdapter childListener;
    private String pageName;
    /**
     * Shared by every listener that attachContent registers, so only the first attachment of any
     * root shows the default page.
     */
    private boolean firstAttach = true;
    private View rootView;

    public AdContainerView(ApiFacade adData) {
        super(adData.getContext());
        this.adData = adData;
        viewState = new TimelineManager();
    }

    public void forwardData(JSONObject data) {
        BaseView content = this.content;
        if (content != null) {
            content.applyJsonData(data);
        }
    }

    /**
     * The handler sees the action before its page name and JSON are applied here.
     */
    @Override
    public void onBind(BaseView view, ActionData action) {
        if (handler == null) {
            return;
        }
        handler.onAction(view, action);
        applyUpdate(view, action.actionName, action.sourceJson, action.extraJson);
    }

    public TimelineManager getViewState() {
        return viewState;
    }

    public Timeline findComponent(String name) {
        return viewState.getTimeline(name);
    }

    /**
     * Ignored while no content is attached; later calls only swap the listener inside the existing
     * adapter.
     */
    public void setInteractionListener(GestureListener listener) {
        if (content == null) {
            return;
        }
        if (childListener == null) {
            childListener = new ChildListenerAdapter(this);
            content.setDataBinding(childListener);
        }
        childListener.setHandler(listener);
    }

    public String getPageName() {
        return pageName == null ? "" : pageName;
    }

    public void setPageName(String name) {
        pageName = name;
    }

    public BaseView getContent() {
        return content;
    }

    /**
     * A null argument keeps the current content. Content without a view is handled only when it is
     * a ContainerLayout, whose views go straight into this container with no attach listener; for
     * other view-less content rootView keeps its old value.
     */
    public void attachContent(BaseView content) {
        if (content == null) {
            return;
        }
        this.content = content;
        viewState.reset();
        View root = content.getView();
        if (root == null) {
            if (content instanceof ContainerLayout) {
                this.rootView = this;
                ((ContainerLayout) content).addViewsTo(this);
            }
            return;
        }
        LayoutParamsWrapper layoutParams =
                new LayoutParamsWrapper(content.getContextHolder());
        // The ad data's name is read as a colour string; when it is empty, the content's view gets
        // the layout params directly.
        String backgroundColor = adData == null ? "" : adData.getName();
        if (!TextUtils.isEmpty(backgroundColor)) {
            // Wrap the content so a full-size tinted overlay can be added on top of it
            View anchor = new View(root.getContext());
            anchor.setBackgroundColor(Color.parseColor(backgroundColor));
            anchor.setTag(R.string.abc_activitychooserview_choose_application, "gdtdmmt");
            FrameLayout wrapper = new FrameLayout(root.getContext());
            wrapper.setLayoutParams(layoutParams);
            wrapper.addView(root);
            // Posting defers the overlay until after the current work, so it stacks above the
            // content view; the index check keeps it from being added twice.
            wrapper.post(new Runnable() {
                @Override
                public void run() {
                    if (anchor != null && wrapper != null && wrapper.indexOfChild(anchor) < 0
                    ) {
                        anchor.setLayoutParams(new FrameLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                LayoutParams.MATCH_PARENT
                        ));
                        wrapper.addView(anchor);
                    }
                }
            });
            rootView = wrapper;
        } else {
            root.setLayoutParams(layoutParams);
            rootView = root;
        }
        rootView.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                Player player = adData.getPlayer();
                if (player != null) {
                    player.start();
                }
                Player controller = adData.getController();
                if (controller != null) {
                    controller.start();
                }
                // Later attachments resume the timelines that detaching paused.
                if (firstAttach) {
                    firstAttach = false;
                    showPage(TemplateSlot.EMPTY_TEXT);
                    return;
                }
                viewState.resume();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                Player player = adData.getPlayer();
                if (player != null) {
                    player.stop();
                }
                Player controller = adData.getController();
                if (controller != null) {
                    controller.stop();
                }
                viewState.pause();
            }
        });
    }

    @Override
    public ApiFacade getAdData() {
        return adData;
    }

    public void bindComponentListener(String name, TagCallback handler) {
        Timeline timeline = findComponent(name);
        if (timeline == null) {
            return;
        }
        timeline.play(handler);
    }

    /**
     * The container registers as binding callback only for the first non-null handler, so content
     * must already be attached; setting null later just silences onBind.
     */
    public void setHandler(ActionListener handler) {
        if (handler != null && this.handler == null) {
            content.setBindingCallback(this);
        }
        this.handler = handler;
    }

    /**
     * A non-empty action name plays the timeline of that name, non-empty source JSON goes to the
     * whole content, and non-empty extra JSON updates only the sending view.
     */
    public void applyUpdate(BaseView sender, String actionName,
                            JSONObject sourceJson, JSONObject extraJson) {
        if (!TextUtils.isEmpty(actionName)) {
            showPage(actionName);
        }
        if (sourceJson != null && sourceJson.length() > 0) {
            forwardData(sourceJson);
        }
        if (extraJson != null && extraJson.length() > 0) {
            sender.applyJsonData(extraJson);
        }
    }

    @Override
    public void dispatchEvent(String actionName, JSONObject extras) {
        if (content == null) {
            return;
        }
        content.dispatchEvent(actionName, extras);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    public void showPage(String name) {
        bindComponentListener(name, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (content == null) {
            return;
        }
        content.drawContent(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (content == null) {
            return;
        }
        content.dispatchLayout(changed, l, t, r, b);
    }

    /**
     * The size from super.onMeasure is replaced by the content's getRenderMode() and
     * getRendererState() values, after applyOffset has seen the incoming specs.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (content == null) {
            return;
        }
        content.applyOffset(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(
                content.getRenderMode(),
                content.getRendererState()
        );
    }

}

package com.BELBEREN.YLGnmHueTNQH.ads;

/**
 * 原生广告监听接口
 */
public interface NativeAdListener2 {
    /**
     * 原生广告加载完成
     *
     * @param ad 广告实体
     */
    void onNativeLoaded(AdConfig2 ad);

    /**
     * 打开结果回调
     *
     * @param ad      广告实体
     * @param result  打开结果
     * @param request 请求信息
     */
    void onOpenResult(AdConfig2 ad, OpenResult result, AdRequestInfo request);

    /**
     * 广告点击回调
     *
     * @param ad 广告实体
     */
    void onClicked(AdConfig2 ad);

    /**
     * 状态变化回调
     *
     * @param ad    广告实体
     * @param state 状态码
     */
    void onStatusChanged(AdConfig2 ad, int state);
}

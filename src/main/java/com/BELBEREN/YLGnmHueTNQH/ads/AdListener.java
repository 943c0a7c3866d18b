package com.BELBEREN.YLGnmHueTNQH.ads;

/**
 * 广告监听接口
 */
public interface AdListener {
    /**
     * 广告展示
     */
    void onAdShow();
    
    /**
     * 广告打开成功
     */
    void onAdOpenSuccess();
    
    /**
     * 广告打开失败
     *
     * @param errorCode 错误码
     */
    void onAdOpenFail(int errorCode);

    /**
     * 广告加载中提示
     */
    void onAdLoading();
}

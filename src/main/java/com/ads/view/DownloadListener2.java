/*
 * Callbacks for the download and install progress of an advertised app.
 */
package com.ads.view;

public interface DownloadListener2 {
    //下载中
    void downloadActive(int progress);

    //下载失败
    void downloadFailed(int code, String errorMsg);

    //下载完成
    void downloadFinished();

    //安装完毕
    void appInstalled();
}

/*
 * Reads the app's channel identifier from its own installed APK on a worker thread and hands the
 * result to a callback. readChannel bundles the context, package name and callback into a task.
 * The task locates the APK, picks a reader by the format mode it detects, and reports the channel
 * text, or an empty string when reading fails.
 */
package com.vivo.unionsdk.channel;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;

import com.vivo.unionsdk.login.ConfigManager;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivounion.ic.channelreader.ChannelReaderUtil;
import com.vivounion.ic.channelreader.V1ChannelReader;
import com.vivounion.ic.channelreader.V2ChannelReader;
import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

/**
 * 读取渠道号的类。
 */
public class ChannelReader2 {
    public static void readChannel(Context context, final ChannelInfoCallback callback) {
        ThreadUtils.runOnWorkerThread(new ChannelReadTask(context, context.getPackageName(), callback));
    }

    /**
     * 异步任务
     */
    public static class ChannelReadTask extends SafetyTask {
        private final Context context;
        private final String packageName;
        private final ChannelInfoCallback callback;

        public ChannelReadTask(Context context, String packageName,
                               ChannelInfoCallback callback) {
            this.context = context;
            this.packageName = packageName;
            this.callback = callback;
        }

        @Override
        public void doTask() {
            // With no callback there is nowhere to report, so the APK is not read at all.
            if (callback == null) {
                return;
            }
            ChannalInfo channalInfo;
            try {
                File sourceFile = new File(
                        context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir);
                int channelMode = ChannelReaderUtil.getMode(sourceFile, packageName);
                // The generic read is the result for any mode other than 1 or 2. Modes 1 and 2
                // replace it with the result of the format-specific reader.
                channalInfo = ChannelReaderUtil.readChannel(sourceFile, packageName);
                if (channelMode == 1) {
                    // v1 版本
                    channalInfo = V1ChannelReader.readChannel(sourceFile, packageName);
                } else if (channelMode == 2) {
                    // v2 版本
                    channalInfo = V2ChannelReader.readChannl(sourceFile, packageName);
                }

                // An invalid result becomes an empty string only when ConfigManager reports
                // enabled. Otherwise execution falls through and whatever getChannel returns is
                // reported.
                if (!channalInfo.isRight() && ConfigManager.getInstance().isEnabled()) {
                    // 若渠道号读取错误，记录异常日志
                    if (channalInfo.mException != null) {
                        LOG.i(StringDecoder.decode(new byte[]{}, 238),
                                StringDecoder2.decode(new byte[]{}, 65), channalInfo.mException);
                    } else {
                        LOG.i(StringDecoder2.decode(new byte[]{}, 97),
                                StringDecoder2.decode(new byte[]{}, 130));
                    }
                    callback.onReadResult("");
                    return;
                }
                String channel = channalInfo.getChannel();
                LOG.i(StringDecoder.decode(new byte[]{}, 143),
                        StringDecoder.decode(new byte[]{}, 88) + channel);
                callback.onReadResult(channel);
            } catch (Exception e) {
                // Any exception, such as the package not being found or a reader returning null,
                // ends with an empty-string result, so the callback still receives an answer.
                LOG.e(StringDecoder2.decode(new byte[]{}, 218),
                        StringDecoder2.decode(new byte[]{}, 238), e);
                callback.onReadResult("");
            }
        }
    }
}

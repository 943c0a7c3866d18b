/*
 * Asks the server about a channel identifier for a package and reduces the answer to a numeric
 * code plus the returned channel id. The parser builds a ChannelQueryResult from the response
 * JSON, and the success callback casts back to that type, so the two must stay paired.
 */
package com.vivo.unionsdk.channel;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import com.vivo.unionsdk.net.DataLoadCallback;
import com.vivo.unionsdk.net.DataLoader;
import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.LoadError;
import com.vivo.unionsdk.net.LoadedData;
import com.vivo.unionsdk.utils.JsonParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 数据加载器
 */
public class RemoteDataLoader {
    /**
     * 加载数据
     */
    public static void load(final String channelId, final String packageName,
                            final ChannelInfoManager.ChannelResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, 161), packageName);
        params.put(StringDecoder.decode(new byte[]{}, 49), channelId);
        DataLoadCallback loadCallback = new DataLoadCallback() {
            @Override
            public void onDataLoadFailed(LoadError loadError) {
                // A failure with a nonzero error code gives -2, the same code as an invalid
                // response. A null error or code 0 gives -1.
                if (loadError != null && loadError.getCode() != 0) {
                    callback.onResult(-2, null);
                } else {
                    callback.onResult(-1, null);
                }
            }

            @Override
            public void onDataLoadSucceeded(LoadedData loadedData) {
                ChannelQueryResult result = (ChannelQueryResult) loadedData;
                // A valid result maps to 1 when the flag is set and 0 otherwise. An invalid one
                // gives -2 but still passes along the returned channel id.
                if (result.isValid()) {
                    int ret = result.isFlag() ? 1 : 0;
                    callback.onResult(ret, result.getChannelId());
                } else {
                    callback.onResult(-2, result.getChannelId());
                }
            }
        };
        DataParser parser = new DataParser() {
            @Override
            public LoadedData parseData(JSONObject jsonObject) {
                ChannelQueryResult result = new ChannelQueryResult();
                result.setStatus(JsonParser.getInt(jsonObject, StringDecoder2.decode(new byte[]{}, 31)));
                result.setChannelId(JsonParser.getString(jsonObject, StringDecoder.decode(new byte[]{}, 45)));
                result.setFlag(JsonParser.getBoolean(jsonObject, StringDecoder2.decode(new byte[]{}, 195)));
                return result;
            }
        };
        DataLoader.load(StringDecoder2.decode(new byte[]{}, 40), params, loadCallback, parser);
    }
}

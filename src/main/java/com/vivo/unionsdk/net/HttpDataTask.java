/*
 * Runs one HTTP request as a SafetyTask and reports the outcome to a DataLoadCallback. doTask
 * opens the connection and chooses one of two request methods. It may then sign the parameters and
 * write them as a form-encoded or JSON body. A 200 response with a parser is read into text and
 * parsed; otherwise a LoadCallback gets the raw stream. Failures become LoadError types 0, 1 or 2,
 * and the stream and connection are released afterwards. Nothing runs while ConfigManager reports
 * the feature disabled.
 */
package com.vivo.unionsdk.net;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.text.TextUtils;

import com.vivo.unionsdk.login.ConfigManager;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpDataTask extends SafetyTask {
    private static final Charset charset = StandardCharsets.UTF_8;
    /**
     * Chooses between a JSON body, sent with an extra request header, and a form-encoded body.
     */
    private boolean jsonBody = false;
    private HashMap<String, String> params;
    private DataParser parser;
    /**
     * The value 1 selects the first of two method strings; any other value selects the second.
     */
    private int requestMethod;
    private DataLoadCallback listener;
    private String url;

    /**
     * The params map is stored by reference, so the signature entry that doTask puts into it also
     * appears in the caller's map.
     */
    public HttpDataTask(HashMap<String, String> map, int method, String url, DataLoadCallback dataLoadCallback, DataParser dataParser) {
        this.params = map;
        this.url = url;
        this.listener = dataLoadCallback;
        this.parser = dataParser;
        this.requestMethod = method;
    }

    /**
     * Builds key=value& pairs with UTF-8 URL encoding. A null value becomes an empty value, the
     * result keeps a trailing '&', and an empty map gives an empty string. Example: {a=1, b=null}
     * gives a=1&b=&, in HashMap order. If encoding fails, everything built so far is dropped.
     */
    private String encodeParams(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                Charset encoding = charset;
                sb.append(URLEncoder.encode(key, encoding.name()));
                sb.append('=');
                String value = entry.getValue();
                sb.append(value == null ? "" : URLEncoder.encode(value, encoding.name()));
                sb.append('&');
            }
            return sb.toString();
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    @Override // com.vivo.unionsdk.utils.SafetyTask
    public void doTask() {
        // When disabled, the task returns without calling the listener.
        if (ConfigManager.getInstance().isEnabled()) {
            HttpURLConnection httpURLConnection = null;
            InputStream inputStream = null;
            Exception failure = null;
            try {
                try {
                    httpURLConnection = (HttpURLConnection) new URL(this.url).openConnection();
                    if (this.requestMethod == 1) {
                        httpURLConnection.setRequestMethod(StringDecoder.decode(new byte[0], 43));
                    } else {
                        httpURLConnection.setRequestMethod(StringDecoder.decode(new byte[0], 145));
                    }
                    // Only the connect timeout is set; reads use the connection's default.
                    httpURLConnection.setConnectTimeout(5000);
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.setInstanceFollowRedirects(true);
                    if (this.jsonBody) {
                        httpURLConnection.setRequestProperty(StringDecoder2.decode(new byte[0], 22), StringDecoder2.decode(new byte[0], 233));
                    }
                    HashMap<String, String> map = this.params;
                    // A body is written only when params is non-null. The signature is computed
                    // over params before it is added to them.
                    if (map != null) {
                        String[] signParamForPostRequest = UrlHelpers.getSignParamForPostRequest(map);
                        // Both parts are used only when the helper returns at least two elements.
                        // An empty key or value leaves params unsigned.
                        String signKey = signParamForPostRequest.length > 1 ? signParamForPostRequest[0] : null;
                        String signValue = signParamForPostRequest.length > 1 ? signParamForPostRequest[1] : null;
                        if (!TextUtils.isEmpty(signKey) && !TextUtils.isEmpty(signValue)) {
                            this.params.put(signKey, signValue);
                        }
                        PrintWriter printWriter = new PrintWriter(httpURLConnection.getOutputStream());
                        if (this.jsonBody) {
                            printWriter.write(new JSONObject(this.params).toString());
                        } else {
                            printWriter.write(encodeParams(this.params));
                        }
                        printWriter.flush();
                        printWriter.close();
                    }
                    // Parsing happens only for status 200 with a parser present. The else branch
                    // handles both non-200 responses and a missing parser.
                    if (httpURLConnection.getResponseCode() == 200 && this.parser != null) {
                        inputStream = httpURLConnection.getInputStream();
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, charset));
                        StringBuilder sb = new StringBuilder();
                        while (true) {
                            String line = bufferedReader.readLine();
                            if (line == null) {
                                break;
                            } else {
                                sb.append(line);
                                // A decoded separator is appended after every line, including the
                                // last.
                                sb.append(StringDecoder.decode(new byte[0], 165));
                            }
                        }
                        // Failures in JSON parsing, in the parser, or in onDataLoadSucceeded
                        // itself all land here and report LoadError(1). So a listener that throws
                        // on success also receives onDataLoadFailed.
                        try {
                            LoadedData data = this.parser.parseData(new JSONObject(sb.toString()));
                            DataLoadCallback callback = this.listener;
                            if (callback != null) {
                                callback.onDataLoadSucceeded(data);
                            }
                        } catch (Exception e) {
                            DataLoadCallback callback = this.listener;
                            if (callback != null) {
                                callback.onDataLoadFailed(new LoadError(1));
                            }
                            LOG.e(StringDecoder2.decode(new byte[0], 223), StringDecoder.decode(new byte[0], 135), e);
                        }
                    } else {
                        DataLoadCallback callback = this.listener;
                        // A LoadCallback gets the raw stream even for a non-200 status.
                        // HttpURLConnection.getInputStream can throw for error statuses, which
                        // reaches the outer catch as LoadError(0).
                        if (callback instanceof LoadCallback) {
                            inputStream = httpURLConnection.getInputStream();
                            if (inputStream == null) {
                                this.listener.onDataLoadFailed(new LoadError(2));
                            } else {
                                ((LoadCallback) callback).onDataLoaded(inputStream);
                            }
                        } else if (callback != null) {
                            callback.onDataLoadFailed(new LoadError(2));
                        }
                    }
                } catch (Exception e) {
                    // Keeping the exception lets the code after the try take the cleanup path that
                    // allows for a connection that was never opened.
                    failure = e;
                    DataLoadCallback callback = this.listener;
                    if (callback != null) {
                        callback.onDataLoadFailed(new LoadError(0));
                    }
                    LOG.e(StringDecoder2.decode(new byte[0], 154), StringDecoder2.decode(new byte[0], 203), e);
                }
            } catch (Throwable th) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        LOG.e(StringDecoder.decode(new byte[0], 126), StringDecoder.decode(new byte[0], 228), e);
                        DataLoadCallback callback = this.listener;
                        if (callback != null) {
                            // A close failure calls onDataLoadFailed with null, so a listener may
                            // get this null after an earlier success or failure call.
                            callback.onDataLoadFailed(null);
                        }
                    }
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                throw th;
            }
            // After a failed request the connection may not have been opened.
            if (failure != null) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        LOG.e(StringDecoder.decode(new byte[0], 159), StringDecoder2.decode(new byte[0], 107), e);
                        DataLoadCallback callback = this.listener;
                        if (callback != null) {
                            callback.onDataLoadFailed(null);
                        }
                    }
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                    return;
                }
                return;
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LOG.e(StringDecoder.decode(new byte[0], 47), StringDecoder2.decode(new byte[0], 43), e);
                    DataLoadCallback callback = this.listener;
                    if (callback != null) {
                        callback.onDataLoadFailed(null);
                    }
                }
            }
            // Reached only when no exception was caught, so the connection was opened before this
            // disconnect.
            httpURLConnection.disconnect();
        }
    }
}

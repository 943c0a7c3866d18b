/*
 * Coordinates follow-up on payment orders through two channels: queryMissOrders and
 * sendCompleteOrders send commands through the CommandClient singleton tagged with the host
 * package name, while reportMissOrders and queryOrderStatus post request maps of device and
 * account fields to two ResourceLookup URLs via DataLoader. A parsed status response is passed to
 * processOrderResults, which builds OrderResultInfo objects, reports an event, replaces the
 * pending list with their trans numbers and then hands the results to the event handler.
 * hasPendingOrder checks later id lists against that shared pending list.
 */
package com.vivo.sdkplugin.j;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.sdkplugin.account.AccountRecord;
import com.vivo.unionsdk.ResourceLookup;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.QueryOrderCommand;
import com.vivo.unionsdk.cmd.SendCompleteOrderCommand;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.login.LoginManager;
import com.vivo.unionsdk.net.DataLoadCallback;
import com.vivo.unionsdk.net.DataLoader;
import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.LoadError;
import com.vivo.unionsdk.net.LoadedData;
import com.vivo.unionsdk.report.StatReporter;
import com.vivo.unionsdk.report.StatsReporter;
import com.vivo.unionsdk.cookie.WebCookies;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 掉单订单补发、上报逻辑
 */
public class MissOrderManager {

    /**
     * Receives the results built by processOrderResults; while it is null, processOrderResults
     * does nothing at all.
     */
    private MissOrderEventHandler eventHandler;

    /**
     * Supplies the package name for each command and request, and the device data for both request
     * maps.
     */
    private Context context;

    /**
     * Holds the ids from the last setPendingOrders call and is read by hasPendingOrder; being
     * final, it is cleared and refilled in place rather than replaced.
     */
    private final List<String> pendingOrderIds = new ArrayList<String>();

    public MissOrderManager(Context context, MissOrderEventHandler eventHandler) {
        this.context = context;
        this.eventHandler = eventHandler;
    }

    /**
     * Scans at most the first 100 entries, keeping non-empty ones joined by a separator, and
     * returns null for a null or empty list. Example: ["a", "", "b"] gives a, separator, b. Empty
     * entries still use up scanned slots, and a list of only empty ids yields an empty string
     * rather than null.
     */
    private String joinOrderIds(List<String> orderIds) {
        if(orderIds == null || orderIds.isEmpty()) {
            return null;
        }

        final int maxSize = Math.min(orderIds.size(), 100);
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < maxSize; i++) {
            if(!TextUtils.isEmpty(orderIds.get(i))) {
                // The separator is written only before the second and later kept ids, so the
                // result has no leading or trailing separator.
                if(sb.length() > 0) {
                    sb.append(StringDecoder.decode(new byte[]{}, 135));
                }
                sb.append(orderIds.get(i));
            }
        }
        return sb.toString();
    }

    /**
     * Returns true when at least one id in orderIds is also pending. It returns false when either
     * list is empty or null, or when Collections.disjoint throws.
     */
    public boolean hasPendingOrder(List<String> orderIds) {
        if(pendingOrderIds.size() == 0 || orderIds == null || orderIds.size() == 0) {
            return false;
        }

        boolean disjoint = false;
        try {
            disjoint = Collections.disjoint(orderIds, pendingOrderIds);
        } catch (Exception e) {
            LOG.e(StringDecoder.decode(new byte[]{}, 118), StringDecoder2.decodeAndDecrypt(new byte[]{}, 80), e);
            return false;
        }
        return !disjoint;
    }

    /**
     * No command is sent when the joined string is empty, which includes a list made only of blank
     * ids.
     */
    public void sendCompleteOrders(List<String> orderIds) {
        String ids = joinOrderIds(orderIds);
        if(!TextUtils.isEmpty(ids)) {
            SendCompleteOrderCommand command = new SendCompleteOrderCommand();
            command.setParams(ids);
            CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
        }
    }

    /**
     * A null argument leaves the current list untouched. If the copy throws, the exception is
     * logged and the list may already be cleared.
     */
    public void setPendingOrders(List<String> orderIds) {
        if(orderIds != null) {
            try {
                pendingOrderIds.clear();
                pendingOrderIds.addAll(orderIds);
            } catch (Exception e) {
                LOG.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 6), StringDecoder2.decodeAndDecrypt(new byte[]{}, 136), e);
            }
        }
    }

    /**
     * Returns early when joining leaves no id; otherwise it posts up to 100 ids to
     * MISS_ORDER_REPORT_URL. Both callbacks only log, and the parser ignores the response body.
     */
    public void reportMissOrders(List<String> orderIds, String clientAuthToken) {
        String ids = joinOrderIds(orderIds);
        if(TextUtils.isEmpty(ids)) {
            return;
        }

        HashMap<String,String> map = new HashMap<String, String>();
        StatsReporter.addDeviceIds(map, context);

        String version = Helpers.formatPackageVersion(context);
        map.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 85), version);
        map.put(StringDecoder.decode(new byte[]{}, 117), StringDecoder.decode(new byte[]{}, 123));

        String packageName = context.getPackageName();
        map.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 74), packageName);

        // The device identifier is added only below API level 29; on newer releases the map lacks
        // that key.
        if (Build.VERSION.SDK_INT < 29){
            String imei = Device.getImei(context);
            map.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 153), imei);
        }

        String productName = Device.getProductName();
        map.put(StringDecoder.decode(new byte[]{}, 132), productName);

        map.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 28), ids);

        // The account record here is parsed from a cookie under ORDER_COOKIE_KEY, whereas
        // queryOrderStatus takes it from LoginManager; without a record the key is left out.
        AccountRecord accountRecord = WebCookies.parseOrderCookie(ResourceLookup.ORDER_COOKIE_KEY);
        if(accountRecord != null) {
            String thirdUDID = accountRecord.getPreferredId();
            map.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 158), thirdUDID);
        }

        map.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 43), clientAuthToken);

        DataLoader.load(ResourceLookup.MISS_ORDER_REPORT_URL, map,
                new DataLoadCallback() {
            @Override
            public void onDataLoadFailed(LoadError loadError) {
                LOG.d(StringDecoder.decode(new byte[]{}, 19), StringDecoder2.decodeAndDecrypt(new byte[]{}, 31));
            }

            @Override
            public void onDataLoadSucceeded(LoadedData loadedData) {
                LOG.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 227), StringDecoder2.decodeAndDecrypt(new byte[]{}, 186));
            }
        }, new DataParser() {
            @Override
            public LoadedData parseData(JSONObject loadedData) {
                return new LoadedData();
            }
        });
    }

    /**
     * Only sends a QueryOrderCommand; any reply is handled outside this method.
     */
    public void queryMissOrders() {
        QueryOrderCommand command = new QueryOrderCommand();
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
    }

    /**
     * Builds a map in the same shape as reportMissOrders but takes the account from LoginManager
     * and adds no order ids. The response is handled in the parser rather than in the success
     * callback.
     */
    public void queryOrderStatus(String orders, String clientAuthToken) {
        HashMap<String,String> map = new HashMap<String, String>();
        StatsReporter.addDeviceIds(map, context);

        String version = Helpers.formatPackageVersion(context);
        map.put(StringDecoder.decode(new byte[]{}, 93), version);
        map.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 34), StringDecoder2.decodeAndDecrypt(new byte[]{}, 129));

        String packageName = context.getPackageName();
        map.put(StringDecoder.decode(new byte[]{}, 128), packageName);

        if (Build.VERSION.SDK_INT < 29){
            String imei = Device.getImei(context);
            map.put(StringDecoder.decode(new byte[]{}, 218), imei);
        }

        String productName = Device.getProductName();
        map.put(StringDecoder.decode(new byte[]{}, 237), productName);

        AccountRecord accountRecord = LoginManager.getInstance().getAccountInfo();
        if(accountRecord != null) {
            String thirdUDID = accountRecord.getPreferredId();
            map.put(StringDecoder.decode(new byte[]{}, 193), thirdUDID);
        }

        map.put(StringDecoder.decode(new byte[]{}, 20), clientAuthToken);

        DataLoader.load(ResourceLookup.ORDER_STATUS_URL, map,
                new DataLoadCallback() {
            @Override
            public void onDataLoadFailed(LoadError loadError) {
                LOG.d(StringDecoder.decode(new byte[]{}, 81), StringDecoder.decode(new byte[]{}, 61));
            }

            @Override
            public void onDataLoadSucceeded(LoadedData loadedData) {
                LOG.d(StringDecoder.decode(new byte[]{}, 45), StringDecoder2.decodeAndDecrypt(new byte[]{}, 15));
            }
        }, new DataParser() {
            @Override
            public LoadedData parseData(JSONObject loadedData) throws JSONException {
                // The array is converted back to a string because processOrderResults takes JSON
                // text. The parser returns null in both branches, so all result handling happens
                // here.
                JSONArray orderArray = loadedData.getJSONArray(StringDecoder2.decodeAndDecrypt(new byte[]{}, 234));
                if(orderArray == null) {
                    LOG.e(StringDecoder.decode(new byte[]{}, 251), StringDecoder.decode(new byte[]{}, 90));
                    return null;
                }

                processOrderResults(orderArray.toString());
                return null;
            }
        });
    }

    /**
     * Parses the text as a JSON array of order objects. A JSONException from malformed text or a
     * missing field is logged and ends processing before any event, pending-list update or handler
     * call.
     */
    public void processOrderResults(String orderStatusResult) {
        if(TextUtils.isEmpty(orderStatusResult)) {
            return;
        }

        if(eventHandler != null) {
            try {
                List<OrderResultInfo> resultInfos = new ArrayList<OrderResultInfo>();
                List<String> failedOrders = new ArrayList<String>();
                JSONArray array = new JSONArray(orderStatusResult);
                StringBuilder transNoArray = new StringBuilder();
                // Each object yields an OrderResultInfo built from two fields, adds that result's
                // trans number to failedOrders, and appends a third field to transNoArray.
                // Example: three objects give f0, separator, f1, separator, f2, with no trailing
                // separator.
                for(int i=0; i<array.length(); i++) {
                    JSONObject object = (JSONObject) array.get(i);
                    OrderResultInfo build = new OrderResultInfo.Builder()
                            .cpOrderNumber(object.getString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 33)))
                            .transNo(object.getString(StringDecoder.decode(new byte[]{}, 246)))
                            .build();
                    resultInfos.add(build);
                    failedOrders.add(build.getTransNo());
                    transNoArray.append(object.getString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 117)));
                    if(i < array.length() - 1) {
                        transNoArray.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 9));
                    }
                }

                // An empty array reports nothing and leaves the pending list unchanged.
                if(resultInfos.isEmpty()) {
                    return;
                }
                // The event is reported first, then the pending list is replaced, then the handler
                // runs, so hasPendingOrder already sees the new ids when the handler is called.
                StatReporter.reportEvent(context, StringDecoder.decode(new byte[]{}, 149),
                        new String[]{transNoArray.toString()});
                setPendingOrders(failedOrders);
                eventHandler.process(resultInfos);
            } catch (JSONException jsonException) {
                String message = jsonException.getMessage();
                LOG.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 77), message);
            }
        }
    }
}

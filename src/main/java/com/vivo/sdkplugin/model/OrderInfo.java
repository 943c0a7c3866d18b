package com.vivo.sdkplugin.model;

import com.vivo.unionsdk.net.LoadedData;

/**
 * The play-time control answer of the server, as {@code PayInfoParser} reads it: whether the
 * player is under control, the minutes left, how often to ask again, the order it belongs to and
 * the parameter for the launch link. The parser stores under the reply's names (state, amount,
 * flag, order number, message), {@code PluginManager} reads under its own.
 */
public class OrderInfo extends LoadedData {
    private String launchParam;
    private int control;
    private String orderId;
    private String transNo;
    private int timeMinutes;
    private int intervalMinutes;

    public void setMessage(String message) {
        this.launchParam = message;
    }

    public String getLaunchParam() {
        return launchParam;
    }

    public void setState(int state) {
        this.control = state;
    }

    public int getControl() {
        return control;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderId = orderNumber;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    public void setAmount(int minutes) {
        this.timeMinutes = minutes;
    }

    public int getTimeMinutes() {
        return timeMinutes;
    }

    public void setFlag(int minutes) {
        this.intervalMinutes = minutes;
    }

    public int getIntervalMinutes() {
        return intervalMinutes;
    }
}

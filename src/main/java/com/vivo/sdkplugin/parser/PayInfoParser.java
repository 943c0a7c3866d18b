/*
 * Maps a server response to an OrderInfo: it reads a nested object under one key and copies code,
 * message, state, order number, trans number, amount and flag from it through JsonParser.
 */
package com.vivo.sdkplugin.parser;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import com.vivo.sdkplugin.model.OrderInfo;
import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.LoadedData;
import com.vivo.unionsdk.utils.JsonParser;

import org.json.JSONObject;

public class PayInfoParser extends DataParser {
    @Override
    public LoadedData parseData(JSONObject loadedData) {
        OrderInfo orderInfo = new OrderInfo();
        JSONObject jsonData = JsonParser.getJSONObject(loadedData, StringDecoder2.decodeAndDecrypt(new byte[]{}, 226));
        // When the nested object is absent, a new OrderInfo is still returned without any setter
        // called, so a null result never signals a missing body.
        if (jsonData != null) {
            orderInfo.setCode(JsonParser.getInt(jsonData, StringDecoder.decode(new byte[]{}, 192)));
            orderInfo.setMessage(JsonParser.getString(jsonData, StringDecoder.decode(new byte[]{}, 245)));
            orderInfo.setState(JsonParser.getInt(jsonData, StringDecoder2.decodeAndDecrypt(new byte[]{}, 70)));
            orderInfo.setOrderNumber(JsonParser.getString(jsonData, StringDecoder.decode(new byte[]{}, 64)));
            orderInfo.setTransNo(JsonParser.getString(jsonData, StringDecoder2.decodeAndDecrypt(new byte[]{}, 73)));
            orderInfo.setAmount(JsonParser.getInt(jsonData, StringDecoder.decode(new byte[]{}, 226)));
            orderInfo.setFlag(JsonParser.getInt(jsonData, StringDecoder.decode(new byte[]{}, 90)));
        }
        return orderInfo;
    }
}

/*
 * Single callback that receives a named event with its JSON payload.
 */
package com.qq.e.dl.view.container;

import org.json.JSONObject;

public interface ContentEventListener {

    void dispatchEvent(String name, JSONObject data);

}

package com.vivo.mobilead.compnt;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A view of an ad that tells where its parts are, for click and exposure reports.
 */
public interface ComponentInfoProvider {
    JSONObject getAdCompntInfo();

    JSONObject getCloseCompntInfo();

    JSONArray getBtnCompntInfos();
}

package com.vivo.unionsdk.open.shared;

import android.content.Context;
import android.util.SparseArray;

/**
 * Builds the SDK clients: the built-in one, or the one a loaded plug-in provides.
 */
public interface IClientPolicy {
    ISdkClient createDegradeClient(Context context);

    ISdkClient createClient(Context context, String name, SparseArray<ActivityInfo> activities, int loadType);
}

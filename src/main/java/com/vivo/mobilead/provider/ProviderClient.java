/*
 * Builds content provider URIs from a numeric type code, then reads one string or bulk-inserts
 * rows through the ContentResolver of the context given at construction. Query types 0 to 5 and
 * insert types 6 and 7 each map to a fixed decoded base string, with the selection appended for
 * types 1, 2, 4, 6 and 7; any other code yields no URI, and the caller gets null or false without
 * touching the resolver.
 */
package com.vivo.mobilead.provider;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * 用来查询和写入ContentProvider的数据
 *
 */
public class ProviderClient {
    private Context context;

    public ProviderClient(Context context) {
        this.context = context;
    }


    /**
     * Unknown types return null; selection is concatenated as is, so a null selection for type 1
     * appends the text "null".
     */
    private Uri getQueryUri(int type, String selection) {
        Uri uri = null;
        switch (type) {
            case 0:
                uri = Uri.parse(ResourceStringDecoder.decodeString(new byte[]{}, 251));
                break;
            case 1:
                uri = Uri.parse(ResourceStringDecoder.decodeString(new byte[]{}, 22) + selection);
                break;
            case 2:
                uri = Uri.parse(ResourceUtils.decodeAndDecrypt(new byte[]{}, 5) + selection);
                break;
            case 3:
                uri = Uri.parse(ResourceUtils.decodeAndDecrypt(new byte[]{}, 20));
                break;
            case 4:
                uri = Uri.parse(ResourceUtils.decodeAndDecrypt(new byte[]{}, 197) + selection);
                break;
            case 5:
                uri = Uri.parse(ResourceStringDecoder.decodeString(new byte[]{}, 211));
                break;
            default:
                break;
        }
        return uri;
    }

    /**
     * 通过ContentProvider查询相应的数据
     *
     * @param queryType 查询的信息类型
     * @param selection 附加在URI后的参数
     * @return 查询结果，失败时为null
     */
    public String queryString(int queryType, String selection) {
        // Only the first row is read, from the column named by a decoded string; a null cursor, an
        // empty result or an exception all give null.
        Cursor strCursor = null;
        Uri uri = getQueryUri(queryType, selection);
        if (uri == null) {
            return null;
        }
        try {

            strCursor = context.getContentResolver().query(uri, null, null, null, null);
            String result = null;
            if (strCursor != null) {
                if (strCursor.moveToNext()) {
                    int columnIndex = strCursor
                            .getColumnIndex(ResourceStringDecoder.decodeString(new byte[]{}, 40));
                    result = strCursor.getString(columnIndex);
                }
            } else {
                LogUtil.logInfo(ResourceStringDecoder.decodeString(new byte[]{}, 8), ResourceUtils.decodeAndDecrypt(new byte[]{}, 183));
            }
            return result;
        } catch (Exception e) {
            LogUtil.logError(ResourceUtils.decodeAndDecrypt(new byte[]{}, 14), ResourceUtils.decodeAndDecrypt(new byte[]{}, 8));
        } finally {
            // The finally block closes the cursor on every path, including after result has been
            // returned from the try.
            if (strCursor != null) {
                strCursor.close();
            }
        }
        return null;
    }

    /**
     * Only types 6 and 7 produce a URI; any other type returns false without calling the resolver.
     */
    public boolean bulkInsertData(int insertType, String selection, ContentValues[] contentValues) {
        Uri uri = null;
        switch (insertType) {
            case 6:
                uri = Uri.parse(ResourceUtils.decodeAndDecrypt(new byte[]{}, 78) + selection);
                break;

            case 7:
                uri = Uri.parse(ResourceStringDecoder.decodeString(new byte[]{}, 160) + selection);
                break;
            default:
                break;
        }
        if (uri == null) {
            return false;
        }
        try {
            int result = context.getContentResolver().bulkInsert(uri, contentValues);
            LogUtil.logInfo(ResourceStringDecoder.decodeString(new byte[]{}, 34), ResourceUtils.decodeAndDecrypt(new byte[]{}, 104) + result);
            // Success means at least one row was reported inserted: a count of 3 gives true, 0
            // gives false, and an exception also gives false.
            return result != 0;
        } catch (Exception e) {
            LogUtil.logError(ResourceStringDecoder.decodeString(new byte[]{}, 250), ResourceUtils.decodeAndDecrypt(new byte[]{}, 75));
        }
        return false;
    }
}

/*
 * Names the downloads table, its columns and integer status codes, and sorts a status into
 * success, error, pause or running by numeric ranges. The codes fall in HTTP-style bands, so any
 * 2xx code is a success and any 4xx or 5xx code is an error.
 */
package com.vivo.ic.dm;

import android.net.Uri;

/**
 * The download table: its columns and status codes.
 */
public final class Downloads {

    private Downloads() {
    }

    public static final class Impl {

        public static final Uri CONTENT_URI = Uri.parse("content://com.vivo.ic.dm/downloads");

        public static final String TABLE = "downloads";
        public static final String _ID = "_id";
        public static final String COLUMN_URI = "uri";
        public static final String COLUMN_FILE_NAME_HINT = "hint";
        public static final String COLUMN_DATA = "_data";
        public static final String COLUMN_STATUS = "status";
        public static final String COLUMN_LAST_MODIFICATION = "lastmod";

        public static final int STATUS_PENDING = 190;
        public static final int STATUS_RUNNING = 192;
        public static final int STATUS_PAUSED_BY_APP = 193;
        public static final int STATUS_WAITING_FOR_NETWORK = 195;
        public static final int STATUS_QUEUED_FOR_WIFI = 196;
        public static final int STATUS_SUCCESS = 200;
        public static final int STATUS_HTTP_DATA_ERROR = 495;

        private Impl() {
        }

        public static boolean isStatusSuccess(int status) {
            // Any code from 200 to 299 counts, not only STATUS_SUCCESS.
            return status >= 200 && status < 300;
        }

        public static boolean isStatusError(int status) {
            // STATUS_HTTP_DATA_ERROR (495) falls in this band, so it reads as an error.
            return status >= 400 && status < 600;
        }

        /** Paused by the app, or waiting for a network it may use. */
        public static boolean isStatusPause(int status) {
            // The range 193 to 196 is inclusive, so it also matches 194, which has no constant
            // here. Pending (190) and running (192) fall outside it.
            return status >= STATUS_PAUSED_BY_APP && status <= STATUS_QUEUED_FOR_WIFI;
        }

        public static boolean isDownloading(int status) {
            // Pending (190) is not counted here, so a queued row is neither downloading, paused,
            // successful nor failed.
            return status == STATUS_RUNNING;
        }
    }
}

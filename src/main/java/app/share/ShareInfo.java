package app.share;

import app.crypto.StringDecoder;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.util.wnVv;

public class ShareInfo implements Parcelable {

    public String title = StringDecoder.decode(new byte[]{29}, 45);
    public int type = 0;

    public String url = StringDecoder.decode(new byte[]{38, -92, 12, -22, 119, -46, 52, -94, 18, -12, 66, -54, 44, -83, 2, -26, 92, -38}, 192);
    public int version = 1;
    public int flags = 0;

    public int width = 1;
    public int height = 1;
    public String description = "";
    public String summary = "";

    public String imagePath = null;
    /**
     * Has no initializer, so it starts as null.
     */
    public String extra;
    public String tag = null;

    public Bitmap thumbnail = null;
    public int count = 1;

    public ShareInfo() {
    }

    /**
     * Fields are read in a fixed order, with height before width. The parcel must have been
     * written in exactly this order, or every later value shifts.
     */
    public ShareInfo(Parcel in) {
        title = in.readString();
        url = in.readString();
        type = in.readInt();
        version = in.readInt();
        flags = in.readInt();
        height = in.readInt();
        width = in.readInt();
        description = in.readString();
        summary = in.readString();
        imagePath = in.readString();
        extra = in.readString();
        tag = in.readString();
        // Uses Bitmap's class loader to rebuild the thumbnail. This gives null when a null was
        // written.
        thumbnail = in.readParcelable(Bitmap.class.getClassLoader());
        count = in.readInt();
    }

    static {
        wnVv.classes2Init0(95);
    }

    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        static {
            wnVv.classes2Init0(711);
        }

        @Override
        public native ShareInfo createFromParcel(Parcel in);

        @Override
        public native ShareInfo[] newArray(int size);
    };

    @Override
    public native int describeContents();

    @Override
    public native void writeToParcel(Parcel dest, int flags);
}

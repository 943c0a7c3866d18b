/*
 * Decodes image files into bitmaps sized for a target ImageView, and sniffs file headers to choose
 * the decoder: AVIF files go to a native AVIF decoder, GIFs can be loaded as animated Movies, and
 * everything else goes to BitmapFactory. computeTargetSize turns the view's size, or the screen
 * size as a fallback, into a LayoutSize. calculateSampleSize turns that size into a sampling
 * factor, and scaleBitmap does a final resize when LayoutSize is flagged as downscaled. A
 * singleton FrequencyGate controls whether AVIF decoding is attempted and whether timing stats are
 * sent.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.apng.FileChecker;
import app.core.AppContextHolder;
import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;
import app.image.ImageSource;
import app.stats.StatsReporter;

import com.tencent.libavif.AvifDecoder;
import com.tencent.libavif.AvifImage;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageDecoder {

    /**
     * Two-pass BitmapFactory decode. The first pass only reads the bounds into options, which then
     * drive the target size and inSampleSize for the real decode. RGB_565 is set before the bounds
     * pass and stays in options, so the full decode uses 2 bytes per pixel with no alpha. Elapsed
     * time is capped at 1000 ms and divided by 10, giving a value from 0 to 100. For example, 2350
     * ms becomes 1000 and then 100.
     */
    public static Bitmap decodeFileSampled(String path, ImageView imageView) {
        long startTime = System.currentTimeMillis();

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        BitmapFactory.decodeFile(path, options);

        LayoutSize target = computeTargetSize(imageView, options.outWidth, options.outHeight);

        options.inSampleSize = calculateSampleSizeFor(options, target.getWidth(), target.getHeight());
        // Must be reset before the second decode, or decodeFile would again return only bounds and
        // a null bitmap.
        options.inJustDecodeBounds = false;

        Bitmap result = BitmapFactory.decodeFile(path, options);

        // The flag is set only when computeTargetSize derived one side from the aspect ratio and
        // the source is larger than the fixed side. A null result passes through scaleBitmap
        // unchanged.
        if (LayoutSize.isDownscaled(target)) {
            result = scaleBitmap(result, target.getWidth(), target.getHeight());
        }

        if (result != null) {
            FrequencyGate gate = FrequencyGate.getInstance();
            if (gate.isAllowed()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1000) {
                    elapsed = 1000;
                }
                StatsReporter.report(9130066, null, 2, (int) (elapsed / 10), null);
            }
        }

        return result;
    }

    /**
     * Mutable result of computeTargetSize. The static accessors mirror the instance getters, and
     * downscaled stays false unless set explicitly.
     */
    public static class LayoutSize {
        public int width;
        public int height;
        public boolean downscaled;

        public final int getWidth() {
            return width;
        }

        public final int getHeight() {
            return height;
        }

        public static int setWidth(LayoutSize target, int width) {
            target.width = width;
            return width;
        }

        public static int setHeight(LayoutSize target, int height) {
            target.height = height;
            return height;
        }

        public static boolean setDownscaled(LayoutSize target, boolean downscaled) {
            target.downscaled = downscaled;
            return downscaled;
        }

        public static int getHeight(LayoutSize target) {
            return target.height;
        }

        public static int getWidth(LayoutSize target) {
            return target.width;
        }

        public static boolean isDownscaled(LayoutSize target) {
            return target.downscaled;
        }
    }

    /**
     * Returns 1 when the raw image already fits in both dimensions. Otherwise it takes the larger
     * of the two rounded ratios. For example, raw 4000x3000 with target 1080x1920 gives
     * round(3.70)=4 and round(1.56)=2, so the result is 4. Rounding to nearest means the decoded
     * image can still be slightly larger than the target.
     */
    public static int calculateSampleSize(int rawWidth, int rawHeight, int targetWidth, int targetHeight) {
        if (rawWidth <= targetWidth && rawHeight <= targetHeight) {
            return 1;
        } else {
            int widthRatio = Math.round(1.0f * (float)rawWidth / (float)targetWidth);
            int heightRatio = Math.round(1.0f * (float)rawHeight / (float)targetHeight);
            return Math.max(widthRatio, heightRatio);
        }
    }

    /**
     * Null or empty input returns null without calling the decoder. Decode exceptions are logged
     * and also yield null.
     */
    public static Bitmap decodeBytes(byte[] bytes) {
        if (bytes != null) {
            int length = bytes.length;
            if (length > 0) {
                try {
                    return BitmapFactory.decodeByteArray(bytes, 0, length);
                } catch (Exception e) {
                    LogUtil.logThrowable(e.getMessage(), e);
                }
            }
        }

        return null;
    }

    /**
     * 判断文件是否为AVIF格式
     * @param imgFile 图片文件
     * @return true为AVIF，false不是
     */
    public static boolean isAvif(File imgFile) {
        // Every failure path returns false after logging: a null file, a missing file, a file
        // shorter than the header, a short read, or an I/O exception.
        if (imgFile == null) {
            LogUtil.logMessage(StringDecoder.decode(new byte[]{}, 129));
            return false;
        } else if (!imgFile.exists()) {
            LogUtil.logMessage(imgFile.getAbsolutePath() + StringDecoder.decode(new byte[]{}, 141));
            return false;
        } else if (imgFile.length() < HEADER_SIZE) {
            LogUtil.logMessage(imgFile.getAbsolutePath() + StringDecoder2.decode(new byte[]{}, 207) + imgFile.length());
            return false;
        } else {
            FileInputStream inputStream = null;

            try {
                inputStream = new FileInputStream(imgFile);
                byte[] headerBytes = new byte[HEADER_SIZE];
                // A single read may return fewer bytes than requested, or -1 at end of stream.
                // Either case is rejected by the length check below.
                int readlen = inputStream.read(headerBytes);
                if (readlen < HEADER_SIZE) {
                    LogUtil.logMessage(imgFile.getAbsolutePath() + StringDecoder2.decode(new byte[]{}, 222) + readlen + StringDecoder2.decode(new byte[]{}, 215));
                    return false;
                }

                // Offsets 4 to 7 must hold the ASCII tag "ftyp" of an ISO base media file header.
                // Bytes 8 to 11 are then compared against the brand characters.
                boolean isAvif = (headerBytes[4] == STRING_f && headerBytes[5] == STRING_t && headerBytes[6] == STRING_y && headerBytes[7] == STRING_p) &&
                        (headerBytes[8] == STRING_a || headerBytes[9] == STRING_v) &&
                        (headerBytes[10] == STRING_i && headerBytes[11] == STRING_f);
                return isAvif;
            } catch (Exception e) {
                LogUtil.logThrowable(e.getMessage(), e);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception closeError) {
                        LogUtil.logThrowable(closeError.getMessage(), closeError);
                    }
                }

            }

            return false;
        }
    }

    /**
     * Returns null unless the file exists and FileChecker accepts it. The password is passed on to
     * ImageSource unchanged.
     */
    public static ImageSource openImageSource(File pathFile, String password) {
        if (pathFile != null && pathFile.exists() && FileChecker.isValid(pathFile)) {
            return ImageSource.create(pathFile, password);
        }
        return null;
    }

    /**
     * Loads the whole file into memory in 16 KB chunks, so memory use grows with file size. An
     * empty file gives an empty array, and I/O errors propagate to the caller.
     */
    public static byte[] readFileBytes(File file) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (InputStream inputStream = new BufferedInputStream(new FileInputStream(file))) {
            byte[] buffer = new byte[1024 * 16]; // 每次读取 16KB

            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
        }
        // Closing a ByteArrayOutputStream has no effect. The buffered data stays available to
        // toByteArray.
        bos.close();

        return bos.toByteArray();
    }

    /**
     * 根据资源ID解码图片
     * @param context   上下文
     * @param withResId 资源ID
     * @return Bitmap对象
     */
    public static Bitmap decodeResource(Context context, int withResId) {
        // Non-positive ids are treated as absent and return null without touching resources.
        if (withResId <= 0) return null;

        try {
            return BitmapFactory.decodeResource(context.getResources(), withResId);
        } catch (Exception e) {
            LogUtil.logThrowable(e.getMessage(), e);
            return null;
        }
    }

    /**
     * Returns null without decoding when the gate is not ready or its limit is reached. A decode
     * failure, either a non-zero nextImage status or an exception, calls countAndReport, while a
     * success calls resetCounter. The decoder and image are released in finally on every path,
     * including the early return after a failed nextImage.
     */
    public static Bitmap decodeAvif(File pathFile, ImageView imageView) {
        FrequencyGate gate = FrequencyGate.getInstance();

        if (!gate.isReady()) {
            return null;
        }

        if (gate.isLimitReached()) {
            return null;
        }

        AvifDecoder decoder = null;
        AvifImage avifImage = null;
        LogUtil.logDebug(StringDecoder2.decode(new byte[]{}, 66), StringDecoder2.decode(new byte[]{}, 18));

        long decodePathStartTime = System.currentTimeMillis();

        try {
            decoder = AvifDecoder.fromByteArray(readFileBytes(pathFile));
            if (decoder.nextImage() != 0) {
                LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 194), StringDecoder2.decode(new byte[]{}, 240) + decoder.getDiag());
                FrequencyGate.getInstance().countAndReport();
                return null;
            }

            final int srcWidth = decoder.getWidth();
            final int srcHeight = decoder.getHeight();
            // The target comes from the view, and the sample size from the native decoder's
            // reported dimensions. For example, 4000x3000 with sample size 4 is decoded directly
            // at 1000x750.
            LayoutSize target = computeTargetSize(imageView, srcWidth, srcHeight);
            int sampleSize = calculateSampleSize(srcWidth, srcHeight, target.getWidth(), target.getHeight());
            // Keeps the divisor at least 1, so the scaled size below can't come from dividing by
            // zero.
            if (sampleSize < 1) {
                sampleSize = 1;
            }
            avifImage = decoder.getScaledImage(srcWidth / sampleSize, srcHeight / sampleSize);
            Bitmap result = avifImage.getBitmap(true);

            // Only the aspect-ratio branch of computeTargetSize sets this flag. In that case the
            // sampled bitmap, for example 1000x750, is resized to the exact target, such as
            // 720x540.
            if (LayoutSize.isDownscaled(target)) {
                result = scaleBitmap(result, target.getWidth(), target.getHeight());
            }

            if (result != null) {
                FrequencyGate localGate = FrequencyGate.getInstance();
                if (localGate.isBlocked()) {
                    long elapsed = System.currentTimeMillis() - decodePathStartTime;
                    if (elapsed > 1000) {
                        elapsed = 1000;
                    }
                    StatsReporter.report(9130066, null, 3, (int) (elapsed / 10), null);
                }
            }

            LogUtil.logDebug(StringDecoder2.decode(new byte[]{}, 96), StringDecoder.decode(new byte[]{}, 213));
            FrequencyGate.getInstance().resetCounter();
            return result;

        } catch (Exception e) {
            LogUtil.logDebug(StringDecoder2.decode(new byte[]{}, 217), StringDecoder.decode(new byte[]{}, 151) + e);
            FrequencyGate.getInstance().countAndReport();
            return null;
        } finally {
            if (decoder != null) {
                decoder.reset();
                decoder.destroy();
            }

            if (avifImage != null) {
                avifImage.destroy();
            }

        }
    }

    /**
     * 读取图片，必要时按AVIF解码
     *
     * @param pathFile 图片文件
     * @param imageView 加载到的位置
     * @param asAvif 是否强制按AVIF解码
     * @return Bitmap对象
     */
    public static Bitmap decodeImage(File pathFile, ImageView imageView, boolean asAvif) {
        // Takes the AVIF path when the caller forces it or the header sniff matches. If the native
        // decoder returns null, the code falls back to BitmapFactory only on Android 12 (API S)
        // and later, where the platform handles AVIF. Older versions return null. Non-AVIF files
        // go straight to the sampled BitmapFactory decode.
        if (asAvif || isAvif(pathFile)) {
            LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 228), StringDecoder2.decode(new byte[]{}, 29));
            Bitmap result = decodeAvif(pathFile, imageView);
            if (result != null) {
                return result;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                AppContextHolder.getInstance().ensureInitialized();
                StringDecoder2.decode(new byte[]{}, 216);
                return decodeFileSampled(pathFile.getAbsolutePath(), imageView);
            }
            return null;
        }
        return decodeFileSampled(pathFile.getAbsolutePath(), imageView);
    }

    /**
     * A null source or a zero target dimension returns the source unchanged. A matching size
     * returns the same instance rather than a copy, so callers must not assume they own a new
     * bitmap. Otherwise the scale factors are target over source; for example, 1000x750 to 720x540
     * gives 0.72 on both axes, and filtering is enabled.
     */
    public static Bitmap scaleBitmap(Bitmap source, int width, int height) {
        if (source != null && width != 0 && height != 0) {
            int sourceWidth = source.getWidth();
            int sourceHeight = source.getHeight();
            if (sourceWidth == width && height == sourceHeight) {
                return source;
            } else {
                Matrix matrix = new Matrix();
                float scaleX = (float)width / (float)sourceWidth;
                float scaleY = (float)height / (float)sourceHeight;
                matrix.postScale(scaleX, scaleY);
                Bitmap scaled = Bitmap.createBitmap(source, 0, 0, sourceWidth, sourceHeight, matrix, true);
                return scaled;
            }
        } else {
            return source;
        }
    }

    /**
     * 判断文件是否为GIF格式
     * @param imgFile 图片文件
     * @return true为GIF，false不是
     */
    public static boolean isGif(File imgFile) {
        // Same guard sequence as isAvif, but it needs only the six-byte GIF signature.
        if (imgFile == null) {
            LogUtil.logMessage(StringDecoder2.decode(new byte[]{}, 68));
            return false;
        } else if (!imgFile.exists()) {
            LogUtil.logMessage(imgFile.getAbsolutePath() + StringDecoder2.decode(new byte[]{}, 220));
            return false;
        } else if (imgFile.length() < HEADER_BYTES_COUNT) {
            LogUtil.logMessage(imgFile.getAbsolutePath() + StringDecoder.decode(new byte[]{}, 18) + imgFile.length());
            return false;
        } else {
            FileInputStream inputStream = null;

            try {
                inputStream = new FileInputStream(imgFile);
                byte[] headerBytes = new byte[HEADER_BYTES_COUNT];
                int readlen = inputStream.read(headerBytes);
                if (readlen < HEADER_BYTES_COUNT) {
                    LogUtil.logMessage(imgFile.getAbsolutePath() + StringDecoder2.decode(new byte[]{}, 65) + readlen + StringDecoder.decode(new byte[]{}, 116));
                    return false;
                }

                // Accepts exactly the ASCII signatures "GIF87a" and "GIF89a".
                boolean isGif = headerBytes[0] == STRING_G && headerBytes[1] == STRING_I && headerBytes[2] == STRING_F && headerBytes[3] == STRING_8 && (headerBytes[4] == STRING_7 || headerBytes[4] == STRING_9) && (headerBytes[5] == STRING_a);
                return isGif;
            } catch (Exception e) {
                LogUtil.logThrowable(e.getMessage(), e);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception closeError) {
                        LogUtil.logThrowable(closeError.getMessage(), closeError);
                    }
                }

            }

            return false;
        }
    }

    /**
     * Reads outWidth and outHeight, so it is meaningful only after a bounds decode has filled the
     * options.
     */
    public static int calculateSampleSizeFor(BitmapFactory.Options options, int width, int height) {
        int inWidth = options.outWidth;
        int inHeight = options.outHeight;
        return calculateSampleSize(inWidth, inHeight, width, height);
    }

    /**
     * 解析GIF图片
     * @param imgFile 图片文件
     * @return Movie对象，null为解析失败，非null成功
     */
    public static Movie decodeGifMovie(File imgFile) {
        // Reads the whole file into memory only after isGif accepts it, then decodes it with
        // Movie. Catching Throwable also covers errors such as running out of memory during the
        // read. A movie with zero width or height is logged and discarded, so a non-null return
        // always has both dimensions non-zero. The timing in the log covers both the read and the
        // decode.
        long startTime = System.currentTimeMillis();
        if (isGif(imgFile)) {
            byte[] buffer = null;
            FileInputStream inputStream = null;
            ByteArrayOutputStream outputStream = null;

            Movie movie = null;
            try {
                inputStream = new FileInputStream(imgFile);
                outputStream = new ByteArrayOutputStream(1024);
                byte[] readBuf = new byte[1024];
                int readlen;
                while((readlen = inputStream.read(readBuf)) > 0) {
                    outputStream.write(readBuf, 0, readlen);
                }

                outputStream.flush();
                buffer = outputStream.toByteArray();
                movie = Movie.decodeByteArray(buffer, 0, buffer.length);
            } catch (Throwable e) {
                LogUtil.logThrowable(StringDecoder2.decode(new byte[]{}, 183) + e.getMessage(), e);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception closeError) {
                        LogUtil.logThrowable(closeError.getMessage(), closeError);
                    }
                }

                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception closeError) {
                        LogUtil.logThrowable(closeError.getMessage(), closeError);
                    }
                }

            }

            if (movie != null) {
                long stopTime = System.currentTimeMillis();
                float fileLength = imgFile.length() / 1024.0f;
                int width = movie.width();
                int height = movie.height();
                LogUtil.logWarn(String.format(StringDecoder2.decode(new byte[]{}, 100), fileLength, width, height, movie.duration(), stopTime - startTime, imgFile.getAbsoluteFile()));
                if (width != 0 && height != 0) {
                    return movie;
                }

                LogUtil.logMessage(StringDecoder2.decode(new byte[]{}, 186) + width + StringDecoder2.decode(new byte[]{}, 90) + height);
            }

            return null;
        } else {
            return null;
        }
    }


    /**
     * Starts from the view's measured size and falls back to positive layout params. When one side
     * is fixed and the other is WRAP_CONTENT, the wrapped side is derived from the source aspect
     * ratio. For example, lp.width 720 with height WRAP_CONTENT and a 1440x960 source gives
     * 720x480 with downscaled true, since 1440 is greater than 720. Any side still non-positive
     * falls back to the screen size, and a null view uses the screen size for both sides.
     */
    public static LayoutSize computeTargetSize(ImageView imageView, int srcWidth, int srcHeight) {
        LayoutSize out = new LayoutSize();
        int mTarGetWidth = 0;
        int mTarGetHeight = 0;
        if (imageView != null) {
            mTarGetWidth = imageView.getWidth();
            mTarGetHeight = imageView.getHeight();
            final ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            if (lp != null) {
                if (mTarGetWidth <= 0 && lp.width > 0) {
                    mTarGetWidth = lp.width;
                }
                if (mTarGetHeight <= 0 && lp.height > 0) {
                    mTarGetHeight = lp.height;
                }

                // Non-positive source sizes skip the aspect-ratio derivation. This includes the -1
                // that BitmapFactory reports when the bounds can't be read.
                if (srcWidth > 0 && srcHeight > 0) {
                    if (mTarGetWidth > 0 && lp.width != ViewGroup.LayoutParams.WRAP_CONTENT
                            && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        mTarGetHeight = Math.round((float) (srcHeight * mTarGetWidth) / srcWidth);
                        LayoutSize.setDownscaled(out, srcWidth > mTarGetWidth);
                    } else if (mTarGetHeight > 0 && lp.height != ViewGroup.LayoutParams.WRAP_CONTENT
                            && lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        mTarGetWidth = Math.round((float) (srcWidth * mTarGetHeight) / srcHeight);
                        LayoutSize.setDownscaled(out, srcHeight > mTarGetHeight);
                    }
                }
            }
        }

        Context context = AppContextHolder.getInstance().getContext();
        if (mTarGetWidth <= 0) {
            mTarGetWidth = DensityUtils2.getScreenWidth(context);
        }
        if (mTarGetHeight <= 0) {
            mTarGetHeight = DensityUtils2.getScreenHeight(context);
        }

        LayoutSize.setWidth(out, mTarGetWidth);
        LayoutSize.setHeight(out, mTarGetHeight);
        return out;
    }

    /**
     * Convenience entry point that lets the header sniff decide whether the file is treated as
     * AVIF.
     */
    public static Bitmap decode(File pathFile, ImageView imageView) {
        return decodeImage(pathFile, imageView, false);
    }

    /**
     * ASCII codes of the header signature characters, compared against raw header bytes.
     */
    private static final int STRING_a = 0x00000061;
    private static final int STRING_f = 0x00000066;
    private static final int STRING_t = 0x00000074;
    private static final int STRING_y = 0x00000079;
    private static final int STRING_p = 0x00000070;
    private static final int STRING_v = 0x00000076;
    private static final int STRING_i = 0x00000069;
    private static final int STRING_F = 0x00000046;
    private static final int STRING_I = 0x00000049;
    /**
     * Covers the 4-byte box size, the 4-byte "ftyp" tag and the 4-byte brand.
     */
    private static final int HEADER_SIZE = 12;
    private static final int STRING_G = 0x00000047;
    private static final int STRING_8 = 0x00000038;
    private static final int STRING_7 = 0x00000037;
    private static final int STRING_9 = 0x00000039;
    /**
     * Length of a GIF signature such as "GIF89a".
     */
    private static final int HEADER_BYTES_COUNT = 6;
}

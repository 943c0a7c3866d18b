/*
 * Renders one image layer over its host's picture into an offscreen bitmap. parseAttributes reads
 * the source, blend mode and alignment, loads the image and takes a pooled buffer sized to the
 * host. drawFrame relies on all of these, so it is only usable after parseAttributes returns true.
 */
package com.zk.adengine.lk_view;

import paint.XfermodeHelper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import engine.AdContext;

import bitmap.BitmapSource;

import org.xmlpull.v1.XmlPullParser;

public class AnimatedSpriteView extends AdBaseView {

	/**
	 * Any failure while loading, including the size lookup, is reported as false, so
	 * parseAttributes stops before creating the paint or buffer.
	 */
	private boolean loadSource() {
		try {
			frameSource = ImageDecoder.load(sourcePath, host, 3);
			// Without an explicit size, take the size of the loaded source
			if (width.getValue() == 0 || height.getValue() == 0) {
				setSize(
						frameSource.getWidth(), frameSource.getHeight());
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private BitmapSource frameSource;
	private Paint paint;
	private BitmapSource frameBuffer;
	private Bitmap bitmap;
	private Canvas canvas;
	private AsyncImageView host;
	private String sourcePath;
	private int alignMode;

	public AnimatedSpriteView(AdContext context, AsyncImageView host) {
		super(context);
		this.host = host;
	}

	/**
	 * 获取对齐模式：align 为 "absolute" 时为 1，否则为 0
	 */
	public int getAlignMode() {
		return alignMode;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	@Override
	public void onPropertyChanged(String name, float value) {
		super.onPropertyChanged(name, value);
		// In absolute mode the drawn offset depends on the host's translation, so every change
		// redraws the host; otherwise only size changes do.
		if (alignMode == 1 || name.equals("width") || name.equals("height"))
			host.invalidate();
	}

	public boolean parseAttributes(XmlPullParser parser, String tagName) {
		parseCommonAttributes(parser);

		sourcePath = parser.getAttributeValue(null, "src");
		String mode = parser.getAttributeValue(null, "xfermode");
		String align = parser.getAttributeValue(null, "align");

		if (align != null && align.equals("absolute")) {
			alignMode = 1;
		} else {
			alignMode = 0;
		}

		if (!loadSource()) {
			return false;
		}

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setXfermode(XfermodeHelper.create(mode));

		frameBuffer = ImageDecoder.bufferPool
				.obtain((int) host.width.getValue(),
						(int) host.height.getValue(),
						Bitmap.Config.ARGB_8888);

		return true;
	}

	public void drawFrame() {
		Bitmap large = frameBuffer.getBitmap();
		if (large == null)
			return;
		// The canvas is rebuilt only when the buffer's bitmap differs from the cached one.
		if (large != bitmap) {
			bitmap = large;
			canvas = new Canvas(bitmap);
		}
		bitmap.eraseColor(0);
		Bitmap host = this.host.getBitmap();
		if (host != null) {
			// The host picture goes in first so the paint's transfer mode blends the sprite
			// against it.
			canvas.drawBitmap(host, null, this.host.bounds, null);
		}
		canvas.save();
		if (alignMode == 1) {
			// Absolute alignment compensates for the host's translation
			canvas.translate(x.getValue() - this.host.getTranslationX()
					, y.getValue() - this.host.getTranslationY());
		} else {
			canvas.translate(x.getValue(), y.getValue());
		}
		canvas.rotate(rotation.getValue(), pivotX.getValue() * 1f,
				pivotY.getValue() * 1f);
		Bitmap source = frameSource.getBitmap();
		if (source != null) {
			canvas.drawBitmap(source, null, bounds, paint);
		}
		canvas.restore();
	}
}

package app.ui.color;

import app.color.ColorUtils;

/** The palette types that {@link ColorQuantizer} works with. */
public final class BaseWidget {

	private BaseWidget() {
	}

	/** Decides whether a colour may stay in the palette. */
	public interface ColorFilter2 {
		boolean matches(int color, float[] hsl);
	}

	/** One colour of the palette; the quantizer also hands in how many pixels it stands for. */
	public static final class Swatch {
		private final int color;
		private float[] hsl;

		public Swatch(int color, int population) {
			this.color = color;
		}

		public int getColor() {
			return color;
		}

		public float[] getHsl() {
			if (hsl == null) {
				hsl = new float[3];
				ColorUtils.colorToHsl(color, hsl);
			}
			return hsl;
		}
	}
}

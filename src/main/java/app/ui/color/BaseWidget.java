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

	/** One colour of the palette and how many pixels it stands for. */
	public static final class Swatch {
		private final int color;
		private final int population;
		private float[] hsl;

		public Swatch(int color, int population) {
			this.color = color;
			this.population = population;
		}

		public int getColor() {
			return color;
		}

		public int getPopulation() {
			return population;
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

package app.ui.color;

import android.graphics.Color;

import app.color.ColorUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

public final class ColorQuantizer {
	
	private static final int COLOR_COMPONENT_BIT_LENGTH = 5;
	private static final int COLOR_COMPONENT_BIT_MASK = 0x1f;
	
	private static final int COMPONENT_RED = -3;
	private static final int COMPONENT_GREEN = -2;
	private static final int COMPONENT_BLUE = -1;
	
	public static final Comparator<ColorBox> VOLUME_COMPARATOR = new Comparator<ColorBox>() {
		@Override
		public int compare(ColorBox lhs, ColorBox rhs) {
			// Largest volume first. Volumes are at most 32^3, so the subtraction cannot overflow.
			return rhs.getVolume() - lhs.getVolume();
		}
	};
	
	/**
	 * Shared scratch buffer, overwritten by every isQuantizedColorFiltered call; one instance must
	 * not be used by several threads at once.
	 */
	public final float[] hslScratch = new float[3];
	public final BaseWidget.ColorFilter2[] filters;
	public final int[] histogram;
	public final int[] colors;
	public final List<BaseWidget.Swatch> swatches;
	
	/**
	 * Constructor.
	 *
	 * @param pixels  an image's pixel data, overwritten with the quantized colors
	 * @param maxColors The maximum number of colors that should be in the result palette.
	 * @param filters Set of filters to use in the quantization stage
	 */
	public ColorQuantizer(int[] pixels, int maxColors, BaseWidget.ColorFilter2[] filters) {
		this.filters = filters;
		// 2^15 = 32768 slots, indexed as r<<10 | g<<5 | b of the 5-bit components.
		histogram = new int[1 << (COLOR_COMPONENT_BIT_LENGTH * 3)];
		
		for(int i = 0; i < pixels.length; i++) {
			int quantizedColor = quantizeColor(pixels[i]);
			
			// Now update the pixel value to the quantized value
			pixels[i] = quantizedColor;
			
			// And update the histogram
			histogram[quantizedColor]++;
		}
		
		// Now let's count the number of distinct colors
		int distinctColorCount = 0;
		for(int color = 0; color < histogram.length; color++) {
			// Check if the color is marked as filtered
			if(histogram[color] > 0 && isQuantizedColorFiltered(color)) {
				// If the filter matches, unset the histrogram value
				histogram[color] = 0;
			}
			if(histogram[color] > 0) {
				// If we have some pixels of this color, increase the total
				distinctColorCount++;
			}
		}
		
		colors = new int[distinctColorCount];
		int distinctColorIndex = 0;
		// colors ends up in ascending index order.
		for(int color = 0; color < histogram.length; color++) {
			if(histogram[color] > 0) {
				colors[distinctColorIndex++] = color;
			}
		}
		
		// Exact colors are returned here unmerged. Otherwise box averages are filtered again, so
		// the result may hold fewer than maxColors swatches.
		if(distinctColorCount <= maxColors) {
			// The image has fewer colors than the maximum requested, so just return the colors
			swatches = new ArrayList<>();
			for(int color : colors) {
				swatches.add(new BaseWidget.Swatch(dequantizeColor(color), histogram[color]));
			}
		} else {
			// We need use quantization to reduce the number of colors
			swatches = quantizeBoxes(maxColors);
		}
	}
	
	/**
	 * Reduce component bit length to {@link #COLOR_COMPONENT_BIT_LENGTH}
	 */
	public static int quantizeColor(int color) {
		int r = scaleComponent(Color.red(color), 8, COLOR_COMPONENT_BIT_LENGTH);
		int g = scaleComponent(Color.green(color), 8, COLOR_COMPONENT_BIT_LENGTH);
		int b = scaleComponent(Color.blue(color), 8, COLOR_COMPONENT_BIT_LENGTH);
		// 0xFF8040C0 gives r 16, g 8, b 24, so the index is 16384 + 256 + 24 = 16664.
		return (r << (COLOR_COMPONENT_BIT_LENGTH * 2)) |
			(g << COLOR_COMPONENT_BIT_LENGTH) |
			b;
	}
	
	public static int dequantizeColor(int quantizedColor) {
		int r = quantizedRed(quantizedColor);
		int g = quantizedGreen(quantizedColor);
		int b = quantizedBlue(quantizedColor);
		return quantizedToRgb(r, g, b);
	}
	
	public static int scaleComponent(int value, int fromBits, int toBits) {
		// Narrowing drops the low bits. Widening shifts left without filling them, so 5-bit 31
		// becomes 248, not 255.
		return (toBits > fromBits ? (value << (toBits - fromBits)) : (value >> (fromBits - toBits))) &
			((1 << toBits) - 1);
	}
	
	public static int quantizedRed(int color) {
		return (color >> (COLOR_COMPONENT_BIT_LENGTH * 2)) & COLOR_COMPONENT_BIT_MASK;
	}
	
	/**
	 * Moves the chosen axis into the high 5 bits so a plain int sort orders by it. Each swap is
	 * its own inverse, so a second call with the same arguments restores the layout; calls must
	 * come in pairs. Red is already high and is left as is.
	 */
	public static void sortChannel(int[] colors, int axis, int from, int to) {
		switch(axis) {
			case COMPONENT_RED:
				for(int i = from; i <= to; i++) {
					int color = colors[i];
					int r = quantizedRed(color);
					int g = quantizedGreen(color);
					int b = quantizedBlue(color);
					colors[i] = (r << (COLOR_COMPONENT_BIT_LENGTH * 2)) |
						(g << COLOR_COMPONENT_BIT_LENGTH) |
						b;
				}
				break;
			case COMPONENT_GREEN:
				for(int i = from; i <= to; i++) {
					int color = colors[i];
					int r = quantizedRed(color);
					int g = quantizedGreen(color);
					int b = quantizedBlue(color);
					colors[i] = (g << (COLOR_COMPONENT_BIT_LENGTH * 2)) |
						(r << COLOR_COMPONENT_BIT_LENGTH) |
						b;
				}
				break;
			case COMPONENT_BLUE:
				for(int i = from; i <= to; i++) {
					int color = colors[i];
					int r = quantizedRed(color);
					int g = quantizedGreen(color);
					int b = quantizedBlue(color);
					colors[i] = (b << (COLOR_COMPONENT_BIT_LENGTH * 2)) |
						(g << COLOR_COMPONENT_BIT_LENGTH) |
						r;
				}
				break;
		}
	}
	
	public static int quantizedToRgb(int r, int g, int b) {
		return Color.rgb(
			scaleComponent(r, COLOR_COMPONENT_BIT_LENGTH, 8),
			scaleComponent(g, COLOR_COMPONENT_BIT_LENGTH, 8),
			scaleComponent(b, COLOR_COMPONENT_BIT_LENGTH, 8));
	}
	
	public static int quantizedGreen(int color) {
		return (color >> COLOR_COMPONENT_BIT_LENGTH) & COLOR_COMPONENT_BIT_MASK;
	}
	
	public static int quantizedBlue(int color) {
		return color & COLOR_COMPONENT_BIT_MASK;
	}
	
	public List<BaseWidget.Swatch> getSwatches() {
		return swatches;
	}
	
	public List<BaseWidget.Swatch> buildSwatches(Collection<ColorBox> colorQuantizers) {
		List<BaseWidget.Swatch> swatches = new ArrayList<>(colorQuantizers.size());
		for(ColorBox colorBox : colorQuantizers) {
			BaseWidget.Swatch swatch = colorBox.average();
			if(!isSwatchFiltered(swatch)) {
				swatches.add(swatch);
			}
		}
		return swatches;
	}
	
	public List<BaseWidget.Swatch> quantizeBoxes(int maxColorCount) {
		// PriorityQueue rejects an initial capacity below 1, so maxColorCount must be at least 1.
		PriorityQueue<ColorBox> priorityQueue = new PriorityQueue<>(maxColorCount, VOLUME_COMPARATOR);
		// To start, offer a box which contains all of the colors
		priorityQueue.offer(new ColorBox(0, colors.length - 1));
		
		splitBoxes(priorityQueue, maxColorCount);
		
		// Return the contents of the queue
		return buildSwatches(priorityQueue);
	}
	
	public void splitBoxes(PriorityQueue<ColorBox> queue, final int maxColorCount) {
		// A one-color box has volume 1, the smallest possible, so when the largest box cannot be
		// split, none can.
		while(queue.size() < maxColorCount) {
			ColorBox colorBox = queue.poll();
			if(colorBox != null && colorBox.isSplittable()) {
				// First split the current color box and add the split result to the queue
				queue.offer(colorBox.split());
				// The remainder of the color box and add it to the queue
				queue.offer(colorBox);
			} else {
				// If we get here then there are no more boxes to split, so return
				return;
			}
		}
	}
	
	public boolean isFiltered(int color, float[] hsl) {
		// A color passes only if every filter matches; null or empty filters let everything
		// through.
		if(filters != null && filters.length > 0) {
			for(BaseWidget.ColorFilter2 filter : filters) {
				if(!filter.matches(color, hsl)) {
					return true;
				}
			}
		}
		return false;
	}
	
	public boolean isSwatchFiltered(BaseWidget.Swatch swatch) {
		return isFiltered(swatch.getColor(), swatch.getHsl());
	}
	
	public boolean isQuantizedColorFiltered(int color) {
		int rgb = dequantizeColor(color);
		ColorUtils.colorToHsl(rgb, hslScratch);
		return isFiltered(rgb, hslScratch);
	}
	
	public class ColorBox {
		public int lowerIndex;
		public int upperIndex;
		public int minRed, maxRed;
		public int minGreen, maxGreen;
		public int minBlue, maxBlue;
		public int population;
		
		/**
		 * Constructor.
		 *
		 * @param lowerIndex lower index into {@link #colors}
		 * @param upperIndex upper index into {@link #colors}
		 */
		public ColorBox(int lowerIndex, int upperIndex) {
			this.lowerIndex = lowerIndex;
			this.upperIndex = upperIndex;
			updateBounds();
		}
		
		/**
		 * Updates the minimum and maximum values for the dimensions in this color box.
		 */
		public void updateBounds() {
			minRed = minGreen = minBlue = Integer.MAX_VALUE;
			maxRed = maxGreen = maxBlue = Integer.MIN_VALUE;
			population = 0;
			
			for(int i = lowerIndex; i <= upperIndex; i++) {
				final int color = colors[i];
				population += histogram[color];
				
				final int r = quantizedRed(color);
				final int g = quantizedGreen(color);
				final int b = quantizedBlue(color);
				
				if(r > maxRed) {
					maxRed = r;
				}
				if(r < minRed) {
					minRed = r;
				}
				if(g > maxGreen) {
					maxGreen = g;
				}
				if(g < minGreen) {
					minGreen = g;
				}
				if(b > maxBlue) {
					maxBlue = b;
				}
				if(b < minBlue) {
					minBlue = b;
				}
			}
		}
		
		/**
		 * @return {@code true} if the given color box can be split, given the current set of {@link #colors}.
		 */
		public boolean isSplittable() {
			return getColorCount() > 1;
		}
		
		/**
		 * @return the average color of this color box.
		 */
		public BaseWidget.Swatch average() {
			int redSum = 0;
			int greenSum = 0;
			int blueSum = 0;
			int total = 0;
			
			for(int i = lowerIndex; i <= upperIndex; i++) {
				final int color = colors[i];
				final int colorPopulation = histogram[color];
				total += colorPopulation;
				redSum += colorPopulation * quantizedRed(color);
				greenSum += colorPopulation * quantizedGreen(color);
				blueSum += colorPopulation * quantizedBlue(color);
			}
			
			// total is never zero: every entry in colors has a positive histogram count.
			int redMean = Math.round(redSum / (float) total);
			int greenMean = Math.round(greenSum / (float) total);
			int blueMean = Math.round(blueSum / (float) total);
			
			return new BaseWidget.Swatch(quantizedToRgb(redMean, greenMean, blueMean), total);
		}
		
		/**
		 * @return the number of colors that this box contains, from {@link #lowerIndex} to {@link #upperIndex}.
		 */
		public int getColorCount() {
			return 1 + upperIndex - lowerIndex;
		}
		
		/**
		 * @return the size of this color box. SHOCK!
		 */
		public int getVolume() {
			// The +1 per axis makes a single value count as width 1.
			return (maxRed - minRed + 1) * (maxGreen - minGreen + 1) * (maxBlue - minBlue + 1);
		}
		
		/**
		 * Split this color box at the mid-point along it's longest dimension
		 *
		 * @return the new <em>color box</> if this box was split.
		 */
		public ColorBox split() {
			if(!isSplittable()) {
				throw new IllegalStateException("Can not split a box with only 1 color");
			}
			
			int splitPoint = cutAtMedian();
			// The upper part becomes the new box and this box keeps the lower part. splitBoxes
			// re-offers this box, so the queue orders it by its shrunken volume.
			ColorBox newBox = new ColorBox(splitPoint + 1, upperIndex);
			
			// Now change this box's upperIndex and update it's color bounds
			upperIndex = splitPoint;
			updateBounds();
			
			return newBox;
		}
		
		public int findLongestAxis() {
			final int dimensionRed = maxRed - minRed;
			final int dimensionGreen = maxGreen - minGreen;
			final int dimensionBlue = maxBlue - minBlue;
			
			// Ties go to red, then green.
			if(dimensionRed >= dimensionGreen && dimensionRed >= dimensionBlue) {
				return COMPONENT_RED;
			} else if(dimensionGreen >= dimensionRed && dimensionGreen >= dimensionBlue) {
				return COMPONENT_GREEN;
			} else {
				return COMPONENT_BLUE;
			}
		}
		
		public int cutAtMedian() {
			int dimension = findLongestAxis();
			int[] colors = ColorQuantizer.this.colors;
			int[] histogram = ColorQuantizer.this.histogram;
			
			sortChannel(colors, dimension, lowerIndex, upperIndex);
			Arrays.sort(colors, lowerIndex, upperIndex + 1);
			sortChannel(colors, dimension, lowerIndex, upperIndex);
			
			// Now find the median position
			final int midPoint = population / 2;
			for(int i = lowerIndex, pixels = 0; i <= upperIndex; i++) {
				pixels += histogram[colors[i]];
				if(pixels >= midPoint) {
					return Math.min(upperIndex - 1, i);
				}
			}
			return lowerIndex;
		}
		
	}
	
}

/*
 * Turns a packed gradient description into an Android Shader sized to a w by h area. createShader
 * reads colors, a type code, stop positions and extra parameters from the Object array. It then
 * picks start and end points for a fixed linear direction, an arbitrary angle or a radial centre,
 * and builds the shader. For angles, computeAngleStops sends exact quarter angles to
 * fillQuarterStops and all others to computeGradientPoints. Both fill the float[4] they are given
 * with points in a unit square and push an end outward when the first or last stop lies outside
 * [0, 1]; normalizeStops then rescales the stops to match. No state is kept between calls.
 */
package app.draw;

import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.RadialGradient;
import android.graphics.Shader;

// 渐变处理工具类
public class GradientUtils {

    /**
     * 创建 Shader 渐变
     *
     * @param data 基础数据
     * @param w    渐变宽度
     * @param h    渐变高度
     * @return Shader
     */
    public static Shader createShader(Object[] data, int w, int h) {
        // Expected layout: data[0] is the int[] colors, data[1] the type code, data[2] the float[]
        // stop positions, and data[3] a float[] of extra parameters. Type 4 reads an angle first
        // in data[3]; type 5 reads centre x, centre y and radius as fractions of the size.
        final int[] colors = (int[]) data[0];
        final int type = (int) data[1];
        // positions

        final float[] positions = (float[]) data[2];
        // 角度或径向参数

        final float[] c = (float[]) data[3];

        // These are final with no initial value, so every switch branch, the default included,
        // must assign all four before the shader is built.
        final float x0;
        final float y0;
        final float x1;
        final float y1;

        switch (type) {
            // Any type other than 1 to 5 runs top to bottom down the left edge; x does not matter
            // for a vertical gradient.
            default: {
                x0 = 0;
                y0 = 0;
                x1 = 0;
                y1 = h;
                break;
            }
            // Left to right along the top edge.
            case 1: {
                x0 = 0;
                y0 = 0;
                x1 = w;
                y1 = 0;
                break;
            }
            // Top-left corner to bottom-right corner.
            case 2: {
                x0 = 0;
                y0 = 0;
                x1 = w;
                y1 = h;
                break;
            }
            // Top-right corner to bottom-left corner.
            case 3: {
                x0 = w;
                y0 = 0;
                x1 = 0;
                y1 = h;
                break;
            }
            case 4: {
                if (null != c) {
                    /// 角度渐变
                    // 把角度转换为矩形坐标系上的四点

                    final float[] p = computeAngleStops(c, positions);
                    // The points come back in a unit square. Scaling by the shorter side keeps
                    // that square inside the canvas, and the local matrix set below stretches it
                    // along the longer side.
                    final float min = Math.min(w, h);
                    x0 = p[0] * min;
                    y0 = p[1] * min;
                    x1 = p[2] * min;
                    y1 = p[3] * min;
                } else {
                    // With no angle array all four points are 0, so the line has zero length.
                    x0 = 0;
                    y0 = 0;
                    x1 = 0;
                    y1 = 0;
                }
                break;
            }
            case 5: {
                // 径向渐变
                if (null != c && c.length >= 3) {
                    // Radial 公式：使用 W 定义 X 坐标
                    x0 = w * c[0];
                    // Radial 公式：以 W 确定 r 半径即可
                    x1 = w * c[2];
                    // Radial 公式：使用 H 定义 Y 坐标
                    y0 = h * c[1];
                    // RadialGradient takes only a centre and a radius, so y1 is set only to
                    // satisfy the final assignment. Example: w=200, h=100 and c={0.5, 0.5, 0.25}
                    // give centre (100, 50) and radius 50.
                    y1 = 0;
                } else {
                    x0 = 0;
                    y0 = 0;
                    x1 = 0;
                    y1 = 0;
                }
                break;
            }
        }

        final Shader shader;
        // A zero or negative radius, or missing parameters, skips this branch and ends in the last
        // one as a LinearGradient over the points above.
        if (5 == type && x1 > 0) {
            shader = new RadialGradient(x0, y0, x1, colors, positions, Shader.TileMode.CLAMP);
        } else if (4 == type) {
            // 归一化渐变
            final float[] norm = normalizeStops(positions);
            // Stops are normalized because computeAngleStops already moved the end points outward
            // in the same proportion, so each colour lands where its raw stop placed it.
            shader = new LinearGradient(x0, y0, x1, y1, colors, norm, Shader.TileMode.CLAMP);
            final Matrix matrix = new Matrix();
            // 对于渐变填充矩阵的情况，由于矩形无法保证各方向的梯度，需要对坐标轴进行缩放，使其满足 Canvas 填充规则
            if (w < h) {
                // Example: w=100, h=200 gives min 100, so the points lie in a 100 by 100 square
                // that the matrix stretches by 2 on y. The scale is about the origin, where the
                // square starts; equal sides take the else branch with a scale of 1.
                matrix.setScale(1f, 1f * h / w);
            } else {
                // 宽图缩放 X 轴，使其满足渐变情形
                matrix.setScale(1f * w / h, 1f);
            }
            shader.setLocalMatrix(matrix);
        } else {
            // Fixed directions use the stop positions as given, without normalizing.
            shader = new LinearGradient(x0, y0, x1, y1, colors, positions, Shader.TileMode.CLAMP);
        }
        return shader;
    }

    /**
     * 根据象限内角度计算渐变起止点(x0, y0, x1, y1)
     *
     * @param stops    渐变位置，首尾超出 [0, 1] 时延伸起止点
     * @param temp     结果返回点
     * @param angle    象限内的角度
     * @param quadrant 象限
     * @return float[4] x0, y0, x1, y1;
     */
    public static float[] computeGradientPoints(float[] stops, float[] temp, float angle, int quadrant) {
        final int q = (quadrant % 4);
        final float a;
        // Odd quadrants measure against the other axis, so 90 - angle brings the angle into the
        // same sin/cos frame as the even quadrants; angle 30 in quadrant 1 gives a = 60.
        if (q == 1 || q == 3) {
            // 1/3 象限，这里使用与 y 轴的夹角计算
            a = 90 - angle;
        } else {
            // 0/2 象限
            a = angle;
        }
        // Example: angle 30 in quadrant 0 gives a=30, sin 0.5, cos 0.866 and tan 0.577.
        final double rad = (float) (a / 180.0 * Math.PI);
        final double sinX = Math.sin(rad);
        final double cosY = Math.cos(rad);
        final double tanY = Math.tan(rad);
        // Continuing the example, y = 0.5 - 0.289 = 0.211.
        final float y = 0.5f - (float) (tanY * 0.5f);
        // 图层坐标
        final float l = (float) (0.5f / cosY) + (float) (y * sinX);
        // In the example dtx = 0.342 and dty = 0.592, the x and y offsets of each end from the
        // centre.
        final float dtx = (float) (l * sinX);
        final float dty = (float) (l * cosY);

        // 以中心点 (0.5, 0.5) 对称计算起始点 (temp[0], temp[1]) 与终止点 (temp[2], temp[3])
        switch (quadrant) {
            // Quadrant 0 runs from lower left towards upper right, with y growing downwards; the
            // example ends are (0.158, 1.092) and (0.842, -0.092). Each later quadrant turns the
            // direction a further quarter clockwise.
            case 0: {
                temp[0] = 0.5f - dtx;
                temp[1] = 0.5f + dty;
                temp[2] = 0.5f + dtx;
                temp[3] = 0.5f - dty;
                break;
            }
            case 1: {
                temp[0] = 0.5f - dtx;
                temp[1] = 0.5f - dty;
                temp[2] = 0.5f + dtx;
                temp[3] = 0.5f + dty;
                break;
            }
            case 2: {
                temp[0] = 0.5f + dtx;
                temp[1] = 0.5f - dty;
                temp[2] = 0.5f - dtx;
                temp[3] = 0.5f + dty;
                break;
            }
            default: {
                temp[0] = 0.5f + dtx;
                temp[1] = 0.5f + dty;
                temp[2] = 0.5f - dtx;
                temp[3] = 0.5f - dty;
                break;
            }
        }

        // Stops are placed along the line from start to end, so a first or last stop outside [0,
        // 1] falls past an end. That end is moved outward along the same direction to cover it.
        if (null != stops && stops.length >= 2) {
            final float start = stops[0];
            final float end = stops[stops.length - 1];
            final float am = Math.min(start, end);
            final float aM = Math.max(start, end);

            // 图层坐标
            final float lel = (float) (Math.abs(temp[0] - temp[2]) / sinX);

            if (am < 0) {
                // 起始点需要延伸
                final float eds = lel * Math.abs(am);
                final float dtxs = (float) (eds * sinX);
                final float dtys = (float) (eds * cosY);
                switch (quadrant) {
                    case 0: {
                        temp[0] -= dtxs;
                        temp[1] += dtys;
                        break;
                    }
                    case 1: {
                        temp[0] -= dtxs;
                        temp[1] -= dtys;
                        break;
                    }
                    case 2: {
                        temp[0] += dtxs;
                        temp[1] -= dtys;
                        break;
                    }
                    case 3: {
                        temp[0] += dtxs;
                        temp[1] += dtys;
                        break;
                    }
                }
            }

            if (aM > 1) {
                // 终止点需要延伸
                final float eds = lel * (aM - 1);
                final float dtxs = (float) (eds * sinX);
                final float dtys = (float) (eds * cosY);
                switch (quadrant) {
                    case 0: {
                        temp[2] += dtxs;
                        temp[3] -= dtys;
                        break;
                    }
                    case 1: {
                        temp[2] += dtxs;
                        temp[3] += dtys;
                        break;
                    }
                    case 2: {
                        temp[2] -= dtxs;
                        temp[3] += dtys;
                        break;
                    }
                    case 3: {
                        temp[2] -= dtxs;
                        temp[3] -= dtys;
                        break;
                    }
                }
            }
        }

        return temp;
    }

    /**
     * 创建象限点坐标
     *
     * @param temp     返回点参数
     * @param stops    坐标延伸参数
     * @param quadrant 象限
     * @return 坐标点{x0, y0, x1, y1}
     */
    public static float[] fillQuarterStops(float[] stops, float[] temp, int quadrant) {
        // At exact quarter angles the line lies along one edge of the unit square, in the same
        // four directions as computeGradientPoints: up, right, down and left.
        switch (quadrant % 4) {
            case 0: {
                // (0, 1) -> (0, 0)
                temp[0] = 0;
                temp[1] = 1;
                temp[2] = 0;
                temp[3] = 0;
                break;
            }
            case 1: {
                // (0, 0) -> (1, 0)
                temp[0] = 0;
                temp[1] = 0;
                temp[2] = 1;
                temp[3] = 0;
                break;
            }
            case 2: {
                // (0, 0) -> (0, 1)
                temp[0] = 0;
                temp[1] = 0;
                temp[2] = 0;
                temp[3] = 1;
                break;
            }
            case 3: {
                // (1, 0) -> (0, 0)
                temp[0] = 1;
                temp[1] = 0;
                temp[2] = 0;
                temp[3] = 0;
                break;
            }
        }

        // 设置极值延伸参数
        if (null != stops && stops.length >= 2) {
            final float start = stops[0];
            final float end = stops[stops.length - 1];
            final float am = Math.min(start, end);
            final float aM = Math.max(start, end);

            if (am < 0) {
                // 起始点需要延伸
                final float rat = Math.abs(am);
                switch (quadrant % 4) {
                    case 0: {
                        temp[1] = 1 + rat;
                        break;
                    }
                    case 1: {
                        temp[0] = -rat;
                        break;
                    }
                    case 2: {
                        temp[1] = -rat;
                        break;
                    }
                    case 3: {
                        temp[0] = 1 + rat;
                        break;
                    }
                }
            }

            if (aM > 1) {
                // 终止点需要延伸
                final float rat = aM - 1;
                switch (quadrant % 4) {
                    case 0: {
                        temp[3] = 0 - rat;
                        break;
                    }
                    case 1: {
                        temp[2] = 1 + rat;
                        break;
                    }
                    case 2: {
                        temp[3] = 1 + rat;
                        break;
                    }
                    case 3: {
                        temp[2] = 0 - rat;
                        break;
                    }
                }
            }
        }

        return temp;
    }

    /**
     * 归一化渐变坐标点
     * <p>
     * 范围：[0 ~ 1]
     *
     * @param stops 原始点
     * @return 归一化后的坐标点
     */
    public static float[] normalizeStops(float[] stops) {
        if (null == stops) {
            return stops;
        }

        final int l = stops.length;
        // Null and single-entry arrays are returned as given.
        if (l < 2) {
            return stops;
        }

        final float start = stops[0];
        final float end = stops[l - 1];
        boolean normalizable = false;

        // 确定是否需要进行归一化处理
        if (start < 0 || start > 1 || end < 0 || end > 1) {
            normalizable = true;
        }
        if (!normalizable) {
            return stops;
        }

        // The range always includes [0, 1], which matches the point helpers, since they only move
        // an end that overshoots.
        final float am = Math.min(Math.min(start, end), 0f);
        final float aM = Math.max(Math.max(start, end), 1f);

        // 归一化处理
        final float extent = aM - am;
        if (extent <= 0) {
            return stops;
        }
        final float[] r = new float[l];
        for (int l0 = 0; l0 < l; l0++) {
            // Example: {-0.5, 0.5, 1.5} gives am -0.5, aM 1.5 and extent 2, so the new array is
            // {0, 0.5, 1}; the input array is not changed.
            r[l0] = (stops[l0] - am) / extent;
        }
        return r;
    }

    /**
     * 角度填充坐标点
     *
     * @param angles    角度参数，首项为角度
     * @param positions 渐变位置
     * @return 坐标点
     */
    public static float[] computeAngleStops(float[] angles, float[] positions) {
        final float[] temp = new float[4];
        final int level = 360;
        // Only the first entry of angles is read, so the array must be non-empty.
        final float angle = angles[0];
        final float area = angle % level;
        // level / 4 is the integer 90. Example: 135 gives area 135, q 1 and allower 45; 450 gives
        // area 90, q 1 and allower 0.
        final int q = (int) (area / (level / 4));
        final float allower = area % (level / 4);
        // An exact quarter such as 0, 90, 180 or 270 goes to fillQuarterStops, which needs no
        // trigonometry.
        if (allower == 0) {
            // 梯度为：[0, 90, 180, 270] 此时渐变点较为特殊，只需要支持居中填充即可
            fillQuarterStops(positions, temp, q);
        } else {
            computeGradientPoints(positions, temp, allower, q);
        }
        return temp;
    }
}

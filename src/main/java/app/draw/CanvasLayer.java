package app.draw;

import android.graphics.Canvas;

// 绘制图层接口
public interface CanvasLayer {
    /**
     * 绘制当前图层
     *
     * @param canvas 待渲染画布
     * @param width  画布宽度
     * @param height 画布高度
     */
    void draw(Canvas canvas, int width, int height);

    /**
     * 绘制覆盖层
     *
     * @param canvas 待渲染画布
     * @param width  画布宽度
     * @param height 画布高度
     */
    void drawOverlay(Canvas canvas, int width, int height);
}

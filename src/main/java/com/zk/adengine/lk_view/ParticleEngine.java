/*
 * Moves glow particles along randomly shaped cubic Bezier paths. updateParticles gives each new
 * particle a lifetime and four control points. On each call it advances the particle's progress by
 * the emitter speed and places its bounds at the curve point for progress divided by lifetime. It
 * also shrinks radius and alpha by the decay. Particles whose radius or alpha reaches zero, or
 * that outlive their lifetime, are removed from the list. The shared Random and blur paint serve
 * every particle.
 */
package com.zk.adengine.lk_view;

import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class ParticleEngine {
    public Paint blurPaint;
    public Random random = new Random();

    public ParticleEngine() {
        initPaint();
    }

    public final int randomSign(int value) {
        return this.random.nextBoolean() ? value : 0 - value;
    }

    public Paint getPaint() {
        return this.blurPaint;
    }

    public final int randomInt(int bound, int divideFlag) {
        return this.random.nextInt(divideFlag != 0 ? bound / 4 : bound);
    }

    // Cubic Bezier curve point at parameter t
    public final Point bezierPoint(float t, Point startPoint, Point centerPoint, Point offsetPoint, Point endPoint) {
        // Bernstein weights sum to 1, so t = 0 gives the start point and t = 1 the end; at t = 0.5
        // they are 0.125, 0.375, 0.375, 0.125. Each term is truncated to int as it is added.
        float inverse = 1.0f - t;
        float tSquared = t * t;
        float inverseSquared = inverse * inverse;
        float inverseCubed = inverseSquared * inverse;
        float tCubed = tSquared * t;
        Point point = new Point((int) (startPoint.x * inverseCubed), (int) (inverseCubed * startPoint.y));
        point.x = (int) (point.x + ((inverseSquared * 3.0f * t) * centerPoint.x));
        point.y = (int) (point.y + ((inverseSquared * 3.0f * t) * centerPoint.y));
        point.x = (int) (point.x + (((3.0f * inverse) * tSquared) * offsetPoint.x));
        point.y = (int) (point.y + (((3.0f * inverse) * tSquared) * offsetPoint.y));
        point.x = (int) (point.x + (tCubed * endPoint.x));
        point.y = (int) (point.y + (tCubed * endPoint.y));
        return point;
    }

    public final Point randomPointOnCircle(int centerX, int centerY, int radius) {
        // Clamping keeps nextInt from receiving zero.
        if (radius <= 0) {
            radius = 1;
        }
        int nextInt = this.random.nextInt(radius);
        // Example: radius 5 and x offset 3 give y offset 4, so the point is (cx±3, cy±4) on the
        // circle.
        int sqrt = (int) Math.sqrt((radius * radius) - (nextInt * nextInt));
        return new Point(centerX + randomSign(nextInt), centerY + randomSign(sqrt));
    }

    public final void initPaint() {
        this.blurPaint = new Paint();
        this.blurPaint.setAntiAlias(true);
        this.blurPaint.setDither(true);
        this.blurPaint.setStyle(Paint.Style.FILL);
        this.blurPaint.setMaskFilter(new BlurMaskFilter(5.0f, BlurMaskFilter.Blur.SOLID));
    }

    public void updateParticles(List<DrawState> list, EmitterConfig emitterConfig) {
        if (emitterConfig == null) {
            return;
        }
        Iterator<DrawState> iterator = list.iterator();
        while (iterator.hasNext()) {
            DrawState next = iterator.next();
            if (next.scaleX == 0.0f) {
                // scaleX holds the lifetime in progress units. Example: range 160 gives bound 40.
                // The flag from nextInt(15) is nonzero 14 times in 15, which quarters the bound,
                // so the lifetime is 1 to 10, or 1 to 40 otherwise.
                next.scaleX = randomInt(emitterConfig.range / 4, this.random.nextInt(15)) + 1;
            }
            if (next.scaleY == 0.0f) {
                int maxOffset = (int) (((float) emitterConfig.range) / emitterConfig.rangeDivisor.getValue());
                // strokeWidth and rotation carry the particle's start coordinates; the path ends
                // on a circle whose radius is the lifetime.
                next.startPoint = new Point((int) next.strokeWidth, (int) next.rotation);
                next.endPoint = randomPointOnCircle(next.startPoint.x, next.startPoint.y, (int) next.scaleX);
                next.centerPoint = randomPointOnCircle(next.startPoint.x, next.startPoint.y, this.random.nextInt(maxOffset));
                Point point = next.endPoint;
                next.offsetPoint = randomPointOnCircle(point.x, point.y, this.random.nextInt(maxOffset));
            }
            next.scaleY += emitterConfig.speed.getValue();
            Point bezierPoint = bezierPoint(next.scaleY / next.scaleX, next.startPoint, next.centerPoint, next.offsetPoint, next.endPoint);
            float progress = next.scaleY;
            float duration = next.scaleX;
            if (progress <= duration) {
                float fade = emitterConfig.decay.getValue();
                next.radius -= fade;
                next.alpha -= fade;
            } else if (progress >= duration) {
                next.scaleY = 0.0f;
                next.scaleX = 0.0f;
                next.radius = 0.0f;
                next.alpha = 0.0f;
            }
            next.bounds.left = bezierPoint.x;
            next.bounds.top = bezierPoint.y;
            next.bounds.right = next.bounds.left + (int) next.radius;
            next.bounds.bottom = next.bounds.top + (int) next.radius;
            if (next.radius <= 0.0f || next.alpha <= 0.0f) {
                iterator.remove();
            }
        }
    }
}

/*
 * Every helper changes the given RectF or Point in place and returns nothing.
 */
package com.belravan.photofilters.utils;

import android.graphics.Point;
import android.graphics.RectF;

/**
 * Geometry helpers for the edit views. Scaling keeps the rect's centre; rotation is in degrees,
 * clockwise on screen, the same sense as Matrix.postRotate.
 */
public class RectUtil {

    /**
     * X then Y; the order does not matter, since each call only touches its own axis.
     */
    public static void scaleRect(RectF rect, float scale) {
        scaleRectX(rect, scale);
        scaleRectY(rect, scale);
    }

    public static void scaleRectX(RectF rect, float scaleX) {
        // dx is half the change in width, taken from each side: width 100 at scale 1.5 gives dx
        // 25, so left 0 and right 100 become -25 and 125, keeping the centre at 50.
        float dx = (scaleX - 1) * rect.width() / 2;
        rect.left -= dx;
        rect.right += dx;
    }

    public static void scaleRectY(RectF rect, float scaleY) {
        float dy = (scaleY - 1) * rect.height() / 2;
        rect.top -= dy;
        rect.bottom += dy;
    }

    /**
     * Moves the rect so that its centre turns about (centerX, centerY); its size stays.
     */
    public static void rotateRect(RectF rect, float centerX, float centerY, float degrees) {
        double radians = Math.toRadians(degrees);
        float x = rect.centerX() - centerX;
        float y = rect.centerY() - centerY;
        // The centre's offset goes through the 2D rotation formula; with y growing downward, +90
        // degrees sends an offset (10, 0) to (0, 10), from right of the pivot to below it.
        float newX = (float) (x * Math.cos(radians) - y * Math.sin(radians)) + centerX;
        float newY = (float) (x * Math.sin(radians) + y * Math.cos(radians)) + centerY;
        rect.offset(newX - rect.centerX(), newY - rect.centerY());
    }

    public static void rotatePoint(Point point, float centerX, float centerY, float degrees) {
        double radians = Math.toRadians(degrees);
        float x = point.x - centerX;
        float y = point.y - centerY;
        // Point holds ints, so the result is rounded to the nearest pixel and repeated small
        // rotations can drift.
        point.set(Math.round((float) (x * Math.cos(radians) - y * Math.sin(radians)) + centerX),
                Math.round((float) (x * Math.sin(radians) + y * Math.cos(radians)) + centerY));
    }
}

/*
 * Mutable holder of four margin values and a unit string. Each field starts at zero or null and
 * changes only through its setter. The unit is kept as text, and nothing here converts the numbers
 * by it.
 */
package com.vivo.ad.model;

/**
 * The four margins of a template view, and their unit.
 */
public class Margins {
    private float top;
    private float right;
    private float bottom;
    private float left;
    private String unit;

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}

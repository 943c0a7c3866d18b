package com.vivo.mobilead.model;

import android.graphics.Bitmap;

import java.io.File;

/**
 * What an image load gives: a bitmap, or the bytes and file of a media image, or an error.
 */
public class ImageResult {
    public Bitmap bitmap;
    public byte[] bytes;
    public File file;
    public VivoAdError error;
}

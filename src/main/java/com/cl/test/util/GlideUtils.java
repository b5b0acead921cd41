/*
 * Static helpers that start Glide loads into an ImageView, either plain, with rounded corners, or
 * circle-cropped.
 */
package com.cl.test.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * 用 Glide 加载图片（网络地址或本机文件路径）
 */
public class GlideUtils {
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** 按 width x height 居中裁剪，圆角半径 radius（像素） */
    public static void loadRadiusImage(Context context, String url, ImageView imageView, int width, int height, int radius) {
        // The image is decoded at width by height pixels, center-cropped, and then given rounded
        // corners, so the corners follow the cropped bounds.
        Glide.with(context).load(url).override(width, height).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).circleCrop().into(imageView);
    }
}

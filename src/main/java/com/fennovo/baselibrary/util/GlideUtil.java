/*
 * Loads images into ImageViews through Glide, optionally with a placeholder, a circle crop, or a
 * centre crop with chosen rounded corners. The corner variant converts the dp radius to pixels and
 * hands it to Corners, whose id string covers the radius and the corner flags so Glide's memory
 * and disk caches tell each configuration apart.
 */
package com.fennovo.baselibrary.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;

import java.security.MessageDigest;

public class GlideUtil {

    public static void load(Context context, String url, ImageView imageView) {
        // Glide ties the request to the Context's lifecycle and fits the image to the view.
        Glide.with(context).load(url).into(imageView);
    }

    public static void load(Context context, String url, ImageView imageView, int placeholderRes) {
        // The placeholder resource shows until the image arrives.
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(placeholderRes)).into(imageView);
    }

    /**
     * Centre-cropped with all four corners rounded by radiusDp.
     */
    public static void loadWithCorners(Context context, String url, ImageView imageView, int radiusDp) {
        loadWithCorners(context, url, imageView, radiusDp, true, true, true, true);
    }

    /**
     * Centre-cropped with the chosen corners (top left, top right, bottom left, bottom right)
     * rounded by radiusDp.
     */
    public static void loadWithCorners(Context context, String url, ImageView imageView, int radiusDp,
                                       boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        // e.g. 8dp at density 3 gives 24 px (8 × 3 + 0.5, truncated).
        Corners corners = new Corners(AndroidUtil.dip2px(context, radiusDp), topLeft, topRight, bottomLeft, bottomRight);
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(corners)).into(imageView);
    }

    /**
     * A URL or a local file path, cropped to a circle.
     */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Crops to the target size, then paints through a bitmap shader so only the rounded area of
     * the result is opaque.
     */
    private static class Corners extends BitmapTransformation {
        private final int radius;
        private final boolean tl, tr, bl, br;

        Corners(int radius, boolean tl, boolean tr, boolean bl, boolean br) {
            this.radius = radius;
            this.tl = tl;
            this.tr = tr;
            this.bl = bl;
            this.br = br;
        }

        /**
         * e.g. radius 24 with only the top two corners rounded gives
         * "GlideUtil.Corners24truetruefalsefalse".
         */
        private String id() {
            return "GlideUtil.Corners" + radius + tl + tr + bl + br;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The crop fills outWidth by outHeight, so the drawing below covers the whole result.
            Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
            float w = source.getWidth();
            float h = source.getHeight();
            // Same size as the crop; setHasAlpha lets the area outside the rounding stay
            // transparent.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            result.setHasAlpha(true);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // A CLAMP shader anchored at the origin maps each canvas point to the same source
            // pixel.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
            // Corners that stay square are painted over the rounding.
            if (!tl) canvas.drawRect(0, 0, radius, radius, paint);
            // With the same shader, each rectangle copies the source pixels back over a rounded
            // corner, squaring it.
            if (!tr) canvas.drawRect(w - radius, 0, w, radius, paint);
            if (!bl) canvas.drawRect(0, h - radius, radius, h, paint);
            if (!br) canvas.drawRect(w - radius, h - radius, w, h, paint);
            return result;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // Follows id, so cached results of other radii or corners are not reused.
            messageDigest.update(id().getBytes(Key.CHARSET));
        }

        @Override
        public boolean equals(Object o) {
            // Equality and hash follow id, as Glide needs for its memory cache keys.
            return o instanceof Corners && ((Corners) o).id().equals(id());
        }

        @Override
        public int hashCode() {
            return id().hashCode();
        }
    }
}

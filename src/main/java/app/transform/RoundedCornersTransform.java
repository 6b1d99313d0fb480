/*
 * A Glide transformation that centre-crops an image to the requested size and then paints it
 * inside a rectangle with rounded corners. The radius is given in dp and turned into pixels with
 * the system display density. Each instance keeps its own value and also copies it into the static
 * radius, which the two-argument roundBitmap uses, so that helper follows whichever instance was
 * built last. Id and radius together form the cache key, equality and hash, so different radii are
 * cached apart.
 */
package app.transform;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RoundedCornersTransform extends BitmapTransformation {

    /**
     * Stays 0 until an instance is constructed.
     */
    public static float radius;

    private static final String ID = "app.transform.RoundedCornersTransform";

    private final float cornerRadius;

    public RoundedCornersTransform(int radius) {
        // Example: 8 dp at density 2.0 gives 16 pixels.
        cornerRadius = radius * Resources.getSystem().getDisplayMetrics().density;
        RoundedCornersTransform.radius = cornerRadius;
    }

    @Override
    public Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundBitmap(pool, bitmap, cornerRadius);
    }

    public static Bitmap roundBitmap(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap bitmap){
        return roundBitmap(pool, bitmap, radius);
    }

    private static Bitmap roundBitmap(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap bitmap, float radius){
        if(bitmap == null){
            return null;
        }
        // The result is the same size as the cropped input and is taken from the pool when one is
        // available.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if(result == null){
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f,0f, bitmap.getWidth(),bitmap.getHeight());
        // Only the rounded rectangle is painted; the corners keep the result bitmap's earlier
        // pixels, which are transparent for a freshly created bitmap.
        canvas.drawRoundRect(rectF, radius,radius,paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest digest) {
        digest.update(ID.getBytes(CHARSET));
        digest.update(ByteBuffer.allocate(4).putFloat(cornerRadius).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform
                && ((RoundedCornersTransform) o).cornerRadius == cornerRadius;
    }

    @Override
    public int hashCode() {
        return 31 * ID.hashCode() + Float.floatToIntBits(cornerRadius);
    }
}

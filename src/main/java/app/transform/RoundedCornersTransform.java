package app.transform;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import f.c.a.n.q.c.e_2;
import f.c.a.n.q.c.w;

import java.security.MessageDigest;

public class RoundedCornersTransform extends e_2 {

    public static float radius;

    public RoundedCornersTransform(int radius) {
        RoundedCornersTransform.radius = radius * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    public Bitmap c(f.c.a.n.o.a0.e_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = w.b(pool, toTransform, outWidth, outHeight);
        return roundBitmap(pool, bitmap);
    }

    public static Bitmap roundBitmap(f.c.a.n.o.a0.e_2 pool, Bitmap bitmap){
        if(bitmap == null){
            return null;
        }
        Bitmap result = pool.b(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if(result == null){
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f,0f, bitmap.getWidth(),bitmap.getHeight());
        canvas.drawRoundRect(rectF, radius,radius,paint);
        return result;
    }

    @Override
    public void b(MessageDigest digest) {

    }
}

package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.dorlalio.danwanqu.R;

import f.c.a.r.j.b_2;

/**
 * Using Glide to load Image
 */

public class ImageLoader implements f.h.a.a.e1.a_2 {

    /**
     * Created lazily on first call; the second null check inside the lock keeps two threads that
     * both saw null from each creating one.
     */
    public static ImageLoader instance;
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void a(Context context, String url, ImageView imageView) {
        f.c.a.c_2.u(context).j(url).r0(imageView);
    }

    @Override
    public void b(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, f.h.a.a.i1.e_2 callback) {
        f.c.a.i_2<Bitmap> iconLoader = f.c.a.c_2.u(context).b();
        iconLoader .v0(url);

        // The callback's a() runs when loading starts and b() runs both after a result arrives and
        // after a failure, so each start is followed by one b().
        iconLoader.o0(new f.c.a.r.j.d<Bitmap>(imageView) {
            @Override
            public void g(Bitmap resource) {
                if (callback != null) callback.b();

                // A null result leaves both views as they were.
                if (resource != null) {
                    // Exactly one of the two views is left visible: the subsampling view for long
                    // images, the plain ImageView otherwise.
                    boolean isLongImg = f.h.a.a.q1.h_2.r(resource.getWidth(), resource.getHeight());
                    longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(isLongImg ? View.GONE : View.VISIBLE);

                    if (isLongImg) {
                            longImageView.setQuickScaleEnabled(true);
                            longImageView.setZoomEnabled(true);
                            longImageView.setPanEnabled(true);
                            longImageView.setDoubleTapZoomDuration(100);
                            longImageView.setMinimumScaleType(2);
                            longImageView.setDoubleTapZoomDpi(2);
                            longImageView.D0(f.h.a.a.r1.g.e_2.b(resource),
                                    new f.h.a.a.r1.g.f_2(0, new PointF(0, 0), 0));
                    } else {
                            imageView.setImageBitmap(resource);
                    }
                }
            }


            @Override
            public void onLoadStarted(Drawable placeholder) {
                // The superclass handling runs before the callback is told.
                super.onLoadStarted(placeholder);
                if (callback != null) callback.a();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // Failure still calls b(), the same call the success path makes.
                super.onLoadFailed(errorDrawable);
                if (callback != null) callback.b();
            }
        });
    }

    @Override
    public void c(Context context, String url, ImageView imageView) {
        f.c.a.i_2<f.c.a.n.q.g.c_2> build = f.c.a.c_2.u(context).d();
        build.v0(url);
        build.r0(imageView);
    }

    @Override
    public void d(Context context, String url, ImageView imageView) {
        f.c.a.i_2<Drawable> build = f.c.a.c_2.u(context).j(url);
        build.R(200, 200).c().a(new f.c.a.r.f_2().S(R.drawable.picture_image_placeholder)).r0(imageView);
    }

    @Override
    public void e(Context context, String url, ImageView imageView) {
        f.c.a.i_2<Bitmap> iconLoader = f.c.a.c_2.u(context).b();
        iconLoader .v0(url);
        iconLoader.R(180, 180)
                .c().Z(0.5f).a(new f.c.a.r.f_2().S(R.drawable.picture_image_placeholder)).o0(new b_2(imageView) {
            @Override
            public void g(Bitmap resource) {
                c.i.g.l.c_2 drawable = c.i.g.l.d.a(context.getResources(), resource);
                drawable.e(8);
                imageView.setImageDrawable(drawable);
            }
        });
    }

}

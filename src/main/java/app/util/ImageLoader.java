/*
 * Adapts Glide to the picture selector's ImageEngine interface so the selector's screens load
 * thumbnails, GIFs and previews through Glide. One shared instance is created lazily by
 * getInstance and handed to the selector. The preview overload decodes to a Bitmap, then uses the
 * aspect ratio to choose whether the normal ImageView or the subsampling long-image view shows it,
 * hiding the other. Folder covers get rounded corners. Each load is tied to the given Context's
 * lifecycle through Glide.with.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.dorlalio.danwanqu.R;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Using Glide to load Image
 */

public class ImageLoader implements com.luck.picture.lib.engine.ImageEngine {

    /**
     * The field is public and not volatile; it is meant to be read through getInstance.
     */
    public static ImageLoader instance;
    public static ImageLoader getInstance() {
        // Double-checked locking: the unlocked check skips synchronization once the instance is
        // set, and the locked check stops two threads from each creating one.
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
    public void loadImage(Context context, String url, ImageView imageView) {
        com.bumptech.glide.Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, com.luck.picture.lib.listener.OnImageCompleteCallback callback) {
        com.bumptech.glide.RequestBuilder<Bitmap> iconLoader = com.bumptech.glide.Glide.with(context).asBitmap();
        iconLoader .load(url);

        // The callback's onShowLoading() runs when loading starts and onHideLoading() runs both
        // after a result arrives and after a failure, so each start is followed by one
        // onHideLoading().
        iconLoader.into(new com.bumptech.glide.request.target.ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void setResource(Bitmap resource) {
                if (callback != null) callback.onHideLoading();

                if (resource != null) {
                    // The choice comes from width and height alone, and the view not chosen is set
                    // to GONE so only one of the pair is visible.
                    boolean isLongImg = com.luck.picture.lib.tools.MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                    longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(isLongImg ? View.GONE : View.VISIBLE);

                    if (isLongImg) {
                            // Quick-scale, zoom and pan are enabled and double-tap zoom is set to
                            // 100 ms before the bitmap is handed over.
                            longImageView.setQuickScaleEnabled(true);
                            longImageView.setZoomEnabled(true);
                            longImageView.setPanEnabled(true);
                            longImageView.setDoubleTapZoomDuration(100);
                            longImageView.setMinimumScaleType(2);
                            longImageView.setDoubleTapZoomDpi(2);
                            // The already decoded bitmap is wrapped directly rather than reloaded
                            // from the url, so no second fetch happens.
                            longImageView.setImage(com.luck.picture.lib.widget.longimage.ImageSource.bitmap(resource),
                                    new com.luck.picture.lib.widget.longimage.ImageViewState(0, new PointF(0, 0), 0));
                    } else {
                            imageView.setImageBitmap(resource);
                    }
                }
            }


            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                // super sets the placeholder on the view first, then the callback is told loading
                // began.
                if (callback != null) callback.onShowLoading();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // Failure still calls onHideLoading(), the same call the success path makes.
                super.onLoadFailed(errorDrawable);
                if (callback != null) callback.onHideLoading();
            }
        });
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        com.bumptech.glide.RequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> build = com.bumptech.glide.Glide.with(context).asGif();
        build.load(url);
        build.into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        com.bumptech.glide.RequestBuilder<Drawable> build = com.bumptech.glide.Glide.with(context).load(url);
        // Grid cells are decoded at 200 by 200 pixels and center-cropped, with the placeholder
        // drawable shown until the image arrives.
        build.override(200, 200).centerCrop().apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.picture_image_placeholder)).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        com.bumptech.glide.RequestBuilder<Bitmap> iconLoader = com.bumptech.glide.Glide.with(context).asBitmap();
        iconLoader .load(url);
        // sizeMultiplier(0.5f) is applied to the override size, so the bitmap is decoded at about
        // 90 by 90 before the center crop.
        iconLoader.override(180, 180)
                .centerCrop().sizeMultiplier(0.5f).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.picture_image_placeholder)).into(new BitmapImageViewTarget(imageView) {
            @Override
            public void setResource(Bitmap resource) {
                // Wrapping the bitmap in a RoundedBitmapDrawable clips its corners with an 8-pixel
                // radius instead of showing the square bitmap.
                androidx.core.graphics.drawable.RoundedBitmapDrawable drawable = androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                drawable.setCornerRadius(8);
                imageView.setImageDrawable(drawable);
            }
        });
    }

}

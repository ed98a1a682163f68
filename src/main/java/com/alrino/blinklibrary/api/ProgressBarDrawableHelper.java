/*
 * Restyles a ProgressBar so bitmap images in its indeterminate and progress drawables repeat
 * horizontally. applyStyle reads both drawables from the style attributes and passes them through
 * tileDrawable. tileDrawable walks wrapped and layered drawables recursively and turns each bitmap
 * into a rounded shape painted with a repeating shader. Progress layers are wrapped in a
 * ClipDrawable, so their visible width follows the level.
 */
package com.alrino.blinklibrary.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.WrappedDrawable;

public class ProgressBarDrawableHelper {

  /**
   * Order matters: indexes 0 and 1 of this array are what getDrawable(0) and getDrawable(1) read
   * in applyStyle.
   */
  public static final int[] STYLE_ATTRS = {
      android.R.attr.indeterminateDrawable,
      android.R.attr.progressDrawable,
  };

  public final ProgressBar progressBar;

  /**
   * Holds the first bitmap that tileDrawable meets; later bitmaps do not replace it.
   */
  public Bitmap tileBitmap;

  public ProgressBarDrawableHelper(ProgressBar progressBar) {
    this.progressBar = progressBar;
  }

  public void applyStyle(AttributeSet attrs, int defStyleAttr) {
    Context context = progressBar.getContext();
    TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(context, attrs, STYLE_ATTRS, defStyleAttr, 0);

    Drawable drawable = attributes.getDrawable(0);
    if (drawable != null) {
      // Each frame is tiled and clipped, then set to level 10000, the full level, so the clip
      // shows the whole frame width.
      if (drawable instanceof AnimationDrawable) {
        AnimationDrawable ad = (AnimationDrawable) drawable;
        int n = ad.getNumberOfFrames();
        AnimationDrawable newAd = new AnimationDrawable();
        newAd.setOneShot(ad.isOneShot());

        for (int i = 0; i < n; i++) {
          Drawable frame = tileDrawable(ad.getFrame(i), true);
          frame.setLevel(10000);
          newAd.addFrame(frame, ad.getDuration(i));
        }
        newAd.setLevel(10000);
        drawable = newAd;
      }
      progressBar.setIndeterminateDrawable(drawable);
    }

    drawable = attributes.getDrawable(1);
    if (drawable != null) {
      progressBar.setProgressDrawable(tileDrawable(drawable, false));
    }

    // Recycled only after both reads; the attributes must not be read after this.
    attributes.getWrappedTypeArray().recycle();
  }

  public final Drawable tileDrawable(Drawable d, boolean clip) {
    if (d instanceof WrappedDrawable) {
      WrappedDrawable wd = (WrappedDrawable) d;
      Drawable wrappedDrawable = wd.getWrappedDrawable();
      if (wrappedDrawable != null) {
        wd.setWrappedDrawable(tileDrawable(wrappedDrawable, clip));
      }
    } else if (d instanceof LayerDrawable) {
      LayerDrawable ld = (LayerDrawable) d;
      int n = ld.getNumberOfLayers();
      Drawable[] outD = new Drawable[n];

      for (int i = 0; i < n; i++) {
        int id = ld.getId(i);
        // Only the progress and secondary progress layers are clipped, so other layers such as the
        // background keep their full width.
        outD[i] = tileDrawable(ld.getDrawable(i), (id == android.R.id.progress || id == android.R.id.secondaryProgress));
      }

      LayerDrawable newLd = new LayerDrawable(outD);
      for (int i = 0; i < n; i++) {
        // Ids are copied so the ProgressBar can still find its progress layers by id in the new
        // LayerDrawable.
        newLd.setId(i, ld.getId(i));
      }

      return newLd;
    } else if (d instanceof BitmapDrawable) {
      final BitmapDrawable bd = (BitmapDrawable) d;
      final Bitmap tileBitmap = bd.getBitmap();
      if (this.tileBitmap == null) {
        this.tileBitmap = tileBitmap;
      }

      final float roundness = 5;
      // Eight radii, an x and y pair for each of the four corners, all set to 5.
      float[] roundedCorners = new float[]{roundness, roundness, roundness, roundness, roundness, roundness, roundness, roundness};
      final RoundRectShape shape = new RoundRectShape(roundedCorners, null, null);
      final ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
      d = shapeDrawable;

      // REPEAT tiles the image along x, and CLAMP stretches its edge pixels along y.
      final Shader shader = new BitmapShader(tileBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
      shapeDrawable.getPaint().setShader(shader);
      // Carries over any colour filter that the source bitmap drawable had.
      shapeDrawable.getPaint().setColorFilter(bd.getPaint().getColorFilter());

      return (clip ? new ClipDrawable(d, Gravity.LEFT, ClipDrawable.HORIZONTAL) : d);
    }
    // Other drawable types are returned unchanged, as are wrapped drawables after their content
    // has been replaced in place.
    return d;
  }

}

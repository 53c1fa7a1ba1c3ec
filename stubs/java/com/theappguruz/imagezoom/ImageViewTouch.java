// A small stand-in for the ImageViewTouch zoomable image view, which no registry here serves.
// It shows the bitmap fitted to the view; there is no pinch zoom.
package com.theappguruz.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewTouch extends ImageView {

    public ImageViewTouch(Context context) {
        super(context);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the bitmap turned by rotation degrees; reset goes back to the fitted, unzoomed scale.
     */
    public void setImageBitmapReset(Bitmap bitmap, int rotation, boolean reset) {
        setImageBitmap(bitmap);
        setRotation(rotation);
        if (reset) {
            setScaleType(ScaleType.FIT_CENTER);
        }
    }
}

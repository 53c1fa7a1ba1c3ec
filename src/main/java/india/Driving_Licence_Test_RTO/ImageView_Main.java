/*
 * Shows one question image full-screen in a zoomable view. The asset name comes from the
 * "ImageName" intent extra and is read from "QuestionImages/". The asset is loaded twice through
 * ImageAssestFolder.getBitmapFromAsset with the same Options object. The first call fills
 * outWidth/outHeight, which choose a sample size. The second call decodes the bitmap at that
 * reduced size.
 */
package india.Driving_Licence_Test_RTO;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import com.theappguruz.imagezoom.ImageViewTouch;

public class ImageView_Main extends Activity {

    // /////////////////////////////////////////////////////////////////////////
    // Private Member

    private ImageViewTouch ivLargeImage;
    private Bitmap myBitmap;

    String ImageName = "";

    // Override //////////////////////////////////////////////////////////////////////////
    // Activity
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.image_view);
        ivLargeImage = (ImageViewTouch) findViewById(R.id.ivLargeImageView);
        Intent intent = getIntent();
        ImageName = intent.getStringExtra("ImageName");

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        myBitmap = new BitmapDrawable(ImageAssestFolder.getBitmapFromAsset("QuestionImages/"+ImageName+"",getApplicationContext(),options)).getBitmap();
        // Thresholds are checked from largest to smallest, so the first match wins. For example,
        // 2500x1200 fails the first test, but 2500 > 2000 passes the second, giving inSampleSize
        // 3. Images within 1000x1000 keep the default, full size.
        if(options.outWidth>3000 || options.outHeight>2000){
            options.inSampleSize=4;
        }else if(options.outWidth>2000 || options.outHeight>1500){
            options.inSampleSize=3;
        }else if(options.outWidth>1000 || options.outHeight>1000){
            options.inSampleSize=2;
        }
        // Must be reset to false before the second call, or that call would again return only
        // bounds and no pixel data.
        options.inJustDecodeBounds = false;
        myBitmap = new BitmapDrawable(ImageAssestFolder.getBitmapFromAsset("QuestionImages/"+ImageName+"",getApplicationContext(),options)).getBitmap();
        ivLargeImage.setImageBitmapReset(myBitmap, 0,true) ;

    } // End of onCreate
}

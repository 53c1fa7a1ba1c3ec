package india.Driving_Licence_Test_RTO;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads images from the assets folder.
 */
public class ImageAssestFolder {

    /**
     * Returns the asset decoded with the given options, or null when it cannot be read or the
     * options ask for its bounds only.
     */
    public static Bitmap getBitmapFromAsset(String path, Context context, BitmapFactory.Options options) {
        try {
            InputStream in = context.getAssets().open(path);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}

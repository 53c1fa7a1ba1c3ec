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
     * Returns the decoded asset, or null when it cannot be read.
     */
    public static Bitmap getBitmapFromAsset(String path, Context context) {
        try {
            InputStream in = context.getAssets().open(path);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}

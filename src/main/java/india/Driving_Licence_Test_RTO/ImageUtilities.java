package india.Driving_Licence_Test_RTO;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads question and answer images and stores them in the image folder the screens read.
 */
public class ImageUtilities {

    /**
     * Returns the image at the address, or null when it cannot be downloaded or decoded.
     */
    public Bitmap getBitmapFromURL(String src) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(src).openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the image as folder + "/" + name, the path the screens build, creating the folder
     * if needed. Names ending in .png are written as PNG, others as JPEG.
     */
    public void storeImage(Bitmap image, String name, String folder) {
        try {
            File dir = new File(folder);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, name);
            Bitmap.CompressFormat format = name.toLowerCase().endsWith(".png")
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            FileOutputStream out = new FileOutputStream(file);
            image.compress(format, 100, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

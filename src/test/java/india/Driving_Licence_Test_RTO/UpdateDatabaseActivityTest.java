/*
 * Test for updateDatabaseActivity. It points "sdcardPath" in the "ImagesPath" preferences at a
 * folder in the app's files directory, starts the screen, and waits for the category list adapter,
 * which is set asynchronously. It then checks the rows and the total, taps the first row, answers
 * "Yes", waits for the download toast, and checks that the images were written to that folder.
 */
package india.Driving_Licence_Test_RTO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class UpdateDatabaseActivityTest extends AppTestBase {

    /** The older API's categories are listed with their counts; a tap and "Yes" downloads their images. */
    @Test
    public void listsCategoriesAndDownloadsImages() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The folder is stored before the activity starts, so the download has a place to write
        // to.
        File folder = new File(app.getFilesDir(), "images");
        app.getSharedPreferences("ImagesPath", Context.MODE_PRIVATE).edit()
                .putString("sdcardPath", folder.getPath()).commit();
        updateDatabaseActivity screen = Robolectric.setupActivity(updateDatabaseActivity.class);
        ListView list = screen.findViewById(R.id.CategoryListView);
        waitFor(() -> list.getAdapter() != null);

        ListAdapter adapter = list.getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("Road Signs 8", row(adapter.getView(0, null, list)));
        assertEquals("Rules of the Road 9", row(adapter.getView(1, null, list)));
        // The subtitle total is the sum of the two rows: 8 + 9 = 17.
        assertEquals("Total Question :17", screen.getActionBar().getSubtitle());

        // Tapping Road Signs and confirming should download q_stop.png, q_no_entry.png and
        // a_left_turn.png into the folder.
        list.performItemClick(adapter.getView(0, null, list), 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.showedToast(" Download Complete. "));
        assertEquals(" Download Complete. ", ShadowToast.getTextOfLatestToast());
        for (String image : new String[] {"q_stop.png", "q_no_entry.png", "a_left_turn.png"}) {
            assertTrue(image, new File(folder, image).exists());
        }
    }

    /**
     * Joins a row's category name and its count label with one space, for example "Road Signs 8".
     */
    private static String row(View view) {
        return ((TextView) view.findViewById(R.id.CategoryName)).getText() + " "
                + ((TextView) view.findViewById(R.id.totalQuestionLabel)).getText();
    }
}

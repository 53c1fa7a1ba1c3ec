/*
 * Checks that the launcher's help and about icons each start the instruction screen with a
 * page_name extra. It also checks that the screen then loads the matching bundled HTML page into
 * its WebView.
 */
package india.Driving_Licence_Test_RTO;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class InstructionActivityTest extends AppTestBase {

    /** The help and about icons open the instruction screen on their bundled pages. */
    @Test
    public void helpAndAboutIconsLoadTheirPages() {
        // With the install flag set, the launcher treats this as a later start and opens no
        // language dialog over the icons.
        RuntimeEnvironment.getApplication().getSharedPreferences("FirstTimeApplicationFlag", Context.MODE_PRIVATE)
                .edit().putBoolean("FirstTimeInstalledFlagStatus", true).commit();
        menu_display menu = Robolectric.setupActivity(menu_display.class);
        assertEquals("file:///android_asset/instruction.html", open(menu, R.id.help_icon, "help_page"));
        assertEquals("file:///android_asset/AboutUs.htm", open(menu, R.id.about_us, "about_us"));
    }

    /**
     * Clicks the icon and takes the intent the launcher started. It builds the instruction screen
     * from that same intent, so the page choice comes only from the extra.
     */
    private static String open(menu_display menu, int icon, String pageName) {
        menu.findViewById(icon).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(instructionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(pageName, intent.getStringExtra("page_name"));
        instructionActivity page = Robolectric.buildActivity(instructionActivity.class, intent).setup().get();
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }
}

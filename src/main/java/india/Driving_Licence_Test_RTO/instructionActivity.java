/*
 * Shows a bundled HTML page from the app's assets in a WebView. It picks the help page or the
 * about-us page by the page_name extra and titles the action bar to match. The action bar has to
 * be set up first, because checkPageDisplayOnWebView uses the actionBar field it fills. Back, up
 * and the settings item each end this screen and start menu_display as a new task.
 */
package india.Driving_Licence_Test_RTO;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

public class instructionActivity extends Activity {

    private ActionBar actionBar;
    Typeface font;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instructions);
        font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        intilizationOfActionBar();
        checkPageDisplayOnWebView();
    }


    private void checkPageDisplayOnWebView() {
        Intent intent = getIntent();
        WebView webView = (WebView) findViewById(R.id.webView);
        String pageName = intent.getStringExtra("page_name");
        // page_name must be present, since equalsIgnoreCase is called on it. Matching ignores
        // case, and a value that matches neither page leaves the title as Instructions and the
        // WebView empty.
        if (pageName.equalsIgnoreCase("help_page")) {
            actionBar.setTitle("Help");
            webView.loadUrl("file:///android_asset/instruction.html");
        }

        if (pageName.equalsIgnoreCase("about_us")) {
            actionBar.setTitle("About us");
            webView.loadUrl("file:///android_asset/AboutUs.htm");
        }

    }

    private void intilizationOfActionBar() {
        actionBar = getActionBar();
        getActionBar().setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#5DAF30")));
        actionBar.setIcon(R.drawable.instruction_icon);
        // Default title, replaced by checkPageDisplayOnWebView when page_name matches a known
        // page.
        actionBar.setTitle("Instructions");

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour without calling super. This screen finishes and
        // menu_display starts as the only entry of a cleared task.
        Intent intent = new Intent(this, menu_display.class);
        // NO_HISTORY keeps this menu_display instance off the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        instructionActivity.this.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_settings:
                Intent intent = new Intent(this, menu_display.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();
                instructionActivity.this.startActivity(intent);
                return false;
            case android.R.id.home:
                // Up and settings lead to the same place, with the same flags, as back.
                intent = new Intent(this, menu_display.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();
                instructionActivity.this.startActivity(intent);
                return false;

            default:
                return false;
        }
    }


}

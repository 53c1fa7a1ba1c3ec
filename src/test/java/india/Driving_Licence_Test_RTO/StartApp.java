/*
 * Runs the single launch test through JUnitCore from main. The test prints the question server's
 * base URL, starts menu_display under Robolectric, and prints every visible non-empty text on its
 * screen. If a dialog is showing on top, its texts are printed too. main prints any failure
 * traces, stops SERVER, and exits with 0 only when the run passed.
 */
package india.Driving_Licence_Test_RTO;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric (README: mvn -q test-compile exec:exec@start): the question
 * web-service stand-in, then the launcher activity, and prints what its screen shows.
 */
public class StartApp extends AppTestBase {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // SERVER is stopped before System.exit, which would otherwise end the JVM with it still
        // running.
        SERVER.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() {
        System.out.println("Question server: " + SERVER.baseUrl());
        menu_display activity = Robolectric.setupActivity(menu_display.class);
        System.out.println("Screen of menu_display:");
        print(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog on top:");
            print(dialog.getWindow().getDecorView());
        }
    }

    /**
     * Walks the view tree depth first. A view that is not VISIBLE is skipped with its whole
     * subtree. Any TextView subclass with text, such as a Button, is printed with its simple class
     * name.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

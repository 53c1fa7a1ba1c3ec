package india.Driving_Licence_Test_RTO;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import india.Driving_Licence_Test_RTO.remote_connection.Webservice;

import stubs.server.QuestionServer;

/**
 * Starts the question web-service stand-in once per JVM and points the app's address settings
 * at it before any app class reads them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static final QuestionServer SERVER;

    static {
        try {
            SERVER = QuestionServer.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("rto.api.url", SERVER.baseUrl());
        System.setProperty("rto.exams.url", SERVER.baseUrl().replaceAll("/$", ""));
    }

    /** Runs the main looper until the condition holds, while AsyncTasks work on their threads. */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Loads the stand-in's question bank into the app's database, as Settings -> Update questions does. */
    static void loadQuestionBank(Context activityContext) throws InterruptedException {
        new Webservice(activityContext, true).GetApiCall();
        waitFor(() -> !RuntimeEnvironment.getApplication().getSharedPreferences("PieDate", Context.MODE_PRIVATE)
                .getString("PieDate", "").isEmpty());
    }
}

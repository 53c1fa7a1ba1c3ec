/*
 * Feeds data messages into the messaging service, then checks the notification list: its empty
 * state, row order, times and texts. It also checks that a tap opens the screen named by
 * Screen_Name: an image view, a video view, a browser intent or settings. A second test covers
 * lookup, update and deletion by row id, and rebinding one view holder to rows of different kinds.
 */
package india.Driving_Licence_Test_RTO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubePlayerView;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/** Pushed messages are stored, listed newest first with their times, and opened by kind. */
public class NotificationsTest extends AppTestBase {

    @Test
    public void pushedMessagesAreListedAndOpened() throws Exception {
        // With no rows, the list hides its recycler and shows the empty layout.
        NotificationListActivity empty = Robolectric.setupActivity(NotificationListActivity.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.llNoNotification).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.recycleViewNoti).getVisibility());

        // The stored CURRENT_TIMESTAMP (UTC) is shown as it stands, e.g. "14:05:00" as "2:05 PM".
        SimpleDateFormat shown = new SimpleDateFormat("dd-MMM-yyyy h:mm a");
        shown.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Both the current minute and the minute three seconds later are accepted, since the
        // pushes can cross a minute boundary.
        List<String> times = Arrays.asList(shown.format(new Date()), shown.format(new Date(System.currentTimeMillis() + 3000)));
        // The server serves the picture, so the image screen can download it.
        String picture = SERVER.baseUrl() + "QuestionImages/q_stop.png";
        push("Stop sign", "Stop fully at the line", picture, "", "ViewImage_Activity");
        // The stored time has whole seconds, so this pause makes the first message older, and it
        // sorts last.
        Thread.sleep(1100);
        push("Lane video", "Watch the lanes", "", "https://www.youtube.com/watch?v=abc123&t=5s", "ViewVideo_Activity");
        push("Rules page", "", "", "https://example.org/rules", "Open_URL");
        push("New questions", "Update now", "", "", "setting_activity");

        RecyclerView list = Robolectric.setupActivity(NotificationListActivity.class).findViewById(R.id.recycleViewNoti);
        assertEquals(4, list.getAdapter().getItemCount());
        // The other three messages may share a second, so below they are found by title rather
        // than by position.
        assertEquals("Stop sign", text(row(list, 3), R.id.txtNotificationTitle));
        Map<String, View> rows = new HashMap<>();
        for (int i = 0; i < 4; i++) {
            rows.put(text(row(list, i), R.id.txtNotificationTitle), row(list, i));
            String time = text(row(list, i), R.id.txtNotificationTime);
            assertTrue(time + " not in " + times, times.contains(time));
        }
        assertEquals("Update now", text(rows.get("New questions"), R.id.txtNotificationDescription));

        // Tapping the image row starts the image screen with its title and description; the
        // picture loads asynchronously from the server.
        ViewImage_Activity image = Robolectric.buildActivity(ViewImage_Activity.class, tap(rows.get("Stop sign"))).setup().get();
        assertEquals("Stop sign", text(image.getWindow().getDecorView(), R.id.textViewTitle));
        assertEquals("Stop fully at the line", text(image.getWindow().getDecorView(), R.id.textViewExplanation));
        ImageView picView = image.findViewById(R.id.imageView);
        // Idles the main looper until the download posts its drawable, for at most 400 rounds of
        // 25 ms.
        waitFor(() -> picView.getDrawable() != null);
        assertNotNull(picView.getDrawable());

        ViewVideo_Activity video = Robolectric.buildActivity(ViewVideo_Activity.class, tap(rows.get("Lane video"))).setup().get();
        // Only the v parameter's value reaches the player; the t parameter after it is dropped.
        assertEquals("abc123", ((YouTubePlayerView) video.findViewById(R.id.youtube_view)).getVideoId());
        assertEquals("Lane video", text(video.getWindow().getDecorView(), R.id.textView_title));

        // Open_URL rows give a view intent for their address instead of an app screen.
        Intent web = tap(rows.get("Rules page"));
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse("https://example.org/rules"), web.getData());
        assertEquals(setting_activity.class.getName(), tap(rows.get("New questions")).getComponent().getClassName());

        menu_display menu = Robolectric.setupActivity(menu_display.class);
        // No install flag is stored in this test, so the launcher shows the language dialog;
        // picking English clears it before the icon click.
        ShadowDialog.getLatestDialog().findViewById(R.id.English).performClick();
        menu.findViewById(R.id.notification_icon).performClick();
        assertEquals(NotificationListActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    /** A message is found, retitled and deleted by the id the list gives it; a recycled row shows its own kind. */
    @Test
    public void messagesAreFoundByIdAndRecycledRowsShowTheirOwnKind() {
        push("New questions", "Update now", "", "", "setting_activity");
        push("Rules page", "", "", "https://example.org/rules", "Open_URL");
        RecyclerView list = Robolectric.setupActivity(NotificationListActivity.class).findViewById(R.id.recycleViewNoti);
        NotificationListAdapter adapter = (NotificationListAdapter) list.getAdapter();
        NotificationListAdapter.ViewHolder holder = adapter.createViewHolder(list, 0);
        // Both pushes may share a second, so the first row's title tells which position the
        // settings message has.
        int settingsRow = text(row(list, 0), R.id.txtNotificationTitle).equals("New questions") ? 0 : 1;
        // The holder is bound first to the settings row, which has a description, then to the
        // rules row, whose description is empty. Its description view must end hidden.
        adapter.bindViewHolder(holder, settingsRow);
        adapter.bindViewHolder(holder, 1 - settingsRow);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.txtNotificationDescription).getVisibility());

        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        // getAllNotes is taken in the same order as the list, so 1 - settingsRow is the rules
        // message.
        Notifications rules = db.getAllNotes().get(1 - settingsRow);
        assertEquals("Rules page", db.getNotifications(rules.getId()).getTitle());
        rules.setTitle("Road rules");
        // The update returns the number of changed rows, 1 for this id.
        assertEquals(1, db.updateNotification(rules));
        assertEquals("Road rules", db.getNotifications(rules.getId()).getTitle());
        db.deleteNotification(rules);
        List<Notifications> left = db.getAllNotes();
        assertEquals(1, left.size());
        assertEquals("New questions", left.get(0).getTitle());
    }

    /**
     * Builds a message with the keys the service reads and hands it straight to a created service,
     * so no messaging backend is involved.
     */
    private static void push(String title, String description, String picture, String url, String screen) {
        Map<String, String> data = new HashMap<>();
        data.put("Title", title);
        data.put("Description", description);
        data.put("Big_Picture", picture);
        data.put("NotificationURL", url);
        data.put("Screen_Name", screen);
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }

    /**
     * Fails with a null holder when the position has not been laid out.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps a row; the adapter starts the screen from the application context. */
    private static Intent tap(View row) {
        row.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}

package india.Driving_Licence_Test_RTO;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Stores each pushed message in the Notification table, where the notification list reads it.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        new DBHelper(this).insertNotifications(data.get("Title"), data.get("Description"),
                data.get("Big_Picture"), data.get("NotificationURL"), data.get("Screen_Name"));
    }
}

/*
 * Holds one stored notification with no checks or derived values: either the no-argument
 * constructor plus setters or the all-field constructor fills it, and the getters read it back.
 */
package india.Driving_Licence_Test_RTO;

/**
 * One row of the Notification table.
 */
public class Notifications {

    /**
     * Row id; the tests look up, update and delete a notification by this value.
     */
    private int id;
    private String title;
    private String description;
    /**
     * Names the screen a tap opens, e.g. ViewImage_Activity or Open_URL in the tests.
     */
    private String screenName;
    /**
     * Picture address; it may be empty when the message has no picture.
     */
    private String bigPicture;
    private String url;
    /**
     * Stored time as text, not parsed here.
     */
    private String timestamp;

    public Notifications() {
    }

    public Notifications(int id, String title, String description, String screenName,
                         String bigPicture, String url, String timestamp) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.screenName = screenName;
        this.bigPicture = bigPicture;
        this.url = url;
        this.timestamp = timestamp;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getBigPicture() {
        return bigPicture;
    }

    public void setBigPicture(String bigPicture) {
        this.bigPicture = bigPicture;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}

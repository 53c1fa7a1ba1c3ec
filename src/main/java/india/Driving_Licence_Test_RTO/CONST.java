package india.Driving_Licence_Test_RTO;

/**
 * Constants sent to the web service.
 */
public class CONST {

    // Application id sent as the ApplicationId query parameter.
    public static final int APP_ID = 1;
}

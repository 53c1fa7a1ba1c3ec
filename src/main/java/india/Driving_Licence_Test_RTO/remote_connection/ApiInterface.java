package india.Driving_Licence_Test_RTO.remote_connection;

/**
 * Told the result of each step of a question-bank update.
 */
public interface ApiInterface {

    void fetchDataCallback(boolean result);
}

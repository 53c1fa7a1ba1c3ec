/*
 * Downloads the driving-test question bank from a remote REST service and writes it into the local
 * database through DBHelper, using a chain of AsyncTasks. GetApiCall starts GenerateToken, which
 * POSTs form credentials and keeps the returned bearer token in the static TOKEN. Each task's
 * onPostExecute then starts the next one: categories, category details, questions, then options.
 * With isupdate false, each link runs only when a stored date is more than 3 days before today;
 * with isupdate true, every link runs under a progress dialog that the last step dismisses. The
 * tasks share this instance's fields, so they must run one after another in this chain order.
 */
package india.Driving_Licence_Test_RTO.remote_connection;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import india.Driving_Licence_Test_RTO.CONST;
import india.Driving_Licence_Test_RTO.DBHelper;
import india.Driving_Licence_Test_RTO.ImageUtilities;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance drives one update run. The inner task classes are non-static, so each one reads
 * and writes this instance's fields rather than copies of them.
 */
public class Webservice {

    /**
     * The base address comes from the rto.api.url system property, with a fallback when it is
     * unset. The endpoint constants below are built from it once, when the class is initialised,
     * so setting the property later does not change them.
     */
    static final String BASE_URL = System.getProperty("rto.api.url", "https://rto-api.example/");
    static final String GET_TOKEN_URL = BASE_URL + "Token";
    /**
     * These addresses end with the modifiedDate query parameter name, so each caller appends an
     * already URL-encoded date string and then "&ApplicationId=" plus CONST.APP_ID.
     */
    static final String GET_CATEGORY_URL = BASE_URL + "api/GetQuestionCategories?modifiedDate=";
    static final String GET_CATEGORY_DETAILS = BASE_URL + "api/GetQuestionCategoriesDetails?modifiedDate=";
    static final String GET_QUESTIONS_URL = BASE_URL + "api/GetQuestionMaster?modifiedDate=";
    static final String GET_OPTION_URL = BASE_URL + "api/GetQuestionOptions?modifiedDate=";

    /**
     * The field is static, so the token is shared by every Webservice instance. It is empty until
     * a GenerateToken run succeeds, and each fetch task sends it as "Bearer " plus its value.
     */
    private static String TOKEN = "";
    /**
     * Holds the raw body of the most recent HTTP response. Every task overwrites it, which works
     * only because each task is started from the previous task's onPostExecute, so no two tasks
     * use it at once.
     */
    private String JSON_FILE_DATA = "";
    /**
     * Set only in GenerateToken.onPreExecute, and only in update mode. UpdateOptions.onPostExecute
     * reads it in that same mode to choose the language of the success toast.
     */
    String Language;

    /**
     * Folder for downloaded images. setSdcardPathName fills it in GenerateToken.onPostExecute,
     * before UpdateQuestions and UpdateOptions store any image.
     */
    String sdcardPath = "";
    DBHelper dbHelper;
    ImageUtilities downloadImage;
    private Context context;
    /**
     * Date saved under the PieDate preference, in yyyy-MM-dd form when UpdateOptions wrote it. It
     * is used as the fallback comparison and request date when the database has no last-update
     * date for a table, and it is empty if nothing has been saved yet.
     */
    String Newpiedate;
    /**
     * Created only in update mode by GenerateToken.onPreExecute, and dismissed only by
     * UpdateOptions.onPostExecute.
     */
    private ProgressDialog dialog;
    /**
     * True means a forced update with a dialog and toasts that runs every step. False means a
     * quiet background check in which each step depends on the more-than-3-days test.
     */
    boolean isupdate;

    /**
     * The PieDate value is read once, here. A date that UpdateOptions saves later does not change
     * Newpiedate for this instance; only a new Webservice instance picks it up.
     */
    public Webservice(Context context, boolean isupdate) {
        this.context = context;
        this.isupdate = isupdate;
        dbHelper = new DBHelper(context);
        downloadImage = new ImageUtilities();

        SharedPreferences mSharedPreferences = context.getSharedPreferences("PieDate",
                Context.MODE_PRIVATE);

        Newpiedate = mSharedPreferences.getString("PieDate", "");
    }


    /**
     * Reads the image folder from the ImagesPath preferences, falling back to "/RTOEXAM_SIGN/"
     * when no value is stored.
     */
    private void setSdcardPathName() {
        SharedPreferences mSharedPreferences = context.getSharedPreferences("ImagesPath",
                Context.MODE_PRIVATE);

        sdcardPath = mSharedPreferences.getString("sdcardPath", "/RTOEXAM_SIGN/");
    }



    /**
     * First link of the chain. It obtains the bearer token, and on success it may start
     * UpdateCategory, which in turn starts the later steps.
     */
    public class GenerateToken extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog appears only for a forced update. In the background mode no UI is created
            // here, so dialog and Language stay unset.
            if (isupdate) {
                dialog = new ProgressDialog(
                        context);
                if (!dialog.isShowing()) {
                    // The message language comes from the LanguageOption setting, which defaults
                    // to English. A value that matches none of the five names leaves the dialog
                    // without a message.
                    SharedPreferences sharedPreferences = context.getSharedPreferences("SettingPrefrence", Context.MODE_PRIVATE);
                    Language = sharedPreferences.getString("LanguageOption", "English");
                    if (Language.equalsIgnoreCase("English")) {
                        dialog.setMessage("Wait a while,app updating database");
                    }
                    if (Language.equalsIgnoreCase("Gujarati")) {
                        dialog.setMessage("થોડો સમય રાહ જુઓ, એપ્લિકેશન અપડેટ ડેટાબેઝ");
                    }
                    if (Language.equalsIgnoreCase("Hindi")) {
                        dialog.setMessage("थोड़ी देर प्रतीक्षा करें, ऐप अद्यतन डेटाबेस");
                    }
                    if (Language.equalsIgnoreCase("Telugu")) {
                        dialog.setMessage("కొద్దీ సేపు వేచి ఉండండి,అప్ డేటాబేస్ నుంచి అప్డేట్ అవుతుంది");
                    }
                    if (Language.equalsIgnoreCase("Marathi")) {
                        dialog.setMessage("थोडा वेळ थांबा, अनुप्रयोग अद्ययावत डेटाबेस");
                    }
                    dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    // The dialog cannot be cancelled by the user. It stays on screen until
                    // UpdateOptions.onPostExecute dismisses it at the end of the chain.
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            HttpClient httpClient = new DefaultHttpClient();
            try {
                Log.e("url category", GET_TOKEN_URL);
                // A form-encoded POST to the Token endpoint. The reply is expected to be a JSON
                // object.
                HttpPost httppost = new HttpPost(GET_TOKEN_URL);
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                // The UserName, Password and grant_type=password fields are sent exactly as
                // written. They are URL-encoded by UrlEncodedFormEntity, not transformed in any
                // other way.
                nameValuePairs.add(new BasicNameValuePair("UserName", "d2YzV1q3RfZ6v6PsTkpfAw=="));
                nameValuePairs.add(new BasicNameValuePair("Password", "gCo6uHM49j1XWEdUDlbVUW=="));
                nameValuePairs.add(new BasicNameValuePair("grant_type", "password"));
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                // Both timeouts are 60000 ms, that is 60 seconds: one for opening the connection
                // and one for waiting on data. The same values are repeated in every task below.
                int timeoutConnection = 60000;
                HttpParams httpParams = new BasicHttpParams();
                HttpConnectionParams.setConnectionTimeout(httpParams,
                        timeoutConnection);
                // Set the default socket timeout (SO_TIMEOUT)
                // in milliseconds which is the timeout for waiting for data.
                int timeoutSocket = 60000;
                HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);

                // The client is rebuilt with the timeout parameters, so the request at the next
                // line uses those 60-second limits.
                httpClient = new DefaultHttpClient(httpParams);

                HttpResponse response = httpClient.execute(httppost);
                HttpEntity resEntity = response.getEntity();
                JSON_FILE_DATA = EntityUtils.toString(resEntity);
                // An empty body or "[]" counts as failure. Any other body must parse as a JSON
                // object, and the result is true only if that object has an access_token key.
                if (JSON_FILE_DATA.trim().equals("[]")
                        || JSON_FILE_DATA.trim().equals(
                        "")
                        || JSON_FILE_DATA.trim()
                        .equals(null)) {
                    return false;
                } else if (JSON_FILE_DATA != null
                        && !JSON_FILE_DATA.trim().equals(
                        "")) {
                    JSONObject json = new JSONObject(
                            JSON_FILE_DATA);
                    if (json.has("access_token")) {
                        // Saved in the static TOKEN so that the four fetch tasks, and any other
                        // Webservice instance, send it in their Authorization headers.
                        TOKEN = json.optString("access_token");
                        Log.d("Token::>>>", "access token received");
                        return true;
                    } else {
                        return false;
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return false;
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The image folder is loaded here, before any later task downloads images, whatever
            // the token result was.
            setSdcardPathName();
            if (result) {
                // In the background mode the date test is repeated, because GenerateToken may also
                // be started on its own. compareDate is the last-update date of the
                // QuestionCategory table, or Newpiedate when that table has none. If both are
                // empty, nothing further runs.
                if (!isupdate) {
                    String CuurentDate = convertCurrentDate(String.valueOf(Calendar
                            .getInstance().getTime()));
                    String lastUpdateDate = dbHelper
                            .getDataTocheckUpdate("QuestionCategory");

                    String compareDate;
                    if (lastUpdateDate.equals("")) {
                        compareDate = Newpiedate;
                    } else {
                        compareDate = dbHelper
                                .getDataTocheckUpdate("QuestionCategory");
                    }
                    Log.e("lastUpdateDate", lastUpdateDate);
                    if (!compareDate.equals("")) {
                        int count = getCountOfDays(CuurentDate, compareDate);
                        Log.d("count", String.valueOf(count));
                        // getCountOfDays gives whole days from compareDate up to today. A stored
                        // date five days back gives 5, so the chain continues; a date three days
                        // back gives 3, so it stops.
                        if (count > 3) {
                            new UpdateCategory().execute();
                        }
                    }
                } else {
                    new UpdateCategory().execute();
                }

            } else {
                // A failed token request shows a toast only in update mode. In the background mode
                // it fails without any message, and the chain stops here in both modes.
                if (isupdate) {
                    Toast.makeText(context, "Something went wrong! please try again later.", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }


    /**
     * Fetches every question category and inserts each one into the QuestionCategory table. When
     * it finishes, it may start UpdateCategoryDetail.
     */
    public class UpdateCategory extends AsyncTask<String, String, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {

            HttpClient httpClient = new DefaultHttpClient();
            try {
                String LastDate = URLEncoder.encode(
                        dbHelper.getDataTocheckUpdate("QuestionCategory"),
                        "utf-8");
                // The modifiedDate value in this address is left empty, and the parameter is
                // followed directly by the application id. LastDate above does not take part in
                // the request.
                String url = GET_CATEGORY_URL+"&ApplicationId="+ CONST.APP_ID;
                Log.e("url category", url);
                HttpGet httpGet = new HttpGet(url);
                // The bearer token comes from the static TOKEN that GenerateToken saved. The
                // request is sent whatever TOKEN holds at that moment.
                httpGet.addHeader("Authorization", "Bearer " + TOKEN);
                int timeoutConnection = 60000;
                HttpParams httpParams = new BasicHttpParams();
                HttpConnectionParams.setConnectionTimeout(httpParams,
                        timeoutConnection);
                // Set the default socket timeout (SO_TIMEOUT)
                // in milliseconds which is the timeout for waiting for data.
                int timeoutSocket = 60000;
                HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);

                httpClient = new DefaultHttpClient(httpParams);

                HttpResponse response = httpClient.execute(httpGet);
                HttpEntity resEntity = response.getEntity();
                JSON_FILE_DATA = EntityUtils.toString(resEntity);
                Log.e("response", JSON_FILE_DATA);
                // A "[]" reply means there are no categories, so the method returns false without
                // touching the table. onPostExecute still goes on to the next step.
                if (JSON_FILE_DATA.trim().equals("[]")
                        || JSON_FILE_DATA.trim()
                        .equals("")
                        || JSON_FILE_DATA.trim()
                        .equals(null)) {
                    return false;
                } else if (JSON_FILE_DATA != null
                        && !JSON_FILE_DATA.trim().equals(
                        "")) {
                    JSONArray responseArray = new JSONArray(
                            JSON_FILE_DATA);
                    // DBHelper.UpdateRows is called on the table once, before any row from this
                    // reply is inserted.
                    dbHelper.UpdateRows("QuestionCategory", "ActiveCategory");
                    for (int i = 0; i < responseArray.length(); i++) {
                        JSONObject jsonArrayObject = responseArray
                                .getJSONObject(i);
                        String categoryId = jsonArrayObject.getString(
                                "QuestionCategoryId").trim();
                        String categoryName = jsonArrayObject
                                .getString(
                                        "QuestionCategoryName_cipher").trim();
                        String categoryName_gu = jsonArrayObject
                                .getString(
                                        "QuestionCategoryName_GU_cipher").trim();
                        String categoryName_hi = jsonArrayObject
                                .getString(
                                        "QuestionCategoryName_HI_cipher").trim();
                        String categoryName_te = jsonArrayObject
                                .getString(
                                        "QuestionCategoryName_TE_cipher").trim();

                        // getString turns a JSON null into the text "null". For the Marathi name,
                        // that text is replaced by an empty string. The other language fields in
                        // this task are stored as they come.
                        String categoryName_ma="";
                        if(!jsonArrayObject
                                .getString(
                                        "QuestionCategoryName_MA_cipher").trim().equals("null")){
                             categoryName_ma = jsonArrayObject
                                    .getString(
                                            "QuestionCategoryName_MA_cipher").trim();
                        }



                        String image = jsonArrayObject
                                .getString(
                                        "Image").trim();
                        String categoryDescription = jsonArrayObject
                                .getString(
                                        "Description_cipher").trim();
                        String categoryDescription_gu = jsonArrayObject
                                .getString(
                                        "Description_GU_cipher").trim();
                        String categoryDescription_hi = jsonArrayObject
                                .getString(
                                        "Description_HI_cipher").trim();
                        String categoryDescription_te = jsonArrayObject
                                .getString(
                                        "Description_TE_cipher").trim();

                        String categoryDescription_ma="";
                        if(!jsonArrayObject
                                .getString(
                                        "Description_MA_cipher").trim().equals("null")){
                            categoryDescription_ma = jsonArrayObject
                                    .getString(
                                            "Description_MA_cipher").trim();
                        }

                        String isActive = jsonArrayObject.getString(
                                "IsActive").trim();
                        String ModifiedDate = jsonArrayObject.getString(
                                "ModifiedDate").trim();
                        String IsDeleted = jsonArrayObject.getString(
                                "IsDeleted").trim();
                        // insert in db

                        dbHelper.insert_category(categoryId, categoryName,
                                categoryName_gu, categoryName_hi,
                                categoryName_te,categoryName_ma, image, categoryDescription,
                                categoryDescription_gu, categoryDescription_hi,
                                categoryDescription_te,categoryDescription_ma, isActive, ModifiedDate, "1");

                        if (IsDeleted.equals("true")) {
                            dbHelper.deleteRaw("QuestionCategory",
                                    "QuestionCategoryId", categoryId);
                        }
                    }
                    return true;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return false;
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The caller is told this step's result, and the next step is then started whatever
            // that result was.
            notifyCaller(result);
            // Whether the QuestionCategoryDetail table has a last-update date decides only between
            // Newpiedate and the QuestionCategory date. The day count then uses that
            // QuestionCategory date, and the detail step runs only when it is more than 3 days
            // old.
            if (!isupdate) {
                String CuurentDate = convertCurrentDate(String.valueOf(Calendar
                        .getInstance().getTime()));
                String lastUpdateDate = dbHelper
                        .getDataTocheckUpdate("QuestionCategoryDetail");
                Log.e("lastUpdateDate", lastUpdateDate);
                String compareDate;
                if (lastUpdateDate.equals("")) {
                    compareDate = Newpiedate;
                } else {
                    compareDate = dbHelper
                            .getDataTocheckUpdate("QuestionCategory");
                }
                Log.e("lastUpdateDate", lastUpdateDate);
                if (!compareDate.equals("")) {
                    int count = getCountOfDays(CuurentDate, compareDate);
                    Log.d("count", String.valueOf(count));
                    if (count > 3) {
                        new UpdateCategoryDetail().execute();
                    }
                }
            } else {
                new UpdateCategoryDetail().execute();
            }

        }

    }


    /**
     * Incremental fetch of the links between categories and questions. It requests rows changed
     * since the table's last-update date, or since Newpiedate when the table has none.
     */
    public class UpdateCategoryDetail extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            String LastDate = dbHelper
                    .getDataTocheckUpdate("QuestionCategoryDetail");

            JSON_FILE_DATA = "";
            HttpClient httpClient = new DefaultHttpClient();
            try {
                // The chosen date is URL-encoded before it is added to the address. If both dates
                // are empty, the modifiedDate value is empty.
                String url = GET_CATEGORY_DETAILS+(LastDate.equals("") ? URLEncoder.encode(Newpiedate, "utf-8") : URLEncoder.encode(LastDate, "utf-8"))
                        + "&ApplicationId="+ CONST.APP_ID;
                Log.e("url_CATEGORY_DETAILS", url);
                HttpGet httpGet = new HttpGet(url);
                httpGet.addHeader("Authorization", "Bearer " + TOKEN);
                int timeoutConnection = 60000;
                HttpParams httpParams = new BasicHttpParams();
                HttpConnectionParams.setConnectionTimeout(httpParams,
                        timeoutConnection);
                // Set the default socket timeout (SO_TIMEOUT)
                // in milliseconds which is the timeout for waiting for data.
                int timeoutSocket = 60000;
                HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);

                httpClient = new DefaultHttpClient(httpParams);

                HttpResponse response = httpClient.execute(httpGet);
                HttpEntity resEntity = response.getEntity();
                JSON_FILE_DATA = EntityUtils.toString(resEntity);
                Log.e("response", JSON_FILE_DATA);
                if (JSON_FILE_DATA.trim().equals("[]")
                        || JSON_FILE_DATA.trim()
                        .equals("")
                        || JSON_FILE_DATA.trim()
                        .equals(null)) {
                    return false;
                } else if (JSON_FILE_DATA != null
                        && !JSON_FILE_DATA.trim().equals(
                        "")) {
                    JSONArray responseArray = new JSONArray(
                            JSON_FILE_DATA);

                    for (int i = 0; i < responseArray.length(); i++) {
                        JSONObject jsonArrayObject = responseArray
                                .getJSONObject(i);
                        String questionCategoryDetailId = jsonArrayObject
                                .getString(
                                        "QuestionCategoryDetailId").trim();
                        String questionCategoryId = jsonArrayObject
                                .getString(
                                        "QuestionCategoryId").trim();
                        // Unlike the two ids above, QuestionId and ModifiedDate are stored without
                        // trimming.
                        String questionid = jsonArrayObject.getString(
                                "QuestionId");
                        String ModifiedDate = jsonArrayObject.getString(
                                "ModifiedDate");

                        // insert in db
                        dbHelper.insert_QuestionCategoryDetail(questionCategoryId,
                                questionCategoryDetailId, questionid, ModifiedDate);
                    }
                    // The version record is updated only after the whole array has been inserted.
                    // An exception part-way through skips it, so the next run asks again from the
                    // older date.
                    dbHelper.updateVersionTable("QuestionCategoryDetail");
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            notifyCaller(result);
            // In the background mode, the question step runs only if the QuestionCategory date, or
            // Newpiedate when QuestionMaster has no date, is more than 3 days before today.
            if (!isupdate) {
                String CuurentDate = convertCurrentDate(String.valueOf(Calendar
                        .getInstance().getTime()));
                String lastUpdateDate = dbHelper
                        .getDataTocheckUpdate("QuestionMaster");
                Log.e("lastUpdateDate", lastUpdateDate);
                String compareDate;
                if (lastUpdateDate.equals("")) {
                    compareDate = Newpiedate;
                } else {
                    compareDate = dbHelper
                            .getDataTocheckUpdate("QuestionCategory");
                }
                Log.e("lastUpdateDate", lastUpdateDate);
                if (!compareDate.equals("")) {
                    int count = getCountOfDays(CuurentDate, compareDate);
                    Log.d("count", String.valueOf(count));
                    if (count > 3) {
                        new UpdateQuestions().execute();
                    }
                }
            } else {
                new UpdateQuestions().execute();
            }

        }

    }

    /**
     * Fetches questions changed since the last QuestionMaster update, downloads each question's
     * image, and then inserts the row.
     */
    public class UpdateQuestions extends AsyncTask<String, String, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            String LastDate = dbHelper
                    .getDataTocheckUpdate("QuestionMaster");

            JSON_FILE_DATA = "";
            HttpClient httpClient = new DefaultHttpClient();
            try {
                String url = GET_QUESTIONS_URL+(LastDate.equals("") ? URLEncoder.encode(Newpiedate, "utf-8") : URLEncoder.encode(LastDate, "utf-8"))
                        + "&ApplicationId="+ CONST.APP_ID;
                Log.e("url_QUESTIONS_URL", url);
                HttpGet httpGet = new HttpGet(url);
                httpGet.addHeader("Authorization", "Bearer " + TOKEN);
                int timeoutConnection = 60000;
                HttpParams httpParams = new BasicHttpParams();
                HttpConnectionParams.setConnectionTimeout(httpParams,
                        timeoutConnection);
                // Set the default socket timeout (SO_TIMEOUT)
                // in milliseconds which is the timeout for waiting for data.
                int timeoutSocket = 60000;
                HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);

                httpClient = new DefaultHttpClient(httpParams);

                HttpResponse response = httpClient.execute(httpGet);
                HttpEntity resEntity = response.getEntity();
                JSON_FILE_DATA = EntityUtils.toString(resEntity);
                Log.e("response", JSON_FILE_DATA);
                if (JSON_FILE_DATA.trim().equals("[]") || JSON_FILE_DATA.trim().equals("") || JSON_FILE_DATA.trim().equals(null)) {
                    return false;
                } else if (JSON_FILE_DATA != null
                        && !JSON_FILE_DATA.trim().equals(
                        "")) {
                    JSONArray responseArray = new JSONArray(
                            JSON_FILE_DATA);
                    for (int i = 0; i < responseArray.length(); i++) {
                        JSONObject jsonArrayObject = responseArray.getJSONObject(i);
                        String QuestionID = jsonArrayObject.getString("QuestionID").trim();
                        String QuestionLabel_cipher = "";
                        // The JSON keys end in _ciper and must match the server's field names
                        // exactly. A JSON null becomes the text "null" and is stored as an empty
                        // string instead.
                        if(!jsonArrayObject.getString("QuestionLabel_ciper").trim().equals("null")){
                            QuestionLabel_cipher = jsonArrayObject.getString("QuestionLabel_ciper").trim();
                        }
                        String QuestionLabel_GU_cipher ="";
                        if(!jsonArrayObject.getString("QuestionLabel_GU_ciper").trim().equals("null")){
                            QuestionLabel_GU_cipher = jsonArrayObject.getString("QuestionLabel_GU_ciper").trim();
                        }
                        String QuestionLabel_HI_cipher = "";
                        if(!jsonArrayObject.getString("QuestionLabel_HI_ciper").trim().equals("null")){
                            QuestionLabel_HI_cipher = jsonArrayObject.getString("QuestionLabel_HI_ciper").trim();
                        }

                        String QuestionLabel_TE_cipher="";
                        if(!jsonArrayObject.getString("QuestionLabel_TE_ciper").trim().equals("null")){
                            QuestionLabel_TE_cipher = jsonArrayObject.getString("QuestionLabel_TE_ciper").trim();
                        }

                        String QuestionLabel_MA_cipher="";
                        // For the Marathi label, an empty value and the text "null" both leave the
                        // field as an empty string.
                        if(jsonArrayObject.getString("QuestionLabel_MA_ciper").trim()!=null && !jsonArrayObject.getString("QuestionLabel_MA_ciper").trim().isEmpty() && !jsonArrayObject.getString("QuestionLabel_MA_ciper").trim().equals("null")){
                            QuestionLabel_MA_cipher = jsonArrayObject.getString("QuestionLabel_MA_ciper").trim();
                        }
                        // QuestionTypeId, QuestionImage, HideInMocktest, ModifiedDate and
                        // IsDeleted are read with getString, which throws if a key is missing.
                        // That exception ends the whole task at the catch below.
                        String QuestionTypeId = jsonArrayObject.getString("QuestionTypeId").trim();
                        String QuestionDescription_cipher="";
                            if(!jsonArrayObject.getString("QuestionDescription_ciper").trim().equals("null")){
                                QuestionDescription_cipher = jsonArrayObject.getString("QuestionDescription_ciper").trim();
                            }
                        String QuestionDescription_GU_cipher="";
                            if(!jsonArrayObject.getString("QuestionDescription_GU_ciper").trim().equals("null")){
                                QuestionDescription_GU_cipher = jsonArrayObject.getString("QuestionDescription_GU_ciper").trim();
                            }
                        String QuestionDescription_HI_cipher="";
                            if(!jsonArrayObject.getString("QuestionDescription_HI_ciper").trim().equals("null")){
                                QuestionDescription_HI_cipher = jsonArrayObject.getString("QuestionDescription_HI_ciper").trim();
                            }
                        String QuestionDescription_TE_cipher ="";
                            if(!jsonArrayObject.getString("QuestionDescription_TE_ciper").trim().equals("null")){
                                QuestionDescription_TE_cipher = jsonArrayObject.getString("QuestionDescription_TE_ciper").trim();
                            }
                        String QuestionDescription_MA_cipher="";
                        if(jsonArrayObject.getString("QuestionDescription_MA_ciper").trim()!=null && !jsonArrayObject.getString("QuestionDescription_MA_ciper").trim().isEmpty() && !jsonArrayObject.getString("QuestionDescription_MA_ciper").trim().equals("null")){
                            QuestionDescription_MA_cipher = jsonArrayObject.getString("QuestionDescription_MA_ciper").trim();
                        }

                        String QuestionImage = jsonArrayObject.getString("QuestionImage").trim();

                        String HideInMocktest = jsonArrayObject.getString("HideInMocktest").trim();
                        String ModifiedDate = jsonArrayObject.getString("ModifiedDate").trim();
                        String IsDeleted = jsonArrayObject.getString("IsDeleted").trim();

                        // No image is fetched when the name is empty or equals "noImage.jpg", in
                        // any letter case. Otherwise the file is loaded from BASE_URL +
                        // "QuestionImages/" + name and stored under sdcardPath with the same name.
                        if (!QuestionImage.equalsIgnoreCase("noImage.jpg") && QuestionImage != null && !QuestionImage.isEmpty()) {
                            Bitmap bitmap = downloadImage
                                    .getBitmapFromURL(BASE_URL + "QuestionImages/"
                                            + QuestionImage);
                            // A failed download gives a null bitmap, and storing is then skipped.
                            // The question row is still inserted with its image name.
                            if (bitmap != null) {
                                downloadImage.storeImage(bitmap, QuestionImage, sdcardPath);
                            }
                        }
                        // insert in db
                        dbHelper.insert_QuestionMaster(QuestionID, QuestionLabel_cipher,
                                QuestionLabel_GU_cipher, QuestionLabel_HI_cipher,
                                QuestionLabel_TE_cipher, QuestionLabel_MA_cipher, QuestionDescription_cipher,
                                QuestionDescription_GU_cipher, QuestionDescription_HI_cipher,
                                QuestionDescription_TE_cipher,QuestionDescription_MA_cipher, QuestionTypeId, QuestionImage,
                                HideInMocktest, ModifiedDate);
                        // A question whose IsDeleted is the text "true" is inserted and then
                        // passed to deleteRaw, using its id in the QuestionID column.
                        if (IsDeleted.equals("true")) {
                            dbHelper.deleteRaw("QuestionMaster", "QuestionID", QuestionID);
                        }
                    }
                    // The QuestionMaster version is updated only when every row in the reply has
                    // been processed without an exception.
                    dbHelper.updateVersionTable("QuestionMaster");
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            notifyCaller(result);

            // The options step follows the same rule. QuestionOptions decides only between
            // Newpiedate and the QuestionCategory date, and the count is then taken from the date
            // chosen.
            if (!isupdate) {
                String CuurentDate = convertCurrentDate(String.valueOf(Calendar.getInstance().getTime()));
                String lastUpdateDate = dbHelper.getDataTocheckUpdate("QuestionOptions");
                Log.e("lastUpdateDate", lastUpdateDate);
                String compareDate;
                if (lastUpdateDate.equals("")) {
                    compareDate = Newpiedate;
                } else {

                    compareDate = dbHelper
                            .getDataTocheckUpdate("QuestionCategory");
                }
                Log.e("lastUpdateDate", lastUpdateDate);
                if (!compareDate.equals("")) {
                    int count = getCountOfDays(CuurentDate, compareDate);
                    Log.d("count", String.valueOf(count));
                    if (count > 3) {
                        new UpdateOptions().execute();
                    }
                }
            } else {
                new UpdateOptions().execute();
            }
        }
    }


    /**
     * Last link of the chain. It fetches answer options changed since the last QuestionOptions
     * update, downloads their images, closes the dialog, and saves today's date under PieDate.
     */
    public class UpdateOptions extends AsyncTask<String, String, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            String LastDate = dbHelper.getDataTocheckUpdate("QuestionOptions");
            try {
                HttpClient httpClient = new DefaultHttpClient();
                JSON_FILE_DATA = "";
                String url = GET_OPTION_URL+(LastDate.equals("") ? URLEncoder.encode(Newpiedate, "utf-8") : URLEncoder.encode(LastDate, "utf-8"))
                        + "&ApplicationId="+ CONST.APP_ID;
                Log.e("url_GET_OPTION_URL", url);
                HttpGet httpGet = new HttpGet(url);
                httpGet.addHeader("Authorization", "Bearer " + TOKEN);
                int timeoutConnection = 60000;
                HttpParams httpParams = new BasicHttpParams();
                HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
                // Set the default socket timeout (SO_TIMEOUT)
                // in milliseconds which is the timeout for waiting for data.
                int timeoutSocket = 60000;
                HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);

                httpClient = new DefaultHttpClient(httpParams);

                HttpResponse response = httpClient.execute(httpGet);
                HttpEntity resEntity = response.getEntity();
                JSON_FILE_DATA = EntityUtils.toString(resEntity);

                // This task checks for null before calling trim, then treats an empty body or "[]"
                // as having no changes.
                if (JSON_FILE_DATA == null || JSON_FILE_DATA.trim().equals("") || JSON_FILE_DATA.trim().equals("[]")) {
                    return false;
                } else if (JSON_FILE_DATA != null
                        && !JSON_FILE_DATA.trim().equals("")) {
                    Log.e("response", JSON_FILE_DATA);

                    JSONArray responseArray = new JSONArray(JSON_FILE_DATA);
                    for (int i = 0; i < responseArray.length(); i++) {
                        JSONObject jsonArrayObject = responseArray.getJSONObject(i);
                        String QuestionOptionID = jsonArrayObject.getString("QuestionOptionID").trim();
                        String QuestionId = jsonArrayObject.getString("QuestionId").trim();
                        // Only the Marathi option text maps the text "null" to an empty string.
                        // The four other texts are stored even when they read "null".
                        String OptionText_cipher = jsonArrayObject.getString("OptionText_ciper").trim();
                        String OptionText_GU_cipher = jsonArrayObject.getString("OptionText_GU_ciper").trim();
                        String OptionText_HI_cipher = jsonArrayObject.getString("OptionText_HI_ciper").trim();
                        String OptionText_TE_cipher = jsonArrayObject.getString("OptionText_TE_ciper").trim();
                        String OptionText_MA_cipher = "";
                        if (!jsonArrayObject.getString("OptionText_MA_ciper").trim().equals("null")) {
                            OptionText_MA_cipher = jsonArrayObject.getString("OptionText_MA_ciper").trim();
                        }
                        String OptionImage = jsonArrayObject.getString("OptionImage").trim();
                        String IsCorrectOption = jsonArrayObject.getString("IsCorrectOption").trim();
                        String ModifiedDate = jsonArrayObject.getString("ModifiedDate").trim();
                        String IsDeleted = jsonArrayObject.getString("IsDeleted").trim();

                        // Option images are skipped for an empty name or "noImage.jpg", in any
                        // letter case. Others are loaded from the AnswerImages folder on the
                        // server and saved under sdcardPath.
                        if (!OptionImage.equalsIgnoreCase("noImage.jpg")
                                && OptionImage != null && !OptionImage.isEmpty()) {
                            Bitmap bitmap = downloadImage
                                    .getBitmapFromURL(BASE_URL + "AnswerImages/"
                                            + OptionImage);
                            if (bitmap != null) {
                                downloadImage.storeImage(bitmap, OptionImage, sdcardPath);
                            }
                        }
                        // insert in db
                        dbHelper.insert_answerlist(QuestionOptionID, QuestionId,
                                OptionText_cipher, OptionText_GU_cipher,
                                OptionText_HI_cipher, OptionText_TE_cipher, OptionText_MA_cipher,
                                OptionImage, IsCorrectOption, ModifiedDate);

                        // An option whose IsDeleted is the text "true" is inserted and then passed
                        // to deleteRaw, using its id in the QuestionOptionID column.
                        if (IsDeleted.equals("true")) {
                            dbHelper.deleteRaw("QuestionOptions", "QuestionOptionID", QuestionOptionID);
                        }
                    }
                    dbHelper.updateVersionTable("QuestionOptions");
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            notifyCaller(result);
            // dialog and Language are set only by GenerateToken.onPreExecute in update mode. An
            // update-mode run must therefore start from GenerateToken, or these reads find them
            // unset.
            if (isupdate) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            // The success toast is shown in update mode whatever result this step had. Its
            // language follows Language, and no toast is shown if Language matches none of the
            // five names.
            if (isupdate) {
                if (Language.equalsIgnoreCase("English")) {
                    Toast.makeText(context, "Update database successfully", Toast.LENGTH_SHORT).show();
                }
                if (Language.equalsIgnoreCase("Gujarati")) {
                    Toast.makeText(context, "ડેટાબેઝને સફળતાપૂર્વક અપડેટ કરો", Toast.LENGTH_SHORT).show();
                }
                if (Language.equalsIgnoreCase("Hindi")) {
                    Toast.makeText(context, "डेटाबेस सफलतापूर्वक अद्यतन करें", Toast.LENGTH_SHORT).show();
                }
                if (Language.equalsIgnoreCase("Telugu")) {
                    Toast.makeText(context, "డేటాబేస్ అప్డేట్ విజయవంతంగా ముగిసినది", Toast.LENGTH_SHORT).show();
                }
                if (Language.equalsIgnoreCase("Marathi")) {
                    Toast.makeText(context, "डेटाबेस यशस्वीरित्या अद्यतनित करा", Toast.LENGTH_SHORT).show();
                }
            }

            // Today's date, in yyyy-MM-dd form, is saved under PieDate after this final step
            // whether it succeeded or not. A later Webservice instance reads it as Newpiedate and
            // uses it as its fallback date.
            SharedPreferences mSharedPreferences = context.getSharedPreferences("PieDate",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString("PieDate", convertCurrentDate(String.valueOf(Calendar
                    .getInstance().getTime())));
            editor.apply();
        }
    }


    /** Tells a caller that implements ApiInterface how each step of the update ended. */
    private void notifyCaller(boolean result) {
        // Only a Context that implements ApiInterface gets the callback; any other Context gets
        // nothing. Every caller is an onPostExecute, so the callback runs on the main thread.
        if (context instanceof ApiInterface) {
            ((ApiInterface) context).fetchDataCallback(result);
        }
    }

    private String convertCurrentDate(String myDate) {
        // Date.toString() always uses English day and month names
        SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd hh:mm:ss z yyyy", Locale.ENGLISH);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = null;
        try {
            Date date = sdf.parse(myDate);
            // If parsing fails, the exception is printed and the method returns null rather than a
            // date string.
            formattedDate = sdf2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * get count of days between current date and last updated date
     *
     * @param date1 current date
     * @param date2 last updated date
     * @return integer value of days
     */
    private int getCountOfDays(String date1, String date2) {
        // The day difference is found as follows. Both strings are parsed as yyyy-MM-dd. Only
        // year, month and day are copied into cleared calendars, so both values sit at midnight.
        // The millisecond gap is then divided by 86,400,000.
        Date dateObj1 = null;
        Date dateObj2 = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd");
            dateObj1 = simpleDateFormat.parse(date1);
            dateObj2 = simpleDateFormat.parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calender1 = Calendar.getInstance();
        calender1.setTime(dateObj1);
        int ocurantYear = calender1.get(Calendar.YEAR);
        int ocurantMonth = calender1.get(Calendar.MONTH);
        int ocurantDay = calender1.get(Calendar.DAY_OF_MONTH);
        Calendar calender2 = Calendar.getInstance();
        calender2.setTime(dateObj2);
        int lastupdatedYear = calender2.get(Calendar.YEAR);
        int lastupdatedMonth = calender2.get(Calendar.MONTH);
        int lastupdatedDay = calender2.get(Calendar.DAY_OF_MONTH);

        Calendar date1C = Calendar.getInstance();
        Calendar date2C = Calendar.getInstance();
        date1C.clear();
        date1C.set(ocurantYear, ocurantMonth, ocurantDay);
        date2C.clear();
        date2C.set(lastupdatedYear, lastupdatedMonth, lastupdatedDay);
        // The float result is cut down to an int, not rounded. date1 five days after date2 gives
        // 5.0, so 5. If date2 is after date1 the count is negative, which never passes the
        // more-than-3 tests.
        float daysBetween = (date1C.getTimeInMillis() - date2C
                .getTimeInMillis()) / (24 * 60 * 60 * 1000f);
        return (int) daysBetween;
    }


    /**
     * genrate a authentication token
     */
    public void GetApiCall() {
        // Entry point for a caller. In the background mode the token request is sent only if the
        // QuestionCategory date, or Newpiedate when the table has none, is more than 3 days before
        // today; with no date at all, nothing runs. In update mode the chain always starts.
        if (!isupdate) {
            String CuurentDate = convertCurrentDate(String.valueOf(Calendar
                    .getInstance().getTime()));
            String lastUpdateDate = dbHelper
                    .getDataTocheckUpdate("QuestionCategory");

            String compareDate;
            if (lastUpdateDate.equals("")) {
                compareDate = Newpiedate;
            } else {
                compareDate = dbHelper
                        .getDataTocheckUpdate("QuestionCategory");
            }
            Log.e("lastUpdateDate", lastUpdateDate);
            if (!compareDate.equals("")) {
                int count = getCountOfDays(CuurentDate, compareDate);
                Log.d("count", String.valueOf(count));
                if (count > 3) {
                    new GenerateToken().execute();
                }
            }
        } else {
            new GenerateToken().execute();
        }
    }


}

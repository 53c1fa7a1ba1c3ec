/*
 * Loads the list of question categories from the exams server and, when the user confirms a
 * category, downloads the images referenced by that category's questions and answer options into a
 * local folder. On create, HttpAsyncTask posts a form login to get an access token, then fetches
 * the categories with that token as a Bearer header. It fills three lists that share one index per
 * category: display rows, category ids and category names. Tapping a row opens a confirmation
 * dialog, and Yes starts AsyncTaskQuestionDownload, which reuses token_value and the id at that
 * row's index. Both tasks show the spinning progress dialog while running, and both toast error
 * messages on the UI thread.
 */
package india.Driving_Licence_Test_RTO;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class updateDatabaseActivity extends Activity implements
		OnItemClickListener {
	/**
	 * Base address for every request: the system property rto.exams.url when it is set, otherwise
	 * the default shown; for example, "/token" is appended to it for the login request.
	 */
	static final String EXAMS_URL = System.getProperty("rto.exams.url", "https://exams.example");
	/**
	 * token keeps the raw login response body, and token_value keeps the access_token taken from
	 * it, which both tasks send as the Bearer header.
	 */
	String token = "";
	String token_value = "";
	String JSON_FILE_DATA;
	/**
	 * These three lists grow in step, so the category shown at list position i has its row map, id
	 * and name at index i of each list.
	 */
	List<HashMap<String, String>> collection_of_category_json = null;
	ArrayList<String> collection_of_Category_id = null;
	ArrayList<String> collection_of_Category_by_name = null;
	Typeface font;
	/**
	 * Set in onItemClick so the dialog's Yes listener, which runs later, reads the row that was
	 * tapped.
	 */
	int selectedPosition;
	private ActionBar actionBar;
	ListView updatedatabselistFillup;
	TransparentProgressDialog pd;
	DBHelper dbHelper;
	ImageUtilities downloadImage;
	/**
	 * Folder passed to storeImage for every downloaded image; it falls back to "/.RTOEXAM_SIGN/"
	 * when the preference is absent.
	 */
	String sdcardPath = "";
	/**
	 * Running sum of TotalQue over the loaded categories, shown as the subtitle; for example,
	 * categories with 10, 20 and 5 questions give "Total Question :35".
	 */
	int totalQuestion = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_database_layout);
		// pd and the action bar must exist before setupDatabaseListView starts the task, because
		// its onPreExecute shows pd and its onPostExecute sets the action bar subtitle.
		pd = new TransparentProgressDialog(updateDatabaseActivity.this,R.drawable.alertimage);
		dbHelper = new DBHelper(getApplicationContext());
		downloadImage = new ImageUtilities();
		setSdcardPathName();
		setfontFromAssetFolder();
		intilizationOfActionBar();
		setupDatabaseListView();
	}

	private void intilizationOfActionBar() {
		actionBar = getActionBar();
		getActionBar().setDisplayHomeAsUpEnabled(true);
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#5DAF30")));
		actionBar.setIcon(R.drawable.download_icon);
		actionBar.setTitle("Download Questions");
	}

	private void setSdcardPathName() {
		// Reads the private "ImagesPath" preferences file.
		SharedPreferences imagesPathPrefs = getSharedPreferences("ImagesPath", MODE_PRIVATE);
		sdcardPath = imagesPathPrefs.getString("sdcardPath", "/.RTOEXAM_SIGN/");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item closes this screen and opens menu_display, home only closes it, and
		// both paths return false.
		switch (id) {
		case R.id.action_settings:
			finish();
			startActivity(new Intent(updateDatabaseActivity.this,
					menu_display.class));
			break;
		case android.R.id.home:
			finish();
			break;
		}

		return false;
	}

	private void setupDatabaseListView() {
		// The lists are created before the task starts so doInBackground can append to them; any
		// exception here is swallowed and the list stays empty.
		try {
			collection_of_Category_id = new ArrayList<String>();
			collection_of_Category_by_name = new ArrayList<String>();
			updatedatabselistFillup = (ListView) findViewById(R.id.CategoryListView);
			updatedatabselistFillup.setOnItemClickListener(this);
			collection_of_category_json = new ArrayList<HashMap<String, String>>();
			new HttpAsyncTask().execute();
		} catch (Exception e) {
		}
	}

	private void setfontFromAssetFolder() {
		font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
	}

	private class HttpAsyncTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... urls) {
			try {
				HttpClient httpclient = new DefaultHttpClient();
				// One client carries both the token POST and the category GET.
				String url = EXAMS_URL + "/token";
				HttpPost httppost = new HttpPost(url);
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("UserName","YOUR_USERNAME"));
				nameValuePairs.add(new BasicNameValuePair("password", "YOUR_PASSWORD"));
				// Credentials go as a URL-encoded form with grant_type=password.
				nameValuePairs.add(new BasicNameValuePair("grant_type","password"));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				token = EntityUtils.toString(entity);
				// The body must be JSON holding access_token, otherwise the JSONException lands in
				// the catch below and no categories load.
				JSONObject jsonData = new JSONObject(token);
				token_value = jsonData.getString("access_token");
				String url1 = EXAMS_URL + "/api/category";
				HttpGet httpget = new HttpGet(url1);
				httpget.addHeader("Authorization", "Bearer " + token_value);
				HttpResponse httpResponse = httpclient.execute(httpget);
				HttpEntity categoryEntity = httpResponse.getEntity();
				JSON_FILE_DATA = EntityUtils.toString(categoryEntity);
				JSONObject jsonObject = new JSONObject(JSON_FILE_DATA);
				// The response must be an object with a "Data" array, and each element becomes one
				// list row.
				JSONArray json_array = jsonObject.getJSONArray("Data");
				for (int i = 0; i < json_array.length(); i++) {
					JSONObject categoryJson = json_array.getJSONObject(i);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("CategoryName", categoryJson.getString("QuestionCategoryName").toString().trim());
					// Every row binds an empty string to the txtSign view.
					map.put("txtSign", "");
					map.put("totalQuestionLabel", categoryJson.getString("TotalQue").toString().trim());
					// A non-numeric TotalQue throws here, before this map is added, so only the
					// categories parsed earlier appear.
					totalQuestion += Integer.parseInt(categoryJson.getString("TotalQue").toString().trim());
					collection_of_category_json.add(map);
					collection_of_Category_id.add(categoryJson.getString("QuestionCategoryId").toString().trim());
					collection_of_Category_by_name.add(categoryJson.getString("QuestionCategoryName").toString().trim());
				}
			} catch (Exception e) {
				// Concatenating with "" turns a null exception message into the text "null"
				// instead of passing null to the toast.
				final String errorMessage = "" + e.getMessage();
				// The toast has to be posted to the UI thread because doInBackground runs on a
				// worker thread.
				runOnUiThread(new Runnable() {
					public void run() {
						showMessage(errorMessage);
					}
				});
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd.show();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			String[] keys = { "CategoryName", "txtSign", "totalQuestionLabel" };
			// The keys bind in order to CategoryName, txtSign and totalQuestionLabel in each row
			// layout.
			SimpleAdapter simpleAdapter = new SimpleAdapter(getBaseContext(),
					collection_of_category_json, R.layout.category_list_layout,
					keys, new int[] { R.id.CategoryName, R.id.txtSign,R.id.totalQuestionLabel });
			// Runs even after a failure, so the list shows whatever rows were collected, and the
			// progress dialog is always dismissed.
			updatedatabselistFillup.setAdapter(simpleAdapter);
			pd.dismiss();
			actionBar.setSubtitle("Total Question :"+totalQuestion);
		}
	}

	private void callQuestionDownloadMethod(int i) {
		// For a category id "7" this requests EXAMS_URL + "/api/Category/7".
		new AsyncTaskQuestionDownload()
				.execute(EXAMS_URL + "/api/Category/"
						+ collection_of_Category_id.get(i));
	}

	/**
	 * position indexes the parallel category lists, and the tapped row spins while the
	 * confirmation dialog is open.
	 */
	public void onItemClick(AdapterView<?> parent, final View view,int position, long id) {
		selectedPosition = position;
		view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_rotate));

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("Are you sure download ?");
		alertDialog.setIcon(R.drawable.information);
		alertDialog.setMessage(collection_of_Category_by_name.get(position));
		alertDialog.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) {
				callQuestionDownloadMethod(selectedPosition);
			}
		});
		// The No button has no listener, so it only closes the dialog.
		alertDialog.setNegativeButton(" No ", null);
		alertDialog.show();

	}

	private void showMessage(String msgShow) {
		Toast.makeText(getBaseContext(), msgShow, Toast.LENGTH_LONG).show();
	}

	/**
	 * Splits the name on both forward slashes and backslashes and rejects it if any segment is
	 * exactly ".."; "a/../b.jpg" gives false, while "sign.png" and "..b.jpg" give true.
	 */
	private static boolean staysInImageFolder(String imageName) {
		for (String part : imageName.split("[/\\\\]")) {
			if (part.equals("..")) {
				return false;
			}
		}
		return true;
	}

	// Custom transparent progress dialog
	public class TransparentProgressDialog extends Dialog {

		private ImageView iv;

		/**
		 * The dialog cannot be cancelled by the user, so only a task's dismiss call closes it; its
		 * image sits centred horizontally.
		 */
		public TransparentProgressDialog(Context context, int resourceIdOfImage) {
			super(context, R.style.TransparentProgressDialog);
			WindowManager.LayoutParams wlmp = getWindow().getAttributes();
			wlmp.gravity = Gravity.CENTER_HORIZONTAL;
			getWindow().setAttributes(wlmp);
			setTitle(null);
			setCancelable(false);
			setOnCancelListener(null);
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			iv = new ImageView(context);
			iv.setImageResource(resourceIdOfImage);
			layout.addView(iv, lparams);
			addContentView(layout, lparams);
		}

		@Override
		public void show() {
			super.show();
			RotateAnimation anim = new RotateAnimation(0.0f, 360.0f,
					Animation.RELATIVE_TO_SELF, .5f,
					Animation.RELATIVE_TO_SELF, .5f);
			anim.setInterpolator(new LinearInterpolator());
			anim.setRepeatCount(Animation.INFINITE);
			anim.setDuration(3000);
			iv.setAnimation(anim);
			iv.startAnimation(anim);
		}
	}

	/**
	 * The result is null on success or the error message on failure, and onPostExecute reads it.
	 */
	private class AsyncTaskQuestionDownload extends
			AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... urls) {
			try {
				DefaultHttpClient httpclient = new DefaultHttpClient();
				HttpGet httpget = new HttpGet(urls[0].toString());
				httpget.addHeader("Authorization", "Bearer " + token_value);
				HttpResponse httpResponse = httpclient.execute(httpget);
				HttpEntity httpentity_data = httpResponse.getEntity();
				String ques_data = EntityUtils.toString(httpentity_data);
				JSONObject jsonObject = new JSONObject(ques_data);
				JSONArray json_array = jsonObject.getJSONArray("Data");
				// getString throws on any missing key, which ends the whole loop; images already
				// stored for earlier questions stay on disk.
				for (int i = 0; i < json_array.length(); i++) {
					JSONObject questionJson = json_array.getJSONObject(i);
					String QuestionCategoryId = questionJson.getString("QuestionCategoryId").toString().trim();
					String QuestionCategoryName = questionJson.getString("QuestionCategoryName").toString().trim();
					String QuestionCategoryNameGU = questionJson.getString("QuestionCategoryName_GU").toString().trim();
					String QuestionCategoryNameHI = questionJson.getString("QuestionCategoryName_HI").toString().trim();
					String QuestionCategoryNameTE = questionJson.getString("QuestionCategoryName_TE").toString().trim();
					
					String QuestionCategoryDetialId = questionJson.getString("QuestionCategoryDetailId").toString().trim();
					String QuestionId = questionJson.getString("QuestionID").toString();
					String QuestionLabelEN = questionJson.getString("QuestionLabel").toString().trim();
					String QuestionLabelGU = questionJson.getString("QuestionLabel_GU").toString().trim();
					String QuestionLabelHI = questionJson.getString("QuestionLabel_HI").toString().trim();
					String QuestionLabelTE = questionJson.getString("QuestionLabel_TE").toString().trim();
					String QuestionTypeId = questionJson.getString("QuestionTypeId").toString().trim();
					String QuestionDescEN = questionJson.getString("QuestionDescription").toString().trim();
					String QuestionDescGU = questionJson.getString("QuestionDescription_GU").toString().trim();
					String QuestionDescHI = questionJson.getString("QuestionDescription_HI").toString().trim();
					String QuestionDescTE = questionJson.getString("QuestionDescription_TE").toString().trim();
					String QuestionImage = questionJson.getString("QuestionImage").toString().trim();
					String HideInMocktest = questionJson.getString("HideInMocktest").toString().trim();
					JSONArray json_array_answer = questionJson.getJSONArray("AnswerList");
										
				// A question image is fetched from /QuestionImages/ only when its name is not
				// "no_image.jpg", is not empty and passes staysInImageFolder; the same name is
				// used as the stored file name under sdcardPath.
				if (!QuestionImage.equalsIgnoreCase("no_image.jpg")
							&& QuestionImage != null
							&& !QuestionImage.isEmpty()
							&& staysInImageFolder(QuestionImage)) {

						String questionImageUrl = EXAMS_URL + "/QuestionImages/"
								+ QuestionImage;
						Bitmap myQuesImage = downloadImage.getBitmapFromURL(questionImageUrl);
						downloadImage.storeImage(myQuesImage,QuestionImage, sdcardPath);
					}

					// Each answer option's image follows the same filter and naming but is fetched
					// from /AnswerImages/.
					for (int j = 0; j < json_array_answer.length(); j++) {
						JSONObject optionJson = json_array_answer.getJSONObject(j);
						String QuestionOptionID = optionJson.getString("QuestionOptionID").trim();
						String QuestionID = optionJson.getString("QuestionId").trim();
						String OptionText1_EN = optionJson.getString("OptionText").trim();
						String OptionText1_GU = optionJson.getString("OptionText").trim();
						String OptionText1_HI = optionJson.getString("OptionText").trim();
						String OptionText1_TE = optionJson.getString("OptionText").trim();
						String OptionImage = optionJson.getString("OptionImage").trim();
						String IsCorrectOption = optionJson.getString("IsCorrectOption").trim();
						if (!OptionImage.equalsIgnoreCase("no_image.jpg") && OptionImage != null && !OptionImage.isEmpty()
								&& staysInImageFolder(OptionImage)) {

							String AnswerImageUrl = EXAMS_URL + "/AnswerImages/"+ OptionImage;

							Bitmap myAnswerImage = downloadImage.getBitmapFromURL(AnswerImageUrl);
							downloadImage.storeImage(myAnswerImage,OptionImage,sdcardPath);							
						}

					}

				}

			} catch (Exception e) {
				e.printStackTrace();
				final String errorMessage = "" + e.getMessage();
				// Toasts must be shown from the UI thread
				runOnUiThread(new Runnable() {
					public void run() {
						showMessage(errorMessage);
					}
				});
				// Returning the message makes onPostExecute skip the success toast, since the
				// error was already shown.
				return errorMessage;
			}

			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd.show();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.dismiss();
			// A null result means the loop finished without an exception.
			if (result == null) {
				showMessage(" Download Complete. ");
			}

		}

	}
}

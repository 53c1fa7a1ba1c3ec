/*
 * Lists practice question categories with each one's share of correctly answered questions. The
 * chosen language, read from preferences, picks which name column of the category table is read
 * and which labels are shown. Each name is decrypted with CryptLib. Per-category question totals
 * and correct counts come from DBHelper and become a percentage shown as text and in a progress
 * bar through a SimpleAdapter. Tapping a row opens Practice_instruction_Activity for that
 * category. Back, home and the settings item return to menu_display in a cleared task. onRestart
 * rebuilds everything by calling onCreate again, so counts are reread from the database.
 */
package india.Driving_Licence_Test_RTO;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import india.Driving_Licence_Test_RTO.crypto.CryptLib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Practice_Category_List extends Activity implements
        AdapterView.OnItemClickListener {

    /**
     * Created in onCreate and used for the category cursor and both count queries.
     */
    DBHelper dbHelper = null;

    /**
     * Kept in step with ListOfAllCategory: the three lists gain an entry together, so one index
     * gives the displayed row, its decrypted name and its id.
     */
    List<String> listcategory = new ArrayList<String>();
    List<String> listcategory_id = new ArrayList<String>();

    ListView categoryList;
    /**
     * Row maps for the SimpleAdapter, keyed by the strings in the from array of
     * fill_category_listView.
     */
    List<HashMap<String, String>> ListOfAllCategory;

    /**
     * Percentage of correct answers for the category currently being filled; set as a double from
     * 0 to 100.
     */
    Double result;
    private ActionBar actionBar;
    /**
     * Scratch values overwritten for each cursor row while the list is filled.
     */
    int CategoryID, totalCategoryQuestionCount, correctAnswerCount;
    /**
     * Falls back to "English" until getSettingPrefrences replaces it with the stored choice.
     */
    String Language = "English";
    private FirebaseAnalytics mFirebaseAnalytics;
    // Override//////////////////////////////////////////////////////////////////
    // Activity
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.practice_category_layout);
        // The database helper and action bar must exist, and the language must be read, before
        // fill_category_listView uses them.
        dbHelper = new DBHelper(getApplicationContext());
        intilizationOfActionBar();
        getSettingPrefrences();
        categoryList = (ListView) findViewById(R.id.categoryList);
        categoryList.setOnItemClickListener(this);
        // ////////////////
        ListOfAllCategory = new ArrayList<HashMap<String, String>>();
        // onRestart calls onCreate again, so the lists that onItemClick reads start empty too.
        listcategory.clear();
        listcategory_id.clear();

        fill_category_listView();

    }

    @Override
    public void onBackPressed() {
        // Back does not just pop this screen; it reopens menu_display as the only activity of a
        // new task.
        Intent intent = new Intent(Practice_Category_List.this,
                menu_display.class);
        // set the new task and clear flags
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        startActivity(intent);
    }

    /**
     * Getting language from setting preferences.
     */
    private void getSettingPrefrences() {
        // Reads the "LanguageOption" key from the private "SettingPrefrence" file, defaulting to
        // "English".
        SharedPreferences settingPreferences = getSharedPreferences("SettingPrefrence",
                MODE_PRIVATE);
        Language = settingPreferences.getString("LanguageOption", "English");
    }

    @Override
    protected void onStart() {
        // Logs a SELECT_CONTENT event with fixed item id, name and content type each time the
        // screen starts, including after a restart.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params1 = new Bundle();
        params1.putString(FirebaseAnalytics.Param.ITEM_ID, "UA-XXXXXXXX-X");
        params1.putString(FirebaseAnalytics.Param.ITEM_NAME, "PRACTICE CATEGORY SCREEN");
        params1.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params1);
        super.onStart();


    }

    @Override
    protected void onStop() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        super.onStop();
    }

    /**
     * Only the colour, icon and up arrow are set here; the custom title view is added later in
     * fill_category_listView, once the language is known.
     */
    private void intilizationOfActionBar() {
        actionBar = getActionBar();
        getActionBar().setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color
                .parseColor("#5DAF30")));
        actionBar.setIcon(R.drawable.category_list_icon);
        actionBar.setDisplayShowTitleEnabled(false);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Same navigation as onBackPressed: finish, then open menu_display with the task cleared
        // and no history.
        switch (item.getItemId()) {

            case R.id.action_settings:
                Intent i = new Intent(Practice_Category_List.this,
                        menu_display.class);
                // set the new task and clear flags
                i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();
                startActivity(i);
                break;
            case android.R.id.home:

                Intent intent = new Intent(Practice_Category_List.this,
                        menu_display.class);
                // set the new task and clear flags
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();
                startActivity(intent);
                break;
        }
        // Returns false even for the two handled ids.
        return false;
    }

    // /////////////////////////////////////////////////////////////////////////

    @Override
    protected void onRestart() {
        // Calling onCreate again reapplies the layout, rereads the language and rebuilds the list
        // with fresh counts.
        super.onRestart();
        /**
         * Call method onCreat on OverRetain Restart
         */
        onCreate(null);
    }

    /**
     * FUNCTION TO FILL CATEGORY NAME IN LISTVIEW
     */

    private void fill_category_listView() {

        try {
            // One CryptLib instance decrypts every category name in this pass.
            CryptLib _crypt = new CryptLib();

            String CurrectLable = getApplicationContext().getString(
                    R.string.CorrectAnswerLabel);
            String TotalLable = "" + getApplicationContext().getString(
                    R.string.practice_category_total);
            Cursor cursor = dbHelper.getAllCategory();
            String categoryNameColumn = "QuestionCategoryName";
            LayoutInflater mInflater = LayoutInflater.from(this);
            View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
            TextView actiobBarCustomtextView = (TextView) mCustomView.findViewById(R.id.actionbarTextView);
            actiobBarCustomtextView.setText(getApplicationContext().getString(R.string.select_category_label));
            // The checks ignore case. A value other than Gujarati, Hindi, Telugu or Marathi keeps
            // the English column and labels. Only one check can match, since Language holds a
            // single value.
            if (Language.equalsIgnoreCase("Gujarati")) {
                categoryNameColumn = "QuestionCategoryName_GU";
                CurrectLable = "" + getApplicationContext().getString(R.string.CorrectAnswerLabel_GJ);
                TotalLable = "" + getApplicationContext().getString(R.string.practice_category_total_GJ);
                actiobBarCustomtextView.setText(getApplicationContext().getString(R.string.select_category_label_GJ));
            }
            if (Language.equalsIgnoreCase("Hindi")) {
                categoryNameColumn = "QuestionCategoryName_HI";
                // The Hindi, Telugu and Marathi labels are prefixed with a space, while the
                // Gujarati ones are not.
                CurrectLable = " "+getApplicationContext().getString(R.string.CorrectAnswerLabel_HI);
                TotalLable = " " + getApplicationContext().getString(R.string.practice_category_total_HI);
                actiobBarCustomtextView.setText(getApplicationContext().getString(R.string.select_category_label_HI));
            }
            if (Language.equalsIgnoreCase("Telugu")) {
                categoryNameColumn = "QuestionCategoryName_TE";
                CurrectLable = " "+getApplicationContext().getString(R.string.CorrectAnswerLabel_TE);
                TotalLable = " " + getApplicationContext().getString(R.string.practice_category_total_TE);
                actiobBarCustomtextView.setText(getApplicationContext().getString(R.string.select_category_label_TE));
            }

            if (Language.equalsIgnoreCase("Marathi")) {
                categoryNameColumn = "QuestionCategoryName_MR";
                CurrectLable = " "+getApplicationContext().getString(R.string.CorrectAnswerLabel_MR);
                TotalLable = " " + getApplicationContext().getString(R.string.practice_category_total_MR);
                actiobBarCustomtextView.setText(getApplicationContext().getString(R.string.select_category_label_MR));
            }

            // Installed after the title text has been chosen for the language.
            actionBar.setCustomView(mCustomView);
            actionBar.setDisplayShowCustomEnabled(true);


            // With zero or one category row, no row is read: the list stays empty and a toast asks
            // for a database update.
            if (cursor.getCount() > 1) {
                while (cursor.moveToNext()) {
                    HashMap<String, String> hm = new HashMap<>();
                    // Rows whose name is empty in the chosen language's column are skipped.
                    if (!cursor.getString(
                            cursor.getColumnIndex(categoryNameColumn))
                            .isEmpty()) {
                        hm.put("txtcategory", _crypt.decrypt(cursor
                                .getString(
                                        cursor.getColumnIndex(categoryNameColumn))
                                .trim()));
                        Log.d("alldata", "fill_category_listView: "
                                + cursor.getCount());
                        CategoryID = Integer.parseInt(cursor.getString(cursor
                                .getColumnIndex("QuestionCategoryId")));
                        // The total depends on the language, while the correct-answer count is per
                        // category only.
                        totalCategoryQuestionCount = dbHelper
                                .getTotalQuestionCountWithCategory(CategoryID, Language);
                        hm.put("totalQuestionCountCategoryWise",
                                String.valueOf(totalCategoryQuestionCount));
                        correctAnswerCount = dbHelper
                                .getCorrectAttempQuestionCountCategoryWise(CategoryID);
                        double d = correctAnswerCount;
                        double c = totalCategoryQuestionCount;
                        // Example: 7 correct out of 20 gives 0.35, then 35.0, shown as "35 %" with
                        // the bar at 35. A total of zero would make this NaN, but such a row is
                        // dropped by the total check below.
                        d = d / c;
                        result = d * 100;
                        hm.put("CurrectAnswerCount", String.valueOf(correctAnswerCount));
                        hm
                                .put("progressBar1", String.valueOf(result
                                        .intValue()));
                        hm.put("percentage", String.valueOf(result.intValue())
                                .concat(" %"));
                        hm.put("CorrectAnswerLabel", CurrectLable);
                        hm.put("textView2", TotalLable);

                        Log.d("fill_categoryhm", String.valueOf(hm.size()));
                        // Only categories with at least one question are shown, and only these
                        // enter the parallel name and id lists.
                        if(totalCategoryQuestionCount>=1) {
                            ListOfAllCategory.add(hm);
                            Log.d("fill_category_listView", ListOfAllCategory.size()
                                    + " " + hm);
                            String data = cursor.getString(cursor.getColumnIndex(categoryNameColumn)).trim();
                            listcategory.add(_crypt.decrypt(data));
                            listcategory_id.add(cursor.getString(cursor.getColumnIndex("QuestionCategoryId")));
                        }
                    }
                }

            } else {
                Toast.makeText(this,
                        "Please update your database from setting",
                        Toast.LENGTH_SHORT).show();
            }
            cursor.close();

            // ////////For Showing The List Of Category ////////

            String[] from = {"txtcategory", "CurrectAnswerCount",
                    "totalQuestionCountCategoryWise", "progressBar1",
                    "percentage", "CorrectAnswerLabel", "textView2"};
            // Matched by position to the from keys, so each map value lands in the view with the
            // same index.
            int[] to = {R.id.txtcategory, R.id.CurrectAnswerCount,
                    R.id.totalQuestionCountCategoryWise, R.id.progressBar1,
                    R.id.percentage, R.id.CorrectAnswerLabel, R.id.textView2};
            Log.e("ListOfAllCategory size",
                    String.valueOf(ListOfAllCategory.size()));
            Log.d("ListOfAllCategory",
                    String.valueOf(ListOfAllCategory.size()));
            final SimpleAdapter adapter = new SimpleAdapter(
                    this.getBaseContext(), ListOfAllCategory,
                    R.layout.practice_category_list_layout, from, to);
            // For the progress bar, the percentage string is parsed and set as its progress, and
            // true stops default binding. Other views return false, so SimpleAdapter binds them in
            // its usual way.
            adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
                public boolean setViewValue(View view, Object data,
                                            String textRepresentation) {
                    if (view.getId() == R.id.progressBar1) {
                        int percent = Integer.parseInt(data.toString());
                        ProgressBar progressBar = (ProgressBar) view;
                        progressBar.setProgress(percent);
                        return true;
                    }
                    return false;
                }
            });

            categoryList.setAdapter(adapter);
            // ///////////////////////////////////////
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }// ========================================================fill_category_listView()

    /**
     * FUNCTION CALL ON WHEN CATEGORY NAME ITEM CLICK
     */
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int arg2,
                            long arg3) {
        // The animation starts on the tapped row, then this screen finishes and the instruction
        // screen opens.
        Animation animAlpha = null;
        animAlpha = AnimationUtils.loadAnimation(
                Practice_Category_List.this, R.anim.anim_alpha);
        view.startAnimation(animAlpha);
        Practice_Category_List.this.finish();
        // The adapter position indexes listcategory and listcategory_id directly, which holds
        // because they were filled in step with the adapter rows.
        int position = arg2;
        Intent intent = new Intent(
                Practice_Category_List.this, Practice_instruction_Activity.class);
        intent.putExtra("QuestionCategoryName", listcategory.get(position));
        intent.putExtra("QuestionCategoryId", listcategory_id.get(position));
        startActivity(intent);

    }

}

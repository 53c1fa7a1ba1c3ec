/*
 * Shows the stored notifications in a list under a green action bar that carries a custom title
 * view. onCreate sets the layout, then the action bar, then loads every row from
 * DBHelper.getAllNotes once. If there are rows, they go to a RecyclerView with
 * NotificationListAdapter; otherwise a "no notification" layout is shown instead. Both handled
 * menu actions finish this screen and open menu_display as the only activity in a new task.
 */
package india.Driving_Licence_Test_RTO;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class NotificationListActivity extends Activity {

    private RecyclerView recycleViewNoti;
    private LinearLayout llNoNotification;
    /**
     * Initialised at declaration and filled with addAll, so another initVariables call on the same
     * instance would append duplicate rows.
     */
    private ArrayList<Notifications> mNotificationsArrayList = new ArrayList<Notifications>();
    private NotificationListAdapter mNotificationListAdapter;
    private ActionBar actionBar;
    TextView actiobBarCustomtextView;
    private DBHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        intilizationOfActionBar();
        initVariables();
    }

    /**
     * Runs after setContentView, since it looks up views from that layout, and reads the database
     * only this once per onCreate.
     */
    private void initVariables() {
        dbHelper=new DBHelper(getApplicationContext());
        recycleViewNoti=(RecyclerView)findViewById(R.id.recycleViewNoti);
        llNoNotification=(LinearLayout) findViewById(R.id.llNoNotification);
        mNotificationsArrayList.addAll(dbHelper.getAllNotes());
        // The list is never null here because the field is initialised, so only the row count
        // decides which of the two views is visible.
        if(mNotificationsArrayList!=null && mNotificationsArrayList.size()>0){
            recycleViewNoti.setVisibility(View.VISIBLE);
            llNoNotification.setVisibility(View.GONE);
            // The adapter keeps this same list object, so later changes to it reach the screen
            // only if the adapter is notified.
            mNotificationListAdapter=new NotificationListAdapter(getApplicationContext(),mNotificationsArrayList);
            LinearLayoutManager mLayout=new LinearLayoutManager(getApplicationContext());
            recycleViewNoti.setLayoutManager(mLayout);
            recycleViewNoti.setItemAnimator(new DefaultItemAnimator());
            recycleViewNoti.setAdapter(mNotificationListAdapter);

        }else{
            recycleViewNoti.setVisibility(View.GONE);
            llNoNotification.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Hides the default title and puts the inflated custom_actionbar view in its place, with its
     * text set from a string resource.
     */
    private void intilizationOfActionBar() {
        actionBar = getActionBar();
        getActionBar().setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#5DAF30")));
        actionBar.setIcon(R.drawable.notificationlist);
        actionBar.setDisplayShowTitleEnabled(false);

        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
        actiobBarCustomtextView=(TextView)mCustomView.findViewById(R.id.actionbarTextView);
        actiobBarCustomtextView.setText(getApplicationContext().getString(R.string.action_bar_notification_label));
        actionBar.setCustomView(mCustomView);
        actionBar.setDisplayShowCustomEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both ids do the same thing. The clear-task flags drop the current back stack, and this
        // screen is finished before the new one starts.
        switch (item.getItemId()) {

            case R.id.action_settings:
                Intent i = new Intent(NotificationListActivity.this,
                        menu_display.class);
                // set the new task and clear flags

                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finish();
                startActivity(i);
                break;
            case android.R.id.home:

                Intent intent = new Intent(NotificationListActivity.this,
                        menu_display.class);
                // set the new task and clear flags
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finish();
                startActivity(intent);
                break;
        }
        // Returns false even for the two handled ids.
        return false;
    }



}

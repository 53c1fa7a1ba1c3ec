/*
 * Binds Notifications rows to notification_item views in a RecyclerView. Each row shows a title
 * and a timestamp reformatted by parseDateToddMMyyyy. The screen name stored on each notification
 * picks the icon, its background and the tap action among four kinds: video, image, URL and
 * settings. Only the settings kind also shows the description text.
 */
package india.Driving_Licence_Test_RTO;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.ViewHolder>{

    private Context mContext;
    /**
     * Kept by reference from the caller, so getItemCount and binding always read its current
     * contents.
     */
    private ArrayList<Notifications> mNotificationsArrayList;

    public NotificationListAdapter(Context mContext, ArrayList<Notifications> mNotificationsArrayList){
        this.mContext=mContext;
        this.mNotificationsArrayList=mNotificationsArrayList;
    }

    private Notifications getItem(int position) {
        return mNotificationsArrayList.get(position);
    }

    @Override
    public int getItemCount() {
        return mNotificationsArrayList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with the parent for layout parameters but not attached, because RecyclerView
        // adds item views itself.
        final View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.notification_item, viewGroup, false);


        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        viewHolder.txtNotificationTitle.setText(mNotificationsArrayList.get(position).getTitle());
        // The empty-string prefix turns whatever getTimestamp returns into a String. Text that
        // does not match "yyyy-MM-dd HH:mm:ss" yields null, and the time field is then left blank.
        viewHolder.txtNotificationTime.setText(parseDateToddMMyyyy(""+mNotificationsArrayList.get(position).getTimestamp()));
        // Matching is exact and case-sensitive. A name outside the four keeps the layout's plain
        // icon and does nothing on tap. A recycled row first loses the previous row's kind.
        viewHolder.txtNotificationDescription.setVisibility(View.GONE);
        viewHolder.rlNotificationIcon.setBackground(mContext.getResources().getDrawable(R.drawable.notification_bg));
        viewHolder.imgNotification.setImageDrawable(null);
        if(mNotificationsArrayList.get(position).getScreenName().equals("ViewVideo_Activity")){
            viewHolder.rlNotificationIcon.setBackground(mContext.getResources().getDrawable(R.drawable.notification_orange_bg));
            viewHolder.imgNotification.setImageResource(R.drawable.videocameraicon);
        }else if(mNotificationsArrayList.get(position).getScreenName().equals("ViewImage_Activity")){
            viewHolder.rlNotificationIcon.setBackground(mContext.getResources().getDrawable(R.drawable.notification_bg));
            viewHolder.imgNotification.setImageResource(R.drawable.imageicon);
        }else if(mNotificationsArrayList.get(position).getScreenName().equals("Open_URL")){
            viewHolder.rlNotificationIcon.setBackground(mContext.getResources().getDrawable(R.drawable.notification_blue_bg));
            viewHolder.imgNotification.setImageResource(R.drawable.urlicon);
        }else if(mNotificationsArrayList.get(position).getScreenName().equals("setting_activity")){
            viewHolder.txtNotificationDescription.setVisibility(View.VISIBLE);
            viewHolder.txtNotificationDescription.setText(mNotificationsArrayList.get(position).getDescription());
            viewHolder.rlNotificationIcon.setBackground(mContext.getResources().getDrawable(R.drawable.notification_darkpink_bg));
            viewHolder.imgNotification.setImageResource(R.drawable.updatedbicon);
        }

        // A fresh listener is set on each bind, replacing the one from the row's previous use. It
        // keeps the position it was bound with.
        viewHolder.rlNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mNotificationsArrayList.get(position).getScreenName().equals("ViewVideo_Activity")){
                    Intent intent=new Intent(mContext,ViewVideo_Activity.class);
                    // The context may be a non-Activity context, and NotificationListActivity
                    // passes the application context; starting an activity from one requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("Title",mNotificationsArrayList.get(position).getTitle());
                    intent.putExtra("Description",mNotificationsArrayList.get(position).getDescription());
                    // The video screen receives the URL under the key "NotificationURL". The image
                    // screen instead gets the big picture under "Big_Picture".
                    intent.putExtra("NotificationURL", mNotificationsArrayList.get(position).getUrl());
                    mContext.startActivity(intent);
                }else if(mNotificationsArrayList.get(position).getScreenName().equals("ViewImage_Activity")){
                    Intent intent=new Intent(mContext,ViewImage_Activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("Title",mNotificationsArrayList.get(position).getTitle());
                    intent.putExtra("Description",mNotificationsArrayList.get(position).getDescription());
                    intent.putExtra("Big_Picture", mNotificationsArrayList.get(position).getBigPicture());
                    mContext.startActivity(intent);
                }else if(mNotificationsArrayList.get(position).getScreenName().equals("Open_URL")){
                    Uri uriUrl = Uri.parse(mNotificationsArrayList.get(position).getUrl());

                    try{
                        // ACTION_VIEW lets the system choose an app for the URI. When none can
                        // handle it, the catch below shows a short toast instead of crashing.
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uriUrl);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }catch (ActivityNotFoundException e) {
                        Toast.makeText(mContext,"No content",Toast.LENGTH_SHORT).show();
                    }

                }else if(mNotificationsArrayList.get(position).getScreenName().equals("setting_activity")){
                    Intent intent=new Intent(mContext,setting_activity.class);
                    // Opens the settings screen as the only activity of a new task and keeps it
                    // out of history.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_NEW_TASK
                            |Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * True when the shared list has no notifications.
     */
    public boolean isEmpty() {
        return mNotificationsArrayList.isEmpty();
    }


    /**
     * Looks each row view up once, when the holder is created, so binding does not search the view
     * tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        public TextView txtNotificationTitle,txtNotificationTime,txtNotificationDescription;
        private RelativeLayout rlNotification,rlNotificationIcon;
        private ImageView imgNotification;

        public ViewHolder(View v) {
            super(v);

            txtNotificationTitle=(TextView)v.findViewById(R.id.txtNotificationTitle);
            txtNotificationTime=(TextView)v.findViewById(R.id.txtNotificationTime);
            txtNotificationDescription=(TextView)v.findViewById(R.id.txtNotificationDescription);
            rlNotification=(RelativeLayout)v.findViewById(R.id.rlNotification);
            rlNotificationIcon=(RelativeLayout)v.findViewById(R.id.rlNotificationIcon);
            imgNotification=(ImageView)v.findViewById(R.id.imgNotification);
        }
        public interface ViewHolderClickListener {
            void onProductSelected(View view, Notifications p);

            void onRemoveProductFromWishList(View view, Notifications p, int position);
        }

    }
    /**
     * Reparses a timestamp text from "yyyy-MM-dd HH:mm:ss" into day, abbreviated month, year and a
     * 12-hour clock. For example, a time part of 13:05:00 becomes "1:05 PM". Month and AM/PM text
     * follow the device's default locale. On a ParseException, the stack trace is printed and null
     * is returned.
     */
    public String parseDateToddMMyyyy(String time) {
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        String outputPattern = "dd-MMM-yyyy h:mm a";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }
}

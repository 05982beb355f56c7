/*
 * Shows a test screen whose button posts a sample inbox-style notification through the support
 * notification APIs. onCreate inflates the layout, wires the button to sendInbox and looks up a
 * RecyclerView, while sendInbox builds the notification with a title, an expanded multi-line body
 * and a count, then hands it to NotificationManagerCompat under a fixed id. Two inner classes
 * declare a view holder and an adapter typed for FcmMessage rows.
 */
package com.lanrotro.plantix.fcm;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.fcm.model.FcmMessage;

public class FcmNotifcationTestActivity extends Activity {
    private RecyclerView recycler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fcm_notification_test);
        // Each tap posts a fresh notification built from scratch; no state is kept between taps.
        findViewById(R.id.activity_fcm_test_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendInbox();
            }
        });
        recycler = (RecyclerView) findViewById(R.id.activity_fcm_test_recycler);
    }

    private void sendInbox() {
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.mipmap.notification_icon)
                        .setContentTitle("Inbox Style")
                        .setContentText("This message is in inbox style.");


        NotificationCompat.InboxStyle inboxStyle =
                new NotificationCompat.InboxStyle();
        inboxStyle.setBigContentTitle("InboxStyle big content");
        // Adds six lines, "line: 0" through "line: 5", shown only when the notification is
        // expanded.
        for (int i = 0; i < 6; i++) {
            inboxStyle.addLine("line: " + i);
        }
        // The count is set to 5 independently of the six body lines, and auto-cancel removes the
        // notification when the user taps it.
        mBuilder.setStyle(inboxStyle)
                .setNumber(5)
                .setOngoing(false)
                .setAutoCancel(true);

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        // The id is always 1, so repeated taps replace the previous notification instead of
        // stacking new ones.
        notificationManagerCompat.notify(1, mBuilder.build());
    }

    private class NotificationViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView message;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) (findViewById(R.id.view_fcm_item_title));
            this.message = (TextView) (findViewById(R.id.view_fcm_item_message));
        }

        private void bindMessage(FcmMessage message){
        }
    }

    private class NotificationAdapter extends RecyclerView.Adapter<NotificationViewHolder> {

        @Override
        public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        public void onBindViewHolder(NotificationViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return 0;
        }
    }
}

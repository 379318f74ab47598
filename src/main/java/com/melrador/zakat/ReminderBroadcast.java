/*
 * Turns one incoming broadcast into two notifications, and both open MainActivity. The first is a
 * plain high-priority alert posted under the id carried in the intent. The second is a summary
 * posted under the fixed id 0, whose expanded inbox lines list the distinct titles from the
 * "titles" extra. The extras "id", "Task name" and "titles" are all read from the intent's bundle.
 * The duplicate-free title array built first feeds both the inbox lines and the summary count.
 */
package com.melrador.zakat;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melrador.Zakat.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import androidx.core.app.NotificationCompat;

public class ReminderBroadcast extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle dataBundle=intent.getExtras();
        int notificationId=dataBundle.getInt("id");
        String task_names=dataBundle.getString("Task name");
        ArrayList<String> todoTitles=dataBundle.getStringArrayList("titles");

        // drop duplicate titles while keeping their order
        ArrayList<String> todoTitles2=new ArrayList<>(new LinkedHashSet<>(todoTitles));
        // Copies the de-duplicated list into an array, keeping first occurrences in order; for
        // example Gold, Cash, Gold becomes Gold, Cash, so the length used below is 2.
        String[] titles=new String[todoTitles2.size()];
        for (int i=0;i<titles.length;i++){
            titles[i]=todoTitles2.get(i);
            System.out.println(titles[i]);
        }

        Intent intent2=new Intent(context,MainActivity.class);

        // The request code 1001 is fixed, so every reminder shares one immutable PendingIntent
        // that opens MainActivity with no extras.
        PendingIntent pendingIntent= PendingIntent.getActivity(context,1001,intent2,PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.setBigContentTitle(
                context.getString(R.string.notification_title) );
        // Null entries are not added as inbox lines, but setNumber below still counts them in
        // titles.length.
        for(int i = 0; i < titles.length; i++)
            if (titles[i] != null)
                inboxStyle.addLine(titles[i]);

        inboxStyle.setSummaryText(context.getString(R.string.read_more) );

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.ic_notifications_active_black_24dp);
        builder.setContentTitle( context.getString(R.string.notification_title) );
        builder.setContentText(context.getString(R.string.read_more));
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        builder.setPriority(Notification.PRIORITY_HIGH);

        Notification notification = builder.build();
        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting under the sender's id means a later reminder with the same id replaces this
        // alert instead of adding a second one.
        manager.notify(notificationId, notification);


        // set summary
        NotificationCompat.Builder summaryBuilder = new NotificationCompat.Builder(context);
        summaryBuilder.setContentTitle( context.getString(R.string.notification_title) );
        summaryBuilder.setContentText( task_names+" ... ");
        summaryBuilder.setAutoCancel(true);
        summaryBuilder.setSmallIcon(R.drawable.ic_notifications_active_black_24dp);
        summaryBuilder.setStyle(inboxStyle);
        summaryBuilder.setNumber(titles.length);
        summaryBuilder.setContentIntent(pendingIntent);
        summaryBuilder.setAutoCancel(true);
        Notification notification2 = summaryBuilder.build();
        // The summary always uses id 0, so each new broadcast overwrites the previous summary; its
        // collapsed text is the "Task name" extra followed by an ellipsis.
        manager.notify(0, notification2);
    }
}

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

import compat.InboxStyle;
import compat.NotificationBuilder;

public class ReminderBroadcast extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle dataBundle=intent.getExtras();
        int notificationId=dataBundle.getInt("id");
        String task_names=dataBundle.getString("Task name");
        ArrayList<String> todoTitles=(ArrayList<String>) dataBundle.getStringArrayList("titles");

        // drop duplicate titles while keeping their order
        ArrayList<String> todoTitles2=new ArrayList<>(new LinkedHashSet<>(todoTitles));
        String[] titles=new String[todoTitles2.size()];
        for (int i=0;i<titles.length;i++){
            titles[i]=todoTitles2.get(i);
            System.out.println(titles[i]);
        }

        Intent intent2=new Intent(context,MainActivity.class);

        PendingIntent pendingIntent= PendingIntent.getActivity(context,1001,intent2,PendingIntent.FLAG_IMMUTABLE);
        InboxStyle inboxStyle = new InboxStyle();
        inboxStyle.bigContentTitle =
                NotificationBuilder.formatText( context.getString(R.string.notification_title) );
        for(int i = 0; i < titles.length; i++)
            if (titles[i] != null)
                inboxStyle.lines.add(NotificationBuilder.formatText(titles[i]));

        inboxStyle.summaryText = NotificationBuilder.formatText(context.getString(R.string.read_more) );
        inboxStyle.summaryTextSet = true;

        NotificationBuilder builder = new NotificationBuilder(context);
        builder.notification.icon = R.drawable.ic_notifications_active_black_24dp;
        builder.contentTitle = NotificationBuilder.formatText( context.getString(R.string.notification_title) );
        builder.contentText = NotificationBuilder.formatText(context.getString(R.string.read_more));
        builder.notification.flags |= Notification.FLAG_AUTO_CANCEL;
        builder.contentIntent = pendingIntent;
        builder.actionUrl = "http://www.reminder.example/";
        builder.notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
        builder.priority = Notification.PRIORITY_HIGH;

        Notification notification = builder.build();
        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notificationId, notification);


        // set summary
        NotificationBuilder summaryBuilder = new NotificationBuilder(context);
        summaryBuilder.contentTitle = NotificationBuilder.formatText( context.getString(R.string.notification_title) );
        summaryBuilder.contentText = NotificationBuilder.formatText( task_names+" ... ");
        summaryBuilder.notification.flags |= Notification.FLAG_AUTO_CANCEL;
        summaryBuilder.notification.icon = R.drawable.ic_notifications_active_black_24dp;
        summaryBuilder.setStyle(inboxStyle);
        summaryBuilder.number = titles.length;
        summaryBuilder.contentIntent = pendingIntent;
        summaryBuilder.actionUrl = "http://www.reminder.example/";
        summaryBuilder.autoCancel = true;
        Notification notification2 = summaryBuilder.build();
        manager.notify(0, notification2);
    }
}

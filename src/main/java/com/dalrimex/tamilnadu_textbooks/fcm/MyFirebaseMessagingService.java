/*
 * Turns each incoming data message into a PushNotificationModel, saves it through LocalStore,
 * passes its id and text to the history fragment when that static field is set, and posts a
 * notification. The tap target depends on push_id, and each notification takes the next number
 * from a counter in LocalStore.
 */
package com.dalrimex.tamilnadu_textbooks.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.dalrimex.tamilnadu_textbooks.R;
import com.dalrimex.tamilnadu_textbooks.activity.MainActivity;
import com.dalrimex.tamilnadu_textbooks.activity.PushNotificationActivity;
import com.dalrimex.tamilnadu_textbooks.fragment.PushNotificationHistoryFragment;
import com.dalrimex.tamilnadu_textbooks.utility.Constants;
import com.dalrimex.tamilnadu_textbooks.utility.LocalStore;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

/**
 * Receives push notices: stores each one, reloads an open history list and posts a notification.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The data keys are the model's field names.
        Gson gson = new Gson();
        // The string map goes to JSON and back so Gson fills the model by key: a numeric string
        // such as "5" becomes push_id 5, a missing key leaves its field null or 0, and a push_id
        // that isn't a number makes the parse throw.
        PushNotificationModel model = gson.fromJson(gson.toJson(remoteMessage.getData()), PushNotificationModel.class);
        LocalStore.setPushList(this, model);
        if (PushNotificationHistoryFragment.fragment != null) {
            PushNotificationHistoryFragment.fragment.onPushNotification(model.push_id, model.message);
        }
        sendNotification(this, model);
    }

    /**
     * push_id 1, 2, 3 and 5 are handled by MainActivity ("notify"); any other id opens the notice
     * itself in PushNotificationActivity.
     */
    private static void sendNotification(Context context, PushNotificationModel model) {
        Intent intent;
        switch (model.push_id) {
            case 1:
            case 2:
            case 3:
            case 5:
                intent = new Intent(context, MainActivity.class);
                intent.putExtra(Constants.NOTIFY, model);
                break;
            // Any id not listed above, including 0 from a missing push_id, opens
            // PushNotificationActivity.
            default:
                intent = new Intent(context, PushNotificationActivity.class);
                intent.putExtra(Constants.MODULE_NAME, model);
                break;
        }
        // If the target activity is already in the task, the activities above it are closed and it
        // receives this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The counter is raised and saved before use, and one number serves as both request code
        // and notification id. Intents to one activity that differ only in extras count as equal,
        // so with FLAG_UPDATE_CURRENT a shared code would make older notifications open the newest
        // notice. A stored 4 gives id 5.
        int notificationId = LocalStore.getNotificationId(context) + 1;
        LocalStore.setNotificationId(context, notificationId);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_home)
                .setContentTitle(model.main_title)
                .setContentText(model.message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notificationId, builder.build());
    }
}

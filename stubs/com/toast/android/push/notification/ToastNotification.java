// TOAST Push stand-in.
package com.toast.android.push.notification;

import android.app.*;
import android.content.Context;

import com.toast.android.push.listener.OnClickListener;
import com.toast.android.push.message.ToastPushMessage;

import lombok.Setter;

public class ToastNotification {
	/**
	 * Unlike TOAST, taps never reach this listener; notify sets no content intent.
	 */
	@Setter
	private static OnClickListener onClickListener;

	public static void notify(Context context, ToastPushMessage message) {
		System.out.println("Notification: " + message.getTitle() + ": " + message.getBody());
		NotificationManager manager = context.getSystemService(NotificationManager.class);
		manager.createNotificationChannel(new NotificationChannel("push", "Push", NotificationManager.IMPORTANCE_DEFAULT));
		manager.notify(message.hashCode(), new Notification.Builder(context, "push").setSmallIcon(android.R.drawable.ic_dialog_info)
				.setContentTitle(message.getTitle()).setContentText(message.getBody()).build());
	}
}

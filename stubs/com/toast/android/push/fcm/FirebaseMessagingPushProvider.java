// TOAST Push stand-in.
package com.toast.android.push.fcm;

public class FirebaseMessagingPushProvider {
	public static FirebaseMessagingPushProvider getProvider() {
		return new FirebaseMessagingPushProvider();
	}

	public String getPushType() {
		return "FCM";
	}
}

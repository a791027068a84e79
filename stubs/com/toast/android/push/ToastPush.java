// TOAST Push stand-in.
package com.toast.android.push;

import android.content.Context;

import com.toast.android.ToastSdk;
import com.toast.android.push.listener.OnReceiveMessageListener;

import java.util.UUID;

import lombok.*;

public class ToastPush {
	private static final String deviceToken = UUID.randomUUID().toString();
	private static TokenInfo registered;
	@Getter
	@Setter
	private static OnReceiveMessageListener onReceiveMessageListener;

	public static void initialize(String pushType, ToastPushConfiguration configuration) {
		ToastSdk.setApplicationContext(configuration.context);
	}

	/**
	 * Unlike TOAST, which calls its push server, token calls answer at once from one in-memory
	 * token.
	 */
	public static void registerToken(Context context, ToastPushAgreement agreement, RegisterTokenCallback callback) {
		if (context != null) {
			registered = new TokenInfo(deviceToken, agreement);
		}
		callback.onRegister(answer(context, "registered"), registered);
	}

	public static void queryTokenInfo(Context context, QueryTokenInfoCallback callback) {
		callback.onQuery(answer(context, "queried"), registered);
	}

	public static void unregisterToken(Context context, UnregisterTokenCallback callback) {
		PushResult result = answer(context, "removed");
		if (result.isSuccess()) {
			registered = null;
		}
		callback.onUnregister(result, deviceToken);
	}

	private static PushResult answer(Context context, String done) {
		PushResult result = context == null ? PushResult.CONTEXT_IS_NULL
				: registered == null ? PushResult.TOKEN_NOT_REGISTERED : PushResult.SUCCESS;
		System.out.println("Push server: " + (result.isSuccess() ? done + " " + registered : result));
		return result;
	}
}

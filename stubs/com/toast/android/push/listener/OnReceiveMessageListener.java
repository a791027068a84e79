// TOAST Push stand-in.
package com.toast.android.push.listener;

import com.toast.android.push.message.ToastPushMessage;

public interface OnReceiveMessageListener {
	void onReceive(ToastPushMessage message, boolean isForeground);
}

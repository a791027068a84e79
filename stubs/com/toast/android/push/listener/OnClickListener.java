// TOAST Push stand-in.
package com.toast.android.push.listener;

import com.toast.android.push.message.ToastPushMessage;

public interface OnClickListener {
	void onClick(ToastPushMessage message);
}

// TOAST Push stand-in.
package com.toast.android.push;

public interface UnregisterTokenCallback {
	void onUnregister(PushResult result, String token);
}

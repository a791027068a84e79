// TOAST Push stand-in.
package com.toast.android.push;

public interface RegisterTokenCallback {
	void onRegister(PushResult result, TokenInfo tokenInfo);
}

// TOAST Push stand-in.
package com.toast.android.push;

public interface QueryTokenInfoCallback {
	void onQuery(PushResult result, TokenInfo tokenInfo);
}

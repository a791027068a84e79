// TOAST Push stand-in.
package com.toast.android.push;

import lombok.Value;

@Value
public class TokenInfo {
	String token;
	ToastPushAgreement agreement;
}

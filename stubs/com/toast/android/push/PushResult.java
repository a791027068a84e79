// TOAST Push stand-in.
package com.toast.android.push;

public enum PushResult {
	SUCCESS, CONTEXT_IS_NULL, TOKEN_NOT_REGISTERED;

	public boolean isSuccess() {
		return this == SUCCESS;
	}

	public int getCode() {
		return ordinal();
	}

	public String getMessage() {
		return name();
	}
}

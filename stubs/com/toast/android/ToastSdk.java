// TOAST SDK stand-in.
package com.toast.android;

import android.content.Context;

import lombok.*;

public class ToastSdk {
	@Getter
	@Setter
	private static Context applicationContext;
}

// TOAST Push stand-in.
package com.toast.android.push;

import android.content.Context;

import lombok.AllArgsConstructor;

@AllArgsConstructor(staticName = "newBuilder")
public class ToastPushConfiguration {
	final Context context;
	final String appKey;

	public ToastPushConfiguration build() {
		return this;
	}
}

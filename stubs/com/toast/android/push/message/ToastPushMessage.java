// TOAST Push stand-in.
package com.toast.android.push.message;

import java.util.Map;

import lombok.Value;

@Value
public class ToastPushMessage {
	String title, body;
	Map<String, String> extras;
}

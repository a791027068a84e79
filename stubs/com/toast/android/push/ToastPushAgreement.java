// TOAST Push stand-in.
package com.toast.android.push;

import lombok.*;
import lombok.experimental.Accessors;

@RequiredArgsConstructor(staticName = "newBuilder")
@Setter
@Accessors(chain = true)
@ToString
public class ToastPushAgreement {
	private final boolean allowNotifications;
	private boolean allowAdvertisements, allowNightAdvertisements;

	public ToastPushAgreement build() {
		return this;
	}
}

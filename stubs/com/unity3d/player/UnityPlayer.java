// Unity engine stand-in.
package com.unity3d.player;

public class UnityPlayer {
	public static String lastMessage;

	/**
	 * Unlike Unity, reaches no GameObject; only records.
	 */
	public static void UnitySendMessage(String objectName, String methodName, String message) {
		System.out.println("Unity " + objectName + "." + methodName + ": " + message);
		lastMessage = message;
	}
}

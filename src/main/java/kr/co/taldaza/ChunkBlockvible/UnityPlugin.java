/*
 * Bridges a Unity game to Android services. A singleton holds the Android Context used by the
 * toast, push and version methods, so setContext must run before them. Results go back to Unity
 * through UnityPlayer.UnitySendMessage, addressed by the game object and method names the caller
 * passes in. Push registration initializes the push SDK with a Firebase provider, registers a
 * token with every agreement flag set to true, and reports either the token or an error string.
 * The version lookup fetches the store page with Jsoup on an AsyncTask background thread and sends
 * the scraped version to Unity afterwards.
 */
package kr.co.taldaza.ChunkBlockvible;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import com.toast.android.ToastSdk;
import com.toast.android.push.PushResult;
import com.toast.android.push.QueryTokenInfoCallback;
import com.toast.android.push.RegisterTokenCallback;
import com.toast.android.push.ToastPush;
import com.toast.android.push.ToastPushAgreement;
import com.toast.android.push.ToastPushConfiguration;
import com.toast.android.push.TokenInfo;
import com.toast.android.push.UnregisterTokenCallback;
import com.toast.android.push.fcm.FirebaseMessagingPushProvider;
import com.toast.android.push.listener.OnClickListener;
import com.toast.android.push.listener.OnReceiveMessageListener;
import com.toast.android.push.message.ToastPushMessage;
import com.toast.android.push.notification.ToastNotification;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class UnityPlugin {
	
	//Plugin Init
	private static UnityPlugin m_instance;
	private Context context;

	/**
	 * Creates the instance on the first call and returns that same object afterwards; its context
	 * stays null until setContext runs.
	 */
	public static UnityPlugin instance() {
		if (m_instance == null) {
			m_instance = new UnityPlugin();
		}
		return m_instance;
	}

	private void setContext(Context unityContext) {
		context = unityContext;
	}

	private void ShowToast(String value) {
		Toast.makeText(context, value, Toast.LENGTH_LONG).show();
	}

	/**
	 * Unity receives a string such as "My Android Version: 13" on the named object's method.
	 */
	private void AndroidVersionCheck(String objectName, String objectMethod) {
		String unityMessage = "My Android Version: " + Build.VERSION.RELEASE;
		UnityPlayer.UnitySendMessage(objectName, objectMethod, unityMessage);
	}


	//Toast Push
	private void RegisterToastToken(final String objName, final String objMethod)
	{
		ToastPushConfiguration configuration = ToastPushConfiguration.newBuilder(
				context,
				"YOUR_TOAST_PUSH_APP_KEY"	// App Key
		).build();

		// The SDK is initialized with this configuration before the token registration below is
		// requested.
		ToastPush.initialize(
				FirebaseMessagingPushProvider.getProvider().getPushType(),
				configuration
		);

		ToastPushAgreement pushAgreement = ToastPushAgreement.newBuilder(true)
				.setAllowAdvertisements(true)
				.setAllowNightAdvertisements(true)
				.build();

		ToastPush.registerToken(context, pushAgreement,	new RegisterTokenCallback() {
			@Override
			public void onRegister(PushResult result, TokenInfo tokenInfo) {
				if (result.isSuccess()) {
					UnityPlayer.UnitySendMessage(objName, objMethod, tokenInfo.toString());
				} else {
					// On failure Unity gets the SDK message and code joined by an underscore, so
					// message "error" with code 5 arrives as "error_5" on the same method used for
					// success.
					int code = result.getCode();
					String message = result.getMessage() + "_" + code;
					UnityPlayer.UnitySendMessage(objName, objMethod, message);
				}

			}
		});
	}

	private void GetToastTokenInfo() {
		ToastPush.queryTokenInfo(context, new QueryTokenInfoCallback() {
			@Override
			public void onQuery(PushResult response, TokenInfo tokenInfo) {
				if (response.isSuccess()) {
					String token = tokenInfo.getToken();
					ToastPushAgreement agreement = tokenInfo.getAgreement();
				} else {
					int resultCode = response.getCode();
					String resultMessage = response.getMessage();
				}
			}
		});
	}

	private void RemoveToastToken() {
		ToastPush.unregisterToken(context, new UnregisterTokenCallback() {
			@Override
			public void onUnregister(PushResult response, final String token) {
				if (!response.isSuccess()) {
					int resultCode = response.getCode();
					String resultMessage = response.getMessage();
				}
			}
		});
	}

	private void StartPushListener() {

		// Show a notification for messages received while the app is in the foreground
		ToastPush.setOnReceiveMessageListener(new OnReceiveMessageListener() {
			@Override
			public void onReceive(ToastPushMessage message, boolean isForeground) {
				// Only foreground messages are posted as notifications by this listener;
				// background ones pass through untouched here.
				if (isForeground) {
					ToastNotification.notify(ToastSdk.getApplicationContext(), message);
				}
			}
		});

		ToastNotification.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(ToastPushMessage message) {
				message.getExtras();
			}
		});
	}

	//VersionCheck
	public void versionString(String objectName, String objectMethod) {
		// The result is not returned; it reaches Unity later through the task's onPostExecute
		// callback.
		new getMarketVersion(context, objectName, objectMethod).execute();
	}

	private class getMarketVersion extends AsyncTask<Void, Void, String> {
		String objectName = "";
		String functionName = "";
		String version = "";
		Context context;

		public getMarketVersion(Context context, String objName, String objMethod) {
			this.context = context;
			objectName = objName;
			functionName = objMethod;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		// Scrapes the store page for the value listed under "Current Version"
		@Override
		protected String doInBackground(Void... voids) {
			try {
				Document doc = Jsoup.connect(System.getProperty("market.url", "https://play.google.com/store/apps/details?id=kr.co.taldaza.ChunkBlockVible"))
						.get();
				// Titles and values are selected separately and paired by position, so the value
				// at index i is taken to belong to the title at index i.
				Elements versionTitles = doc.select(".BgcNfc");
				Elements versions = doc.select("div.hAyfc div span.htlgb");
				for(int i=0;i<versionTitles.size();i++)
				{
					// Only the exact text "Current Version" matches. If no title matches, version
					// keeps its initial empty string, and that is what Unity receives.
					if(versionTitles.get(i).text().equals("Current Version"))
					{
						version = versions.get(i).text();
					}
				}

			} catch (IOException e) {
				// A network or parsing IOException is only printed, so Unity receives whatever
				// version held at that point, usually "".
				e.printStackTrace();
			}
			return version;
		}

		@Override
		protected void onPostExecute(String onlineVersion) {
			// AsyncTask calls onPostExecute on the main thread once doInBackground has finished,
			// so the reply to Unity is sent from there.
			UnityPlayer.UnitySendMessage(objectName, functionName, version);
			super.onPostExecute(onlineVersion);
		}
	}


}

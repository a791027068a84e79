// Plays Unity, calling UnityPlugin's methods by name as JNI does: start() with -Dcalls, the tests with fixed calls.
package kr.co.taldaza.ChunkBlockvible;

import android.app.*;
import android.os.AsyncTask;

import com.sun.net.httpserver.HttpServer;
import com.toast.android.push.ToastPush;
import com.toast.android.push.message.ToastPushMessage;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class UnityHost {
	/**
	 * Invokes every declared UnityPlugin method with this name on UnityPlugin.instance(), so all
	 * overloads of one name run; an unknown name does nothing, and a wrong argument count makes
	 * invoke throw IllegalArgumentException.
	 */
	static void call(String name, Object... arguments) throws Exception {
		for (Method method : UnityPlugin.class.getDeclaredMethods()) {
			if (method.getName().equals(name)) {
				method.setAccessible(true);
				method.invoke(UnityPlugin.instance(), arguments);
			}
		}
	}

	/**
	 * Runs semicolon-separated calls in order, each split on spaces into a method name and String
	 * arguments, then returns the last Unity message, which is never cleared and so may be left
	 * from an earlier call.
	 */
	static String run(String calls) throws Exception {
		for (String call : calls.split(";")) {
			String[] words = call.trim().split(" +");
			if (words[0].equals("setContext")) {
				call(words[0], Robolectric.buildActivity(Activity.class).setup().get());
			} else if (words[0].equals("push")) {
				// For example, push A B background fires the registered listener with title A,
				// body B and isForeground false; with no listener set this throws
				// NullPointerException.
				ToastPush.getOnReceiveMessageListener().onReceive(new ToastPushMessage(words[1], words[2], new HashMap<>()), !call.endsWith("background"));
			} else {
				call(words[0], (Object[]) Arrays.copyOfRange(words, 1, words.length));
			}
		}
		// An empty task on the serial executor completes only after tasks queued before it, so
		// background work started by the calls has finished.
		CompletableFuture.runAsync(() -> {}, AsyncTask.SERIAL_EXECUTOR).get();
		ShadowLooper.idleMainLooper();
		return UnityPlayer.lastMessage;
	}

	@Test
	public void start() throws Exception {
		// Without -Dcalls the empty string splits to one empty name, which matches no method, so
		// nothing runs.
		run(System.getProperty("calls", ""));
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void showsToast() throws Exception {
		run("setContext; ShowToast Hello");
		assertEquals("Hello", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sendsAndroidVersion() throws Exception {
		assertEquals("My Android Version: 15", run("setContext; AndroidVersionCheck Game OnVersion"));
	}

	@Test
	public void registersAndRemovesTokenOrSendsMessageAndCode() throws Exception {
		// run always passes a built Activity, so a null context needs a direct call.
		call("setContext", (Object) null);
		// The stub's CONTEXT_IS_NULL has ordinal 1, hence the expected _1 suffix.
		assertEquals("CONTEXT_IS_NULL_1", run("RegisterToastToken Game OnToken"));
		String sent = run("setContext; RegisterToastToken Game OnToken");
		// The stub answers queryTokenInfo at once, so this assertion runs before the test goes on.
		ToastPush.queryTokenInfo(RuntimeEnvironment.getApplication(), (result, tokenInfo) -> assertEquals(tokenInfo.toString(), sent));
		run("RemoveToastToken");
		ToastPush.queryTokenInfo(RuntimeEnvironment.getApplication(), (result, tokenInfo) -> assertNull(tokenInfo));
	}

	@Test
	public void notifiesForegroundPushesOnly() throws Exception {
		run("setContext; RegisterToastToken Game OnToken; StartPushListener; push A B background");
		ShadowNotificationManager notifications = Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
		assertEquals(0, notifications.size());
		run("push Hi There");
		assertEquals(1, notifications.size());
	}

	@Test
	public void sendsStoreVersionOrEmpty() throws Exception {
		// A one-element array lets the handler lambda, which can capture only effectively final
		// locals, see the later replacement.
		String[] page = {new String(Files.readAllBytes(Paths.get("stubs/store.html")))};
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// Length 0 sends a chunked body of unknown size, ended by close.
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(page[0].getBytes());
			exchange.close();
		});
		server.start();
		System.setProperty("market.url", "http://127.0.0.1:" + server.getAddress().getPort());
		assertEquals("1.2.3", run("setContext; versionString Game OnVersion"));
		// Without the Current Version text, versionString is expected to send an empty string.
		page[0] = page[0].replace("Current Version", "Updated");
		assertEquals("", run("versionString Game OnVersion"));
		server.stop(0);
	}
}

/*
 * Tests Pigeon webview client callbacks and reply helpers. Events go out over a fake messenger on
 * per-method channels, each body being the encoded list of the client instance followed by the
 * arguments. Error replies are logged under FlutterError. A client absent from the instance
 * manager sends nothing and logs an error, and a null required argument throws before sending.
 * ResultReplier and StrongRefRemover are checked for how they reply or log.
 */
package app.callback;

import static org.junit.Assert.*;

import android.os.Message;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import instances.InstanceManagerHolder;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import plugin.PluginException;
import qa.MessageCodec;
import results.Failure;
import results.PigeonMessage;
import results.PigeonResult;

@RunWith(RobolectricTestRunner.class)
public class RepliesTest {
    /**
     * Each event's channel is this prefix plus the method name.
     */
    private static final String CHANNEL = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.";
    final List<Object> sent = new ArrayList<>();
    final InstanceManager manager = new InstanceManager();
    final MessageCodec codec = new MessageCodec(manager);
    /**
     * A three-element encoded list is read as an error reply and logged as "code: message
     * details".
     */
    byte[] answer = codec.encode(List.of("code", "message", "details"));
    // The other side; it replies with an error.
    final InstanceManagerHolder holder = new InstanceManagerHolder((channel, message, reply) -> {
        sent.add(channel);
        sent.add(ByteBuffer.wrap(message));
        reply.send(answer);
    }, manager);
    /**
     * The client is only known to the manager once a test adds it.
     */
    final WebViewClientInstance client = new WebViewClientInstance(new WebViewClientHandler(holder));
    final WebView view = new WebView(RuntimeEnvironment.getApplication());
    final Message dontResend = Message.obtain(), resend = Message.obtain();

    @Test
    public void eventsGoOutInOrderAndRepliesComeBack() {
        manager.add(client);
        Object request = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{WebResourceRequest.class}, (p, m, a) -> null);
        new PigeonCallbackTask(client, view, dontResend, resend, 0).run();
        new DispatchTask(client, view, request, 1).run();
        // Each body encodes the client instance itself before the arguments; ByteBuffer equality
        // compares the remaining bytes.
        assertEquals(List.of(CHANNEL + "onFormResubmission", encoded(client, view, dontResend, resend),
                CHANNEL + "requestLoading", encoded(client, view, request)), sent);
        // Both events got the error answer, so two matching FlutterError entries are logged.
        assertEquals(2, ShadowLog.getLogsForTag("FlutterError").stream()
                .filter(l -> l.msg.equals("code: message details")).count());
        answer = null; // no handler on the other side
        new PigeonCallbackTask(client, view, dontResend, resend, 0).run();
        // A null reply is logged as a channel-error, the third FlutterError entry.
        assertEquals("channel-error: Unable to establish connection on channel. ",
                ShadowLog.getLogsForTag("FlutterError").get(2).msg);
    }

    @Test
    public void missingInstanceOrNullArgumentSendsNothing() {
        new PigeonCallbackTask(client, view, dontResend, resend, 0).run();
        // Without the client in the manager, the callback logs a missing-instance error and sends
        // nothing.
        assertTrue(ShadowLog.getLogsForTag("FlutterError").get(0).msg.startsWith("missing-instance-error: Callback to "
                + "`WebViewClient.onFormResubmission` failed because native instance was not in the instance manager."));
        manager.add(client);
        // A null request fails with a NullPointerException naming requestArg before anything is
        // sent.
        assertTrue(assertThrows(NullPointerException.class, () -> new DispatchTask(client, view, null, 0).run())
                .getMessage().contains("requestArg"));
        assertTrue(sent.isEmpty());
    }

    @Test
    public void resultReplierRepliesOnceInEachShape() {
        // A success value is wrapped in a one-element list; a Failure with null becomes a list
        // holding null.
        assertEquals(List.of(true), reply(0, true));
        assertEquals(Arrays.asList((Object) null), reply(1, new Failure(null)));
        assertEquals(List.of("c", "m", "d"), reply(1, new Failure(new Response("c", "m", "d"))));
        // A PluginException gives code and message with null details.
        assertEquals(Arrays.asList("c", "m", null), reply(2, new Failure(new PluginException("c", "m"))));
        List<?> other = (List<?>) reply(5, new Failure(new IllegalStateException("boom")));
        // Other throwables give the simple class name, their toString, then "Cause: ...,
        // Stacktrace: " followed by that same text.
        assertEquals(List.of("IllegalStateException", "java.lang.IllegalStateException: boom"), other.subList(0, 2));
        assertTrue(((String) other.get(2)).startsWith("Cause: null, Stacktrace: " + other.get(1)));
    }

    @Test
    public void strongRefRemoverLogsOnlyFailures() {
        new StrongRefRemover(7).apply(new PigeonMessage(PigeonResult.DONE));
        assertTrue(ShadowLog.getLogsForTag("PigeonProxyApiRegistrar").isEmpty());
        // Both calls return DONE, but only the failure logs, naming identifier 7.
        assertSame(PigeonResult.DONE, new StrongRefRemover(7).apply(new PigeonMessage(new Failure(new Exception()))));
        assertEquals("Failed to remove Dart strong reference with identifier: 7",
                ShadowLog.getLogsForTag("PigeonProxyApiRegistrar").get(0).msg);
    }

    private ByteBuffer encoded(Object... values) {
        return ByteBuffer.wrap(codec.encode(List.of(values)));
    }

    /**
     * Checks that the replier returns DONE and replies exactly once, then returns that reply.
     */
    private Object reply(int kind, Object value) {
        List<Object> replies = new ArrayList<>();
        assertSame(PigeonResult.DONE, new ResultReplier(replies::add, kind).apply(new PigeonMessage(value)));
        assertEquals(1, replies.size());
        return replies.get(0);
    }
}

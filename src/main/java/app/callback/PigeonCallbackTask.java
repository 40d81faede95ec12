/*
 * Runs one deferred callback, chosen by an integer kind, using the target and up to three
 * arguments captured when the task was built. Kinds 0 to 3 check that a WebView client instance is
 * still registered and then send it with its three arguments as a message to a named Flutter
 * channel. Kinds 4 to 6 call the matching method on a held camera capture callback. Kind 7
 * initializes an app and completes a completion object with either its result or an error. Every
 * other kind forwards a message to the delegate of an event sink.
 */
package app.callback;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.net.http.SslError;
import android.os.Looper;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.platform.bridge.FlutterError;

import channels.BasicMessageChannel;

import checks.Preconditions;

import collect.ArrayUtils;

import instances.InstanceManagerHolder;

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;

import messaging.BinaryMessenger;

import y6.Outcomes;

public final class PigeonCallbackTask implements Runnable {
    /**
     * Selects the branch in run. Any value outside 0 to 7, negative values included, goes to the
     * default branch.
     */
    public final int kind;
    /**
     * The expected type depends on kind: a WebView client instance for 0 to 3, a capture callback
     * holder for 4 to 6, an app initializer for 7, and an event sink otherwise. If it does not
     * match, run throws ClassCastException.
     */
    public final Object target;
    /**
     * The three argument slots are cast in run according to kind. For kinds 0 to 3, all three are
     * checked for null before use.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * Kind comes last in the parameter list even though it is the first field. Every field is
     * final, so running the same task again repeats the same callback.
     */
    public PigeonCallbackTask(Object target, Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        // Each kind forwards one deferred callback with the captured arguments.
        switch (this.kind) {

            // Resubmission of a form. The three arguments are checked before the instance manager
            // is consulted, so a null argument throws from checkNotNull and nothing is reported or
            // sent.
            case  0 : {
                WebViewClientInstance client = (WebViewClientInstance) this.target;
                WebView view = (WebView) this.arg1;
                Message dontResend = (Message) this.arg2;
                Message resend = (Message) this.arg3;
                WebViewClientHandler webViewClientHandler = client.handler;
                ReplyCallback callback = new ReplyCallback(2);
                Preconditions.checkNotNull(view, "viewArg");
                Preconditions.checkNotNull(dontResend, "dontResendArg");
                Preconditions.checkNotNull(resend, "resendArg");
                // The same holder provides the membership test and, on success, the messenger and
                // codec used for sending.
                InstanceManagerHolder registrar = webViewClientHandler.holder;
                // Only report the callback when the client is still known to the instance manager.
                if (!registrar.instanceManager.contains(client)) {
                    // When the client is missing, the error is reported with empty details and the
                    // branch returns without sending anything.
                    FlutterError.report("missing-instance-error",
                            "Callback to `WebViewClient.onFormResubmission` failed because native instance was not in the instance manager.",
                            "");
                } else {
                    BinaryMessenger messenger = registrar.messenger;
                    qa.MessageCodec codec = registrar.codec();
                    String channelName = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission";
                    // The payload is a four-element list: the client first, then the view and the
                    // two messages in slot order. The reply goes to a PigeonReplyHandler that
                    // wraps the callback created above.
                    new BasicMessageChannel(messenger, channelName, codec, null)
                            .send(ArrayUtils.asList(new Object[]{client, view, dontResend, resend}), new PigeonReplyHandler(18, callback));
                }
                return ;
            }

            // SSL error, following the same steps as kind 0. The SSL handler is the third list
            // entry and the SslError is the fourth.
            case  1 : {
                WebViewClientInstance client = (WebViewClientInstance) this.target;
                WebView view = (WebView) this.arg1;
                SslErrorHandler handler = (SslErrorHandler) this.arg2;
                SslError error = (SslError) this.arg3;
                WebViewClientHandler webViewClientHandler = client.handler;
                ReplyCallback callback = new ReplyCallback(2);
                Preconditions.checkNotNull(view, "viewArg");
                Preconditions.checkNotNull(handler, "handlerArg");
                Preconditions.checkNotNull(error, "errorArg");
                InstanceManagerHolder registrar = webViewClientHandler.holder;
                if (!registrar.instanceManager.contains(client)) {
                    FlutterError.report("missing-instance-error",
                            "Callback to `WebViewClient.onReceivedSslError` failed because native instance was not in the instance manager.",
                            "");
                } else {
                    BinaryMessenger messenger = registrar.messenger;
                    qa.MessageCodec codec = registrar.codec();
                    String channelName = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError";
                    // The channel name is the only thing that ties this message to the SSL error
                    // callback on the receiving side. Each kind uses its own name.
                    new BasicMessageChannel(messenger, channelName, codec, null)
                            .send(ArrayUtils.asList(new Object[]{client, view, handler, error}), new PigeonReplyHandler(19, callback));
                }
                return ;
            }

            // Resource request error. The view check reports under the name webViewArg, and the
            // request and WebResourceError are sent in that order after the view.
            case  2 : {
                WebViewClientInstance client = (WebViewClientInstance) this.target;
                WebView view = (WebView) this.arg1;
                WebResourceRequest request = (WebResourceRequest) this.arg2;
                WebResourceError error = (WebResourceError) this.arg3;
                WebViewClientHandler webViewClientHandler = client.handler;
                ReplyCallback callback = new ReplyCallback(2);
                Preconditions.checkNotNull(view, "webViewArg");
                Preconditions.checkNotNull(request, "requestArg");
                Preconditions.checkNotNull(error, "errorArg");
                InstanceManagerHolder registrar = webViewClientHandler.holder;
                if (!registrar.instanceManager.contains(client)) {
                    FlutterError.report("missing-instance-error",
                            "Callback to `WebViewClient.onReceivedRequestError` failed because native instance was not in the instance manager.",
                            "");
                } else {
                    BinaryMessenger messenger = registrar.messenger;
                    qa.MessageCodec codec = registrar.codec();
                    String channelName = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError";
                    new BasicMessageChannel(messenger, channelName, codec, null)
                            .send(ArrayUtils.asList(new Object[]{client, view, request, error}), new PigeonReplyHandler(15, callback));
                }
                return ;
            }

            // HTTP error, following the same pattern. The response object takes the last list
            // position instead of an error.
            case  3 : {
                WebViewClientInstance client = (WebViewClientInstance) this.target;
                WebView view = (WebView) this.arg1;
                WebResourceRequest request = (WebResourceRequest) this.arg2;
                WebResourceResponse response = (WebResourceResponse) this.arg3;
                WebViewClientHandler webViewClientHandler = client.handler;
                ReplyCallback callback = new ReplyCallback(2);
                Preconditions.checkNotNull(view, "webViewArg");
                Preconditions.checkNotNull(request, "requestArg");
                Preconditions.checkNotNull(response, "responseArg");
                InstanceManagerHolder registrar = webViewClientHandler.holder;
                if (!registrar.instanceManager.contains(client)) {
                    FlutterError.report("missing-instance-error",
                            "Callback to `WebViewClient.onReceivedHttpError` failed because native instance was not in the instance manager.",
                            "");
                } else {
                    BinaryMessenger messenger = registrar.messenger;
                    qa.MessageCodec codec = registrar.codec();
                    String channelName = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpError";
                    new BasicMessageChannel(messenger, channelName, codec, null)
                            .send(ArrayUtils.asList(new Object[]{client, view, request, response}), new PigeonReplyHandler(8, callback));
                }
                return ;
            }

            case  4: {
                // Target must be an r.CaptureCallbackHolder whose field callback holds the capture callback.
                // Slots are session, request, result, matching the callback's parameter order.
                CameraCaptureSession.CaptureCallback callback = ((r.CaptureCallbackHolder)this.target).callback;
                // The slots are read out of order, but the session still comes from the first slot
                // and goes first in the call.
                CaptureRequest request = (CaptureRequest) arg2;
                TotalCaptureResult result = (TotalCaptureResult) arg3;
                CameraCaptureSession session = (CameraCaptureSession) arg1;
                callback.onCaptureCompleted(session, request, result);
                return;
            }

            // Capture progress. The slot order is the same as for a completed capture, but the
            // third slot only needs to be a CaptureResult, not a TotalCaptureResult.
            case  5: {
                CameraCaptureSession.CaptureCallback callback = ((r.CaptureCallbackHolder)this.target).callback;
                CaptureRequest request = (CaptureRequest) arg2;
                CaptureResult result = (CaptureResult) arg3;
                CameraCaptureSession session = (CameraCaptureSession) arg1;
                callback.onCaptureProgressed(session, request, result);
                return;
            }

            // Capture failure. The third slot must be a CaptureFailure, and the session and
            // request slots are the same as in kinds 4 and 5.
            case  6: {
                CameraCaptureSession.CaptureCallback callback = ((r.CaptureCallbackHolder)this.target).callback;
                CaptureRequest request = (CaptureRequest) arg2;
                CaptureFailure failure = (CaptureFailure) arg3;
                CameraCaptureSession session = (CameraCaptureSession) arg1;
                callback.onCaptureFailed(session, request, failure);
                return;
            }

            // Initializes an app on the thread running this task. taskCompletionSource always
            // receives an outcome: either the awaited result or the exception that ended the
            // attempt.
            case  7: {
                va.AppInitializer initializer = (va.AppInitializer) target;
                va.InitializeOptions options = (va.InitializeOptions) arg1;
                String appName = (String) arg2;
                completion.Completion taskCompletionSource = (completion.Completion) arg3;
                try {
                    String apiKey = options.apiKey;
                    // The API key and application ID are checked before anything is stored or
                    // created. If a check throws, the custom-name map and the app are left
                    // untouched and the exception reaches setError.
                    i6.StringChecks.checkNotEmpty(apiKey, "ApiKey must be set.");
                    String applicationId = options.applicationId;
                    i6.StringChecks.checkNotEmpty(applicationId, "ApplicationId must be set.");
                    // The remaining option fields are passed to the options constructor in this
                    // order, next to the checked ID and key.
                    d8.AppOptions firebaseOptions = new d8.AppOptions(applicationId, apiKey, options.f, options.i, options.c, options.g, options.d);
                    try {
                        Looper.prepare();
                    } catch (Exception ignored) {
                        // The current thread may already have a looper.
                    }
                    String customName = options.customName;
                    // The custom name goes into a static map that every AppInitializer shares,
                    // keyed by app name. A later call with the same name replaces the entry, and a
                    // null custom name leaves any earlier entry in place.
                    if (customName != null) {
                        va.AppInitializer.customNames.put(appName, customName);
                    }
                    // The app is created after the custom name is stored, so the map already holds
                    // it while creation runs.
                    lifecycle.AppInstance firebaseApp = lifecycle.AppInstance.create(initializer.context, firebaseOptions, appName);
                    completion.Completion resultSource = new completion.Completion();
                    // The follow-up work runs on the plugin's cached thread pool and fills
                    // resultSource. This thread then takes that outcome through Outcomes.await and
                    // hands it to taskCompletionSource.
                    FlutterFirebasePlugin.cachedThreadPool.execute(new va.InitializeResultTask(initializer, firebaseApp, resultSource));
                    taskCompletionSource.setResult((va.InitializeResult) Outcomes.await(resultSource.outcome));
                } catch (Exception e) {
                    // Any exception from the checks, the creation, the pool or the await ends up
                    // here, so run itself does not throw from this branch.
                    taskCompletionSource.setError(e);
                }
                return;
            }

            // Handles every kind not matched above. The first slot is the message, the second is
            // the event name, and the third is passed through unchanged.
            default: {
                String eventName = (String) arg2;
                String message = (String) arg1;
                pa.EventSink listener = (pa.EventSink) target;
                Object arguments = arg3;

                ((pa.EventSink) listener.delegate).send(message, eventName, arguments);
                return;
            }
        }

    }

}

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

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;

import y6.fb_2;

/**
 * Replays one deferred callback chosen by kind, using the stored target and up to three arguments.
 * Kinds 0–3 send WebViewClient events over a channel, 4–6 forward camera capture events, 7 creates
 * an app from options under a name, and any other kind calls a listener.
 */
public final class PigeonCallbackTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * Kind comes last here but is the first field. What each argument slot must hold depends on
     * kind. A mismatched type fails only when run() casts it, with a ClassCastException.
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

            case  0 : {
                i1_2 client = (i1_2) this.target;
                WebView view = (WebView) this.arg1;
                Message dontResend = (Message) this.arg2;
                Message resend = (Message) this.arg3;
                i_2 webViewClientHandler = client.a;
                q_2 callback = new q_2(2);
                sb.g_2.e(view, "viewArg");
                sb.g_2.e(dontResend, "dontResendArg");
                sb.g_2.e(resend, "resendArg");
                aa.c_2 registrar = webViewClientHandler.a;
                // Only report the callback when the client is still known to the instance manager.
                if (!((c_2) registrar.Z).d(client)) {
                    a2.d_2.C("missing-instance-error",
                            "Callback to `WebViewClient.onFormResubmission` failed because native instance was not in the instance manager.",
                            "");
                } else {
                    qa.g_2 messenger = (qa.g_2) registrar.Y;
                    qa.n_2 codec = registrar.g();
                    String channelName = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission";
                    // The arguments go out as a positional list with the client first. Reordering
                    // the list changes which value each position carries.
                    new y8.w_2(messenger, channelName, codec, null)
                            .A(hb.h.a(new Object[]{client, view, dontResend, resend}), new k0_2(18, callback));
                }
                return ;
            }

            case  1 : {
                i1_2 client = (i1_2) this.target;
                WebView view = (WebView) this.arg1;
                SslErrorHandler handler = (SslErrorHandler) this.arg2;
                SslError error = (SslError) this.arg3;
                i_2 webViewClientHandler = client.a;
                q_2 callback = new q_2(2);
                sb.g_2.e(view, "viewArg");
                sb.g_2.e(handler, "handlerArg");
                sb.g_2.e(error, "errorArg");
                aa.c_2 registrar = webViewClientHandler.a;
                if (!((c_2) registrar.Z).d(client)) {
                    a2.d_2.C("missing-instance-error",
                            "Callback to `WebViewClient.onReceivedSslError` failed because native instance was not in the instance manager.",
                            "");
                } else {
                    qa.g_2 messenger = (qa.g_2) registrar.Y;
                    qa.n_2 codec = registrar.g();
                    String channelName = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError";
                    new y8.w_2(messenger, channelName, codec, null)
                            .A(hb.h.a(new Object[]{client, view, handler, error}), new k0_2(19, callback));
                }
                return ;
            }

            case  2 : {
                i1_2 client = (i1_2) this.target;
                WebView view = (WebView) this.arg1;
                WebResourceRequest request = (WebResourceRequest) this.arg2;
                WebResourceError error = (WebResourceError) this.arg3;
                i_2 webViewClientHandler = client.a;
                q_2 callback = new q_2(2);
                sb.g_2.e(view, "webViewArg");
                sb.g_2.e(request, "requestArg");
                sb.g_2.e(error, "errorArg");
                aa.c_2 registrar = webViewClientHandler.a;
                if (!((c_2) registrar.Z).d(client)) {
                    a2.d_2.C("missing-instance-error",
                            "Callback to `WebViewClient.onReceivedRequestError` failed because native instance was not in the instance manager.",
                            "");
                } else {
                    qa.g_2 messenger = (qa.g_2) registrar.Y;
                    qa.n_2 codec = registrar.g();
                    String channelName = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError";
                    new y8.w_2(messenger, channelName, codec, null)
                            .A(hb.h.a(new Object[]{client, view, request, error}), new k0_2(15, callback));
                }
                return ;
            }

            case  3 : {
                i1_2 client = (i1_2) this.target;
                WebView view = (WebView) this.arg1;
                WebResourceRequest request = (WebResourceRequest) this.arg2;
                WebResourceResponse response = (WebResourceResponse) this.arg3;
                i_2 webViewClientHandler = client.a;
                q_2 callback = new q_2(2);
                sb.g_2.e(view, "webViewArg");
                sb.g_2.e(request, "requestArg");
                sb.g_2.e(response, "responseArg");
                aa.c_2 registrar = webViewClientHandler.a;
                if (!((c_2) registrar.Z).d(client)) {
                    a2.d_2.C("missing-instance-error",
                            "Callback to `WebViewClient.onReceivedHttpError` failed because native instance was not in the instance manager.",
                            "");
                } else {
                    qa.g_2 messenger = (qa.g_2) registrar.Y;
                    qa.n_2 codec = registrar.g();
                    String channelName = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpError";
                    new y8.w_2(messenger, channelName, codec, null)
                            .A(hb.h.a(new Object[]{client, view, request, response}), new k0_2(8, callback));
                }
                return ;
            }

            case  4: {
                // Target must be an r.l_2 whose field b holds the capture callback. Slots are
                // session, request, result, matching the callback's parameter order.
                CameraCaptureSession.CaptureCallback callback = (CameraCaptureSession.CaptureCallback) ((r.l_2)this.target).b;
                CaptureRequest request = (CaptureRequest) arg2;
                TotalCaptureResult result = (TotalCaptureResult) arg3;
                CameraCaptureSession session = (CameraCaptureSession) arg1;
                callback.onCaptureCompleted(session, request, result);
                return;
            }

            case  5: {
                // Same slot layout as kind 4, with a partial CaptureResult in the third slot.
                CameraCaptureSession.CaptureCallback callback = (CameraCaptureSession.CaptureCallback) ((r.l_2)this.target).b;
                CaptureRequest request = (CaptureRequest) arg2;
                CaptureResult result = (CaptureResult) arg3;
                CameraCaptureSession session = (CameraCaptureSession) arg1;
                callback.onCaptureProgressed(session, request, result);
                return;
            }

            case  6: {
                // Same slot layout as kind 4, with a CaptureFailure in the third slot.
                CameraCaptureSession.CaptureCallback callback = (CameraCaptureSession.CaptureCallback) ((r.l_2)this.target).b;
                CaptureRequest request = (CaptureRequest) arg2;
                CaptureFailure failure = (CaptureFailure) arg3;
                CameraCaptureSession session = (CameraCaptureSession) arg1;
                callback.onCaptureFailed(session, request, failure);
                return;
            }

            case  7: {
                va.d_2 initializer = (va.d_2) target;
                va.f_2 options = (va.f_2) arg1;
                String appName = (String) arg2;
                g7.i_2 taskCompletionSource = (g7.i_2) arg3;
                // Every exception from here on, including ones from the option checks, completes
                // taskCompletionSource with that exception instead of propagating.
                try {
                    String apiKey = options.a;
                    i6.v_2.e(apiKey, "ApiKey must be set.");
                    String applicationId = options.b;
                    i6.v_2.e(applicationId, "ApplicationId must be set.");
                    d8.h firebaseOptions = new d8.h(applicationId, apiKey, options.f, options.i, options.c, options.g, options.d);
                    // Gives this thread a looper before the app is created. A second prepare on
                    // the same thread throws, so that failure is ignored.
                    try {
                        Looper.prepare();
                    } catch (Exception ignored) {
                        // The current thread may already have a looper.
                    }
                    String customName = options.e;
                    // The custom name goes into a static map shared by all initializers, keyed by
                    // appName. It is recorded before the app is created.
                    if (customName != null) {
                        va.d_2.Z.put(appName, customName);
                    }
                    d8.g_2 firebaseApp = d8.g_2.i(initializer.X, firebaseOptions, appName);
                    g7.i_2 resultSource = new g7.i_2();
                    // The follow-up work runs on the shared cached pool. Its result comes back
                    // through resultSource rather than this thread.
                    FlutterFirebasePlugin.cachedThreadPool.execute(new va.c_2(initializer, firebaseApp, resultSource));
                    taskCompletionSource.b((va.g_2) fb_2.a(resultSource.a));
                } catch (Exception e) {
                    taskCompletionSource.a(e);
                }
                return;
            }

            // Every kind other than 0–7 lands here. Note that arg1 is the message and arg2 the
            // event name, the reverse of their order in the call below.
            default: {
                String eventName = (String) arg2;
                String message = (String) arg1;
                pa.p_2 listener = (pa.p_2) target;
                Object arguments = arg3;

                ((pa.p_2) listener.b).b(message, eventName, arguments);
                return;
            }
        }

    }

}

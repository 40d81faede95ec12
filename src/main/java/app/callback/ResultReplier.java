/*
 * Turns a finished PigeonMessage into a reply on the stored Reply: an error is sent as a
 * three-element list and a success is sent as Outcome.success of the value cast to the type the
 * kind expects. Kinds 0 and 1 take code, message and details from a Response and cast to Boolean
 * and String; kinds 2, 3 and any other value take code and message from a PluginException with
 * null details and cast to List. Every kind returns PigeonResult.DONE after sending.
 */
package app.callback;

import android.util.Log;

import collect.ArrayUtils;
import collect.Outcome;
import functions.Transformer;
import messaging.Reply;
import plugin.PluginException;
import results.Failure;
import results.PigeonMessage;
import results.PigeonResult;
import text.Strings;

import java.util.List;

/**
 * Holds only the two final fields, so one instance gives the same kind of reply each time apply is
 * called.
 */
public final class ResultReplier implements Transformer {
    public final int kind;
    public final Reply reply;

    public ResultReplier(Reply reply, int kind) {
        this.kind = kind;
        this.reply = reply;
    }

    /**
     * The argument must be a PigeonMessage; any other object throws ClassCastException.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                PigeonMessage pigeonMessage = (PigeonMessage) obj;
                // getError pulls a Throwable out of the value; a null result means the value is
                // treated as a success.
                Throwable error = PigeonMessage.getError(pigeonMessage.value);
                Reply reply = this.reply;
                if (error != null) {
                    List list;
                    if (error instanceof Response) {
                        Object[] objArr = new Object[3];
                        Response response = (Response) error;
                        objArr[0] = response.code;
                        objArr[1] = response.message;
                        objArr[2] = response.details;
                        list = ArrayUtils.asList(objArr);
                    } else {
                        // Other throwables become the simple class name, toString(), and a string
                        // of the cause and stack trace, so an IllegalStateException gives
                        // "IllegalStateException" as the first element.
                        list = ArrayUtils.asList(new String[]{error.getClass().getSimpleName(), error.toString(),
                                Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                    reply.send(list);
                } else {
                    Object value = pigeonMessage.value;
                    // A Failure value is sent as success(null); any other value that is not a
                    // Boolean throws ClassCastException here.
                    reply.send(Outcome.success((Boolean) (value instanceof Failure ? null : value)));
                }
                return PigeonResult.DONE;
            }
            case 1: {
                PigeonMessage pigeonMessage = (PigeonMessage) obj;
                Throwable error = PigeonMessage.getError(pigeonMessage.value);
                Reply reply = this.reply;
                if (error != null) {
                    List list;
                    if (error instanceof Response) {
                        Object[] objArr = new Object[3];
                        Response response = (Response) error;
                        objArr[0] = response.code;
                        objArr[1] = response.message;
                        objArr[2] = response.details;
                        list = ArrayUtils.asList(objArr);
                    } else {
                        list = ArrayUtils.asList(new String[]{error.getClass().getSimpleName(), error.toString(),
                                Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                    reply.send(list);
                } else {
                    Object value = pigeonMessage.value;
                    // Same as kind 0 but the value is cast to String.
                    reply.send(Outcome.success((String) (value instanceof Failure ? null : value)));
                }
                return PigeonResult.DONE;
            }
            case 2: {
                PigeonMessage pigeonMessage = (PigeonMessage) obj;
                Throwable error = PigeonMessage.getError(pigeonMessage.value);
                Reply reply = this.reply;
                if (error != null) {
                    List list;
                    // PluginException supplies no details, so the third element is null.
                    if (error instanceof PluginException) {
                        Object[] objArr = new Object[3];
                        PluginException pluginException = (PluginException) error;
                        objArr[0] = pluginException.code;
                        objArr[1] = pluginException.message;
                        objArr[2] = null;
                        list = ArrayUtils.asList(objArr);
                    } else {
                        list = ArrayUtils.asList(new String[]{error.getClass().getSimpleName(), error.toString(),
                                Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                    reply.send(list);
                } else {
                    Object value = pigeonMessage.value;
                    // A Failure value is sent as success(null); otherwise the value must be a
                    // List.
                    reply.send(Outcome.success((List) (!(value instanceof Failure) ? value : null)));
                }
                return PigeonResult.DONE;
            }
            case 3: {
                PigeonMessage pigeonMessage = (PigeonMessage) obj;
                Throwable error = PigeonMessage.getError(pigeonMessage.value);
                Reply reply = this.reply;
                if (error != null) {
                    List list;
                    if (error instanceof PluginException) {
                        Object[] objArr = new Object[3];
                        PluginException pluginException = (PluginException) error;
                        objArr[0] = pluginException.code;
                        objArr[1] = pluginException.message;
                        objArr[2] = null;
                        list = ArrayUtils.asList(objArr);
                    } else {
                        list = ArrayUtils.asList(new String[]{error.getClass().getSimpleName(), error.toString(),
                                Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                    reply.send(list);
                } else {
                    Object value = pigeonMessage.value;
                    reply.send(Outcome.success((List) (!(value instanceof Failure) ? value : null)));
                }
                return PigeonResult.DONE;
            }
            // Any kind other than 0 to 3 gives the same reply as kinds 2 and 3.
            default: {
                PigeonMessage pigeonMessage = (PigeonMessage) obj;
                Throwable error = PigeonMessage.getError(pigeonMessage.value);
                Reply reply = this.reply;
                if (error != null) {
                    List list;
                    if (error instanceof PluginException) {
                        Object[] objArr = new Object[3];
                        PluginException pluginException = (PluginException) error;
                        objArr[0] = pluginException.code;
                        objArr[1] = pluginException.message;
                        objArr[2] = null;
                        list = ArrayUtils.asList(objArr);
                    } else {
                        list = ArrayUtils.asList(new String[]{error.getClass().getSimpleName(), error.toString(),
                                Strings.concat("Cause: ", error.getCause(), ", Stacktrace: ", Log.getStackTraceString(error))});
                    }
                    reply.send(list);
                } else {
                    Object value = pigeonMessage.value;
                    reply.send(Outcome.success((List) (!(value instanceof Failure) ? value : null)));
                }
                return PigeonResult.DONE;
            }
        }
    }
}

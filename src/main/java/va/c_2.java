package va;

import completion.Completion;
import lifecycle.AppInstance;

/** Builds the initialisation result of a started app and completes the completion with it. */
public final class c_2 implements Runnable {
    public final AppInstance app;
    public final Completion completion;

    public c_2(d_2 initializer, AppInstance app, Completion completion) {
        this.app = app;
        this.completion = completion;
    }

    @Override
    public void run() {
        completion.setResult(new g_2(app.name, app.options));
    }
}

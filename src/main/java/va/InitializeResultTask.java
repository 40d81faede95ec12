package va;

import completion.Completion;
import lifecycle.AppInstance;

/** Builds the initialisation result of a started app and completes the completion with it. */
public final class InitializeResultTask implements Runnable {
    public final AppInstance app;
    public final Completion completion;

    public InitializeResultTask(AppInitializer initializer, AppInstance app, Completion completion) {
        this.app = app;
        this.completion = completion;
    }

    @Override
    public void run() {
        completion.setResult(new InitializeResult(app.name, app.options));
    }
}

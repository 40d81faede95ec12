package lifecycle;

import android.content.Context;

import registry.InitRegistry;

/** A started app, registered under its name until it is closed. */
public final class AppInstance {
    public final String name;
    public final d8.AppOptions options;

    private AppInstance(String name, d8.AppOptions options) {
        this.name = name;
        this.options = options;
    }

    /** Creates the app and registers it under name. */
    public static AppInstance create(Context context, d8.AppOptions options, String name) {
        AppInstance app = new AppInstance(name, options);
        InitRegistry.instances.put(name, app);
        return app;
    }

    public static AppInstance getInstance(String name) {
        AppInstance app = InitRegistry.instances.get(name);
        if (app == null) {
            throw new IllegalStateException("No app named " + name);
        }
        return app;
    }

    /** Ends the app: it leaves the registry. */
    public void close() {
        InitRegistry.instances.remove(name, this);
    }
}

package registry;

import java.util.HashMap;

import lifecycle.AppInstance;

public final class InitRegistry {
    /** The started apps by name. */
    public static final HashMap<String, AppInstance> instances = new HashMap<>();
}

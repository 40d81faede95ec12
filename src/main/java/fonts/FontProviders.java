package fonts;

import emoji.FontQuery;

import java.util.HashMap;
import java.util.Map;

/** The font providers installed on this device. */
public final class FontProviders {
    public static final Map<Object, FontQuery> INSTALLED = new HashMap<>();

    private FontProviders() {
    }

    /** The provider's query result, or null when the device has no such provider. */
    public static FontQuery query(Object provider) {
        return INSTALLED.get(provider);
    }
}

package effects;

import android.view.Surface;

import java.util.LinkedHashSet;
import java.util.Set;

/** A GL renderer: used on glThread once initialized, its input on texture textureName. */
public class GlRenderer {
    public boolean initialized;
    public Thread glThread;
    public int textureName;
    public final Set<Surface> outputSurfaces = new LinkedHashSet<>();

    /** Adds a surface to render to. */
    public void registerOutput(Surface surface) {
        outputSurfaces.add(surface);
    }

    /** Stops rendering to a surface. */
    public void unregisterOutput(Surface surface) {
        outputSurfaces.remove(surface);
    }
}

package dual;

import effects.GlRenderer;

/** A GL renderer of two inputs, each on its own texture. */
public final class DualRenderer extends GlRenderer {
    public int primaryTextureName;
    public int secondaryTextureName;
}

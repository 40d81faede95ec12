package app.task;

/**
 * Maps formatCode to another code; unlisted codes give 0.
 */
public final class FormatMapping {
    public int typeCode;
    public int formatCode;

    public int mapFormat() {
        switch (this.formatCode) {
            case 2:
                return 10;
            case 5:
                return 11;
            case 22:
                // 1073741824 equals 1 << 30.
                return 1073741824;
            case 23:
                return 15;
            case 29:
                return 12;
            case 42:
                return 16;
            default:
                return 0;
        }
    }

    public FormatMapping(int typeCode, int formatCode) {
        this.typeCode = typeCode;
        this.formatCode = formatCode;
    }

    public FormatMapping() {
    }
}

/*
 * Pairs a type code with a format code and maps the format code to an Android AudioFormat
 * encoding.
 */
package app.task;

import android.media.AudioFormat;

public final class FormatMapping {
    public int typeCode;
    public int formatCode;

    /**
     * Codes without a case, such as 1, map to 0. The type code plays no part in the mapping.
     */
    public int mapFormat() {
        switch (this.formatCode) {
            case 2:
                return AudioFormat.ENCODING_AAC_LC;
            case 5:
                return AudioFormat.ENCODING_AAC_HE_V1;
            case 22:
                return 1073741824;
            case 23:
                return AudioFormat.ENCODING_AAC_ELD;
            case 29:
                return AudioFormat.ENCODING_AAC_HE_V2;
            case 42:
                return AudioFormat.ENCODING_AAC_XHE;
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

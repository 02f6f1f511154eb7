// Stand-in for Create Numismatics' TextUtils.
package dev.ithundxr.createnumismatics.util;

import java.util.Locale;

public class TextUtils {
    public static String formatInt(int value) {
        return String.format(Locale.ROOT, "%,d", value);
    }
}

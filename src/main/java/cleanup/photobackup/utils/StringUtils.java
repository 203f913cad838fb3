/*
 * Text helpers: a blank check that treats null and whitespace-only strings as empty, and a
 * formatter that turns a byte count into a Kb, Mb or Gb label.
 */
package cleanup.photobackup.utils;

import java.text.DecimalFormat;

public class StringUtils {

    public static final String UNIT_KB = "Kb";
    public static final String UNIT_MB = "Mb";
    public static final String UNIT_GB = "Gb";
    public static final double SIZE_KB = 1024;
    public static final double SIZE_MB = 1024 * 1024;
    public static final double SIZE_GB = 1024 * 1024 * 1024;
    /**
     * Shared formatter keeping at most two fraction digits, used by getSizeDisplay.
     */
    private static DecimalFormat df2 = new DecimalFormat(".##");

    public static boolean isEmpty(String string) {
        return string == null || "".equals(string.trim());
    }

    public static String getSizeDisplay(double size, boolean hasParentheses) {
        StringBuilder stringBuilder = new StringBuilder();
        if (hasParentheses) {
            stringBuilder.append("(");
        }
        String unit;
        // The divisor defaults to SIZE_MB and is swapped for the Kb and Gb ranges, e.g. 1572864
        // gives 1572864 / 1048576 = 1.5, shown as 1.5Mb or (1.5Mb).
        double sizeTemp = SIZE_MB;
        if (size < SIZE_MB) {
            // Kb
            unit = UNIT_KB;
            sizeTemp = SIZE_KB;
        } else if (size >= SIZE_MB && size < SIZE_GB) {
            // Mb
            unit = UNIT_MB;
        } else {
            // Gb
            unit = UNIT_GB;
            sizeTemp = SIZE_GB;
        }
        stringBuilder.append(df2.format(size / sizeTemp)).append(unit);
        if (hasParentheses) {
            stringBuilder.append(")");
        }
        return stringBuilder.toString();
    }
}

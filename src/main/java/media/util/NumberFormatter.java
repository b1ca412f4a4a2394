/*
 * Turns counts and amounts into short display strings, using the suffix w from ten thousand up and
 * k from a thousand up, each followed by an optional unit. Each scaled value is first floored to
 * one decimal, and then String.format prints it with num_of_decimals places, so any extra places
 * only add zeros. The static $default methods fill in parameters whose bit is set in the mask, 2
 * for the decimal count and 4 for the unit, and then forward to the matching instance method.
 */
package media.util;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;

public final class NumberFormatter {
    public static final NumberFormatter instance = new NumberFormatter();

    // 格式化 int 数字，单位为 W 或 K
    @NotNull
    public final String formatCount(int number, int num_of_decimals) {
        String formattedNumber;

        // Thresholds are checked from the largest down, so 10000 and above always uses w. For
        // example, 12345 gives 1.2345, which times 10 floors to 12 and divided by 10 is 1.2; that
        // prints as 1.2w with one decimal or 1.20w with two.
        if (number >= 10000) {
            double displayedNumber = Math.floor((number / 10000.0) * 10) / 10;
            formattedNumber = String.format("%." + num_of_decimals + "fw", displayedNumber);
        } else if (number >= 1000) {
            double displayedNumber = Math.floor((number / 1000.0) * 10) / 10;
            formattedNumber = String.format("%." + num_of_decimals + "fk", displayedNumber);
        } else {
            // Below 1000, which includes every negative value, the number is printed whole with no
            // decimals.
            return String.valueOf(number);
        }

        return formattedNumber;
    }

    // 调用默认方法，保留一位小数
    public static String formatCount$default(NumberFormatter repeatText, int i, int i2, int i3, Object obj) {
        // Bit 2 marks the decimal count as not given and sets it to 1; the other mask bits and obj
        // are ignored.
        if ((i3 & 2) != 0) {
            i2 = 1;
        }
        return repeatText.formatCount(i, i2);
    }

    // 格式化 double 数字，自定义单位
    @NotNull
    public final String formatDouble(double number, int num_of_decimals, @NotNull String unit) {
        String formattedNumber;

        // The unit is joined into the format pattern itself, so any % it contains is parsed as
        // part of the format.
        if (number >= 10000.0d) {
            formattedNumber = String.format("%." + num_of_decimals + "fw" + unit, Arrays.copyOf(new Object[]{Double.valueOf((Math.floor(10.0d * (number / 10000.0d)) / 10.0d))}, 1));
        } else if (number >= 1000.0d) {
            formattedNumber = String.format("%." + num_of_decimals + "fk" + unit, Arrays.copyOf(new Object[]{Double.valueOf((Math.floor(10.0d * (number / 1000.0d)) / 10.0d))}, 1));
        } else {
            // Unlike the int versions, values under 1000 still go through the format, so 12.34
            // with one decimal and unit m reads 12.3m.
            formattedNumber = String.format("%." + num_of_decimals + "f" + unit, Arrays.copyOf(new Object[]{Double.valueOf(number)}, 1));
        }

        return formattedNumber;
    }

    // 调用默认方法，保留一位小数，不带单位
    public static String formatDouble$default(NumberFormatter repeatText, double d, int i, String str, int i2, Object obj) {
        // Bit 2 sets the decimal count to 1 and bit 4 sets the unit to an empty string.
        if ((i2 & 2) != 0) {
            i = 1;
        }
        if ((i2 & 4) != 0) {
            str = "";
        }
        return repeatText.formatDouble(d, i, str);
    }

    // 格式化整数，并添加单位
    @NotNull
    public final String formatIntWithUnit(int number, int num_of_decimals, @NotNull String unit) {
        String formattedNumber;

        if (number >= 10000) {
            formattedNumber = String.format("%." + num_of_decimals + "fw" + unit, Arrays.copyOf(new Object[]{Double.valueOf((Math.floor(10.0d * (number / 10000.0d)) / 10.0d))}, 1));
        } else if (number >= 1000) {
            formattedNumber = String.format("%." + num_of_decimals + "fk" + unit, Arrays.copyOf(new Object[]{Double.valueOf((Math.floor(10.0d * (number / 1000.0d)) / 10.0d))}, 1));
        } else {
            // Small values skip formatting entirely, so 999 with unit x gives 999x with no
            // decimals, whatever num_of_decimals is.
            return number + unit;
        }

        return formattedNumber;
    }

    // 调用默认方法，保留一位小数，不带单位
    public static String formatIntWithUnit$default(NumberFormatter repeatText, int i, int i2, String str, int i3, Object obj) {
        if ((i3 & 2) != 0) {
            i2 = 1;
        }
        if ((i3 & 4) != 0) {
            str = "";
        }
        return repeatText.formatIntWithUnit(i, i2, str);
    }

    // 格式化带符号的 double 数字，单位为 W 或 K
    @NotNull
    public final String formatSignedDouble(double number, int num_of_decimals, @NotNull String unit) {
        String formattedNumber;

        // The sign is split off and only the magnitude is floored, so -12345 yields -1.2w;
        // flooring the negative value itself would give -1.3w.
        double absoluteValue = Math.abs(number);
        String sign = number < 0.0d ? "-" : "";

        if (absoluteValue >= 10000.0d) {
            formattedNumber = String.format("%s%." + num_of_decimals + "fw" + unit, Arrays.copyOf(new Object[]{sign, Double.valueOf((Math.floor(10.0d * (absoluteValue / 10000.0d)) / 10.0d))}, 2));
        } else if (absoluteValue >= 1000.0d) {
            formattedNumber = String.format("%s%." + num_of_decimals + "fk" + unit, Arrays.copyOf(new Object[]{sign, Double.valueOf((Math.floor(10.0d * (absoluteValue / 1000.0d)) / 10.0d))}, 2));
        } else {
            formattedNumber = String.format("%s%." + num_of_decimals + "f" + unit, Arrays.copyOf(new Object[]{sign, Double.valueOf(absoluteValue)}, 2));
        }

        return formattedNumber;
    }

    // 调用默认方法，保留一位小数，不带单位
    public static String formatSignedDouble$default(NumberFormatter repeatText, double d, int i, String str, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            i = 1;
        }
        if ((i2 & 4) != 0) {
            str = "";
        }
        return repeatText.formatSignedDouble(d, i, str);
    }

    // 格式化带符号的 int 数字，单位为 W 或 K
    @NotNull
    public final String formatSignedInt(int number, int num_of_decimals, @NotNull String unit) {
        String formattedNumber;

        // For example, -2500 becomes sign - and magnitude 2500, which gives -2.5k.
        int absoluteValue = Math.abs(number);
        String sign = number < 0 ? "-" : "";

        if (absoluteValue >= 10000) {
            formattedNumber = String.format("%s%." + num_of_decimals + "fw" + unit, Arrays.copyOf(new Object[]{sign, Double.valueOf((Math.floor(10.0d * (absoluteValue / 10000.0d)) / 10.0d))}, 2));
        } else if (absoluteValue >= 1000) {
            formattedNumber = String.format("%s%." + num_of_decimals + "fk" + unit, Arrays.copyOf(new Object[]{sign, Double.valueOf((Math.floor(10.0d * (absoluteValue / 1000.0d)) / 10.0d))}, 2));
        } else {
            // Under 1000 the sign, magnitude and unit are joined directly, so -42 with unit x
            // gives -42x.
            return sign + absoluteValue + unit;
        }

        return formattedNumber;
    }

    // 调用默认方法，保留一位小数，不带单位
    public static String formatSignedInt$default(NumberFormatter repeatText, int i, int i2, String str, int i3, Object obj) {
        if ((i3 & 2) != 0) {
            i2 = 1;
        }
        if ((i3 & 4) != 0) {
            str = "";
        }
        return repeatText.formatSignedInt(i, i2, str);
    }
}

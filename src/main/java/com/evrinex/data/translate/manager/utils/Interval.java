package com.evrinex.data.translate.manager.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tests if a given integer is in a mathematical interval.
 * <p>
 * Infinity values for the ends of the interval (-Inf, Inf, +Inf) are supported.
 */
final class Interval {

  private Interval() {
  }

  /**
   * Maps "-Inf" to Integer.MIN_VALUE and "Inf" or "+Inf" to Integer.MAX_VALUE; any other text must
   * parse as an int, or a NumberFormatException is thrown.
   */
  private static int convertNumber(String number) {
    if ("-Inf".equals(number)) {
      return Integer.MIN_VALUE;
    } else if ("+Inf".equals(number) || "Inf".equals(number)) {
      return Integer.MAX_VALUE;
    }

    return Integer.valueOf(number);
  }

  static String getIntervalRegexp() {
    // Group 2 captures a set such as {1,2}; groups 4 and 9 capture the brackets and groups 5 and 7
    // the ends of a range such as ]1,Inf]. MessageSelector relies on these group numbers.
    return "(\\{\\s*(\\-?\\d+(\\.\\d+)?[\\s*,\\s*\\-?\\d+(\\.\\d+)?]*)\\s*\\})|([\\[\\]])\\s*(\\-Inf|\\-?\\d+(\\.\\d+)?)\\s*,\\s*(\\+?Inf|\\-?\\d+(\\.\\d+)?)\\s*([\\[\\]])";
  }

  /**
   * Tests if a given integer is in a mathematical interval.
   *
   * @param number   integer to test
   * @param interval mathematical interval (e.g., [-2,5] or {2,6})
   * @return {@code true}, if number is in interval; {@code false}, otherwise
   */
  static boolean test(int number, String interval) {
    interval = interval.trim();
    Matcher matcher = Pattern.compile(getIntervalRegexp()).matcher(interval);

    // Text that is neither a set nor a range is treated as not containing the number.
    if (!matcher.find()) {
      return false;
    }

    // For a set, each comma-separated number in group 2 is compared;
    // "{0}" matches 0.
    if (matcher.group(2) != null) {
      // The only n numbers
      // e.g. {1,2,3,4}
      for (String element : matcher.group(2).split(",")) {
        if (number == Integer.valueOf(element.trim())) {
          return true;
        }
      }
      return false;
    }

    // Process the range
    int left = convertNumber(matcher.group(5));
    // Reaching this point means the range branch matched, so groups 5 and 7 are set.
    int right = convertNumber(matcher.group(7));

    // Comparison operator depends on whether each end of the interval is inclusive or exclusive:
    // '[' on the left and ']' on the right include the bound.
    return ("[".equals(matcher.group(4)) ? number >= left : number > left)
              && ("]".equals(matcher.group(9)) ? number <= right : number < right);
  }
}

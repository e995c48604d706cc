package com.evrinex.data.translate.manager.utils;

import android.util.Pair;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Picks one plural variant from a pipe-separated message. Interval rules take priority over
 * indexed rules.
 */
public final class MessageSelector {

  /**
   * Private constructor.
   */
  private MessageSelector() {
  }

  /**
   * Given a message with different plural translations separated
   * by a pipe (|), this method returns the correct portion of the
   * message based on the given number, locale and the pluralization
   * rules in the message itself.
   * <p>
   * The message supports two different types of pluralization rules:
   * <p>
   * interval: {0} There are no apples|{1} There is one apple|]1,Inf] There
   * are %count% apples
   * indexed:  There is one apple|There are %count% apples
   * <p>
   * The indexed solution can also contain labels (e.g. one: There is one
   * apple).  This is purely for making the translations more clear - it does
   * not affect the functionality.
   *
   * @param id     The message id
   * @param number The number to use to find the index of the message
   * @param locale The locale used for the pluralization rules.
   * @return The message to be used
   */
  public static String choose(String id, int number, String locale) {
    // Splits on a single pipe but keeps "||" inside a part; "a||b|c" gives "a||b" and "c". An
    // empty id gives no parts.
    Matcher matcher = Pattern.compile("(?:\\|\\||[^|])++").matcher(id);
    ArrayList<String> parts = new ArrayList<>();
    while (matcher.find()) {
      parts.add(matcher.group());
    }
    ArrayList<Pair<String, String>> intervalPairs = new ArrayList<>();
    ArrayList<String> standardRules = new ArrayList<>();
    if (!parts.isEmpty()) {
      for (String part : parts) {
        // Turns the escaped "||" back into a literal pipe before any rule is matched.
        part = part.replace("||", "|").trim();

        String intervalRegexp = "^(".concat(Interval.getIntervalRegexp()).concat(")\\s*(.*)$");
        Matcher intervalMatcher = Pattern.compile(intervalRegexp).matcher(part);
        Matcher standardMatcher = Pattern.compile("^\\w+:\\s*(.*?)$").matcher(part);

        if (part.matches(intervalRegexp)) {
          while (intervalMatcher.find()) {
            // Group 1 is the whole interval and group 11 is the message text after it. The
            // numbering shifts if the interval regexp changes.
            if (intervalMatcher.group(1) != null && intervalMatcher.group(11) != null) {
              intervalPairs.add(new Pair<>(intervalMatcher.group(1), intervalMatcher.group(11)));
            }
          }
          // Interval parts never become indexed rules, even when their pair was not added.
          continue;
        }
        // A leading "label:" prefix is removed; the label has no effect on which part is chosen.
        if (standardMatcher.find()) {
          standardRules.add(standardMatcher.group(1));
        } else {
          standardRules.add(part);
        }
      }
    }
    // The first interval containing the number wins, so order matters when intervals overlap.
    for (Pair<String, String> pair : intervalPairs) {
      if (Interval.test(number, pair.first)) {
        return pair.second;
      }
    }

    int position = PluralizationRules.get(number, locale);
    if (!standardRules.isEmpty()) {
      // A single indexed variant is returned for every number, whatever the plural index is.
      if (standardRules.size() == 1) {
        return standardRules.get(0);
      }

      try {
        // When the locale's index is beyond the number of variants, null is returned instead of
        // throwing.
        return standardRules.get(position);
      } catch (IndexOutOfBoundsException ignored) {
        return null;
      }
    }

    // If the given message does not match the standard rules and no interval rule matched,
    // no value is returned.
    //
    // The message can be not translated or have mistakes.
    return null;
  }
}

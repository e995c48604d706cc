/*
 * Returns the index of the plural form for a count in a locale; MessageSelector.choose uses this
 * index to pick among pipe-separated message parts. The locale is normalized first: pt_BR is
 * remapped, and longer codes are cut at their last underscore. A switch then applies the formula
 * for that language code. Listed codes give two to six forms, and any code not listed yields 0.
 */
package com.evrinex.data.translate.manager.utils;

public final class PluralizationRules {

  private PluralizationRules() {
  }

  public static int get(int number, String locale) {

    if ("pt_BR".equals(locale)) {
      // Brazilian Portuguese is mapped to "xbr" so that it uses the same rules as "fr"
      locale = "xbr";
    }

    // For example, en_US becomes en, while sr_Latn_RS becomes sr_Latn, which matches no case;
    // three-letter codes such as fur and the remapped xbr pass unchanged, and longer codes are
    // expected to contain an underscore.
    if (locale.length() > 3) {
      locale = locale.substring(0, locale.lastIndexOf("_"));
    }

    int var;

    switch (locale) {
      case "af":
      case "bn":
      case "bg":
      case "ca":
      case "da":
      case "de":
      case "el":
      case "en":
      case "eo":
      case "es":
      case "et":
      case "eu":
      case "fa":
      case "fi":
      case "fo":
      case "fur":
      case "fy":
      case "gl":
      case "gu":
      case "ha":
      case "he":
      case "hu":
      case "is":
      case "it":
      case "ku":
      case "lb":
      case "ml":
      case "mn":
      case "mr":
      case "nah":
      case "nb":
      case "ne":
      case "nl":
      case "nn":
      case "no":
      case "om":
      case "or":
      case "pa":
      case "pap":
      case "ps":
      case "pt":
      case "so":
      case "sq":
      case "sv":
      case "sw":
      case "ta":
      case "te":
      case "tk":
      case "ur":
      case "zu":
        // Index 0 is given only for exactly one, so 0 and 21 both give 1.
        var = (1 == number) ? 0 : 1;
        break;
      case "am":
      case "bh":
      case "fil":
      case "fr":
      case "gun":
      case "hi":
      case "hy":
      case "ln":
      case "mg":
      case "nso":
      case "xbr":
      case "ti":
      case "wa":
        // Both 0 and 1 give 0, and 2 gives 1.
        var = ((0 == number) || (1 == number)) ? 0 : 1;
        break;
      case "be":
      case "bs":
      case "hr":
      case "ru":
      case "sr":
      case "uk":
        // 21 gives 0 and 22 gives 1; 12 gives 2 because 12 % 100 lies in 10 to 19; 25 gives 2.
        var = ((1 == number % 10) && (11 != number % 100)) ? 0 : (((number % 10 >= 2) && (number % 10 <= 4) && ((number % 100 < 10) || (number % 100 >= 20))) ? 1 : 2);
        break;
      case "cs":
      case "sk":
        var = (1 == number) ? 0 : (((number >= 2) && (number <= 4)) ? 1 : 2);
        break;
      case "ro":
        // Both 0 and 101 give 1 (101 % 100 is 1), and 20 gives 2.
        var = (1 == number) ? 0 : (((0 == number) || ((number % 100 > 0) && (number % 100 < 20))) ? 1 : 2);
        break;
      case "lt":
        // Unlike the rule for be, ru and the others, endings 5 to 9 also give 1: 25 gives 1, while
        // 15 gives 2.
        var = ((1 == number % 10) && (11 != number % 100)) ? 0 : (((number % 10 >= 2) && ((number % 100 < 10) || (number % 100 >= 20))) ? 1 : 2);
        break;
      case "lv":
        var = (0 == number) ? 0 : (((1 == number % 10) && (11 != number % 100)) ? 1 : 2);
        break;
      case "pl":
        var = (1 == number) ? 0 : (((number % 10 >= 2) && (number % 10 <= 4) && ((number % 100 < 12) || (number % 100 > 14))) ? 1 : 2);
        break;
      case "ga":
        var = (1 == number) ? 0 : ((2 == number) ? 1 : 2);
        break;
      case "ar":
        // 103 gives 3, 111 gives 4, and 100 gives 5 because 100 % 100 is 0.
        var = (0 == number) ? 0 : ((1 == number) ? 1 : (2 == number) ? 2 : ((number % 100 >= 3) && (number % 100 <= 10)) ? 3 : ((number % 100 >= 11) && (number % 100 <= 99)) ? 4 : 5);
        break;
      case "cy":
        var = (1 == number) ? 0 : ((2 == number) ? 1 : ((8 == number) || (11 == number)) ? 2 : 3);
        break;
      case "sl":
        var = (1 == number % 100) ? 0 : ((2 == number % 100) ? 1 : ((3 == number % 100) || (4 == number % 100)) ? 2 : 3);
        break;
      case "mt":
        var = (1 == number) ? 0 : ((0 == number) || ((number % 100 > 1) && (number % 100 < 11)) ? 1 : ((number % 100 > 10) && (number % 100 < 20)) ? 2 : 3);
        break;
      case "mk":
        var = (1 == number % 10) ? 0 : 1;
        break;
      // Unlisted codes such as ja get index 0, so MessageSelector uses the first standard part.
      default:
        var = 0;
        break;
    }
    return var;
  }
}

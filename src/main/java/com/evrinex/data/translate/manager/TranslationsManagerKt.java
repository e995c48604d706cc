/*
 * Holds two public string constants: a preference file name and an application-locale key.
 */
package com.evrinex.data.translate.manager;

public final class TranslationsManagerKt {

  public static final String PREFERENCE_FILE_NAME = "translations_values";
  public static final String APPLICATION_LOCALE = "application_locale";
}

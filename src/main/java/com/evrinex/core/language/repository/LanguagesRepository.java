/*
 * Declares a fetch of available Language entries, selected by an isInternational flag.
 */
package com.evrinex.core.language.repository;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.translate.model.Language;

import java.util.List;

public interface LanguagesRepository {
    ExecutionResult<List<Language>> getLanguages(boolean isInternational);
}

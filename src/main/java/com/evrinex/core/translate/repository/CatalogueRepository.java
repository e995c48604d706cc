package com.evrinex.core.translate.repository;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.translate.model.Catalogue;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * CatalogueRepository is the contract for handling operations related to
 * {@link Catalogue}'s.
 *
 * @see Catalogue
 * @see ExecutionResult
 */
public interface CatalogueRepository {

    /**
     * Suspending call; it returns a suspension marker or the result directly, with the result
     * handed to the continuation when it suspends.
     */
    Object getCatalogues(List<String> languages, Continuation<? super ExecutionResult<? extends List<Catalogue>>> continuation);

    /**
     * The Boolean result reports whether the catalogues for the given languages were updated.
     */
    Object updateCatalogues(List<String> languages, Continuation<? super ExecutionResult<Boolean>> continuation);
}

package com.evrinex.core.sharing.repository;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.sharing.model.SharedItem;
import com.evrinex.core.sharing.model.SharingPayload;

/**
 * SharingRepository is the contract for handling retrieval of
 * shared resources.
 *
 * @see SharingPayload
 */
public interface SharingRepository {

    /**
     * Resolves a sharing payload into the item it points to.
     */
    ExecutionResult<SharedItem> getSharedItem(SharingPayload sharingPayload);
}

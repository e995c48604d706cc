/*
 * Declares item browsing and folder creation: listing items under a parent id with a sort code and
 * search string, fetching one item, and creating a folder from a CreateItemBody.
 */
package com.evrinex.core.torvovia.repository;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.torvovia.model.CreateItemBody;
import com.evrinex.core.torvovia.model.DLFilesResponse;
import com.evrinex.core.torvovia.model.TorvoViaItem;

public interface TorvoViaRepository {
    ExecutionResult<DLFilesResponse> getDLItems(String parentId, int sortByEnum, String searchString);
    ExecutionResult<TorvoViaItem> getDLItem(String itemId);
    ExecutionResult<TorvoViaItem> createFolder(CreateItemBody createItemBody);
}

/*
 * Declares a cache of translation catalogues keyed by locale string, with put, get, expiry check,
 * presence check and per-locale cleaning.
 */
package com.evrinex.data.translate.cache;

import com.evrinex.data.common.cache.Cache;
import com.evrinex.data.translate.entity.CatalogueEntity;

public interface CatalogueCache extends Cache {
  void put(CatalogueEntity catalogue, String locale);
  CatalogueEntity get(String locale);

  boolean isExpired(String locale);
  void clean(String locale);
  boolean isCached(String locale);
}

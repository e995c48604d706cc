/*
 * Maps a list of FAQEntity to FAQ models.
 */
package com.evrinex.data.faq.entity;

import com.evrinex.core.faq.model.FAQ;

import java.util.ArrayList;
import java.util.List;

public final class FAQEntityKt {

    public static final List<FAQ> toModelList(List<FAQEntity> list) {
        ArrayList<FAQ> result = new ArrayList<>();
        // A null list gives an empty list rather than null; input order is kept.
        if (list != null) for (FAQEntity faqEntity : list) {
            result.add(faqEntity.toModel());
        }
        return result;
    }
}

package com.evrinex.core.widget.repository;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.contact.EmailBody;
import com.evrinex.core.widget.model.CommissionsStatement;
import com.evrinex.core.widget.model.Widget;

import java.util.List;

import kotlin.Unit;

/**
 * WidgetRepository is the contract for handling retrieval of widgets.
 *
 * @see Widget
 * @see EmailBody
 */
public interface WidgetRepository {

    /**
     * Both the id and the URI are needed to fetch widgets.
     */
    ExecutionResult<List<Widget>> getWidgets(long id, String uri);
    /**
     * Returns widgets for a single badge.
     */
    ExecutionResult<List<Widget>> getUsersBadgeWidget(long badgeId);
    /**
     * Carries no value; success only means the email request completed.
     */
    ExecutionResult<Unit> sendEmail(EmailBody body);
    ExecutionResult<List<CommissionsStatement>> getCommissionsStatements();
}

package com.evrinex.core.enrollment.repository;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.enrollment.model.CreateInviteLinkBody;
import com.evrinex.core.enrollment.model.EnrollmentConfig;
import com.evrinex.core.enrollment.model.EnrollmentModel;
import com.evrinex.core.enrollment.model.EnrollmentPresenter;
import com.evrinex.core.enrollment.model.EnrollmentSortOrder;
import com.evrinex.core.enrollment.model.InviteLink;

import java.util.List;

import kotlin.Unit;

import coroutines.Continuation;

/**
 * Every method is a suspend function seen from Java: it takes a Continuation and returns Object,
 * either the result or a suspension marker.
 */
public interface EnrollmentRepository {
    /**
     * The List is declared with a wildcard, so callers may only read from it.
     */
    Object getEnrollments(EnrollmentSortOrder enrollmentSortOrder, Continuation<? super ExecutionResult<? extends List<EnrollmentModel>>> continuation);
    Object getPresenters(String enrollmentId, Continuation<? super ExecutionResult<? extends List<EnrollmentPresenter>>> continuation);
    Object getConfiguration(Continuation<? super ExecutionResult<EnrollmentConfig>> continuation);
    Object generateInviteLink(CreateInviteLinkBody createInviteLinkBody, Continuation<? super ExecutionResult<InviteLink>> continuation);
    /**
     * Links are addressed by channel code, not by a numeric id, for both marking and deletion.
     */
    Object markLinkAsSend(String channelCode, Continuation<? super ExecutionResult<InviteLink>> continuation);
    Object deleteLink(String channelCode, Continuation<? super ExecutionResult<Unit>> continuation);
}

package com.evrinex.core.torvefen.repository;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.torvefen.model.ActivitiesResponse;
import com.evrinex.core.torvefen.model.ActivityEvent;
import com.evrinex.core.torvefen.model.CommunicationMethod;
import com.evrinex.core.torvefen.model.Contact;
import com.evrinex.core.torvefen.model.ContactLabel;
import com.evrinex.core.torvefen.model.ContactType;
import com.evrinex.core.torvefen.model.ContactsResponse;
import com.evrinex.core.torvefen.model.CreateContactBody;
import com.evrinex.core.torvefen.model.CreateLabelBody;
import com.evrinex.core.torvefen.model.EditContactBody;
import com.evrinex.core.torvefen.model.ImportContactsBody;
import com.evrinex.core.torvefen.model.LoadContactsParams;
import com.evrinex.core.torvefen.model.LocalContact;
import com.evrinex.core.user.model.LinkableContactsResponse;
import com.evrinex.core.user.model.LinkableUsersResponse;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Coroutine-style repository: each method takes a Continuation and returns Object, so it may
 * suspend and the result arrives through the continuation.
 */
public interface OpportunityManagerRepository {

    Object loadActivitiesByState(
            String state,
            Continuation<? super ExecutionResult<ActivitiesResponse>> continuation
    );

    Object addActivityNote(
            String activityId,
            String activityNoteMessage,
            Continuation<? super ExecutionResult<ActivityEvent>> continuation
    );

    Object markLogAsDone(
            String logId,
            Continuation<? super ExecutionResult<ActivityEvent>> continuation
    );

    Object createSendScriptLog(
            String contactId,
            String userId,
            String toEmail,
            String message,
            Continuation<? super ExecutionResult<Unit>> continuation
    );

    Object createSendDLScriptLog(
            Long dlId,
            String userId,
            String toEmail,
            String message,
            Continuation<? super ExecutionResult<Unit>> continuation
    );

    Object loadActivityHistory(
            String contactId,
            String searchQuery,
            Continuation<? super ExecutionResult<ActivitiesResponse>> continuation
    );

    /**
     * Follows a pagination URL from an earlier response instead of rebuilding the query.
     */
    Object loadMoreActivityHistory(
            String url,
            Continuation<? super ExecutionResult<ActivitiesResponse>> continuation
    );

    Object loadContacts(
            LoadContactsParams params,
            Continuation<? super ExecutionResult<ContactsResponse>> continuation
    );

    /**
     * Pages through contacts using the next URL from the previous ContactsResponse.
     */
    Object loadMoreContacts(
            String nextUrl,
            Continuation<? super ExecutionResult<ContactsResponse>> continuation
    );

    /**
     * When forceRefresh is false a cached list may be returned; true asks for a fresh load.
     */
    Object loadContactLabels(
            boolean forceRefresh,
            Continuation<? super ExecutionResult<? extends List<ContactLabel>>> continuation
    );

    Object loadContactTypes(
            boolean forceRefresh,
            Continuation<? super ExecutionResult<? extends List<ContactType>>> continuation
    );

    Object loadLastRecentContacts(
            Continuation<? super ExecutionResult<? extends List<Contact>>> continuation
    );

    Object loadContact(
            String contactId,
            Continuation<? super ExecutionResult<Contact>> continuation
    );

    Object editContact(
            EditContactBody contactsBody,
            Continuation<? super ExecutionResult<Contact>> continuation
    );

    Object addContact(
            CreateContactBody contactsBody,
            Continuation<? super ExecutionResult<Contact>> continuation
    );

    Object addLabel(
            CreateLabelBody labelBody,
            Continuation<? super ExecutionResult<ContactLabel>> continuation
    );

    Object updateCommunicationMethods(
            String contactId,
            List<CommunicationMethod> methods,
            Continuation<? super ExecutionResult<? extends List<CommunicationMethod>>> continuation
    );

    Object deleteContact(
            String contactId,
            Continuation<? super ExecutionResult<Unit>> continuation
    );

    /**
     * Sends one import body; callers with many contacts split them into chunks first.
     */
    Object importContactsRemote(
            ImportContactsBody importBody,
            Continuation<? super ExecutionResult<Unit>> continuation
    );

    Object deleteActivityLogEvent(
            String eventId,
            Continuation<? super ExecutionResult<Unit>> continuation
    );

    /**
     * Reads contacts from the device rather than the server, so the result is a plain list with no
     * ExecutionResult wrapper.
     */
    Object importContactsLocal(
            Continuation<? super List<LocalContact>> continuation
    );

    Object getLinkableUsers(
            String searchQuery,
            Continuation<? super ExecutionResult<LinkableUsersResponse>> continuation
    );

    Object getMoreLinkableUsers(
            String nextUrl,
            Continuation<? super ExecutionResult<LinkableUsersResponse>> continuation
    );

    /**
     * The activate flag and reason are passed along with the link request for the given user.
     */
    Object linkContactToUser(
            long userId,
            boolean activate,
            String reason,
            Continuation<? super ExecutionResult<Contact>> continuation
    );

    Object unlinkContact(
            String contactId,
            Continuation<? super ExecutionResult<Contact>> continuation
    );

    Object getLinkableContacts(
            String searchQuery,
            Continuation<? super ExecutionResult<LinkableContactsResponse>> continuation
    );

    Object getMoreLinkableContacts(
            String nextUrl,
            Continuation<? super ExecutionResult<LinkableContactsResponse>> continuation
    );

    Object createContactLink(
            long userId,
            Continuation<? super ExecutionResult<Contact>> continuation
    );

}

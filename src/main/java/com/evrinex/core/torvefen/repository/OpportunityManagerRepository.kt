/*
 * Defines the suspend contract for activity logs, contacts, contact labels and types, and links
 * between contacts and users, with every result wrapped in ExecutionResult except the local
 * contact import. Several lists come in pairs: a first call takes search or filter arguments, and
 * a matching loadMore or getMore call takes only a URL string for the next page. Write operations
 * that yield no payload return ExecutionResult<Unit>.
 */
package com.evrinex.core.torvefen.repository

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvefen.model.ActivitiesResponse
import com.evrinex.core.torvefen.model.ActivityEvent
import com.evrinex.core.torvefen.model.CommunicationMethod
import com.evrinex.core.torvefen.model.Contact
import com.evrinex.core.torvefen.model.ContactLabel
import com.evrinex.core.torvefen.model.ContactType
import com.evrinex.core.torvefen.model.ContactsResponse
import com.evrinex.core.torvefen.model.CreateContactBody
import com.evrinex.core.torvefen.model.CreateLabelBody
import com.evrinex.core.torvefen.model.EditContactBody
import com.evrinex.core.torvefen.model.ImportContactsBody
import com.evrinex.core.torvefen.model.LoadContactsParams
import com.evrinex.core.torvefen.model.LocalContact
import com.evrinex.core.user.model.LinkableContactsResponse
import com.evrinex.core.user.model.LinkableUsersResponse

/**
 * Coroutine-style repository: each method is a suspend function.
 */
interface OpportunityManagerRepository {

    /**
     * The state is a free-form String here; the type fixes no set of allowed values.
     */
    suspend fun loadActivitiesByState(
            state: String,
    ): ExecutionResult<ActivitiesResponse>

    suspend fun addActivityNote(
            activityId: String?,
            activityNoteMessage: String?,
    ): ExecutionResult<ActivityEvent>

    suspend fun markLogAsDone(
            logId: String,
    ): ExecutionResult<ActivityEvent>

    /**
     * Both send-script log calls share userId, toEmail and message, and differ only in whether
     * they key on a String contact id or a numeric dl id.
     */
    suspend fun createSendScriptLog(
            contactId: String?,
            userId: String?,
            toEmail: String?,
            message: String?,
    ): ExecutionResult<Unit>

    suspend fun createSendDLScriptLog(
            dlId: Long?,
            userId: String?,
            toEmail: String?,
            message: String?,
    ): ExecutionResult<Unit>

    suspend fun loadActivityHistory(
            contactId: String,
            searchQuery: String,
    ): ExecutionResult<ActivitiesResponse>

    suspend fun loadMoreActivityHistory(
            url: String,
    ): ExecutionResult<ActivitiesResponse>

    suspend fun loadContacts(
            params: LoadContactsParams,
    ): ExecutionResult<ContactsResponse>

    suspend fun loadMoreContacts(
            nextUrl: String,
    ): ExecutionResult<ContactsResponse>

    /**
     * Label and type lookups take only a forceRefresh flag and return whole lists, with no paging
     * pair.
     */
    suspend fun loadContactLabels(
            forceRefresh: Boolean,
    ): ExecutionResult<List<ContactLabel>>

    suspend fun loadContactTypes(
            forceRefresh: Boolean,
    ): ExecutionResult<List<ContactType>>

    suspend fun loadLastRecentContacts(
    ): ExecutionResult<List<Contact>>

    suspend fun loadContact(
            contactId: String,
    ): ExecutionResult<Contact>

    suspend fun editContact(
            contactsBody: EditContactBody,
    ): ExecutionResult<Contact>

    /**
     * Unlike editContact, the body here is nullable, so implementations must accept a null create
     * request.
     */
    suspend fun addContact(
            contactsBody: CreateContactBody?,
    ): ExecutionResult<Contact>

    suspend fun addLabel(
            labelBody: CreateLabelBody,
    ): ExecutionResult<ContactLabel>

    /**
     * Takes the full list of methods for one contact and returns a list of the same type.
     */
    suspend fun updateCommunicationMethods(
            contactId: String,
            methods: List<CommunicationMethod>,
    ): ExecutionResult<List<CommunicationMethod>>

    suspend fun deleteContact(
            contactId: String,
    ): ExecutionResult<Unit>

    suspend fun importContactsRemote(
            importBody: ImportContactsBody,
    ): ExecutionResult<Unit>

    suspend fun deleteActivityLogEvent(
            eventId: String,
    ): ExecutionResult<Unit>

    /**
     * This is the only call here that returns a bare list instead of an ExecutionResult, so
     * callers get the list directly rather than a wrapped outcome.
     */
    suspend fun importContactsLocal(
    ): List<LocalContact>

    suspend fun getLinkableUsers(
            searchQuery: String,
    ): ExecutionResult<LinkableUsersResponse>

    suspend fun getMoreLinkableUsers(
            nextUrl: String,
    ): ExecutionResult<LinkableUsersResponse>

    suspend fun linkContactToUser(
            userId: Long,
            activate: Boolean,
            reason: String,
    ): ExecutionResult<Contact>

    suspend fun unlinkContact(
            contactId: String,
    ): ExecutionResult<Contact>

    suspend fun getLinkableContacts(
            searchQuery: String,
    ): ExecutionResult<LinkableContactsResponse>

    suspend fun getMoreLinkableContacts(
            nextUrl: String,
    ): ExecutionResult<LinkableContactsResponse>

    /**
     * Takes only a numeric user id and returns the resulting Contact.
     */
    suspend fun createContactLink(
            userId: Long,
    ): ExecutionResult<Contact>

}

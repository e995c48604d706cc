/*
 * Repository that turns comment endpoints of EvrinexService into ExecutionResult values holding
 * domain models. Every method takes the same two steps: it runs the service call inside apiCall,
 * then passes the wrapped response to toResource with a lambda that maps the body to the domain
 * type. Request bodies are converted with toEntity before sending. List responses are read from
 * hydraCollection and mapped item by item with toModel. No state is kept between calls; each
 * method relies only on the injected service.
 */
package com.evrinex.data.comment.repository

import com.evrinex.core.comment.model.Comment
import com.evrinex.core.comment.model.CommentRequestBody
import com.evrinex.core.comment.repository.CommentRepository
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.data.EvrinexService
import com.evrinex.data.comment.entity.CommentEntity
import com.evrinex.data.comment.entity.toEntity
import com.evrinex.data.common.network.refactor.apiCall

class CommentRepositoryImpl(private val service: EvrinexService) : CommentRepository {
    /**
     * The delete endpoint returns no body, so the mapper passes the nullable Unit through
     * unchanged.
     */
    override fun deleteComment(id: Long): ExecutionResult<Unit> {
        return apiCall {
            service.deleteComment(id)
        }.toResource { it: Unit? ->
            it
        }
    }

    override fun sendCommentToDiscussion(id: Long, body: CommentRequestBody): ExecutionResult<Comment> {
        return apiCall {
            service.sendCommentToDiscussion(id, body.toEntity())
        }.toResource {
            it.toModel()
        }
    }

    override fun sendCommentToTask(id: Long, body: CommentRequestBody): ExecutionResult<Comment> {
        return apiCall {
            service.sendCommentToTask(id, body.toEntity())
        }.toResource {
            it.toModel()
        }
    }

    /**
     * A preview reads only page 1 and keeps at most its first three comments: a page of two items
     * returns both, and an empty page returns an empty list.
     */
    override fun getDiscussionCommentsPreview(id: Long): ExecutionResult<List<Comment>> {
        return apiCall {
            service.getDiscussionComments(id, page = 1)
        }.toResource {
            it.hydraCollection.take(3).map { it.toModel() }
        }
    }

    override fun getDiscussionComments(id: Long, page: Int): ExecutionResult<List<Comment>> {
        return apiCall {
            service.getDiscussionComments(id, page)
        }.toResource {
            it.hydraCollection.map { it.toModel() }
        }
    }

    /**
     * The sort value is forwarded to the service as given, with no check on it here.
     */
    override fun getDiscussionCommentReplies(
        id: Long,
        sort: String,
        page: Int
    ): ExecutionResult<List<Comment>> {
        return apiCall {
            service.getDiscussionCommentReplies(id, sort, page)
        }.toResource {
            it.hydraCollection.map { it.toModel() }
        }
    }

    override fun getTaskCommentReplies(
        id: Long,
        sort: String,
        page: Int
    ): ExecutionResult<List<Comment>> {
        return apiCall {
            service.getTaskCommentReplies(id, sort, page)
        }.toResource {
            it.hydraCollection.map { it.toModel() }
        }
    }

    override fun getTaskCommentsPreview(id: Long): ExecutionResult<List<Comment>> {
        return apiCall {
            service.getTaskComments(id, page = 1)
        }.toResource {
            it.hydraCollection.take(3).map { it.toModel() }
        }
    }

    override fun getTaskComments(id: Long, page: Int): ExecutionResult<List<Comment>> {
        return apiCall {
            service.getTaskComments(id, page)
        }.toResource {
            it.hydraCollection.map { it.toModel() }
        }
    }
}

/*
 * String constants naming the two comment types, post and task.
 */
package com.evrinex.data.comment.entity;

public final class FirebaseCommentKt {
   public static final String COMMENT_TYPE_POST = "post";
   public static final String COMMENT_TYPE_TASK = "task";
}

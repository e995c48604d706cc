package com.evrinex.data.badge.exception;

/*
 * Exception thrown when a user's badges are not found.
 */
public final class UserBadgesNotFoundException extends Exception {
}

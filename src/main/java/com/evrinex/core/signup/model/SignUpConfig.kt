/*
 * Wraps the list of sign-up field definitions as one configuration object.
 */
package com.evrinex.core.signup.model

data class SignUpConfig(val fields: List<SignUpField>)

/*
 * Groups the sign-up use cases and the item creator so they travel as one dependency.
 */
package com.evrinex.core.signup.iteractor

data class SignUpInteractors(
    val getSignUpConfig: GetSignUpConfig,
    val itemsCreator: SignUpItemCreator,
    val signUp: SignUp,
    val acceptRules: AcceptRules,
    val collectEmailConsent: CollectEmailConsent,
)

/*
 * Holds a nullable registration flag as a string, not a Boolean.
 */
package com.evnelia.dudu.repository.bean

data class RegisterBean(
    val isRegister: String?
)

package com.jetbrains.thinclient.collect

// Closed set of client actions: each has a description and a suspending execution.
sealed interface ClientAction {
    fun getDescription(): String
    suspend fun execute()
}

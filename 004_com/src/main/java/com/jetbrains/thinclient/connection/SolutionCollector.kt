package com.jetbrains.thinclient.connection

import com.jetbrains.rd.ide.model.Solution
import java.util.UUID

/** The account a solution's session runs under. */
internal class AccountWrapper

/** Collects one solution of the session (its id and model) for the account. */
internal class SolutionCollector(
    val account: AccountWrapper,
    val entry: MutableMap.MutableEntry<Int, Solution>,
    val sessionId: UUID,
)

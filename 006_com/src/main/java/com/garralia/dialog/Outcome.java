package com.garralia.dialog;

/**
 * Base type of step outcomes.
 */
public sealed class Outcome permits TerminalOutcome, Success, ExitCode {
}

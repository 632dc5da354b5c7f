/*
 * Outcome that carries an integer exit code fixed at construction.
 */
package com.garralia.dialog;

public final class ExitCode extends Outcome {

	final int code;

	ExitCode(final int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}

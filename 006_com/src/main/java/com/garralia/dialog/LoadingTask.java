package com.garralia.dialog;

import java.util.concurrent.CompletionStage;

/**
 * Step that runs asynchronous work and has a loading label.
 */
public non-sealed interface LoadingTask extends Step {

    CompletionStage<Void> runAsync();

    String getLoadingName();
}

/*
 * Drives a login dialog when the application starts and then reconciles the license manager's
 * credentials. onApplicationStart records the current credentials, prepares the login, shows the
 * dialog and flushes the usage logger. It then reads the new credentials and passes them to the
 * success consumer when an application name is present. onStartup instead runs the failure
 * callback.
 */
package com.g.plugin.ui;

import com.g.plugin.core.statistics.CheckScope;
import com.g.plugin.core.statistics.UsageEventLogger;
import com.g.A.W.cache.LicenseManager;
import com.g.A.W.cache.LoginSessionProvider;
import com.g.task.DialogContext;
import com.g.task.EapDialogs;
import com.intellij.openapi.application.Application;

import java.util.function.Consumer;

class LoginCallback implements ApplicationLifecycleListener {

    final Consumer onSuccess;
    final Runnable onFailure;


    LoginCallback(Consumer onSuccess, Runnable onFailure) {
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }


    @Override
    public void onApplicationStart(Application application) {
        // Key argument expected by the dialog method
        long dialogKey = 0x252F1ED77245L;
        UsageEventLogger logger = CheckScope.getLogger();
        String appName = AppInfo.getName();
        LicenseManager licenseManager = LoginSessionProvider.getLicenseManager();

        // Recorded before prepareLogin so the finally block can pass the earlier credentials back
        // to updateLicense.
        Credentials credentials = licenseManager.getCredentials();
        // Starts as NONE so the finally block has a non-null value even if prepareLogin or the
        // dialog throws.
        Credentials newCredentials = Credentials.NONE;
        try {
            //
            // Login Dialog
            //
            licenseManager.prepareLogin();

            EapDialogs.showEapDialogWithVersion(dialogKey, licenseManager, DialogContext.SimpleLoginContext);
            logger.flush();

            newCredentials = licenseManager.getCredentials();
            if (appName != null && onSuccess != null) {
                onSuccess.accept(newCredentials);
            }

        } finally {

            // Runs whether or not the dialog completed. With an application name, the old
            // credentials are reapplied only when there is no new username and an old one exists.
            // Without a name, they are reapplied when a new username exists.
            String newLogin = newCredentials.getUsername();

            if (appName != null) {
                if (newLogin == null) {
                    String oldLogin = credentials.getUsername();
                    if (oldLogin != null) {
                        licenseManager.updateLicense(credentials);
                    }
                }
            } else if (newLogin != null) {
                licenseManager.updateLicense(credentials);
            }

        }
    }

    @Override
    public void onStartup() {
        runFailureCallback();
    }

    private void runFailureCallback() {
        String appName = AppInfo.getName();
        // Runs onFailure when no application name is available or when a failure callback was
        // supplied.
        if (appName == null || onFailure != null) {
            onFailure.run();
        }
    }
}

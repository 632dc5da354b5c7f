/*
 * Binds a future provider to the project-level CMakeSettingsStorageProfilesLoadContributorService,
 * with no result value.
 */
package com.jetbrains.cidr.cpp.cmake.settings

import com.jetbrains.cidr.cpp.cmake.workspace.ServiceBoundFutureProvider

internal class CMakeSettingsStorageProfilesLoadContributor : ServiceBoundFutureProvider<CMakeSettingsStorageProfilesLoadContributorService, Void>(
  CMakeSettingsStorageProfilesLoadContributorService::class.java)

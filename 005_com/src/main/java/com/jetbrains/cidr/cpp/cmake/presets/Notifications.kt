/*
 * Posts preset notifications through one named notification group and offers an action that jumps
 * to the project errors tab of the Problems view. Callers build the title and content and may
 * attach actions; the notification is shown in the given project.
 */
package com.jetbrains.cidr.cpp.cmake.presets

import com.intellij.analysis.problemsView.toolWindow.ProblemsViewToolWindowUtils
import com.intellij.notification.Notification
import com.intellij.notification.NotificationAction
import com.intellij.notification.NotificationGroupManager
import com.intellij.notification.NotificationType
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.NlsContexts
import com.jetbrains.cidr.cpp.CMakeBundle

private const val presetsNotificationGroupName = "cmake-presets-notifications"
internal fun showPresetNotification(
  project: Project,
  @NlsContexts.NotificationTitle title: String,
  @NlsContexts.NotificationContent content: String,
  type: NotificationType,
  actions: List<AnAction> = emptyList()
) {
  // The group is looked up by its id on every call, and actions collapse keeping the leftmost one
  // visible.
  NotificationGroupManager.getInstance().getNotificationGroup(presetsNotificationGroupName).createNotification(title, content, type)
    .setCollapseDirection(Notification.CollapseActionsDirection.KEEP_LEFTMOST)
    .let {
      // Actions are attached in list order; an empty list leaves the notification without actions.
      actions.fold(it) { notification, action -> notification.addAction(action) }
    }.notify(project)
}

/**
 * An expiring action, so the notification closes once the Problems tab has been opened.
 */
internal fun getShowProblemsAction(project: Project) = NotificationAction.createExpiring(CMakeBundle.message("notification.content.show.problems")) { _, _ ->
  ProblemsViewToolWindowUtils.selectProjectErrorsTab(project)
}

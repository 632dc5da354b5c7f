package com.jetbrains.project.projectStatus

/** An expected fix: the text the action shows once updated. */
open class ActionMock(val text: String?)

/** An expected group of fixes: its text and its children in order. */
class ActionGroupMock(text: String?, val actions: List<ActionMock>) : ActionMock(text)

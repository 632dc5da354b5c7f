// Stand-in for the absent IDE host: a token that lets a request reset the undo history of the document it edits.
package com.intellij.openapi.command.impl

class ResetUndoHistoryToken

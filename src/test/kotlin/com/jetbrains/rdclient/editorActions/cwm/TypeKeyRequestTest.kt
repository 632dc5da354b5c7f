package com.jetbrains.rdclient.editorActions.cwm

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.impl.EditorImpl
import com.jetbrains.rd.ide.model.RdDocumentId
import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rdclient.editors.FrontendEditors
import com.jetbrains.rdclient.requests.FrontendRebaseSession
import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test

class TypeKeyRequestTest {
  @Test
  fun typedKeyIsQueuedWithoutItsPatchAndRedoneOverTheBackendText() {
    val lines = Main.run("type-key-request", "x", "ab", "1", "aYb", "--lookup", "pre").toString().lines()
    assertEquals("queued: RdTypeKeyRequest(char=x, editorId=TextControlId(documentId=RdDocumentId(name=typed.txt), editorId=editor-1, clientId=Host))", lines[0])
    assertEquals("Type key request 'x' Patch: RdPatch[insert 'x' at 1]", lines[1])
    assertEquals("text: axb", lines[2])
    assertEquals("redone: RdPatch[insert 'x' at 1]", lines[3])
    assertEquals("text: axYb", lines[4])
    assertEquals("lookup prefix: pr", lines[5])
  }

  @Test
  fun typedHandlerSendsTheKeyToTheBackendOnlyWhenBackendActionsAreOn() {
    assertEquals("planned by the editor: false\nqueued: RdTypeKeyRequest(char=x, editorId=TextControlId(documentId=RdDocumentId(name=typed.txt), editorId=editor-typed, clientId=Host))\ntext: axb",
                 Main.run("typed-key", "x", "ab", "1").toString())
    System.setProperty("rdclient.backendActions", "false")
    try {
      assertEquals("planned by the editor: true\nqueued: \ntext: ayb", Main.run("typed-key", "y", "ab", "1").toString())
    }
    finally {
      System.clearProperty("rdclient.backendActions")
    }
  }

  @Test
  fun typedKeyStaysLocalUnderAnActivePatchATemplateOrAVetoAndGoesAsPhantomFromARemoteFactory() {
    for (flag in listOf("--active-patch", "--template", "--veto")) {
      assertEquals("planned by the editor: false\nqueued: \ntext: ayb", Main.run("typed-key", "y", "ab", "1", flag).toString(), flag)
    }
    assertEquals("planned by the editor: false\nqueued: RdTypeKeyRequest(char=z, editorId=TextControlId(documentId=RdDocumentId(name=typed.txt), editorId=editor-typed, clientId=Host))\ntext: ab",
                 Main.run("typed-key", "z", "ab", "1", "--remote").toString())
  }

  @Test
  fun editorActionRunOnTheFrontendSendsItsPatchAndIsReplayedOverTheBackendText() {
    val lines = Main.run("editor-action-request", "EditorEnter", "e.txt", "--run", "ab", "1", "XYab").toString().lines()
    assertEquals("queued: RdCallEditorActionRequest(actionId=EditorEnter, editorId=TextControlId(documentId=RdDocumentId(name=e.txt), editorId=editor-1, clientId=Host), patch=RdPatch(changes=[insert '\\n' at 1]))", lines[0])
    assertEquals("text: a\\nb", lines[2])
    assertEquals("redone: RdPatch[insert '\\n' at 1]", lines[3])
    assertEquals("text: X\\nYab", lines[4])
  }

  @Test
  fun callEditorActionRedoIsEmptyWithoutEditorAndFailsForAnUnknownAction() {
    val session = object : ClientAppSession { override fun getName() = "redo" }
    val id = TextControlId(RdDocumentId("d"), "e", "Host")
    val request = FrontendCallEditorActionRequest(RdPatch(listOf("old")), id, "NoSuchAction", session, null, null)
    assertEquals(RdPatch(emptyList()), request.redo(FrontendRebaseSession(session)))
    FrontendEditors.open(id, EditorImpl("t", 0))
    try {
      val e = assertThrows(IllegalStateException::class.java) { request.redo(FrontendRebaseSession(session)) }
      assertEquals("Not found action id: NoSuchAction", e.message)
    }
    finally {
      FrontendEditors.close(id)
    }
  }
}

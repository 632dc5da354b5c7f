package com.intellij.ide.session;

/** What a settings model tells its listeners of a participant: the section its row shows. */
public class ParticipantInfo<T> {
}

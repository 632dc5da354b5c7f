// Stand-in for the absent IDE host: the list type entity builders hold.
package com.intellij.platform.workspace.storage.impl.containers

class MutableWorkspaceList<E>(elements: Collection<E>) : ArrayList<E>(elements)

fun <E> List<E>.toMutableWorkspaceList(): MutableWorkspaceList<E> = MutableWorkspaceList(this)

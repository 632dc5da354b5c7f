// Stand-in for the absent IDE host: a directed graph (the data-flow engine's call graph).
package com.intellij.rml.dfa.utils.graph

class Graph<T> {
  private val edges = LinkedHashMap<T, MutableSet<T>>()

  fun addNode(node: T) {
    edges.getOrPut(node) { LinkedHashSet() }
  }

  fun addEdge(from: T, to: T) {
    addNode(to)
    edges.getOrPut(from) { LinkedHashSet() }.add(to)
  }

  fun nodes(): Collection<T> = edges.keys

  fun successors(node: T): Collection<T> = edges[node] ?: emptySet()
}

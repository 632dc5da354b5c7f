// Stand-in for the host's API: an error that ends a frontend's connection to its backend.
package com.intellij.platform.split.connection.client.errors

abstract class ConnectionError : Exception()

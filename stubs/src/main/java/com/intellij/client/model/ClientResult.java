// Stand-in for the host's API: the result a client request completes with.
package com.intellij.client.model;

public class ClientResult {
}

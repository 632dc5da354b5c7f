// Stand-in for the absent IDE host: a navigation item that came from the backend.
package com.jetbrains.rdclient.gotoType;

public class ProtocolNavigationItem {
}

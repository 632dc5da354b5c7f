/*
 * Marker subtype of EventReceiver that adds no members of its own.
 */
package com.garralia.dialog;

public interface Tag extends EventReceiver {
}

package com.A.n.n.events;

/** A change of the selection in a licence list (the handlers pass it on as it is). */
public class SelectionChange {
}

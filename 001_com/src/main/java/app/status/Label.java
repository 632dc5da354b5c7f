package app.status;

/**
 * A constant or type entry of a visited frame; identity is all that matters.
 */
public class Label {
}

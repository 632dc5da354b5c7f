package app.status;

/**
 * What visiting a frame's types yields: the frame index, its owner and how many entries were seen.
 */
public record FrameResult(int index, String internalName, int entries, boolean substituted) {
}

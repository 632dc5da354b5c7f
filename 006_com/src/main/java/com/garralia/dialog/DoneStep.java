package com.garralia.dialog;

import java.util.List;
import java.util.Set;

/**
 * A dialog step that offers the escalation steps ({@link ItemOption}) the user may pick before going on,
 * with a link to read more.
 */
public interface DoneStep {

    ItemOption firstEntry = ItemOption.FIRST_STEP;
    ItemOption secondEntry = ItemOption.SECOND_STEP;
    ItemOption thirdEntry = ItemOption.THIRD_STEP;
    ItemOption lastEntry = ItemOption.FOURTH_STEP;

    /** The options picked. */
    Fallback<Set<ItemOption>> itemSet = new Fallback<>();

    /** All options offered, in order. */
    Fallback<List<ItemOption>> itemList = new Fallback<>();

    /** The link to read more. */
    Fallback<LinkItem> linkItem = new Fallback<>();

    /** Whether an option is picked (the step may go on). */
    Fallback<Boolean> swingFactory = new Fallback<>();

    /** Picks or drops an option. */
    void addItem(ItemOption option, long seed, boolean enabled);

    /** Asks the step's controller to refresh. */
    void scheduleUpdate(long seed);
}

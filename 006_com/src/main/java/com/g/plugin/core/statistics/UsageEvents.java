package com.g.plugin.core.statistics;

import com.plugin.core.common.AccountSession;
import com.intellij.internal.statistic.eventLog.EventLogGroup;
import com.intellij.internal.statistic.eventLog.events.EventField;
import com.intellij.internal.statistic.eventLog.events.EventFields;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.internal.statistic.eventLog.events.VarargEventId;

/** The licensing usage events and their fields, in one statistics group. */
final class UsageEvents {
    static final EventLogGroup GROUP = new EventLogGroup("licensing.usage", 1);

    static final EventField<Integer> SESSION_ID = EventFields.Int("session_id");
    static final EventField<Long> DURATION = EventFields.Long("duration_ms");
    static final EventField<Boolean> FLAG = EventFields.Boolean("flag");
    static final EventField<Boolean> INCLUDE = EventFields.Boolean("include");
    static final EventField<Boolean> LEFT = EventFields.Boolean("left");
    static final EventField<Boolean> CHECKED = EventFields.Boolean("checked");
    static final EventField<Boolean> FREEMIUM = EventFields.Boolean("freemium");
    static final EventField<Boolean> SUCCESS = EventFields.Boolean("success");
    static final EventField<Boolean> ERROR_WITH_RESOLUTION_AVAILABLE = EventFields.Boolean("error_with_resolution_available");
    static final EventField<Boolean> FIRST_STEP_DONE = EventFields.Boolean("first_step_done");
    static final EventField<Boolean> SECOND_STEP_DONE = EventFields.Boolean("second_step_done");
    static final EventField<Boolean> THIRD_STEP_DONE = EventFields.Boolean("third_step_done");
    static final EventField<Boolean> FOURTH_STEP_DONE = EventFields.Boolean("fourth_step_done");
    static final EventField<SwingFactory> FACTORY = new EventField<>("factory");
    static final EventField<TrackingPlace> PLACE = new EventField<>("place");
    static final EventField<String> PREVIOUS = new EventField<>("previous");
    static final EventField<FusInputEvent> INPUT_EVENT = new EventField<>("input_event");
    static final EventField<LicenseType> LICENSE_TYPE = new EventField<>("license_type");
    static final EventField<ProjectEvent> PROJECT_EVENT = new EventField<>("project_event");
    static final EventField<Licensed> LICENSED = new EventField<>("licensed");

    static final VarargEventId STATE_EVENT = GROUP.registerVarargEvent("state", SESSION_ID, DURATION, FLAG, INCLUDE, LEFT);
    static final VarargEventId ACTION_EVENT = GROUP.registerVarargEvent("action", SESSION_ID, DURATION, CHECKED, FREEMIUM);
    static final VarargEventId START_EVENT = GROUP.registerVarargEvent("start", SESSION_ID, DURATION);
    static final VarargEventId STOP_EVENT = GROUP.registerVarargEvent("stop", SESSION_ID, DURATION);
    static final VarargEventId CLICK_EVENT = GROUP.registerVarargEvent("click", SESSION_ID, DURATION);
    static final VarargEventId ERROR_EVENT = GROUP.registerVarargEvent("error", SESSION_ID, DURATION);
    static final VarargEventId FIELDS_EVENT = GROUP.registerVarargEvent("result", SESSION_ID, DURATION, SUCCESS,
            ERROR_WITH_RESOLUTION_AVAILABLE, FIRST_STEP_DONE, SECOND_STEP_DONE, THIRD_STEP_DONE, FOURTH_STEP_DONE);
    static final VarargEventId SWITCH_EVENT = GROUP.registerVarargEvent("switch", SESSION_ID, DURATION, FLAG);
    static final VarargEventId FUS_INPUT_EVENT = GROUP.registerVarargEvent("input", SESSION_ID, DURATION, FLAG, INPUT_EVENT, PLACE, FACTORY);
    static final VarargEventId REQUEST_EVENT = GROUP.registerVarargEvent("request", SESSION_ID, DURATION, FACTORY, PLACE);
    static final VarargEventId SINGLE_EVENT = GROUP.registerVarargEvent("single", SESSION_ID, DURATION, FACTORY);
    static final VarargEventId WITH_DATA_EVENT = GROUP.registerVarargEvent("with_data", SESSION_ID, DURATION, FACTORY, PLACE);
    static final VarargEventId SESSION_START_EVENT = GROUP.registerVarargEvent("session_start", SESSION_ID, DURATION,
            PLACE, PREVIOUS, INPUT_EVENT, FACTORY);
    static final VarargEventId DETAILED_EVENT = GROUP.registerVarargEvent("detailed", SESSION_ID, DURATION, FLAG, FACTORY,
            LICENSE_TYPE, PROJECT_EVENT);
    static final VarargEventId PAIR_EVENT = GROUP.registerVarargEvent("pair", SESSION_ID, DURATION, FLAG, FACTORY);
    static final VarargEventId LICENSE_EVENT = GROUP.registerVarargEvent("license", SESSION_ID, DURATION, FLAG, LICENSE_TYPE);
    static final VarargEventId MIXED_EVENT = GROUP.registerVarargEvent("mixed", SESSION_ID, DURATION, FLAG, LICENSE_TYPE, PLACE);
    static final VarargEventId HISTORY_EVENT = GROUP.registerVarargEvent("history", SESSION_ID, DURATION);
    static final VarargEventId DATA_EVENT = GROUP.registerVarargEvent("data", SESSION_ID, DURATION, PLACE);
    static final VarargEventId ALTERNATE_EVENT = GROUP.registerVarargEvent("alternate", SESSION_ID, DURATION);
    static final VarargEventId RUN_EVENT = GROUP.registerVarargEvent("run", SESSION_ID, DURATION);
    static final VarargEventId BEGIN_EVENT = GROUP.registerVarargEvent("begin", SESSION_ID, DURATION);
    static final VarargEventId END_EVENT = GROUP.registerVarargEvent("end", SESSION_ID, DURATION);
    static final VarargEventId TYPED_EVENT = GROUP.registerVarargEvent("typed", SESSION_ID, DURATION, LICENSED);
    static final VarargEventId TARGET_EVENT = GROUP.registerVarargEvent("target", SESSION_ID, DURATION, PLACE);

    private static volatile AccountSession[] accountSessions;

    private UsageEvents() {
    }

    /** The sessions set aside for the events (none in normal runs). */
    static AccountSession[] getAccountSessions() {
        return accountSessions;
    }

    static void setAccountSessions(AccountSession[] sessions) {
        accountSessions = sessions;
    }
}

/*
 * Runs a license and trial wizard as a chain of step objects that share values through keyed
 * setValue, getValue and addListener calls. The constructor checks the supplied steps and places a
 * survey step ahead of them. It wires listeners that pass values between this flow and its steps,
 * then sets the starting state. The show methods find a step by its type, and showStep and goBack
 * keep a history stack for the back action. activate either jumps to the activation step or loads
 * a license asynchronously and publishes the result or error. Message strings come from decode,
 * which reads a table built once in the static initializer and caches each decoded entry.
 */
package com.garralia.dialog;

import com.product.common.model.LicenseData;
import com.plugin.core.common.AccountSession;
import com.product.platform.license.LicenseBundle;
import com.g.plugin.ui.LicenseContext;
import com.g.task.AuthState;
import com.g.task.Account;
import com.product.platform.license.internal.MethodTable;
import com.g.plugin.core.statistics.ProjectEvent;
import com.g.plugin.ui.ViewContext;
import com.product.platform.license.ui.LicenseLoader;
import com.product.platform.license.ui.WizardContext;
import com.product.platform.license.ui.WizardHost;
import com.intellij.platform.experiment.ab.temporary.ShowTrialSurveyOption;
import com.intellij.util.containers.ContainerUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

/**
 * Holds the current step, the modified flag, the license value and the context as values on
 * itself, and acts as the StepController that step entries built by createSteps call back into;
 * each accessor call passes a key derived by XOR from a constant or a caller-supplied key.
 */
class TrialSurveyFlow extends BaseStep implements StepController {
    /**
     * The survey step is first, followed by the supplied steps in their given order; every lookup
     * uses ContainerUtil.find, which returns the first match, so this order decides which step is
     * used when two steps share a type.
     */
    private final List<WizardStep> allSteps;
    /**
     * Receives the link content built by openLink and the URL opened by browseLink.
     */
    @NotNull
    private final StepView view;
    @NotNull
    private final Executor executor;
    // Steps to return to with the back action.
    @NotNull
    private final Deque<WizardStep> history = new ArrayDeque<>();
    @NotNull
    private final LicenseLoader dispatcher;
    /**
     * Filled once by the static initializer with 31 interned entries that decode reads by slot.
     */
    private static final String[] ENCRYPTED;
    /**
     * Parallel cache to ENCRYPTED, with each slot null until decode first produces it; later calls
     * for the same slot return the stored string without recomputing.
     */
    private static final String[] DECODED;

    // Builds the encrypted string table.
    static {
        // The table size of 31 bounds every slot that decode may compute, and count advances once
        // per chunk read below.
        String[] table = new String[31];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        // The first chunk length is given here; each later chunk length is read from the character
        // that follows the previous chunk.
        char chunkLength = '\u001b';
        int position = -1;
        // The XOR base used for the first data segment; the second segment switches it to 60
        // below.
        int key = 121;
        boolean lastPart = false;
        while (true) {
            position++;
            // Takes the next chunk of chunkLength characters starting just after the length
            // character, because position was moved onto that character and then advanced by one.
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask repeats every seven characters, so character 9 uses the same mask as
                // character 2 (9 % 7 = 2, giving 70).
                switch (index % 7) {
                    case 0:
                        mask = 64;
                        break;
                    case 1:
                        mask = 125;
                        break;
                    case 2:
                        mask = 70;
                        break;
                    case 3:
                        mask = 115;
                        break;
                    case 4:
                        mask = 25;
                        break;
                    case 5:
                        mask = 105;
                        break;
                    default:
                        mask = 97;
                        break;
                }
                // Each character is XORed with the segment key combined with the positional mask,
                // so the same stored character decodes differently in different columns and in
                // different segments.
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            table[count++] = new String(chars).intern();
            // If another length character remains inside the current segment, it is read as the
            // next chunk length and the loop continues without resetting the key.
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            // Exits only after the second segment has been used up; the first time this is
            // reached, the code below switches to the second segment instead.
            if (lastPart) {
                break;
            }
            // Restarts the reading state for the second segment, with a first chunk length of 13
            // and key 60, and marks it as the last segment so that the next run out of data ends
            // the loop.
            data = "";
            dataLength = "".length();
            chunkLength = '\r';
            position = -1;
            key = 60;
            lastPart = true;
        }
        ENCRYPTED = table;
        DECODED = new String[31];
    }

    /**
     * Precondition: steps must be non-empty and must contain at least one TitledStep and at least
     * one LicenseController, otherwise validateSteps throws before any listener is registered;
     * surveyStep is supplied separately and is not part of that check.
     */
    TrialSurveyFlow(@NotNull AccountSession environment, long key, @NotNull LicenseContext context,
            @NotNull WizardHost host, @NotNull Account licensed, @NotNull StepView view,
            @NotNull SurveyStep surveyStep, @NotNull List<? extends WizardStep> steps, @NotNull Executor executor) {
        // The base class gets its own key derived from the caller's key, and the flow is fixed to
        // the WIZARD view context.
        super(environment, key ^ 0x770ebfd68336L, context, host, licensed, ViewContext.WIZARD);
        // Derives one key per purpose from the single constructor key; keys used with setValue and
        // addListener are split into a top byte and the low 56 bits, for example
        // 0x0123456789ABCDEF gives prefix 0x01 and suffix 0x23456789ABCDEF.
        long validateKey = key ^ 0x3bbdd315a7bfL;
        long listenerKey = key ^ 0x44e13bbc494bL;
        int listenerPrefix = (int) (listenerKey >>> 56);
        long listenerSuffix = listenerKey << 8 >>> 8;
        long resetKey = key ^ 0x63a14e18ced8L;
        long modifiedKey = key ^ 0x571ee021fbc5L;
        int modifiedPrefix = (int) (modifiedKey >>> 56);
        long modifiedSuffix = modifiedKey << 8 >>> 8;
        long licenseKey = key ^ 0x181f2d11f37L;
        this.view = view;
        this.executor = executor;
        // Validation runs before allSteps is filled, so a rejected step list leaves no listeners
        // attached to the survey step or to any supplied step.
        validateSteps(steps, validateKey);
        dispatcher = new LicenseLoader(licensed, host, context);
        allSteps = new ArrayList<>();
        // ITEM is forwarded in both directions between this flow and the survey step: a change
        // here is pushed down to the survey step, and the next listener pushes the survey step's
        // changes up here.
        addListener(Keys.ITEM, (byte) listenerPrefix, listenerSuffix, (Consumer<ItemEvent>) event -> {
            // Both constants fit in 48 bits, so their XOR has a zero top byte and the prefix
            // passed below is 0; the forwarding lambdas later in the constructor follow the same
            // pattern.
            long forwardKey = 0x3a96804019d3L ^ 0x157af715592cL;
            surveyStep.setValue(Keys.ITEM, event, (byte) (forwardKey >>> 56), forwardKey << 8 >>> 8);
        });
        surveyStep.addListener(Keys.ITEM, (byte) listenerPrefix, listenerSuffix, (Consumer<ItemEvent>) event -> {
            long forwardKey = 0x1f4aa2e6a2f5L ^ 0x30a6d5b3e20aL;
            setValue(Keys.ITEM, event, (byte) (forwardKey >>> 56), forwardKey << 8 >>> 8);
        });
        // The survey step must be added before reset runs, because reset finds the first
        // SurveyStep in allSteps to use as the starting current step.
        allSteps.add(surveyStep);
        allSteps.addAll(steps);
        // Sets MODIFIED to false, stores the license context and makes the survey step current; it
        // has to come after allSteps is filled, or the current step would start as null.
        reset(resetKey, context);
        // Each supplied step starts with MODIFIED false, and its LICENSE, MODIFIED, ITEM and
        // TRIAL_SOURCE changes are forwarded up to this flow, so the flow's values reflect
        // whichever step changed last.
        for (WizardStep step : steps) {
            step.setValue(MODIFIED, Boolean.valueOf(false), (byte) modifiedPrefix, modifiedSuffix);
            step.addListener(Keys.LICENSE, (byte) listenerPrefix, listenerSuffix, (Consumer<BoolValue>) value -> {
                long forwardKey = 0x25996a00beadL ^ 0xa751d55fe52L;
                setValue(Keys.LICENSE, value, (byte) (forwardKey >>> 56), forwardKey << 8 >>> 8);
            });
            step.addListener(MODIFIED, (byte) listenerPrefix, listenerSuffix, (Consumer<Boolean>) modified -> {
                long forwardKey = 0x566a5c39632eL ^ 0x79862b6c23d1L;
                setValue(MODIFIED, modified, (byte) (forwardKey >>> 56), forwardKey << 8 >>> 8);
            });
            step.addListener(Keys.ITEM, (byte) listenerPrefix, listenerSuffix, (Consumer<ItemEvent>) event -> {
                long forwardKey = 0x1d781a42bebcL ^ 0x32946d17fe43L;
                setValue(Keys.ITEM, event, (byte) (forwardKey >>> 56), forwardKey << 8 >>> 8);
            });
            step.addListener(Keys.TRIAL_SOURCE, (byte) listenerPrefix, listenerSuffix, (Consumer<ProjectEvent>) source -> {
                long forwardKey = 0x2f6a3a43381bL ^ 0x864d1678e4L;
                setValue(Keys.TRIAL_SOURCE, source, (byte) (forwardKey >>> 56), forwardKey << 8 >>> 8);
            });
        }
        // When a new wizard context is set on the flow, it first gets a MODE provider that always
        // returns WIZARD, and then the same context object is handed to the survey step and to
        // every supplied step.
        addListener(Keys.CONTEXT, (byte) listenerPrefix, listenerSuffix, (Consumer<WizardContext>) wizardContext -> {
            long base = 49800761603054L;
            long modeKey = base ^ 0x692f44e7d9f5L;
            long forwardKey = base ^ 0x2a753e13311L;
            int forwardPrefix = (int) (forwardKey >>> 56);
            long forwardSuffix = forwardKey << 8 >>> 8;
            wizardContext.provide(WizardContext.MODE, () -> ViewContext.WIZARD, modeKey);
            surveyStep.setValue(Keys.CONTEXT, wizardContext, (byte) forwardPrefix, forwardSuffix);
            steps.forEach((Consumer<WizardStep>) step -> {
                long stepKey = 0x34c6e479dad4L ^ 0x1b2a932c9a2bL;
                step.setValue(Keys.CONTEXT, wizardContext, (byte) (stepKey >>> 56), stepKey << 8 >>> 8);
            });
        });
        // Captures the license present at construction time, or null when no LICENSE value is set;
        // the listener below compares later licenses against this snapshot.
        BoolValue initialValue = (BoolValue) getValue(licenseKey, Keys.LICENSE);
        LicenseData initialLicense = initialValue == null ? null : (LicenseData) initialValue.get();
        // Sets MODIFIED to true when a loaded license differs from the snapshot, but only while
        // the current step is a LicenseController or the survey step; nothing here ever sets it
        // back to false.
        addListener(Keys.LICENSE, (byte) listenerPrefix, listenerSuffix, (Consumer<BoolValue>) value -> {
            long base = 85857331931417L;
            long stepKey = base ^ 0x37655260cd14L;
            long flagKey = base ^ 0x61fa409029e6L;
            int flagPrefix = (int) (flagKey >>> 56);
            long flagSuffix = flagKey << 8 >>> 8;
            WizardStep current = (WizardStep) getValue(stepKey, CURRENT_STEP);
            // A null or still-loading value counts as no license, so the Stats.loading() value
            // published by activate never marks the flow as modified.
            LicenseData license = value == null || value.isLoading() ? null : (LicenseData) value.get();
            if (!(current instanceof LicenseController || current instanceof SurveyStep)) {
                return;
            }
            if (license == null) {
                return;
            }
            // The comparison is by reference, so a license object equal in content to the snapshot
            // but a different instance still counts as a change.
            if (license != initialLicense) {
                setValue(MODIFIED, Boolean.valueOf(true), (byte) flagPrefix, flagSuffix);
            }
        });
    }

    /**
     * Checks run in a fixed order: an empty list throws IllegalArgumentException, while a list
     * missing a TitledStep or a LicenseController throws IllegalStateException; the message is
     * taken from the string table.
     */
    private static void validateSteps(List<? extends WizardStep> steps, long key) {
        if (steps.isEmpty()) {
            throw new IllegalArgumentException(decode(1147255710 - (char) -20566, 1147255710 - 26124, (int) key));
        }
        if (!ContainerUtil.exists(steps, step -> step instanceof TitledStep)) {
            throw new IllegalStateException(decode(1147255710 - (char) -20567, -1147255710 - -32762, (int) key));
        }
        if (!ContainerUtil.exists(steps, step -> step instanceof LicenseController)) {
            throw new IllegalStateException(decode(1147255710 - (char) -20568, 1147255710 - (char) -20698, (int) key));
        }
    }

    /**
     * Puts the flow back into its starting state: not modified, the given license context, and the
     * first SurveyStep in allSteps as the current step.
     */
    private void reset(long key, LicenseContext context) {
        long valueKey = key ^ 0x34bfae39351dL;
        int valuePrefix = (int) (valueKey >>> 56);
        long valueSuffix = valueKey << 8 >>> 8;
        setValue(MODIFIED, Boolean.valueOf(false), (byte) valuePrefix, valueSuffix);
        setValue(Keys.LICENSE_CONTEXT, context, (byte) valuePrefix, valueSuffix);
        setValue(CURRENT_STEP, (WizardStep) ContainerUtil.find(allSteps, step -> step instanceof SurveyStep),
                (byte) valuePrefix, valueSuffix);
    }

    // Remembers the current step so that the back action can return to it.
    private void showStep(long key, @NotNull WizardStep step) {
        // The back action stored below captures no step; each call reads the top of history when
        // it runs, so one action serves the whole stack.
        long valueKey = key ^ 0x535c9da36001L;
        int valuePrefix = (int) (valueKey >>> 56);
        long valueSuffix = valueKey << 8 >>> 8;
        long currentKey = key ^ 0x5c38f5384f3L;
        // The back action is installed only when the first step is pushed; later pushes keep the
        // same action.
        if (history.isEmpty()) {
            setValue(BACK_ACTION, (Runnable) () -> {
                long backKey = 0x42f4c60c5916L ^ 0x144ddeae2c3cL;
                goBack((byte) (backKey >>> 56), backKey << 8 >>> 8);
            }, (byte) valuePrefix, valueSuffix);
        }
        // The step being left is pushed before the new step becomes current; ArrayDeque rejects
        // null elements, so the current step must be non-null here. For example, from Survey,
        // showing Titled and then Details leaves history holding Titled on top of Survey.
        history.push((WizardStep) getValue(currentKey, CURRENT_STEP));
        setValue(CURRENT_STEP, step, (byte) valuePrefix, valueSuffix);
    }

    /**
     * Takes the key as a prefix byte and a 56-bit suffix, the same split used by the back action
     * stored in showStep.
     */
    private void goBack(byte prefix, long suffix) {
        // Rebuilds the 64-bit key: the byte's sign extension is shifted out by the move left by
        // 56, and the suffix is cut to its low 56 bits, so prefix 0x01 with suffix
        // 0x23456789ABCDEF gives back 0x0123456789ABCDEF.
        long key = (long) prefix << 56 | suffix << 8 >>> 8;
        long valueKey = key ^ 0x79556ff735d5L;
        int valuePrefix = (int) (valueKey >>> 56);
        long valueSuffix = valueKey << 8 >>> 8;
        // Makes the most recently left step current again; pop would throw NoSuchElementException
        // on an empty deque, which the removal of BACK_ACTION below prevents through the normal
        // back action.
        setValue(CURRENT_STEP, history.pop(), (byte) valuePrefix, valueSuffix);
        // Once the stack is empty, BACK_ACTION is cleared so there is no back action on the
        // starting step; continuing the showStep example, two backs return to Survey and clear it.
        if (history.isEmpty()) {
            setValue(BACK_ACTION, null, (byte) valuePrefix, valueSuffix);
        }
    }

    /**
     * Returns a completed stage at once in survey mode; otherwise the stage completes after the
     * handler on executor has published the result, and it completes normally even when the load
     * itself failed.
     */
    @Override
    public CompletionStage<Void> activate() {
        long key = 118654666608254L;
        long stepKey = key ^ 0x440606144e81L;
        int stepPrefix = (int) (stepKey >>> 56);
        long stepSuffix = stepKey << 8 >>> 8;
        long authKey = key ^ 0x129914e4aa73L;
        long productsLoadKey = key ^ 0x7d20565f087eL;
        int productsLoadPrefix = (int) (productsLoadKey >>> 56);
        long productsLoadSuffix = productsLoadKey << 8 >>> 8;
        long trialLoadKey = key ^ 0xafc971e9001L;
        int trialLoadPrefix = (int) (trialLoadKey >>> 56);
        long trialLoadSuffix = trialLoadKey << 8 >>> 8;
        // With the trial survey option on and the mode set to WIZARD, the activation step becomes
        // current and no license is loaded; if allSteps has no ActivationStep, find yields null
        // and that null becomes the current step.
        if (ShowTrialSurveyOption.isTrialSurveyEnabled() && getMode() == ViewContext.WIZARD) {
            ActivationStep activationStep =
                    (ActivationStep) ContainerUtil.find(allSteps, step -> step instanceof ActivationStep);
            setValue(CURRENT_STEP, activationStep, (byte) stepPrefix, stepSuffix);
            return CompletableFuture.completedFuture(null);
        }
        // Reads the login state before any loading starts, and the same boolean later chooses the
        // reported event.
        boolean loggedIn = ((BoolValue) getValue(authKey, AUTH_STATE)).get() == AuthState.LOGGED_IN;
        CompletableFuture<LicenseData> future;
        // Loading is published before the load begins, so listeners first see the loading state
        // and the constructor's LICENSE listener ignores it.
        setValue(Keys.LICENSE, Stats.loading(), (byte) stepPrefix, stepSuffix);
        if (loggedIn) {
            List<?> products;
            try {
                // The product list provider is resolved at run time through the method table.
                products = (List<?>) MethodTable.lookup(1026259526720714343L, key)
                        .invoke(null, MethodTable.noArguments());
            } catch (InvocationTargetException e) {
                // Reflective invocation wraps any failure of the called method in
                // InvocationTargetException, so the underlying exception is unwrapped and rethrown
                // as is; either way it leaves activate synchronously rather than through the
                // returned stage.
                throw sneakyThrow(e.getTargetException());
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
            // When logged in, the license is loaded for the product list obtained above.
            future = dispatcher.loadLicenses((byte) productsLoadPrefix, productsLoadSuffix, products);
        } else {
            // Without a login, an anonymous trial license is requested instead.
            future = dispatcher.loadAnonymous((byte) trialLoadPrefix, trialLoadSuffix);
        }
        // handleAsync runs the handler for both outcomes, so exactly one of the two branches below
        // publishes LICENSE and ERROR.
        return future.handleAsync((license, error) -> {
            long base = 67154331467087L;
            long sourceKey = base ^ 0x641e7e47644dL;
            long valueKey = base ^ 0x12ffe1473db0L;
            int valuePrefix = (int) (valueKey >>> 56);
            long valueSuffix = valueKey << 8 >>> 8;
            long errorKey = base ^ 0x4e49767b6ea0L;
            long convertKey = base ^ 0x2ad2048af245L;
            // On failure, LICENSE is set to an empty non-loading value rather than left as
            // loading, and ERROR holds the failure converted through Errors.toError.
            if (error != null) {
                setValue(Keys.LICENSE, Stats.of((Object) null), (byte) valuePrefix, valueSuffix);
                setValue(Keys.ERROR, Errors.toError(convertKey, error), (byte) valuePrefix, valueSuffix);
                // Returning null instead of rethrowing makes the returned stage complete normally,
                // so callers learn of failures only through the ERROR value.
                return null;
            }
            // The event reported is JBA after a logged-in load and AnonymousTrial after an
            // anonymous one, and it is reported before the license value is published.
            reportEvent(loggedIn ? ProjectEvent.JBA : ProjectEvent.AnonymousTrial, sourceKey);
            setValue(Keys.LICENSE, Stats.of(license), (byte) valuePrefix, valueSuffix);
            // Clears any ERROR left from an earlier failed attempt, so a successful retry leaves
            // no error set.
            putValue(errorKey, Keys.ERROR, null);
            return null;
        }, executor);
    }

    /**
     * The constructor's validation guarantees a TitledStep among the supplied steps, so this
     * lookup always finds one, and the first TitledStep in allSteps is shown.
     */
    @Override
    public void showTitledStep() {
        long key = 123262453896306L;
        long showKey = key ^ 0xcabac31748cL;
        WizardStep step = Objects.requireNonNull(
                (WizardStep) ContainerUtil.find(allSteps, candidate -> candidate instanceof TitledStep),
                decode(1187494200 - 30264, -1187494200 - -(char) -22007, (int) key));
        showStep(showKey, step);
    }

    /**
     * DetailsStep is not required by validation, so requireNonNull throws NullPointerException
     * with a table message when the flow has none.
     */
    @Override
    public void showDetailsStep() {
        long key = 76963921245174L;
        long showKey = key ^ 0x394f65d99308L;
        WizardStep step = Objects.requireNonNull(
                (WizardStep) ContainerUtil.find(allSteps, candidate -> candidate instanceof DetailsStep),
                decode(-1892650800 + -(char) -13235, -1892650800 + -(char) -11168, (int) key));
        showStep(showKey, step);
    }

    /**
     * DoneStep is also optional; a missing one makes requireNonNull throw, so callers should only
     * reach this when createSteps produced a done entry.
     */
    @Override
    public void showDoneStep() {
        long key = 29817395399451L;
        long showKey = key ^ 0x67ae8db4ebe5L;
        WizardStep step = Objects.requireNonNull(
                (WizardStep) ContainerUtil.find(allSteps, candidate -> candidate instanceof DoneStep),
                decode(1732483260 - (char) -17331, 1732483260 - (char) -6876, (int) key));
        showStep(showKey, step);
    }

    /**
     * Unlike the other show methods, this one receives its key from the caller and derives the
     * showStep key from it; LinksStep is optional, so a missing one throws.
     */
    @Override
    public void showLinksStep(long key) {
        long showKey = key ^ 0x55f349a74297L;
        WizardStep step = Objects.requireNonNull(
                (WizardStep) ContainerUtil.find(allSteps, candidate -> candidate instanceof LinksStep),
                decode(-1554883410 + -(char) -6256, -1555014480 - -(char) -15975, (int) key));
        showStep(showKey, step);
    }

    /**
     * Builds the link content from the LinksStep singleton for the current LICENSE_CONTEXT and
     * hands it to the view; it uses neither history nor the current step, so the back state stays
     * as it was.
     */
    @Override
    public void openLink() {
        view.show(LinksStep.getInstance().createLink(
                (LicenseContext) getValue(0xb3bb4085ac2L ^ 0x7248d1adfecfL, Keys.LICENSE_CONTEXT), false));
    }

    /**
     * Receives its key split into a prefix byte and a 56-bit suffix and rebuilds it as goBack
     * does; the LicenseController lookup always succeeds because validation requires one.
     */
    @Override
    public void showLicenseController(byte prefix, long suffix) {
        long key = (long) prefix << 56 | suffix << 8 >>> 8;
        long showKey = key ^ 0x7ddaae2c9f70L;
        long stateKey = key ^ 0x7819217f1b83L;
        long proceedKey = key ^ 0x1834e982be7cL;
        LicenseController controller = Objects.requireNonNull(
                (LicenseController) ContainerUtil.find(allSteps, candidate -> candidate instanceof LicenseController),
                decode(1155119910 + (char) -4654, -1155119910 + -(char) -5177, (int) key));
        showStep(showKey, controller);
        // Reads the controller's own AUTH_STATE, not this flow's; when it is not LOGGED_IN, the
        // controller stays shown and waits for the user.
        if (((BoolValue) controller.getValue(stateKey, AUTH_STATE)).get() != AuthState.LOGGED_IN) {
            return;
        }
        // When the controller is already logged in, it is told to proceed straight away after
        // being shown.
        controller.proceed(proceedKey);
    }

    /**
     * Resolves the link for the current LICENSE_CONTEXT through the LinksStep singleton and passes
     * it to the view to browse.
     */
    @Override
    public void browseLink(long key) {
        String link = LinksStep.getInstance().getLink(
                (LicenseContext) getValue(key ^ 0x110d99b3859bL, Keys.LICENSE_CONTEXT), false);
        view.browse(link);
    }

    /**
     * Builds one entry for each matching type of each step, in list order; because the checks are
     * separate ifs, a step that is several of these types adds several entries, and a step that is
     * none of them, such as a plain LicenseController, adds nothing.
     */
    static List<Step> createSteps(@NotNull StepController controller, List<? extends WizardStep> steps, long key) {
        long titleKey = key ^ 0x67449a33d63fL;
        List<Step> result = new ArrayList<>();
        boolean hasDoneStep = false;
        for (WizardStep step : steps) {
            // An activation step becomes a deferred task whose work is controller.activate, so the
            // entry finishes only when the stage returned by activate completes.
            if (step instanceof ActivationStep) {
                String title = LicenseBundle.message(decode(320466150 + (char) -20207, -320597220 - -(char) -1218,
                        (int) key));
                String description = LicenseBundle.message(decode(320466150 + (char) -20208,
                        -320466150 + -(char) -16784, (int) key));
                result.add(createStep(title, description, controller::activate));
            }
            // A titled step supplies its own title using a key derived from the key parameter,
            // while the other entries take fixed messages from LicenseBundle.
            if (step instanceof TitledStep) {
                String title = ((TitledStep) step).getTitle(titleKey);
                result.add(createRunnableStep(title, controller::showTitledStep));
            }
            if (step instanceof DetailsStep) {
                String title = LicenseBundle.message(decode(320466150 + (char) -20209, -320466150 + -(char) -7202,
                        (int) key));
                result.add(createRunnableStep(title, controller::showDetailsStep));
            }
            // Only DoneStep sets the flag, so a list such as Titled then License gets the extra
            // message entry below, while Titled then Done does not.
            if (step instanceof DoneStep) {
                String title = LicenseBundle.message(decode(320466150 + (char) -20210, -320466150 + -(char) -11187,
                        (int) key));
                result.add(createRunnableStep(title, controller::showDoneStep));
                hasDoneStep = true;
            }
        }
        // With no DoneStep at all, including an empty list, a final message entry is appended that
        // opens the link through controller.openLink.
        if (!hasDoneStep) {
            String message = LicenseBundle.message(decode(320466150 + (char) -20211, 320597220 - (char) -4436,
                    (int) key));
            result.add(createMessageStep(message, controller::openLink));
        }
        return result;
    }

    /**
     * The supplier is stored, not called, so activate runs only when the DeferredTask invokes it.
     */
    private static Step createStep(String title, String description, Supplier<CompletionStage<Void>> supplier) {
        return new DeferredTask(supplier, title, description);
    }

    /**
     * Wraps a show-method reference so that choosing the entry calls it.
     */
    private static Step createRunnableStep(@NotNull String title, @NotNull Runnable runnable) {
        return new RunnableStep(runnable, title);
    }

    /**
     * Wraps openLink for the trailing message entry added when the list has no DoneStep.
     */
    private static Step createMessageStep(@Nls String message, Runnable runnable) {
        return new MessageStep(runnable, message);
    }

    // Decrypts and caches an entry of the string table.
    private static String decode(int index, int seed, int key) {
        // The slot depends only on index and key, and the 0xffff mask keeps it non-negative;
        // callers must choose arguments whose slot falls inside the 31-entry table, and seed does
        // not affect which slot is used.
        int slot = (index ^ key ^ 0x1771) & 0xffff;
        // Only the first request for a slot does the work; later requests return the cached
        // string, even if they pass a different seed.
        if (DECODED[slot] == null) {
            char[] chars = ENCRYPTED[slot].toCharArray();
            int shift;
            // The starting shift is chosen from the low byte of the still-encoded first character
            // through a fixed 256-entry table, before that character is itself decoded in the loop
            // below.
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 159;
                    break;
                case 1:
                    shift = 34;
                    break;
                case 2:
                    shift = 207;
                    break;
                case 3:
                    shift = 19;
                    break;
                case 4:
                    shift = 247;
                    break;
                case 5:
                    shift = 70;
                    break;
                case 6:
                    shift = 151;
                    break;
                case 7:
                    shift = 173;
                    break;
                case 8:
                    shift = 74;
                    break;
                case 9:
                    shift = 235;
                    break;
                case 10:
                    shift = 212;
                    break;
                case 11:
                    shift = 11;
                    break;
                case 12:
                    shift = 184;
                    break;
                case 13:
                    shift = 182;
                    break;
                case 14:
                    shift = 53;
                    break;
                case 15:
                    shift = 196;
                    break;
                case 16:
                    shift = 177;
                    break;
                case 17:
                    shift = 202;
                    break;
                case 18:
                    shift = 157;
                    break;
                case 19:
                    shift = 176;
                    break;
                case 20:
                    shift = 67;
                    break;
                case 21:
                    shift = 27;
                    break;
                case 22:
                    shift = 129;
                    break;
                case 23:
                    shift = 92;
                    break;
                case 24:
                    shift = 35;
                    break;
                case 25:
                    shift = 3;
                    break;
                case 26:
                    shift = 153;
                    break;
                case 27:
                    shift = 160;
                    break;
                case 28:
                    shift = 242;
                    break;
                case 29:
                    shift = 233;
                    break;
                case 30:
                    shift = 108;
                    break;
                case 31:
                    shift = 130;
                    break;
                case 32:
                    shift = 198;
                    break;
                case 33:
                    shift = 85;
                    break;
                case 34:
                    shift = 241;
                    break;
                case 35:
                    shift = 186;
                    break;
                case 36:
                    shift = 109;
                    break;
                case 37:
                    shift = 61;
                    break;
                case 38:
                    shift = 71;
                    break;
                case 39:
                    shift = 56;
                    break;
                case 40:
                    shift = 65;
                    break;
                case 41:
                    shift = 100;
                    break;
                case 42:
                    shift = 187;
                    break;
                case 43:
                    shift = 161;
                    break;
                case 44:
                    shift = 26;
                    break;
                case 45:
                    shift = 192;
                    break;
                case 46:
                    shift = 226;
                    break;
                case 47:
                    shift = 12;
                    break;
                case 48:
                    shift = 49;
                    break;
                case 49:
                    shift = 18;
                    break;
                case 50:
                    shift = 68;
                    break;
                case 51:
                    shift = 115;
                    break;
                case 52:
                    shift = 23;
                    break;
                case 53:
                    shift = 97;
                    break;
                case 54:
                    shift = 219;
                    break;
                case 55:
                    shift = 143;
                    break;
                case 56:
                    shift = 222;
                    break;
                case 57:
                    shift = 180;
                    break;
                case 58:
                    shift = 195;
                    break;
                case 59:
                    shift = 121;
                    break;
                case 60:
                    shift = 221;
                    break;
                case 61:
                    shift = 39;
                    break;
                case 62:
                    shift = 9;
                    break;
                case 63:
                    shift = 98;
                    break;
                case 64:
                    shift = 0;
                    break;
                case 65:
                    shift = 152;
                    break;
                case 66:
                    shift = 82;
                    break;
                case 67:
                    shift = 10;
                    break;
                case 68:
                    shift = 142;
                    break;
                case 69:
                    shift = 88;
                    break;
                case 70:
                    shift = 156;
                    break;
                case 71:
                    shift = 111;
                    break;
                case 72:
                    shift = 174;
                    break;
                case 73:
                    shift = 204;
                    break;
                case 74:
                    shift = 28;
                    break;
                case 75:
                    shift = 8;
                    break;
                case 76:
                    shift = 69;
                    break;
                case 77:
                    shift = 134;
                    break;
                case 78:
                    shift = 215;
                    break;
                case 79:
                    shift = 244;
                    break;
                case 80:
                    shift = 253;
                    break;
                case 81:
                    shift = 254;
                    break;
                case 82:
                    shift = 64;
                    break;
                case 83:
                    shift = 105;
                    break;
                case 84:
                    shift = 59;
                    break;
                case 85:
                    shift = 224;
                    break;
                case 86:
                    shift = 170;
                    break;
                case 87:
                    shift = 83;
                    break;
                case 88:
                    shift = 145;
                    break;
                case 89:
                    shift = 37;
                    break;
                case 90:
                    shift = 246;
                    break;
                case 91:
                    shift = 144;
                    break;
                case 92:
                    shift = 90;
                    break;
                case 93:
                    shift = 167;
                    break;
                case 94:
                    shift = 255;
                    break;
                case 95:
                    shift = 232;
                    break;
                case 96:
                    shift = 48;
                    break;
                case 97:
                    shift = 106;
                    break;
                case 98:
                    shift = 216;
                    break;
                case 99:
                    shift = 101;
                    break;
                case 100:
                    shift = 148;
                    break;
                case 101:
                    shift = 240;
                    break;
                case 102:
                    shift = 17;
                    break;
                case 103:
                    shift = 122;
                    break;
                case 104:
                    shift = 154;
                    break;
                case 105:
                    shift = 84;
                    break;
                case 106:
                    shift = 141;
                    break;
                case 107:
                    shift = 43;
                    break;
                case 108:
                    shift = 136;
                    break;
                case 109:
                    shift = 194;
                    break;
                case 110:
                    shift = 47;
                    break;
                case 111:
                    shift = 4;
                    break;
                case 112:
                    shift = 20;
                    break;
                case 113:
                    shift = 36;
                    break;
                case 114:
                    shift = 166;
                    break;
                case 115:
                    shift = 29;
                    break;
                case 116:
                    shift = 162;
                    break;
                case 117:
                    shift = 165;
                    break;
                case 118:
                    shift = 126;
                    break;
                case 119:
                    shift = 21;
                    break;
                case 120:
                    shift = 72;
                    break;
                case 121:
                    shift = 211;
                    break;
                case 122:
                    shift = 31;
                    break;
                case 123:
                    shift = 210;
                    break;
                case 124:
                    shift = 118;
                    break;
                case 125:
                    shift = 205;
                    break;
                case 126:
                    shift = 146;
                    break;
                case 127:
                    shift = 1;
                    break;
                case 128:
                    shift = 81;
                    break;
                case 129:
                    shift = 42;
                    break;
                case 130:
                    shift = 38;
                    break;
                case 131:
                    shift = 193;
                    break;
                case 132:
                    shift = 150;
                    break;
                case 133:
                    shift = 99;
                    break;
                case 134:
                    shift = 135;
                    break;
                case 135:
                    shift = 149;
                    break;
                case 136:
                    shift = 236;
                    break;
                case 137:
                    shift = 30;
                    break;
                case 138:
                    shift = 45;
                    break;
                case 139:
                    shift = 139;
                    break;
                case 140:
                    shift = 62;
                    break;
                case 141:
                    shift = 95;
                    break;
                case 142:
                    shift = 119;
                    break;
                case 143:
                    shift = 220;
                    break;
                case 144:
                    shift = 239;
                    break;
                case 145:
                    shift = 199;
                    break;
                case 146:
                    shift = 22;
                    break;
                case 147:
                    shift = 169;
                    break;
                case 148:
                    shift = 168;
                    break;
                case 149:
                    shift = 87;
                    break;
                case 150:
                    shift = 203;
                    break;
                case 151:
                    shift = 225;
                    break;
                case 152:
                    shift = 127;
                    break;
                case 153:
                    shift = 114;
                    break;
                case 154:
                    shift = 86;
                    break;
                case 155:
                    shift = 237;
                    break;
                case 156:
                    shift = 181;
                    break;
                case 157:
                    shift = 76;
                    break;
                case 158:
                    shift = 16;
                    break;
                case 159:
                    shift = 125;
                    break;
                case 160:
                    shift = 124;
                    break;
                case 161:
                    shift = 5;
                    break;
                case 162:
                    shift = 171;
                    break;
                case 163:
                    shift = 231;
                    break;
                case 164:
                    shift = 13;
                    break;
                case 165:
                    shift = 217;
                    break;
                case 166:
                    shift = 252;
                    break;
                case 167:
                    shift = 80;
                    break;
                case 168:
                    shift = 172;
                    break;
                case 169:
                    shift = 102;
                    break;
                case 170:
                    shift = 178;
                    break;
                case 171:
                    shift = 63;
                    break;
                case 172:
                    shift = 131;
                    break;
                case 173:
                    shift = 163;
                    break;
                case 174:
                    shift = 41;
                    break;
                case 175:
                    shift = 75;
                    break;
                case 176:
                    shift = 228;
                    break;
                case 177:
                    shift = 14;
                    break;
                case 178:
                    shift = 25;
                    break;
                case 179:
                    shift = 200;
                    break;
                case 180:
                    shift = 191;
                    break;
                case 181:
                    shift = 78;
                    break;
                case 182:
                    shift = 112;
                    break;
                case 183:
                    shift = 54;
                    break;
                case 184:
                    shift = 243;
                    break;
                case 185:
                    shift = 93;
                    break;
                case 186:
                    shift = 50;
                    break;
                case 187:
                    shift = 104;
                    break;
                case 188:
                    shift = 33;
                    break;
                case 189:
                    shift = 218;
                    break;
                case 190:
                    shift = 6;
                    break;
                case 191:
                    shift = 91;
                    break;
                case 192:
                    shift = 15;
                    break;
                case 193:
                    shift = 185;
                    break;
                case 194:
                    shift = 73;
                    break;
                case 195:
                    shift = 137;
                    break;
                case 196:
                    shift = 132;
                    break;
                case 197:
                    shift = 238;
                    break;
                case 198:
                    shift = 209;
                    break;
                case 199:
                    shift = 175;
                    break;
                case 200:
                    shift = 249;
                    break;
                case 201:
                    shift = 208;
                    break;
                case 202:
                    shift = 147;
                    break;
                case 203:
                    shift = 188;
                    break;
                case 204:
                    shift = 245;
                    break;
                case 205:
                    shift = 55;
                    break;
                case 206:
                    shift = 58;
                    break;
                case 207:
                    shift = 7;
                    break;
                case 208:
                    shift = 155;
                    break;
                case 209:
                    shift = 57;
                    break;
                case 210:
                    shift = 250;
                    break;
                case 211:
                    shift = 103;
                    break;
                case 212:
                    shift = 230;
                    break;
                case 213:
                    shift = 229;
                    break;
                case 214:
                    shift = 140;
                    break;
                case 215:
                    shift = 189;
                    break;
                case 216:
                    shift = 32;
                    break;
                case 217:
                    shift = 138;
                    break;
                case 218:
                    shift = 120;
                    break;
                case 219:
                    shift = 46;
                    break;
                case 220:
                    shift = 213;
                    break;
                case 221:
                    shift = 227;
                    break;
                case 222:
                    shift = 44;
                    break;
                case 223:
                    shift = 107;
                    break;
                case 224:
                    shift = 2;
                    break;
                case 225:
                    shift = 66;
                    break;
                case 226:
                    shift = 214;
                    break;
                case 227:
                    shift = 158;
                    break;
                case 228:
                    shift = 24;
                    break;
                case 229:
                    shift = 116;
                    break;
                case 230:
                    shift = 133;
                    break;
                case 231:
                    shift = 94;
                    break;
                case 232:
                    shift = 234;
                    break;
                case 233:
                    shift = 79;
                    break;
                case 234:
                    shift = 251;
                    break;
                case 235:
                    shift = 113;
                    break;
                case 236:
                    shift = 128;
                    break;
                case 237:
                    shift = 117;
                    break;
                case 238:
                    shift = 248;
                    break;
                case 239:
                    shift = 51;
                    break;
                case 240:
                    shift = 89;
                    break;
                case 241:
                    shift = 206;
                    break;
                case 242:
                    shift = 110;
                    break;
                case 243:
                    shift = 183;
                    break;
                case 244:
                    shift = 123;
                    break;
                case 245:
                    shift = 179;
                    break;
                case 246:
                    shift = 52;
                    break;
                case 247:
                    shift = 60;
                    break;
                case 248:
                    shift = 40;
                    break;
                case 249:
                    shift = 201;
                    break;
                case 250:
                    shift = 96;
                    break;
                case 251:
                    shift = 190;
                    break;
                case 252:
                    shift = 77;
                    break;
                case 253:
                    shift = 197;
                    break;
                case 254:
                    shift = 164;
                    break;
                default:
                    shift = 223;
                    break;
            }
            // The same seed and key XOR gives two 8-bit starting values, one from the low byte for
            // even positions and one from the second byte for odd positions.
            int mixed = seed ^ key;
            // Subtracting the shift can go below zero, and adding 256 wraps it back into 0..255;
            // for example, a low byte of 16 with shift 34 gives -18, which becomes 238.
            int even = (mixed & 0xff) - shift;
            if (even < 0) {
                even += 256;
            }
            int odd = ((mixed & 0xffff) >>> 8) - shift;
            if (odd < 0) {
                odd += 256;
            }
            // Even and odd positions each keep their own running byte, so the value used for a
            // character depends on all earlier decoded characters of the same parity.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ even);
                    // After each use, the running byte is rotated right by 3 within 8 bits and
                    // XORed with the character just decoded; for example, 0x81 rotates to 0x30,
                    // and XOR with a decoded 0x00 leaves 0x30.
                    even = ((even >>> 3 | even << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ odd);
                    odd = ((odd >>> 3 | odd << 5) ^ chars[i]) & 0xff;
                }
            }
            // The result is interned before caching, so every caller of a given slot gets the same
            // String instance.
            DECODED[slot] = new String(chars).intern();
        }
        return DECODED[slot];
    }

    /**
     * Rethrows any Throwable, checked or not, without declaring it, because the cast to T is
     * erased and is never checked at run time. The RuntimeException return type exists only so
     * callers can write throw sneakyThrow(e) and satisfy the compiler; the method never returns
     * normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

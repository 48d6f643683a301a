/*
 * Records an app's windows as rrweb events and hands them to file storage and upload. The
 * constructor wires storage, the bandwidth throttler, the uploader, the sampler, the caches and
 * the config manager. It then registers lifecycle, memory and network callbacks and sets the
 * session id. Resumed activities attach their decor view, and its pre-draw, layout and touch hooks
 * call requestCapture, which queues a CaptureSnapshotAction while shouldRecord holds. On the main
 * thread, captureSnapshot builds a ViewNode tree for each root and compares it with that root's
 * entry in lastTrees. No entry yields Meta plus FullSnapshot events, otherwise a mutation diff,
 * stored only if the session id read before building the events is still current.
 */
package com.amplitude.android.sessionreplay;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

import app.replay.ActivityCallbackErrorMessage;
import app.replay.AddedNode;
import app.replay.AnalyticsEvent;
import app.replay.AttachViewLog;
import app.replay.BandwidthOwner;
import app.replay.CaptureSnapshotAction;
import app.replay.ChildNodeTraversal;
import app.replay.ComposeHierarchyMapper;
import app.replay.CompositeLogger;
import app.replay.ConfigChangedReference;
import app.replay.DailySequenceTracker;
import app.replay.DetachFromViewMessage;
import app.replay.ElementNode;
import app.replay.EventAttributesPayload;
import app.replay.EventEncoder;
import app.replay.EventQueueProcessor;
import app.replay.EventSource;
import app.replay.EventToJsonReference;
import app.replay.FullSnapshotEvent;
import app.replay.FullSnapshotMessage;
import app.replay.HtmlNodeBuilder;
import app.replay.IdGenerator;
import app.replay.ImageEntry;
import app.replay.IncrementalSnapshotEvent;
import app.replay.IncrementalSnapshotMessage;
import app.replay.InvalidSessionIdMessage;
import app.replay.LowMemoryResumeMessage;
import app.replay.MetaEvent;
import app.replay.MetaEventMessage;
import app.replay.MutationPayload;
import app.replay.NodeIdentity;
import app.replay.OptOutLogMessage;
import app.replay.OptOutMessage;
import app.replay.PerfTracer;
import app.replay.ReplayBatchSummary;
import app.replay.ReplayDispatchers;
import app.replay.ReplayHolder;
import app.replay.ReplayState;
import app.replay.ReplayStopCoroutine;
import app.replay.RREventPackFunction;
import app.replay.RequestBuilder;
import app.replay.SampleOptOutMessage;
import app.replay.SequenceIdStorage;
import app.replay.SessionRegistry;
import app.replay.SessionReplayOptOutLog;
import app.replay.SessionReplayUploader;
import app.replay.SessionSampler;
import app.replay.SessionStoreFunction;
import app.replay.SnapshotDurationMessage;
import app.replay.StorageFlushCoroutine;
import app.replay.StorageLimitTrimmer;
import app.replay.TouchEventListener;
import app.replay.TouchPointIds;
import app.replay.TreeDiffer;
import app.replay.UnmeteredNetworkListener;
import app.replay.ViewCache;
import app.replay.ViewHierarchyLogMessage;
import app.replay.ViewHierarchyMessage;
import app.replay.ViewHierarchyTraversal;
import app.replay.ViewNode;
import app.replay.ViewWrapper;
import app.replay.WindowListeners;
import app.replay.ZIndexComparator;
import app.replay.ZOrderedNode;

import com.amplitude.android.sessionreplay.config.ConfigManager;
import com.amplitude.android.sessionreplay.config.PrivacyConfig;
import com.amplitude.android.sessionreplay.config.SamplingConfig;
import com.amplitude.android.sessionreplay.config.SessionReplayConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import curtains.WindowsKt;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import logging.LogDelegate;

/**
 * Records what the app shows as replay events, stores them in files and uploads them. An app
 * creates one; from then on each resumed activity's window is recorded while the session is
 * recorded (a valid session id, in the sample, not opted out, capture enabled, not stopped, not
 * in low memory).
 */
public final class SessionReplay implements ComponentCallbacks2 {
    /** Bytes that may be uploaded per day while the bandwidth throttler is enabled. */
    public static final int DAILY_BANDWIDTH_LIMIT_BYTES = 20 * 1024 * 1024;
    public static final String LIBRARY = "app.replay/1.0";
    /** Ids below the first view id (11) are kept for the document around the captured views. */
    private static final int DOCUMENT_ID = 1;
    /**
     * Fixed ids of the wrapping document: a full snapshot nests html (2) under document (1), with
     * head (3) holding style (4) and body (5) holding the captured tree.
     */
    private static final int HTML_ID = 2;
    private static final int HEAD_ID = 3;
    private static final int STYLE_ID = 4;
    private static final int BODY_ID = 5;

    public final Context context;
    public final String apiKey;
    public final String deviceId;
    public final String library = LIBRARY;
    /**
     * Volatile, because capture and event storage read it on threads that may differ from the one
     * calling setSessionId.
     */
    public volatile long sessionId;
    public Number sampleRate;
    /**
     * Starts true. Only onConfigChangedHandler changes it, and updateRecording folds it into the
     * recording flag.
     */
    public volatile boolean captureEnabled;
    public final boolean optOut;
    public final ServerZone serverZone;
    public final long storageLimitBytes;
    public final InternalOptions internalOptions;
    private final LogDelegate logger;

    public final CompositeLogger sessionReplayLogger;
    public final Gson gson = new Gson();
    public final Gson prettyGson = new GsonBuilder().setPrettyPrinting().create();
    public final ReplayDispatchers dispatchers = new ReplayDispatchers();
    public final ReplayState replayState = new ReplayState();
    /**
     * Every event takes the next number through incrementAndGet, so with the counter at 0 the
     * first Meta event gets 1. SessionRegistry hands this same counter to WebView bridges, so page
     * events share the numbering.
     */
    public final AtomicLong snapshotSequence = new AtomicLong();
    public final SequenceIdStorage storage;
    public final DailySequenceTracker bandwidthThrottler;
    public final RequestBuilder sessionReplayServer;
    public final SessionReplayUploader uploader;
    /**
     * Volatile because a sample rate change swaps in a new sampler while other threads may read
     * it.
     */
    public volatile SessionSampler sampler;
    public final ViewCache viewCache;
    public final SessionRegistry webViewManager;
    public final ComposeHierarchyMapper hierarchyMapper;
    public final EventQueueProcessor eventQueue;
    public final ConfigManager configManager;
    /**
     * Chosen once here: RREventPackFunction when the uploader sends compressed data, otherwise
     * EventToJsonReference on this instance. It never changes afterwards.
     */
    public final Function1 packFn;
    public final UnmeteredNetworkListener networkListener;

    /**
     * A single thread, so tasks submitted to it run one at a time in submission order.
     */
    private final ExecutorService backgroundProcessor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper. captureSnapshot reposts itself through it when called from another
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The attached windows' root views and their listeners. */
    public final Map<View, WindowListeners> windowListeners = new LinkedHashMap<>();
    /** Each root's last captured tree; an empty map makes the next capture a full snapshot. */
    private final Map<View, ViewNode> lastTrees = new LinkedHashMap<>();
    /**
     * Decided per session id by the sampler, and decided again when remote config changes the
     * sample rate.
     */
    private volatile boolean sampled;
    /**
     * Set by the memory callbacks. It pauses captures through shouldRecord without touching
     * replayState.recording, so recovering needs no recomputation.
     */
    private volatile boolean lowMemory;

    public SessionReplay(Context context, String apiKey, String deviceId, long sessionId, Number sampleRate, boolean optOut,
                         PrivacyConfig privacyConfig, ServerZone serverZone, long storageLimitBytes, boolean enableRemoteConfig,
                         InternalOptions internalOptions, LogDelegate logger) {
        // Keeps the application context, which registerCallbacks then casts to Application to
        // register activity lifecycle callbacks.
        this.context = context.getApplicationContext();
        this.apiKey = apiKey;
        this.deviceId = deviceId;
        this.sampleRate = sampleRate;
        this.optOut = optOut;
        this.captureEnabled = true;
        this.serverZone = serverZone;
        this.storageLimitBytes = storageLimitBytes;
        this.internalOptions = internalOptions;
        this.logger = logger;
        this.sessionReplayLogger = new CompositeLogger(logger);
        this.storage = new SequenceIdStorage(this, this.context, this.sessionReplayLogger);
        this.bandwidthThrottler = new DailySequenceTracker(DAILY_BANDWIDTH_LIMIT_BYTES, this.storage, this.sessionReplayLogger);
        this.sessionReplayServer = new RequestBuilder(this.sessionReplayLogger);
        this.uploader = new SessionReplayUploader(this, this.storage, this.dispatchers, this.sessionReplayLogger, this.bandwidthThrottler);
        // With compressed uploads, for example, each event goes through an EventEncoder-backed
        // packer instead of plain Gson JSON.
        this.packFn = this.uploader.sendCompressed ? new RREventPackFunction(new EventEncoder()) : new EventToJsonReference(this);
        this.sampler = new SessionSampler(sampleRate);
        this.viewCache = new ViewCache(privacyConfig, this.sessionReplayLogger);
        this.webViewManager = new SessionRegistry(this.context, this.sessionReplayLogger, this);
        this.hierarchyMapper = new ComposeHierarchyMapper(this.sessionReplayLogger, this.viewCache, this.webViewManager);
        this.eventQueue = new EventQueueProcessor(this.dispatchers.scope, this.sessionReplayLogger);
        // Seeds the config manager with the local settings (capture enabled, the app's sample rate
        // and the privacy config) and the zone's config URL.
        this.configManager = new ConfigManager(apiKey, optOut, enableRemoteConfig,
                new SessionReplayConfig(new SamplingConfig(true, sampleRate), privacyConfig),
                serverZone.configUrl, this.storage, this.sessionReplayLogger, new ConfigChangedReference(this));
        this.networkListener = new UnmeteredNetworkListener(new BandwidthOwner(new ReplayHolder(this)));
        // Callbacks are registered before the session id is set. windowListeners is still empty
        // here, so the capture queued by setSessionId covers only windows attached before it runs.
        registerCallbacks();
        setSessionId(sessionId);
        // The remote config fetch runs on the network dispatcher in the replay scope, so the
        // constructor does not wait on the network.
        if (enableRemoteConfig) {
            BuildersKt.launch(this.dispatchers.scope, this.dispatchers.networkDispatcher, CoroutineStart.DEFAULT, (scope, continuation) -> {
                this.configManager.fetchRemoteConfig();
                return Unit.INSTANCE;
            });
        }
    }

    private void registerCallbacks() {
        // If the context is not an Application, the cast throws; the error is logged and the
        // memory and network callbacks below are still registered.
        try {
            ((Application) this.context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity activity) {
                    // Resume attaches and pause detaches, so a window is recorded only between its
                    // activity's resume and pause.
                    attachToWindow(activity.getWindow());
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    detachFromWindow(activity.getWindow());
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        } catch (Throwable error) {
            this.sessionReplayLogger.logError(new ActivityCallbackErrorMessage(error));
        }
        // Registers this object so that onTrimMemory and onLowMemory can pause and resume
        // recording.
        this.context.registerComponentCallbacks(this);
        ConnectivityManager connectivity = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The listener only hears about networks that have the not-metered capability.
        NetworkRequest unmetered = new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED).build();
        connectivity.registerNetworkCallback(unmetered, this.networkListener);
    }

    /** Records the window: its draws and layouts request captures, its touches become events. */
    public final void attachToWindow(Window window) {
        View root = window.getDecorView();
        // A decor view that is already attached is not hooked twice, so resuming again without a
        // pause adds no duplicate listeners.
        if (this.windowListeners.containsKey(root)) {
            return;
        }
        this.sessionReplayLogger.debug(new AttachViewLog(root));
        // Returning true lets the frame draw. Every pre-draw pass requests a capture.
        ViewTreeObserver.OnPreDrawListener drawListener = () -> {
            requestCapture();
            return true;
        };
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::requestCapture;
        TouchEventListener touchListener = new TouchEventListener(this);
        root.getViewTreeObserver().addOnPreDrawListener(drawListener);
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The window's touch interceptor list delivers its touch events to the listener, which
        // turns them into events.
        WindowsKt.getTouchEventInterceptors(window).add(touchListener);
        this.viewCache.dirtyTracker.track(root);
        // The exact listener instances are kept because detachFromWindow must pass the same
        // objects to remove them.
        this.windowListeners.put(root, new WindowListeners(drawListener, layoutListener, touchListener, window));
        // Requests a capture at once, so the new window is recorded without waiting for its next
        // draw or layout.
        requestCapture();
    }

    public final void detachFromWindow(Window window) {
        View root = window.getDecorView();
        // A window that was never attached, or was already detached, returns null here and nothing
        // else happens.
        WindowListeners listeners = this.windowListeners.remove(root);
        if (listeners == null) {
            return;
        }
        this.sessionReplayLogger.debug(new DetachFromViewMessage(root));
        root.getViewTreeObserver().removeOnPreDrawListener(listeners.drawListener);
        root.getViewTreeObserver().removeOnGlobalLayoutListener(listeners.layoutListener);
        WindowsKt.getTouchEventInterceptors(window).remove(listeners.touchListener);
        // Guarded by the same lock as captureWindow's put. Dropping the tree means that if the
        // window attaches again, its first capture is a full snapshot.
        synchronized (this.lastTrees) {
            this.lastTrees.remove(root);
        }
    }

    /** Queues a capture; the event queue drops it while another waits. */
    public final void requestCapture() {
        // Checked when the capture is requested; captureSnapshot checks again when it runs,
        // because recording or memory state may change in between.
        if (shouldRecord()) {
            this.eventQueue.eventBuffer.offer(new Pair(System.currentTimeMillis(), new CaptureSnapshotAction(this)));
        }
    }

    /**
     * Starts the session: an id that is not positive records nothing; a valid one starts a new
     * storage file, decides sampling and records a full snapshot.
     */
    public final void setSessionId(long sessionId) {
        // A non-positive id, for example 0 or -1, is stored so that updateRecording turns
        // recording off. No new file is started, and lastTrees and sampled keep their values.
        if (sessionId <= 0) {
            this.sessionReplayLogger.warn(InvalidSessionIdMessage.INSTANCE);
            this.sessionId = sessionId;
            updateRecording();
            return;
        }
        this.sessionId = sessionId;
        // Starts a new storage file, so the new session's events never land in the previous
        // session's file.
        this.storage.createNewFileUri();
        synchronized (this.lastTrees) {
            // Clearing every root's tree makes the next capture of each attached window a full
            // snapshot for the new session.
            this.lastTrees.clear();
        }
        // Sampling is decided for each session id, so one session may be in the sample and the
        // next one not.
        this.sampled = this.sampler.shouldSample(sessionId);
        if (!this.sampled) {
            this.sessionReplayLogger.info(new SampleOptOutMessage(this));
        }
        updateRecording();
        // Queued only if the updated state records; otherwise shouldRecord drops it.
        requestCapture();
    }

    private void updateRecording() {
        // Only for logging. The recording decision below checks every condition on its own.
        if (this.optOut) {
            this.sessionReplayLogger.info(new OptOutLogMessage(this));
        } else if (!this.captureEnabled) {
            this.sessionReplayLogger.info(new OptOutMessage(this));
        }
        // Locked on replayState, the lock that guards recording. All four conditions must hold: id
        // 5, sampled, not opted out and capture enabled gives true, and any one failing gives
        // false.
        synchronized (this.replayState) {
            this.replayState.recording = this.sessionId > 0 && this.sampled && !this.optOut && this.captureEnabled;
        }
    }

    public final boolean shouldRecord() {
        // Low memory is kept apart from recording, so the memory callbacks can pause and resume
        // without recomputing the session conditions.
        return this.replayState.recording && !this.lowMemory;
    }

    /** Stops recording: the current file is closed and nothing more is recorded. */
    public final void stop() {
        this.sessionReplayLogger.info(new SessionReplayOptOutLog(this));
        // Launched on the storage dispatcher and not awaited, so stop returns before the file is
        // closed.
        BuildersKt.launch(this.dispatchers.scope, this.dispatchers.storageDispatcher, CoroutineStart.DEFAULT, new ReplayStopCoroutine(this, null));
    }

    /** Uploads every closed file. */
    public final void flush() {
        // Runs asynchronously on the storage dispatcher, like stop, and returns at once.
        BuildersKt.launch(this.dispatchers.scope, this.dispatchers.storageDispatcher, CoroutineStart.DEFAULT, new StorageFlushCoroutine(this, null));
    }

    public final ExecutorService getBackgroundProcessor() {
        return this.backgroundProcessor;
    }

    public final LogDelegate getLogger() {
        return this.logger;
    }

    public final String getServerUrl(ServerZone serverZone) {
        return serverZone.uploadUrl;
    }

    public final String eventToJson(AnalyticsEvent event) {
        // Uses the compact Gson; prettyGson is the separate pretty-printing instance.
        return this.gson.toJson(event);
    }

    /** Applies a changed config to the running session. */
    public final void onConfigChangedHandler(SessionReplayConfig oldConfig, SessionReplayConfig newConfig) {
        // Only fields that the new config sets override the current ones; oldConfig is not read.
        SamplingConfig sampling = newConfig.getSamplingConfig();
        if (sampling != null) {
            // A null captureEnabled keeps the current value.
            if (sampling.getCaptureEnabled() != null) {
                this.captureEnabled = sampling.getCaptureEnabled();
            }
            if (sampling.getSampleRate() != null) {
                this.sampleRate = sampling.getSampleRate();
                // A new rate gets a new sampler and a new decision for the current session id.
                // With an id of 0 or below, recording stays off whatever the decision.
                this.sampler = new SessionSampler(this.sampleRate);
                this.sampled = this.sampler.shouldSample(this.sessionId);
            }
        }
        if (newConfig.getPrivacyConfig() != null) {
            // New captures use the new mask level.
            this.viewCache.privacyConfig = newConfig.getPrivacyConfig();
            // Snapshots taken at the old mask level are not reused.
            this.viewCache.snapshotCache.clear();
        }
        // Recomputes recording from the updated captureEnabled and sampled values.
        updateRecording();
    }

    /** Stores the events of a session in its files, on the storage thread. */
    public final void storeEventsForSession(List events, long sessionId) {
        // Drops events of an earlier session. captureWindow reads the id before building its
        // events, so a setSessionId call in between discards them.
        if (sessionId == this.sessionId) {
            new SessionStoreFunction(this).invoke(events);
        }
    }

    /** The web view bridge's events, for the current session. */
    public final void addEvents(List events) {
        // Passes the current id, so the check inside drops these events only if the session
        // changes between the two reads.
        storeEventsForSession(events, this.sessionId);
    }

    public final void storeEventsForSessionInBackgroundQueue(List events) {
        // The writes and the trim are two separate launches on the dispatchers. Each event is
        // written in list order, and the trimmer is launched after the write block.
        this.dispatchers.launchBlock((scope, continuation) -> {
            for (Object event : events) {
                this.storage.write(event);
            }
            return Unit.INSTANCE;
        });
        this.dispatchers.launchBlock(new StorageLimitTrimmer(this, null));
    }

    /**
     * Captures each attached window: the first capture of a session is a Meta and a FullSnapshot
     * event, later ones an incremental snapshot of what changed. Runs on the main thread.
     */
    public final void captureSnapshot() {
        // Off the main thread it reposts itself to the main looper and returns, so every capture
        // reads views on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            this.mainHandler.post(this::captureSnapshot);
            return;
        }
        // A queued capture may run after recording stopped or memory ran low, so the condition is
        // checked again here.
        if (!shouldRecord()) {
            return;
        }
        // Iterates over a copy of the keys, so attaching or detaching a window during the loop
        // cannot disturb the iteration.
        for (View root : new ArrayList<>(this.windowListeners.keySet())) {
            captureWindow(root);
        }
    }

    private void captureWindow(View root) {
        // This start time stamps the events and is also used to measure how long the capture took.
        long start = System.currentTimeMillis();
        ArrayDeque queue = new ArrayDeque();
        // Seeds the work queue with the root view, which has no parent wrapper.
        queue.addLast(new ViewWrapper(root, null));
        ViewNode tree = null;
        while (!queue.isEmpty()) {
            // Each buildNode call takes work from the queue until it is empty; the first node it
            // returns becomes the tree kept for this window.
            ViewNode node = this.hierarchyMapper.buildNode(queue);
            if (tree == null) {
                tree = node;
            }
        }
        // No node means nothing to record for this window, and lastTrees is left unchanged.
        if (tree == null) {
            return;
        }
        // Snapshot images are resolved before the tree is compared or serialized, so both see the
        // rendered inputs.
        resolveInputs(tree);
        // Touches are reported on this tree's top node. With several windows, the one captured
        // last decides.
        TouchPointIds.set(tree.getNodeId());
        logHierarchies(root, tree, System.currentTimeMillis() - start);
        // Read here, before the events are made, so storeEventsForSession can drop them if the
        // session changes meanwhile.
        long sessionId = this.sessionId;
        ViewNode previous;
        // put stores the new tree and returns the old one under the lock that detachFromWindow and
        // setSessionId also use.
        synchronized (this.lastTrees) {
            previous = this.lastTrees.put(root, tree);
        }
        ArrayList images = new ArrayList();
        List<AnalyticsEvent> events = new ArrayList<>();
        // No earlier tree for this root gives a full snapshot. The body is built first, so images
        // its elements add to the list are present when the head's style element reads it.
        if (previous == null) {
            this.sessionReplayLogger.debug(FullSnapshotMessage.INSTANCE);
            ElementNode body = new ElementNode(BODY_ID, "body", MapsKt.emptyMap(), CollectionsKt.listOf(HtmlNodeBuilder.buildElement(tree, images)), 112);
            ElementNode head = new ElementNode(HEAD_ID, "head", MapsKt.emptyMap(), CollectionsKt.listOf(styleElement(STYLE_ID, images)), 112);
            ElementNode html = new ElementNode(HTML_ID, "html", MapsKt.emptyMap(), CollectionsKt.listOf(head, body), 112);
            // The Meta event takes the next sequence number and the full snapshot the one after.
            // With the counter at 0, Meta gets 1 and the snapshot 2.
            MetaEvent meta = new MetaEvent(root.getWidth(), root.getHeight(), start, this.context.getPackageName(), this.snapshotSequence.incrementAndGet());
            this.sessionReplayLogger.debug(new MetaEventMessage(this, meta));
            events.add(meta);
            events.add(new FullSnapshotEvent(html, start, this.snapshotSequence.incrementAndGet(), DOCUMENT_ID));
        } else {
            MutationPayload mutation = diff(previous, tree, images);
            // When nothing changed, no event is stored, but lastTrees already holds the new tree
            // for the next comparison.
            if (mutation == null) {
                return;
            }
            this.sessionReplayLogger.debug(IncrementalSnapshotMessage.instance);
            events.add(new IncrementalSnapshotEvent(mutation, start, this.snapshotSequence.incrementAndGet()));
        }
        storeEventsForSession(events, sessionId);
    }

    /** The changes from one tree to the next as an rrweb mutation, or null when nothing changed. */
    private MutationPayload diff(ViewNode previous, ViewNode tree, ArrayList images) {
        // Both trees are passed as one-element lists. The triple holds the added nodes, the
        // removed nodes and pairs of changed nodes, and the second node of each pair is used.
        Triple changes = TreeDiffer.diffTrees(CollectionsKt.listOf(previous), CollectionsKt.listOf(tree));
        List<ViewNode> added = (List<ViewNode>) changes.component1();
        List<ViewNode> removed = (List<ViewNode>) changes.component2();
        List<Pair> changed = (List<Pair>) changes.component3();
        if (added.isEmpty() && removed.isEmpty() && changed.isEmpty()) {
            return null;
        }
        // TreeDiffer gives later siblings first and each subtree parent first, so every add finds
        // its parent and its next sibling already in place.
        List adds = new ArrayList();
        for (ViewNode node : added) {
            Integer parentId = node.getParentId();
            // A node with no parent id hangs under the body (5). The next sibling's id places it,
            // and a copy of the node is serialized.
            adds.add(new AddedNode(parentId == null ? BODY_ID : parentId, node.getNextId(), HtmlNodeBuilder.buildElement(node.copy(), images)));
        }
        List removes = new ArrayList();
        for (ViewNode node : removed) {
            // Each removal names both the node and its parent.
            removes.add(new NodeIdentity(node.getNodeId(), node.getParentId()));
        }
        List attributes = new ArrayList();
        for (Pair pair : changed) {
            ViewNode node = (ViewNode) pair.getSecond();
            // Changed attributes are rebuilt from the newer node of the pair.
            attributes.add(new EventAttributesPayload(node.getNodeId(), HtmlNodeBuilder.buildAttributes(node.copy(), images)));
        }
        if (!images.isEmpty()) {
            // New images get a fresh style element with a generated id, not STYLE_ID (which the
            // full snapshot used). It is appended to the head after the node adds.
            adds.add(new AddedNode(HEAD_ID, null, styleElement(IdGenerator.nextId(), images)));
        }
        return new MutationPayload(adds, removes, attributes, EventSource.Mutation.getCode(), CollectionsKt.emptyList(), null);
    }

    /** A style element holding the CSS class of each image. */
    private static ElementNode styleElement(int id, List images) {
        // Each image's CSS goes on its own line; an empty list gives an empty _cssText.
        StringBuilder css = new StringBuilder();
        for (Object image : images) {
            ImageEntry entry = (ImageEntry) image;
            css.append(HtmlNodeBuilder.buildImageStyle(entry.image, entry.imageId)).append('\n');
        }
        return new ElementNode(id, "style", MapsKt.mapOf(new Pair("_cssText", css.toString())), CollectionsKt.emptyList(), 112);
    }

    /** Renders each node's snapshot image, and keeps how long each took. */
    private void resolveInputs(ViewNode node) {
        // Timing starts before resolving this node and ends before its children, so each duration
        // covers only its own node. For example, 3,400,000 ns becomes 3 ms because the division
        // truncates.
        long start = System.nanoTime();
        node.resolveInput(this.viewCache, this.sessionReplayLogger);
        node.getTransientProps().duration = (System.nanoTime() - start) / 1_000_000L;
        // Recurses depth-first, so the call depth grows with the depth of the tree.
        for (Object child : node.getChildNodes()) {
            resolveInputs((ViewNode) child);
        }
    }

    /** At DEBUG: both hierarchies and the capture statistics per view class. */
    private void logHierarchies(View root, ViewNode tree, long elapsedMs) {
        // Below DEBUG it returns at once, so no hierarchy strings or statistics are built.
        if (!this.sessionReplayLogger.isLoggable(LogDelegate.LogMode.DEBUG)) {
            return;
        }
        this.sessionReplayLogger.debug(new ViewHierarchyLogMessage((String) logViewHierarchy$traverseViewHierarchy(root, 0)));
        this.sessionReplayLogger.debug(new ViewHierarchyMessage((String) logRRMobileViewNodeHierarchy$traverseNode(tree, 0)));
        // The per-class statistics are cleared for each capture, while totalDuration and counter
        // keep adding up across captures.
        PerfTracer.statsByClass.clear();
        PerfTracer.recordNode(tree);
        List<ZOrderedNode> stats = new ArrayList<>(PerfTracer.statsByClass.values());
        stats.sort(new ZIndexComparator());
        for (ZOrderedNode stat : stats) {
            this.sessionReplayLogger.debug(new ReplayBatchSummary(stat, elapsedMs));
        }
        PerfTracer.totalDuration += elapsedMs;
        PerfTracer.counter++;
        this.sessionReplayLogger.debug(SnapshotDurationMessage.INSTANCE);
    }

    /** One line per view, indented by depth, followed by its children's lines. */
    public static Object logViewHierarchy$traverseViewHierarchy(View view, int depth) {
        // Two spaces per level: depth 2 gives four spaces. A view that is not a ViewGroup returns
        // only its own line.
        String line = "  ".repeat(depth) + view + "\n";
        if (!(view instanceof ViewGroup)) {
            return line;
        }
        int count = ((ViewGroup) view).getChildCount();
        // Empty separator, prefix and postfix, with a limit of -1, so the lines
        // ViewHierarchyTraversal makes for child indexes 0 until count are concatenated without
        // truncation.
        return line + CollectionsKt.joinToString(RangesKt.until(0, count), "", "", "", -1, "...", new ViewHierarchyTraversal(view, depth));
    }

    public static Object logRRMobileViewNodeHierarchy$traverseNode(ViewNode node, int depth) {
        // Like the view walk above, but over the captured nodes, with ChildNodeTraversal producing
        // each child's lines.
        return "  ".repeat(depth) + node + "\n"
                + CollectionsKt.joinToString(node.getChildNodes(), "", "", "", -1, "...", new ChildNodeTraversal(depth));
    }

    @Override
    public void onTrimMemory(int level) {
        // RUNNING_LOW (10) and RUNNING_CRITICAL (15) pause recording. Any other level, such as
        // RUNNING_MODERATE (5) or UI_HIDDEN (20), clears a set flag and logs the resume.
        if (level >= TRIM_MEMORY_RUNNING_LOW && level < TRIM_MEMORY_UI_HIDDEN) {
            this.lowMemory = true;
        } else if (this.lowMemory) {
            this.lowMemory = false;
            this.sessionReplayLogger.info(LowMemoryResumeMessage.INSTANCE);
        }
    }

    @Override
    public void onLowMemory() {
        // Only a later onTrimMemory call with a level outside the paused range clears this flag.
        this.lowMemory = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}

/*
 * Coroutine job that measures the bytes under the replay storage directory. When they exceed
 * storageLimitBytes, it deletes whole groups of files sharing a name prefix, oldest group first,
 * until the total fits. The size sum walks the whole tree, while grouping and deletion use the
 * top-level file names, whose trailing number orders the groups.
 */
package app.replay;

import com.amplitude.android.sessionreplay.SessionReplay;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.text.StringsKt;

/**
 * Background job to trim the replay events directory to respect [storageLimitBytes].
 */
public final class StorageLimitTrimmer extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SessionReplay replay;

    public StorageLimitTrimmer(SessionReplay replay, Continuation continuation) {
        super(2, continuation);
        this.replay = replay;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        File storageDir = this.replay.storage.storageDir;
        long total;
        // A missing directory counts as zero bytes, and a plain file at that path counts as its
        // own length.
        if (!storageDir.exists()) {
            total = 0L;
        } else if (!storageDir.isDirectory()) {
            total = storageDir.length();
        } else {
            // Walk the directory tree and sum up the sizes of all files
            LinkedList<File> pending = new LinkedList<>();
            pending.add(storageDir);
            total = 0L;
            while (!pending.isEmpty()) {
                File current = pending.remove(0);
                if (current.exists()) {
                    File[] children = current.listFiles();
                    if (children != null && children.length != 0) {
                        for (File child : children) {
                            if (child.isDirectory()) {
                                pending.add(child);
                            } else {
                                total = child.length() + total;
                            }
                        }
                    }
                }
            }
        }
        // At or below the limit, nothing is deleted.
        if (total <= this.replay.storageLimitBytes) {
            return Unit.INSTANCE;
        }
        ArrayDeque order = new ArrayDeque();
        LinkedHashMap byId = new LinkedHashMap();
        File[] listFiles = this.replay.storage.storageDir.listFiles();
        List<String> fileUris;
        if (listFiles != null) {
            ArrayList<String> names = new ArrayList<>(listFiles.length);
            for (File file : listFiles) {
                names.add(file.getName());
            }
            fileUris = names;
        } else {
            fileUris = CollectionsKt.emptyList();
        }
        // The sequence number that ends each name counts up across sessions, so sorting by it puts
        // the oldest session's group first.
        fileUris.sort(Comparator.comparingLong(uri -> Long.parseLong(uri.substring(uri.lastIndexOf('-') + 1))));
        for (String uri : fileUris) {
            // The group key is the name without its last segment, so "replay-sequence-1700-4" goes
            // under "replay-sequence-1700". Groups enter order when first seen in the sorted list,
            // that is, by their lowest sequence number.
            String sessionId = uri.substring(0, StringsKt.lastIndexOf(uri, '-', StringsKt.getLastIndex(uri), false));
            List<String> knownFiles = (List) byId.get(sessionId);
            if (knownFiles == null) {
                order.add(sessionId);
                knownFiles = new ArrayList<String>();
                byId.put(sessionId, knownFiles);
            }
            knownFiles.add(uri);
        }
        // The last group in order is never deleted, even if the total is still over the limit.
        while (order.size() > 1 && total > this.replay.storageLimitBytes) {
            // Worked case with a limit of 1000: group A, first in order, holds 400 and 300 bytes
            // and group B holds 500, giving 1200. A is removed, leaving 500, and the loop ends.
            String removeSessionId = (String) order.removeFirst();
            this.replay.sessionReplayLogger.info("Storage limit reached, removing storage of " + removeSessionId);
            List<String> files = (List) byId.get(removeSessionId);
            if (files == null) {
                continue;
            }
            for (String uri : (Iterable<String>) files) {
                try {
                    PersistentStorage storage = this.replay.storage;
                    File file = new File(storage.storageDir, uri);
                    long size;
                    if (!file.exists()) {
                        storage.logger.logError(new MissingFileSizeMessage(uri));
                        size = -1L;
                    } else {
                        size = file.length();
                    }
                    // A missing file reports -1 and is not subtracted; deleteFile is still tried
                    // and logs it as missing.
                    if (size > 0) {
                        total -= size;
                    }
                    this.replay.storage.deleteFile(uri);
                } catch (Throwable error) {
                    this.replay.sessionReplayLogger.logError(new StorageTrimErrorMessage(error));
                }
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh job bound to the same replay for the given continuation.
        return new StorageLimitTrimmer(this.replay, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Starts a fresh job at once, with Unit as the resume value.
        return new StorageLimitTrimmer(this.replay, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }
}

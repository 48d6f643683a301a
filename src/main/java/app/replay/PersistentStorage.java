/*
 * Appends serialized replay events to delimiter-separated files in a private app directory, and
 * keeps the name of the file being written in SharedPreferences. write checks and sizes the data,
 * rolls over to a fresh file through createNewFileUri when the size limit would be passed, then
 * appends. readEntries splits a file back into entries and deleteFile removes it. write and
 * createNewFileUri cast this to SequenceIdStorage for the serializer, session id and sequence
 * counter, so the concrete instance must be one.
 */
package app.replay;

import android.content.Context;
import android.content.SharedPreferences;

import com.amplitude.android.sessionreplay.Diagnostics;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import logging.LogDelegate;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Ref;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * Abstract class that implements SessionStorage and writes session data to files on disk
 * @param context: Android Context object
 * @param maxFileBytes: Threshold (in bytes) for file storage to trigger new file creation, default is 9MB
 */
abstract public class PersistentStorage implements SessionStorage {

    public final Context context;
    /**
     * Used as the directory name and, joined with storageKey, as the preferences name
     * "amplitude-session-replay-replay-sequence"; storageKey also starts every data file name.
     */
    public final String storagePrefix = "amplitude-session-replay";
    public final String storageKey = "replay-sequence";
    public final long maxFileBytes;
    public final String delimiter;
    public final CompositeLogger logger;
    public final SharedPreferences prefs;
    public final File storageDir;

    public PersistentStorage(final Context context, final CompositeLogger logger) {
        // Defaults: 1024 * 1024 * 9 = 9,437,184 bytes per file and the NUL character as entry
        // delimiter.
        this(context, 1024 * 1024L * 9L, "\0", logger);
    }

    public PersistentStorage(
            Context context,
            long maxFileBytes,
            String delimiter,
            CompositeLogger logger
    ) {
        this.context = context;
        this.maxFileBytes = maxFileBytes;
        this.delimiter = delimiter;
        this.logger = logger;
        this.prefs = this.context.getSharedPreferences(this.storagePrefix + "-" + this.storageKey, Context.MODE_PRIVATE);
        this.storageDir = this.createStorageDir();
    }

    /**
     * Write data to the file system. In some instances data may contain multiple, separate pieces
     * of data (such as an array), so we separate these each into their own new entry
     */
    public final void write(Object data) {
        // The argument is wrapped in a one-element list, so the loop below runs once per call with
        // data as a single item.
        Iterable items = CollectionsKt.listOf(data);
        String uri = this.getPref("persistent-storage-current-file-uri");
        if (uri == null) {
            uri = this.createNewFileUri();
        }

        try {
            long currentWriteSizeBytes = 0;
            ArrayList lines = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
            Iterator lineIterator = items.iterator();

            while (lineIterator.hasNext()) {
                Object item = lineIterator.next();
                SequenceIdStorage sequenceStorage = (SequenceIdStorage) this;
                String payload;
                String line = null;
                // Only AnalyticsEvent items are serialized, through the replay's packFn; anything
                // else, or a null result, is logged as a failure and dropped.
                if (!(item instanceof AnalyticsEvent)) {
                    payload = null;
                } else {
                    payload = (String) sequenceStorage.replay.packFn.invoke(item);
                }

                if (payload == null) {
                    CompositeLogger serializeLogger = this.logger;
                    String message = "Failed to serialize data";
                    LogDelegate delegate = serializeLogger.delegate;
                    if (delegate != null) {
                        delegate.warn(message);
                    }
                } else if (StringsKt.contains(payload, this.delimiter, false)) {
                    CompositeLogger delimiterLogger = this.logger;
                    String message = "Data contains delimiter, rejecting data";
                    LogDelegate delegate = delimiterLogger.delegate;
                    if (delegate != null) {
                        delegate.warn(message);
                    }
                    Diagnostics.INSTANCE.trackError("DelimiterInData", "PersistentStorage");
                } else {
                    long byteSize = ByteSizes.byteSize(payload);
                    // Only payload bytes are summed for the rollover check; the delimiters added
                    // by joinToString are not counted.
                    currentWriteSizeBytes += byteSize;
                    this.logger.verbose(new WriteSizeMessage(byteSize));
                    line = payload;
                }

                // Rejected items add null here, and filterNotNull removes them below.
                lines.add(line);
            }
            // The delimiter is both separator and postfix, so every entry ends with one: ["a","b"]
            // becomes "a\0b\0", and later appends stay separable. With no accepted items the text
            // is a lone delimiter, which readEntries drops as an empty segment.
            String joinedData = CollectionsKt.joinToString(CollectionsKt.filterNotNull(lines), this.delimiter, "", this.delimiter, -1, "...", null);
            Ref.ObjectRef updatedUri = new Ref.ObjectRef();
            updatedUri.element = new File(storageDir, uri);

            // With the default limit, a 9,437,000-byte file plus 300 new bytes exceeds 9,437,184,
            // so the data goes to a new file instead.
            if (((File) updatedUri.element).length() + currentWriteSizeBytes > maxFileBytes) {
                String newUri = this.createNewFileUri();
                updatedUri.element = new File(storageDir, newUri);
            }
            // A freshly named file does not exist yet, so its parent directories and the empty
            // file are created before appending.
            if (!((File) updatedUri.element).exists()) {
                File parentDir = ((File) updatedUri.element).getParentFile();
                if (parentDir != null) {
                    parentDir.mkdirs();
                }
                ((File) updatedUri.element).createNewFile();
            }
            try {
                FileAppender.appendText((File) updatedUri.element, joinedData);
                this.logger.debug(new FileWriteLog(updatedUri));
            } catch (Throwable e) {
                Diagnostics.INSTANCE.trackError(e, "PersistentStorage");
                this.logger.logError(new FileWriteErrorMessage(e));
            }
        } catch (Throwable e) {
            this.logger.logError(new WriteDataErrorMessage(e));
        }
    }

    public final void putPref(String key, String value) {
        SharedPreferences prefs = this.prefs;
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getPref right after already sees the value.
        prefs.edit().putString(key, value).apply();
    }

    public final String getPref(String key) {
        SharedPreferences prefs = this.prefs;
        return prefs.getString(key, null);
    }

    /** Create a new file URI for storing data
     * @return The new file URI
     */
    public final String createNewFileUri() {
        // Read before it is overwritten below, so the previous file can be checked for cleanup.
        String currentFileUri = this.getPref("persistent-storage-current-file-uri");
        // Post-increment: with session 1700 and sequenceId 4 the name is "replay-sequence-1700-4",
        // and 5 is persisted as the next sequence id.
        String nextFileUri = this.storageKey + "-" + ((SequenceIdStorage) this).replay.sessionId + "-" + ((SequenceIdStorage) this).sequenceId++;
        ((SequenceIdStorage) this).putPref(((SequenceIdStorage) this).sequenceIdKey, String.valueOf(((SequenceIdStorage) this).sequenceId));
        this.putPref("persistent-storage-current-file-uri", nextFileUri);

        /* cleanup: if the current file already exists but is empty, then delete it */
        if (currentFileUri != null) {
            ArrayList entries = this.readEntries(currentFileUri);
            // A missing previous file also yields null, so deleteFile is still called and logs it
            // as missing.
            if (entries == null || entries.isEmpty()) {
                this.deleteFile(currentFileUri);
            }
        }
        return nextFileUri;
    }

    /** Create a new storage directory for files
     * @return The new storage directory
     */
    public final File createStorageDir() {
        Context dirContext = this.context;
        String dirName = this.storagePrefix;
        int dirMode = Context.MODE_PRIVATE;
        File dir = dirContext.getDir(dirName, dirMode);
        return dir;
    }

    /** Helper method to read persisted entries from a given uri
     * @param uri: URI of previously persisted file
     * @return: The entries that were read or null
     */
    public final ArrayList<String> readEntries(String uri2) {
        File storageDir = this.storageDir;
        String uri = uri2;

        String content = null;
        File storedFile = new File(storageDir, uri);

        if (!storedFile.exists()) {
            this.logger.logError(new UnableToLocateStoredDataMessage(uri));
        } else {
            content = FilesKt.readText(storedFile, Charsets.UTF_8);
        }

        String storedContent = content;
        if (storedContent == null) {
            return null;
        } else {
            // Empty segments, such as the one after the trailing delimiter, are dropped: "a\0b\0"
            // yields ["a","b"].
            Iterable splitEntries = StringsKt.split(storedContent, new String[]{this.delimiter}, false, 0);
            ArrayList outEntries = new ArrayList();

            Iterator entry = splitEntries.iterator();

            while (entry.hasNext()) {
                Object entryItem = entry.next();
                String it = (String) entryItem;
                if (it.length() > 0) {
                    outEntries.add(entryItem);
                }
            }

            return outEntries;
        }
    }

    public final String getUploadHistory() {
        SharedPreferences prefs2 = this.prefs;
        // Returns the "<day>|<bytes>" text the uploader stores under "upload-history", or null if
        // none was stored.
        return prefs2.getString("upload-history", null);
    }

    /**
     * Delete the file at the given uri
     * @param uri: URI of the file to delete
     * @return: Returns true if the file existed and is successfully deleted
     */
    public final boolean deleteFile(String uri2) {
        File storageDir = this.storageDir;
        String uri = uri2;

        File file = new File(storageDir, uri);

        // Returns false both for a missing file, which is logged, and when File.delete fails.
        if (!file.exists()) {
            this.logger.logError(new DeleteMissingFileMessage(uri));
            return false;
        } else {
            return file.delete();
        }
    }
}

/*
 * Coroutine that works out which stored event files are ready to process. It queues every file in
 * the storage directory except the current one. If that leaves nothing and the current file
 * exists, storage is rotated to a new file and the old current file becomes the only pending
 * entry. The result replaces the processor's pending list, and a FileNotFoundException is logged
 * instead of being propagated.
 */
package app.replay;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

public final class StorageFileLoader extends SuspendLambda implements Function2<Object, Object, Object> {
   public final EventBatchProcessor storage;

   public StorageFileLoader(EventBatchProcessor storage, Continuation continuation) {
      super(2, continuation);
      this.storage = storage;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      ResultKt.throwOnFailure(result);

      try {
         // Lets the catch below compile; the callees may throw it without declaring it
         if(false) {
            throw (FileNotFoundException)null;
         }

         // The name of the file currently being written comes from preferences; it is excluded
         // below unless no other file exists.
         String currentUri = ((PersistentStorage)this.storage.storage).getPref("persistent-storage-current-file-uri");
         File[] files = ((PersistentStorage)this.storage.storage).storageDir.listFiles();
         List fileNames;
         // listFiles returns null when the directory is missing or cannot be listed, and that case
         // is treated as no files.
         if(files == null) {
            fileNames = CollectionsKt.emptyList();
         } else {
            ArrayList names = new ArrayList(files.length);
            fileNames = names;

            for(File file : files) {
               names.add(file.getName());
            }
         }

         List pending = new ArrayList();
         Iterator iterator = fileNames.iterator();

         while(iterator.hasNext()) {
            Object name = iterator.next();
            // Intrinsics.areEqual is null-safe, so a null current name excludes nothing.
            if(!Intrinsics.areEqual(name, currentUri)) {
               pending.add(name);
            }
         }

         // Example: with files a and b and current b, pending becomes [a]; with only file b and
         // current b, control reaches this branch.
         if(pending.isEmpty()) {
            if(currentUri != null) {
               PersistentStorage persistentStorage = (PersistentStorage)this.storage.storage;
               File currentFile = new File(persistentStorage.storageDir, currentUri);
               long length;
               if(currentFile.exists()) {
                  length = currentFile.length();
               } else {
                  persistentStorage.logger.log(new StoredDataMissingMessage(currentUri));
                  length = -1L;
               }

               // A length of 0 still qualifies, so an empty current file is rotated and queued
               // too; -1 marks the file as missing, and then nothing is queued.
               if(length >= 0L) {
                  ((PersistentStorage)this.storage.storage).createNewFileUri();
                  pending = CollectionsKt.listOf(currentUri);
               } else {
                  pending = CollectionsKt.emptyList();
               }
            } else {
               pending = CollectionsKt.emptyList();
            }
         }

         // The pending list is assigned only at the end, so an exception thrown earlier leaves the
         // previous list in place.
         this.storage.pendingEvents = pending;
      } catch (FileNotFoundException e) {
         String message = e.getMessage();
         // An exception without a message is not logged.
         if(message != null) {
            this.storage.logger.log(new StorageErrorMessage(message));
         }
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new StorageFileLoader(this.storage, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return new StorageFileLoader(this.storage, (Continuation)continuation).invokeSuspend(Unit.INSTANCE);
   }
}

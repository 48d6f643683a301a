package app.replay;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class StorageFileLoader extends G9.l_2 implements Function2 {
   public final EventBatchProcessor storage;

   public StorageFileLoader(EventBatchProcessor storage, E9.d_2 continuation) {
      super(2, continuation);
      this.storage = storage;
   }

   @Override
   public final Object D(Object result) {
      F9.b_2.c();
      A9.o_2.b(result);

      try {
         // Lets the catch below compile; the callees may throw it without declaring it
         if(false) {
            throw (FileNotFoundException)null;
         }

         String currentUri = ((PersistentStorage)this.storage.storage).getPref("persistent-storage-current-file-uri");
         File[] files = ((PersistentStorage)this.storage.storage).storageDir.listFiles();
         List fileNames;
         // listFiles returns null when the directory is missing or unreadable, which is treated as
         // no files.
         if(files == null) {
            fileNames = B9.o_2.k();
         } else {
            ArrayList names = new ArrayList(files.length);
            fileNames = names;

            for(File file : files) {
               names.add(file.getName());
            }
         }

         // Every file except the current one becomes pending.
         List pending = new ArrayList();
         Iterator iterator = fileNames.iterator();

         while(iterator.hasNext()) {
            Object name = iterator.next();
            if(!P9.k_2.b(name, currentUri)) {
               pending.add(name);
            }
         }

         // If only the current file exists, it rotates to a new file so the old current file can
         // become pending. An empty file still counts, because only a missing one gives -1.
         if(pending.isEmpty()) {
            if(currentUri != null) {
               PersistentStorage persistentStorage = (PersistentStorage)this.storage.storage;
               File currentFile = new File(persistentStorage.storageDir, currentUri);
               long length;
               if(currentFile.exists()) {
                  length = currentFile.length();
               } else {
                  persistentStorage.logger.log(new StoredDataMissingMessage(currentUri));
                  // Marks a missing current file, which leaves nothing pending.
                  length = -1L;
               }

               if(length >= 0L) {
                  ((PersistentStorage)this.storage.storage).createNewFileUri();
                  pending = B9.o_2.e(currentUri);
               } else {
                  pending = B9.o_2.k();
               }
            } else {
               pending = B9.o_2.k();
            }
         }

         this.storage.pendingEvents = pending;
      } catch (FileNotFoundException e) {
         String message = e.getMessage();
         if(message != null) {
            this.storage.logger.log(new StorageErrorMessage(message));
         }
      }

      return A9.A_2.a;
   }

   @Override
   public final E9.d_2 s(Object value, E9.d_2 continuation) {
      return new StorageFileLoader(this.storage, continuation);
   }

   @Override
   public final Object y(Object scope, Object continuation) {
      return new StorageFileLoader(this.storage, (E9.d_2)continuation).D(A9.A_2.a);
   }
}

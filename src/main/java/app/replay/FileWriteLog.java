/*
 * Lazily builds a log line naming a written file's path and its length in bytes.
 */
package app.replay;

import java.io.File;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class FileWriteLog extends Lambda implements Function0 {
    public final Ref.ObjectRef fileHolder;

    public FileWriteLog(Ref.ObjectRef fileHolder) {
        super(0);
        this.fileHolder = fileHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The file is read from the shared holder only when invoked, so the current element is the
        // one logged. A file that does not exist reports size=0.
        return "Wrote to file: " + ((File) this.fileHolder.element).getPath() + " size=" + ((File) this.fileHolder.element).length();
    }
}

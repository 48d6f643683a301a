package app.replay;

import java.io.File;

public final class FileWriteLog extends P9.m_2 implements O9.a_2 {
    public final P9.B_2 fileHolder;

    public FileWriteLog(P9.B_2 fileHolder) {
        super(0);
        this.fileHolder = fileHolder;
    }

    @Override // O9.a_2
    public final Object invoke() {
        // Path and length are read when logged, so the size reflects the file at that moment.
        return "Wrote to file: " + ((File) this.fileHolder.g).getPath() + " size=" + ((File) this.fileHolder.g).length();
    }
}

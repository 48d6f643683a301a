package app.replay;

import java.util.ArrayList;
import java.util.List;

public final class UploadEventsMessage extends P9.m_2 implements O9.a_2 {
    public final List events;

    public UploadEventsMessage(ArrayList events) {
        super(0);
        this.events = events;
    }

    @Override
    public final Object invoke() {
        // The list is kept by reference, so the count is its size when invoke runs.
        return "Uploading " + this.events.size() + " rrweb events.";
    }
}

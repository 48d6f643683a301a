package app.replay;

/**
 * toString leaves out bytesSent.
 */
public final class SimpleUrlResponse {
    public int code;
    public String body;
    public int bytesSent;

    public SimpleUrlResponse(int code, int bytesSent,String body) {
        this.code=code;
        this.bytesSent=bytesSent;
        this.body=body;
    }


    @Override
    public final String toString() {
        return "SimpleUrlResponse(code=" + this.code + ", body=" + this.body + ')';
    }

    // Bit 1 of defaultsMask defaults the code to -1, bit 2 the body to null.
    public SimpleUrlResponse(int code, String body, int defaultsMask) {
        // bytesSent is always 0 here. Mask 3 gives code -1 and body null.
        this((defaultsMask & 1) != 0 ? -1 : code, 0, (defaultsMask & 2) != 0 ? null : body);
    }
}

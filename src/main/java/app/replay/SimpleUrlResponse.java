package app.replay;

/**
 * toString leaves out retryCount.
 */
public final class SimpleUrlResponse {
    public int code;
    public String body;
    public int retryCount;

    public SimpleUrlResponse(int code, int retryCount,String body) {
        this.code=code;
        this.retryCount=retryCount;
        this.body=body;
    }


    @Override
    public final String toString() {
        return "SimpleUrlResponse(code=" + this.code + ", body=" + this.body + ')';
    }

    // Bit 1 of defaultsMask defaults the code to -1, bit 2 the body to null.
    public SimpleUrlResponse(int code, String body, int defaultsMask) {
        // retryCount is always 0 here. Mask 3 gives code -1 and body null.
        this((defaultsMask & 1) != 0 ? -1 : code, 0, (defaultsMask & 2) != 0 ? null : body);
    }
}

// The build puts these lines after the @rrweb/record browser bundle (global rrwebRecord) to make
// the asset amp-rrweb.js: they start the recorder and hand each event, as JSON, to the app's
// JavaScript interface (SessionRegistry.JS_INTERFACE_NAME).
rrwebRecord.record({
    emit: function (event) {
        window.AmplitudeNativeSessionReplay.record(JSON.stringify(event));
    }
});

// Stand-in for the Compose host (not Compose's code): only what app.replay calls and reads, under the real names.
package androidx.compose.ui.platform;

public record ValueElement(String name, Object value) {
    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}

/*
 * Serializable element node of a replay snapshot tree. Gson writes its tag, attribute map, child
 * nodes and three optional flags under the shown JSON names, and the base node receives the
 * Element type code. The second constructor fills defaults from a bit mask before delegating to
 * the first.
 */
package app.replay;

import java.util.List;
import java.util.Map;
import com.google.gson.annotations.SerializedName;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ElementNode extends SessionNode {
    @SerializedName("tagName")
    private String tagName;
    @SerializedName("attributes")
    private Map<String, ? extends Object> attributes;
    @SerializedName("childNodes")
    private final List<SessionNode> childNodes;
    @SerializedName("isSVG")
    private Boolean isSvg;
    @SerializedName("needBlock")
    private Boolean needBlock;
    @SerializedName("isCustom")
    private Boolean isCustom;
    /**
     * Never assigned, so typeA reads 0; typeB is 1 and typeC is 2.
     */
    private static int typeA;
    private static final int typeB;
    private static int typeC;
    public static final ElementCompanion Companion;

    static {
        typeB = 1;
        typeC = 2;
        Companion = new ElementCompanion();
    }

    public static final int getTypeA() {
        return ElementNode.typeA;
    }

    public static final int getTypeC() {
        return ElementNode.typeC;
    }

    public static final int getTypeB() {
        return ElementNode.typeB;
    }

    /**
     * tagName, attributes and childNodes are required, while the three flags may be null and are
     * stored as given.
     */
    public ElementNode(int id, String tagName, Map attributes, List childNodes, Boolean isSvg, Boolean needBlock, Boolean isCustom) {
        Intrinsics.checkNotNullParameter(tagName, "tagName");
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        Intrinsics.checkNotNullParameter(childNodes, "childNodes");
        super(id, NodeType.Element.getCode());
        this.tagName = tagName;
        this.attributes = attributes;
        this.childNodes = childNodes;
        this.isSvg = isSvg;
        this.needBlock = needBlock;
        this.isCustom = isCustom;
    }

    // Bit 4 of defaultsMask selects an empty attribute map, bit 8 an empty child list.
    public ElementNode(int id, String tagName, Map attributes, List childNodes, int defaultsMask) {
        // The three Boolean flags are always null through this constructor; for example, mask 12
        // replaces both attributes and children with empty ones.
        this(id, tagName, (defaultsMask & 4) != 0 ? MapsKt.emptyMap() : attributes, (defaultsMask & 8) != 0 ? CollectionsKt.emptyList() : childNodes, null, null, null);
    }
}

package app.replay;

import java.util.List;
import java.util.Map;

public final class ElementNode extends SessionNode {
    @e6.c_2("tagName")
    private String tagName;
    @e6.c_2("attributes")
    private Map<String, ? extends Object> attributes;
    @e6.c_2("childNodes")
    private final List<SessionNode> childNodes;
    @e6.c_2("isSVG")
    private Boolean isSvg;
    @e6.c_2("needBlock")
    private Boolean needBlock;
    @e6.c_2("isCustom")
    private Boolean isCustom;
    /**
     * typeA is never assigned, so it stays 0; typeB is 1 and typeC is 2.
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

    public ElementNode(int id, String tagName, Map attributes, List childNodes, Boolean isSvg, Boolean needBlock, Boolean isCustom) {
        P9.k_2.g(tagName, "tagName");
        P9.k_2.g(attributes, "attributes");
        P9.k_2.g(childNodes, "childNodes");
        // The node type is always Element for this class.
        super(id, NodeType.Element.getValue());
        this.tagName = tagName;
        this.attributes = attributes;
        this.childNodes = childNodes;
        this.isSvg = isSvg;
        this.needBlock = needBlock;
        this.isCustom = isCustom;
    }

    // Bit 4 of defaultsMask selects an empty attribute map, bit 8 an empty child list.
    public ElementNode(int id, String tagName, Map attributes, List childNodes, int defaultsMask) {
        // Only bits 4 and 8 are read, and the three flags are always null here. Mask 112 sets
        // neither bit, so the given attributes and children are kept.
        this(id, tagName, (defaultsMask & 4) != 0 ? B9.I.h() : attributes, (defaultsMask & 8) != 0 ? B9.o_2.k() : childNodes, null, null, null);
    }
}

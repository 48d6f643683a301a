/*
 * Represents one captured view as an Element SessionNode, holding geometry, transform, styling,
 * text, masking flags and tree links, plus transient data that default serialization skips. Trees
 * are assembled through addChild, which sets the child's parentId and the previous last child's
 * nextId, so sibling order follows insertion order. copy makes a childless clone with fresh
 * TransientProps, and resolveInput fills input from the renderer in TransientProps; PerfTracer
 * reads the duration kept there. equals and hashCode cover every field, including the child list
 * compared recursively.
 */
package app.replay;

import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class ViewNode extends SessionNode {
    /**
     * Also passed to SessionNode's constructor; copy keeps it, so a copy shares the original's id.
     */
    private int id;
    private String viewClassName;
    private String viewName;
    private String description;
    private boolean masked;
    private final String tagName;
    private final int x;
    private final int y;
    private final float depth;
    private final int width;
    private final int height;
    private int offsetX;
    private int offsetY;
    /**
     * Shared by reference: copy hands the same Matrix object to the new node, so changing it
     * through getTransform affects both.
     */
    private Matrix matrix;
    private Integer backgroundColor;
    private String styleName;
    private String textContent;
    private final String text;
    /**
     * addChild sets parentId to the parent's getNodeId value. copy keeps it, so a copy still names
     * its old parent until setParentId is called.
     */
    private Integer parentId;
    /**
     * Set on the previous last child when a new sibling is added. It stays null on the last child
     * unless given to the constructor, and copy always resets it to null.
     */
    private Integer nextId;

    /**
     * Must support add, since addChild appends to it; list order is the sibling order that the
     * nextId chain follows.
     */
    private List childNodes;
    private boolean visible;
    private Float cornerRadius;
    private final float scaleX;

    private final float scaleY;
    /**
     * Output of resolveInput; being transient, default serialization skips it, though equals and
     * hashCode still include it.
     */
    private transient String input;
    /**
     * Never null; holds the bitmapRendering used by resolveInput and the duration PerfTracer sums
     * per class.
     */
    private final transient TransientProps transientProps;

    public ViewNode(
            int id,
            String viewClassName,
            String viewName,
            String description,
            boolean masked,
            String tagName,
            int x,
            int y,
            float depth,
            int width,
            int height,
            int offsetX,
            int offsetY,
            Matrix matrix,
            Integer backgroundColor,
            String styleName,
            String textContent,
            String text,
            Integer parentId,
            Integer nextId,
            List childNodes,
            boolean visible,
            Float cornerRadius,
            float scaleX,
            float scaleY,
            String input,
            TransientProps transientProps) {


        // These four reference arguments must be non-null and are checked before any field is set;
        // the other reference arguments may be null.
        Intrinsics.checkNotNullParameter(viewClassName, "viewClassName");
        Intrinsics.checkNotNullParameter(tagName, "tagName");
        Intrinsics.checkNotNullParameter(childNodes, "childNodes");
        Intrinsics.checkNotNullParameter(transientProps, "transientProps");

        // The node is registered with SessionNode under the same id, typed with the Element node
        // type code.
        super(id, NodeType.Element.getCode());
        this.id=id;
        this.viewClassName=viewClassName;
        this.viewName=viewName;
        this.description=description;
        this.masked=masked;
        this.tagName=tagName;
        this.x=x;
        this.y=y;
        this.depth=depth;
        this.width=width;
        this.height=height;
        this.offsetX=offsetX;
        this.offsetY = offsetY;
        this.matrix = matrix;
        this.backgroundColor = backgroundColor;
        this.styleName = styleName;
        this.textContent = textContent;
        this.text=text;
        this.parentId=parentId;
        this.nextId=nextId;
        this.childNodes=childNodes;
        this.visible=visible;
        this.cornerRadius = cornerRadius;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.input = input;
        this.transientProps = transientProps;
    }

    public final String getViewName() {
        return this.viewName;
    }
    public final int getScrollX() {
        return this.offsetX;
    }
    public final int getScrollY() {
        return this.offsetY;
    }
    public final String getTagName() {
        return this.tagName;
    }
    public final TransientProps getTransientProps() {
        return this.transientProps;
    }
    public final String getViewClassName() {
        return this.viewClassName;
    }
    public final int getWidth() {
        return this.width;
    }
    public final float getDepth() {
        return this.depth;
    }
    /**
     * Returns cornerRadius, which may be null; the defaults constructor nulls it when bit 16777216
     * is set.
     */
    public final Float getZoom() {
        return this.cornerRadius;
    }
    public final boolean isBlocked() {
        return this.masked;
    }
    public final void setBackgroundColor(Integer backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ViewNode)) {
            return false;
        }
        ViewNode viewNode = (ViewNode) object;
        if (this.id != viewNode.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.viewClassName, viewNode.viewClassName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.viewName, viewNode.viewName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, viewNode.description)) {
            return false;
        }
        if (this.masked != viewNode.masked) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tagName, viewNode.tagName)) {
            return false;
        }
        if (this.x != viewNode.x) {
            return false;
        }
        if (this.y != viewNode.y) {
            return false;
        }
        // Float.compare counts NaN equal to NaN and 0.0f different from -0.0f, which keeps equals
        // consistent with Float.hashCode.
        if (Float.compare(this.depth, viewNode.depth) != 0) {
            return false;
        }
        if (this.width != viewNode.width) {
            return false;
        }
        if (this.height != viewNode.height) {
            return false;
        }
        if (this.offsetX != viewNode.offsetX) {
            return false;
        }
        if (this.offsetY != viewNode.offsetY) {
            return false;
        }
        if (!Intrinsics.areEqual(this.matrix, viewNode.matrix)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backgroundColor, viewNode.backgroundColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.styleName, viewNode.styleName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textContent, viewNode.textContent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, viewNode.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.parentId, viewNode.parentId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nextId, viewNode.nextId)) {
            return false;
        }
        // List equality walks both child lists element by element and calls each child's equals,
        // so two trees are compared in full, depth first.
        if (!Intrinsics.areEqual(this.childNodes, viewNode.childNodes)) {
            return false;
        }
        if (this.visible != viewNode.visible) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cornerRadius, viewNode.cornerRadius)) {
            return false;
        }
        if (Float.compare(this.scaleX, viewNode.scaleX) != 0) {
            return false;
        }
        if (Float.compare(this.scaleY, viewNode.scaleY) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.input, viewNode.input)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.transientProps, viewNode.transientProps)) {
            return false;
        }
        return true;
    }

    /**
     * Overwrites input on every call. With a renderer, the result of render(viewCache, logger) is
     * stored; without one, input becomes null and any earlier value is lost.
     */
    public final void resolveInput(ViewCache viewCache, CompositeLogger logger) {
        Intrinsics.checkNotNullParameter(viewCache, "viewCache");
        Intrinsics.checkNotNullParameter(logger, "logger");
        SnapshotRenderer snapshotRenderer = this.transientProps.bitmapRendering;
        this.input = snapshotRenderer != null ? snapshotRenderer.render(viewCache, logger) : null;
    }


    public final void addChild(ViewNode node) {
        Intrinsics.checkNotNullParameter(node, "node");
        // The child takes this node's getNodeId value as parentId. A child already under another
        // parent is relinked without being removed from the old list.
        node.parentId = Integer.valueOf(getNodeId());
        // The previous last child now points to the new node as its next sibling.
        ViewNode lastChild = (ViewNode) CollectionsKt.lastOrNull(this.childNodes);
        // lastOrNull runs before the add, so it finds the previous last child, and an empty list
        // links nothing. Example: children with node ids 5 and 6, then adding node 7 sets node 6's
        // nextId to 7 and leaves node 7's nextId untouched.
        if (lastChild != null) {
            lastChild.nextId = Integer.valueOf(node.getNodeId());
        }
        // Fails if childNodes does not support add, for instance an immutable list passed to the
        // constructor.
        this.childNodes.add(node);
    }


    public final ViewNode copy() {
        // Copies every field except childNodes, nextId and transientProps. The clone gets an empty
        // ArrayList, a null nextId and a new TransientProps rather than the original's, so it
        // starts with no children. Other references such as matrix are shared, not cloned.
        ArrayList arrayList = new ArrayList();
        TransientProps transientProps = new TransientProps();
        int id = this.id;
        String viewClassName = this.viewClassName;
        String viewName = this.viewName;
        String description = this.description;
        boolean masked = this.masked;
        String tagName = this.tagName;
        int x = this.x;
        int y = this.y;
        float depth = this.depth;
        int width = this.width;
        int height = this.height;
        int offsetX = this.offsetX;
        int offsetY = this.offsetY;
        Matrix matrix = this.matrix;
        Integer backgroundColor = this.backgroundColor;
        String styleName = this.styleName;
        String textContent = this.textContent;
        String text = this.text;
        Integer parentId = this.parentId;
        boolean visible = this.visible;
        Float cornerRadius = this.cornerRadius;
        float scaleX = this.scaleX;
        float scaleY = this.scaleY;
        String input = this.input;
        Intrinsics.checkNotNullParameter(viewClassName, "viewClassName");
        Intrinsics.checkNotNullParameter(tagName, "tagName");
        Intrinsics.checkNotNullParameter(arrayList, "childNodes");
        Intrinsics.checkNotNullParameter(transientProps, "transientProps");
        return new ViewNode(id, viewClassName, viewName, description, masked, tagName, x, y, depth, width, height, offsetX, offsetY, matrix, backgroundColor, styleName, textContent, text,
         parentId,  null,  arrayList,  visible,  cornerRadius,  scaleX,  scaleY,  input,  transientProps);
    }

    @Override
    public final int hashCode() {
        // Folds every field in declaration order as result = (result + h) * 31, with null fields
        // adding 0. Example: id 1 and viewClassName hash 10 give (10 + 1 * 31) * 31 = 1271 before
        // the next field.
        int result = Integer.hashCode(this.id) * 31;
        result = (this.viewClassName.hashCode() + result) * 31;
        result = (result + (this.viewName == null ? 0 : this.viewName.hashCode())) * 31;
        result = (result + (this.description == null ? 0 : this.description.hashCode())) * 31;
        result = (Boolean.hashCode(this.masked) + result) * 31;
        result = (this.tagName.hashCode() + result) * 31;
        result = (Integer.hashCode(this.x) + result) * 31;
        result = (Integer.hashCode(this.y) + result) * 31;
        result = (Float.hashCode(this.depth) + result) * 31;
        result = (Integer.hashCode(this.width) + result) * 31;
        result = (Integer.hashCode(this.height) + result) * 31;
        result = (Integer.hashCode(this.offsetX) + result) * 31;
        result = (Integer.hashCode(this.offsetY) + result) * 31;
        // 29791 = 31 * 31 * 31
        result = (result + (this.matrix == null ? 0 : this.matrix.hashCode())) * 29791;
        result = (result + (this.backgroundColor == null ? 0 : this.backgroundColor.hashCode())) * 31;
        result = (result + (this.styleName == null ? 0 : this.styleName.hashCode())) * 31;
        result = (result + (this.textContent == null ? 0 : this.textContent.hashCode())) * 31;
        result = (result + (this.text == null ? 0 : this.text.hashCode())) * 31;
        // Because parentId, nextId, childNodes, input and backgroundColor change after
        // construction, a node's hash shifts after addChild, setParentId, setBackgroundColor or
        // resolveInput.
        result = (result + (this.parentId == null ? 0 : this.parentId.hashCode())) * 31;
        result = (result + (this.nextId == null ? 0 : this.nextId.hashCode())) * 31;
        result = (this.childNodes.hashCode() + result) * 31;
        result = (Boolean.hashCode(this.visible) + result) * 31;
        result = (result + (this.cornerRadius == null ? 0 : this.cornerRadius.hashCode())) * 31;
        result = (Float.hashCode(this.scaleX) + result) * 31;
        result = (Float.hashCode(this.scaleY) + result) * 31;
        result = (result + (this.input == null ? 0 : this.input.hashCode())) * 31;
        return this.transientProps.hashCode() + result;
    }

    public final void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    /**
     * Returns scaleX, which the defaults constructor sets to 1.0 when bit 33554432 is set.
     */
    public final float getAlpha() {
        return this.scaleX;
    }

    public final Integer getBackgroundColor() {
        return this.backgroundColor;
    }

    public final String getInput() {
        return this.input;
    }

    /**
     * Returns the live list, not a copy; adding to it directly skips the parentId and nextId
     * linking that addChild does.
     */
    public final List getChildNodes() {
        return this.childNodes;
    }

    /**
     * Returns visible, which is false under bit 8388608 of the defaults constructor.
     */
    public final boolean getClipChildren() {
        return this.visible;
    }

    /**
     * Returns scaleY, which is 1.0 under bit 67108864 of the defaults constructor.
     */
    public final float getContentAlpha() {
        return this.scaleY;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getLayoutHeight() {
        return this.height;
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    @Override
    public final String toString() {
        // Only class name, view name, position and size appear, e.g. [android.widget.Button null]
        // [xy=0,48] [wh=320x96] for a node with no view name.
        return "[" + this.viewClassName + " " + this.viewName + "] [xy=" + this.x + "," + this.y + "] [wh=" + this.width + "x" + this.height + "]";
    }

    public final int getLayoutWidth() {
        return this.width;
    }

    /**
     * Returns text, which the defaults constructor nulls under bit 524288.
     */
    public final String getMaskMode() {
        return this.text;
    }

    public final Matrix getTransform() {
        return this.matrix;
    }

    public final int getId() {
        return this.id;
    }

    public final Integer getNextId() {
        return this.nextId;
    }

    public final Integer getParentId() {
        return this.parentId;
    }

    // Bits in defaultsMask select the default value for the matching parameter.
    public ViewNode(
            int id,
            String viewClassName,
            String viewName,
            boolean masked,
            String tagName,
            int x,
            int y,
            float depth,
            int width,
            int height,
            int offsetX,
            int offsetY,
            Matrix matrix,
            String text,
            List childNodes,
            boolean visible,
            Float cornerRadius,
            float scaleX,
            float scaleY,
            int defaultsMask) {


        // Set bits choose defaults: 4 nulls viewName, 16 clears masked, 32 gives tagName "div",
        // 256 zeroes depth, 2048 and 4096 zero offsetX and offsetY, 8192 nulls matrix, 524288
        // nulls text, 4194304 makes an empty ArrayList, 8388608 clears visible, 16777216 nulls
        // cornerRadius, 33554432 and 67108864 set scaleX and scaleY to 1, and 268435456 creates
        // TransientProps. Without bit 268435456, null transientProps reaches the main
        // constructor's check and throws. description, backgroundColor, styleName, textContent,
        // parentId, nextId and input are always null.
        this(
            id,
            viewClassName,
                (defaultsMask & 4) != 0 ? null : viewName,
                null,
                (defaultsMask & 16) != 0 ? false : masked,
                (defaultsMask & 32) != 0 ? "div" : tagName,
                x,
                y,
                (defaultsMask & 256) != 0 ? 0.0f : depth,
                width,
                height,
                (defaultsMask & 2048) != 0 ? 0 : offsetX,
                (defaultsMask & 4096) != 0 ? 0 : offsetY,
                (defaultsMask & 8192) != 0 ? null : matrix,
                null,
                null,
                null,
                (defaultsMask & 524288) != 0 ? null : text,
                null,
                null,
                (4194304 & defaultsMask) != 0 ? new ArrayList() : childNodes,
                (8388608 & defaultsMask) != 0 ? false : visible,
                (16777216 & defaultsMask) != 0 ? null : cornerRadius,
                (33554432 & defaultsMask) != 0 ? 1.0f : scaleX,
                (67108864 & defaultsMask) != 0 ? 1.0f : scaleY,
                null,
                (268435456 & defaultsMask) != 0 ? new TransientProps() : null);
    }
}

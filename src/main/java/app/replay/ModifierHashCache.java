/*
 * Backs the Compose mapper's modifier hash cache: entry index, then node id, then ComposeNodeData.
 */
package app.replay;

import java.util.LinkedHashMap;

public final class ModifierHashCache {

    public final LinkedHashMap cache = new LinkedHashMap();
}

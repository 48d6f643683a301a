/*
 * Diffs two sibling lists of view nodes by id and recurses into matched pairs, returning the
 * added, removed and changed lists as a Triple. It fills a longest-common-subsequence table over
 * the ids, then walks it backwards from the ends of both lists. Matched ids are compared and
 * descended into. An unmatched new node is reported as added together with its whole subtree, and
 * an unmatched old node as removed together with its subtree.
 */
package app.replay;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class TreeDiffer {
   public static final Triple diffTrees(List oldItems, List newItems) {
      ArrayList added = new ArrayList();
      ArrayList removed = new ArrayList();
      ArrayList changed = new ArrayList();
      ArrayList oldIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(oldItems, 10));
      Iterator iterator = oldItems.iterator();

      while(iterator.hasNext()) {
         oldIds.add(Integer.valueOf(((ViewNode)iterator.next()).getId()));
      }

      ArrayList newIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(newItems, 10));
      iterator = newItems.iterator();

      while(iterator.hasNext()) {
         newIds.add(Integer.valueOf(((ViewNode)iterator.next()).getId()));
      }

      // lengths[i][j] will hold the common-subsequence length of the first i old ids and the first
      // j new ids; row 0 and column 0 stay 0.
      int oldSize = oldIds.size();
      int newSize = newIds.size();
      // Longest common subsequence table over the node ids
      int[][] lengths = new int[oldSize + 1][];

      int oldIndex;
      int newIndex;
      for(oldIndex = 0; oldIndex < oldSize + 1; ++oldIndex) {
         lengths[oldIndex] = new int[newSize + 1];
      }

      oldIndex = 0;

      ViewNode node;
      while(oldIndex < oldSize) {
         for(newIndex = 0; newIndex < newSize; ++newIndex) {
            if(((Number)oldIds.get(oldIndex)).intValue() == ((Number)newIds.get(newIndex)).intValue()) {
               int[] row = lengths[oldIndex + 1];
               // Example: old ids [1,2,3] and new ids [1,3,4] end with lengths[3][3] = 2, from the
               // shared 1 and 3.
               row[newIndex + 1] = lengths[oldIndex][newIndex] + 1;
            } else {
               int[] row = lengths[oldIndex + 1];
               row[newIndex + 1] = Math.max(lengths[oldIndex][newIndex + 1], row[newIndex]);
            }
         }

         ++oldIndex;
      }

      oldIndex = oldSize - 1;
      newIndex = newSize - 1;

      // Tracing that example backwards: 4 is added, 3 is matched, 2 is removed and 1 is matched.
      while(oldIndex >= 0 || newIndex >= 0) {
         Triple childDiff;
         // Equal ids at both cursors are treated as the same node.
         if(oldIndex >= 0 && newIndex >= 0 && ((Number)oldIds.get(oldIndex)).intValue() == ((Number)newIds.get(newIndex)).intValue()) {
            node = (ViewNode)oldItems.get(oldIndex);
            ViewNode newNode = (ViewNode)newItems.get(newIndex);
            // A pair goes to changed only when the two copies differ, and the children are diffed
            // below in either case.
            if(!Intrinsics.areEqual(node.copy(), newNode.copy())) {
               changed.add(new Pair(oldItems.get(oldIndex), newItems.get(newIndex)));
            }

            childDiff = diffTrees(((ViewNode)oldItems.get(oldIndex)).getChildNodes(), ((ViewNode)newItems.get(newIndex)).getChildNodes());
            List childAdded = (List)childDiff.component1();
            List childRemoved = (List)childDiff.component2();
            List childChanged = (List)childDiff.component3();
            added.addAll(childAdded);
            removed.addAll(childRemoved);
            changed.addAll(childChanged);
            // A match moves both cursors: oldIndex here and newIndex at the bottom of the loop.
            --oldIndex;
         } else if(newIndex >= 0 && (oldIndex < 0 || lengths[oldIndex + 1][newIndex] >= lengths[oldIndex][newIndex + 1])) {
            node = (ViewNode)newItems.get(newIndex);
            // Breadth-first flattening of the inserted subtree
            List subtree = CollectionsKt.createListBuilder();
            ArrayDeque queue = new ArrayDeque();
            queue.addLast(node);

            while(!queue.isEmpty()) {
               node = (ViewNode)queue.removeFirst();
               subtree.add(node);
               queue.addAll(node.getChildNodes());
            }

            // Descendants follow their root in breadth-first order and are not diffed further.
            added.addAll(CollectionsKt.build(subtree));
         } else {
            node = (ViewNode)oldItems.get(oldIndex);
            // Breadth-first flattening of the removed subtree
            List subtree = CollectionsKt.createListBuilder();
            ArrayDeque queue = new ArrayDeque();
            queue.addLast(node);

            while(!queue.isEmpty()) {
               node = (ViewNode)queue.removeFirst();
               subtree.add(node);
               queue.addAll(node.getChildNodes());
            }

            removed.addAll(CollectionsKt.build(subtree));
            --oldIndex;
            // A removal moves only the old cursor, so continue skips the shared newIndex
            // decrement.
            continue;
         }

         --newIndex;
      }

      // Two empty inputs give three empty lists.
      return new Triple(added, removed, changed);
   }
}

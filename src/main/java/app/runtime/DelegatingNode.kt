/*
 * Forwards each value query to the owner's evaluator, passing this node, the root node of the
 * owner's current frame and the query's argument; withValue also updates bounds and stores the
 * evaluator's result before returning the node itself.
 */
package app.runtime

import geometry.Bounds
import layout.MeasureKey
import layout.MeasuredItem

public class DelegatingNode(owner: Interpreter) : ExpressionNode(owner) {
   public final val owner: Interpreter

   init {
      this.owner = owner;
   }

   override fun scalarValue(depth: Int): Int {
      // The `!!` calls throw if the owner's frame or its root node is null; every forwarding
      // method below has the same precondition.
      return this.owner.evaluator.scalar(this, this.owner.frame!!.rootNode!!, depth);
   }

   override fun reverseValue(operand: Int): Int {
      return this.owner.evaluator.reverse(this, this.owner.frame!!.rootNode!!, operand);
   }

   override fun withValue(bound: Long): MeasuredItem {
      this.updateBounds(bound);
      Bounds(bound);
      ExpressionNode.storeResult(this, this.owner.evaluator.withValue(this, this.owner.frame!!.rootNode!!, bound));
      return this;
   }

   override fun flagValue(state: Int): Int {
      return this.owner.evaluator.flag(this, this.owner.frame!!.rootNode!!, state);
   }

   override fun hashValue(chars: Int): Int {
      return this.owner.evaluator.hash(this, this.owner.frame!!.rootNode!!, chars);
   }

   override fun cacheResult(key: MeasureKey): Int {
      val result: Int = resolveKey(this, key);
      this.cache.put(key, result);
      return result;
   }
}

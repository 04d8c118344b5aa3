/*
 * Keeps a growable stack of ints that can be pushed singly, in triples or in quads and popped
 * singly. It also sorts ranges of stored triples in place by their first two values. count is the
 * number of used slots, and data grows only by doubling.
 */
package app.runtime

public class IntBuffer(capacity: Int = 10) {
   public var data: IntArray
   public var count: Int

   init {
      this.data = IntArray(capacity);
      this.count = 0;
   }

   public inline fun pop(): Int {
      // Expects count above zero; the popped slot is not cleared, only left beyond count.
      this.count--;
      return this.data[this.count];
   }

   public inline fun push(value: Int) {
      if (this.count >= this.data.size) {
         this.data = data.copyOf(data.size * 2);
      }

      this.data[this.count] = value;
      this.count++;
   }

   public inline fun pushOffsetTriple(a: Int, b: Int, c: Int) {
      var i: Int = this.count;
      this.count += 3;
      // Grows once after reserving three slots; for example, capacity 10 with count 8 becomes
      // count 11 and a 20-slot array.
      if (this.count >= this.data.size) {
         this.data = data.copyOf(data.size * 2);
      }

      // c is added to the first two values and also kept as the third; for example, (5, 7, 2)
      // stores 7, 9, 2.
      this.data[i] = a + c;
      this.data[i + 1] = b + c;
      this.data[i + 2] = c;
   }

   public inline fun pushQuad(a: Int, b: Int, c: Int, d: Int) {
      var i: Int = this.count;
      this.count += 4;
      if (this.count >= this.data.size) {
         this.data = data.copyOf(data.size * 2);
      }

      this.data[i] = a;
      this.data[i + 1] = b;
      this.data[i + 2] = c;
      this.data[i + 3] = d;
   }

   // Quicksorts the triples starting at lo..hi by their first, then second value; the triple at hi is the pivot.
   public fun sortRange(lo: Int, hi: Int) {
      if (lo < hi) {
         var pivotVal0: Int = this.data[hi];
         var pivotVal1: Int = this.data[hi + 1];
         // store marks the last triple not above the pivot and starts one triple before lo.
         var store: Int = lo - 3;

         for (i in lo until hi step 3) {
            val curVal0: Int = this.data[i];
            val curVal1: Int = this.data[i + 1];
            if (curVal0 < pivotVal0 || curVal0 == pivotVal0 && curVal1 <= pivotVal1) {
               store += 3;
               this.swapTriples(store, i);
            }
         }

         // Puts the pivot right after the smaller triples; for example, first values 3, 1, 2 at lo
         // 0 and hi 6 end as 1, 2, 3, and both recursive ranges hold a single triple.
         this.swapTriples(store + 3, hi);
         this.sortRange(lo, store);
         this.sortRange(store + 6, hi);
      }
   }

   public fun swapTriples(i: Int, j: Int) {
      var t: Int = this.data[i];
      this.data[i] = this.data[j];
      this.data[j] = t;
      t = this.data[i + 1];
      this.data[i + 1] = this.data[j + 1];
      this.data[j + 1] = t;
      t = this.data[i + 2];
      this.data[i + 2] = this.data[j + 2];
      this.data[j + 2] = t;
   }
}

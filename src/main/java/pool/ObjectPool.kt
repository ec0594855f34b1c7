/*
 * Keeps released objects in a fixed-size array used as a stack: releases push at index size and
 * acquire pops from the top, so the last object released is handed out first. The array never
 * grows, so a release into a full pool is dropped or reported as false.
 */
package pool

// Mode 0 is a bounded pool that rejects duplicates; mode 1 is a fixed 256-slot store.
class ObjectPool {
  var size = 0
  val mode: Int
  val items: Array<Any?>

  public constructor() {
    mode = 1
    items = arrayOfNulls(256)
  }

  public constructor(maxSize: Int) {
    mode = 0
    require(maxSize > 0) { "The max pool size must be > 0" }
    items = arrayOfNulls(maxSize)
  }

  fun acquire(): Any? {
    return when (mode) {
      0 ->
        if (size > 0) {
          // size is decremented first so that it indexes the top item, and that slot is cleared
          // after it is read.
          size--
          (items[size] as Any).also { items[size] = null }
        } else {
          null
        }
      else ->
        if (size > 0) {
          size--
          items[size].also { items[size] = null }
        } else {
          null
        }
    }
  }

  fun release(item: Any) {
    if (size < items.size) {
      items[size] = item
      size++
    }
  }

  fun releaseSafely(instance: Any): Boolean {
    // Only the filled slots are scanned, by identity, so releasing the same instance twice throws
    // IllegalStateException.
    check((0 until size).none { items[it] === instance }) { "Already in the pool!" }
    return if (size < items.size) {
      items[size] = instance
      size++
      true
    } else {
      false
    }
  }
}

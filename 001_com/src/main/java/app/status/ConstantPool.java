package app.status;

/**
 * Constant pool over raw bytes; items are looked up by index.
 */
public class ConstantPool {
   protected final byte[] bytes;

   public ConstantPool(final byte[] constantPool) {
      this.bytes = constantPool;
   }

   public Label item(final int index, final Label[] items) {
      return findItem(index, items);
   }

   protected Label findItem(final int index, final Label[] items) {
      return items[index];
   }
}

/*
 * Key pairing a parameter index with a type descriptor, compared field by field: keys are equal
 * only for the same class, the same index and equal types, where a null type matches only another
 * null type.
 */
package unnamed;

public final class CacheKey {
   public final int parameterIndex;
   public final TypeDescriptor type;

   public CacheKey(int parameterIndex, TypeDescriptor type) {
      this.parameterIndex = parameterIndex;
      this.type = type;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other == null || CacheKey.class != other.getClass()) {
            return false;
         }

         CacheKey key = (CacheKey)other;
         if (this.parameterIndex != key.parameterIndex) {
            return false;
         }

         TypeDescriptor type = this.type;
         if (type != null) {
            return type.equals(key.type);
         }

         if (key.type != null) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      int index = this.parameterIndex;
      int typeHash = 0;
      // The hash is the index times 31 plus the type's hash, with a null type counting as 0;
      // example: index 2 with a null type gives 62.
      int result = index * 31;
      TypeDescriptor type = this.type;
      if (type != null) {
         typeHash = type.hashCode();
      }

      return result + typeHash;
   }
}

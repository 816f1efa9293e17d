/*
 * invoke forwards its one argument to StringConversions.strings. The JVM signature string records
 * that this function takes an Object and returns a java.util.List.
 */
package unnamed;

/**
 * Function reference to StringConversions.strings, taking one argument. INSTANCE is shared.
 */
public final class StringsFunctionReference extends FunctionReferenceBase implements ObjectFunction {
   public static final StringsFunctionReference INSTANCE = new StringsFunctionReference(1, StringConversions.class, "strings", "strings(Ljava/lang/Object;)Ljava/util/List;", 1);

   public StringsFunctionReference(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public Object invoke(Object value) {
      return StringConversions.strings(value);
   }
}

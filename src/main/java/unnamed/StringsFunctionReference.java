package unnamed;

/**
 * Function reference to StringConversionsKt.strings, taking one argument. INSTANCE is shared.
 */
public final class StringsFunctionReference extends FunctionReferenceBase implements ResultCallback {
   public static final StringsFunctionReference INSTANCE = new StringsFunctionReference(1, StringConversionsKt.class, "strings", "strings(Ljava/lang/Object;)Ljava/util/List;", 1);

   public StringsFunctionReference(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   /**
    * Forwards the single argument unchanged.
    */
   @Override
   public Object invoke(Object value) {
      return StringConversionsKt.strings(value);
   }
}

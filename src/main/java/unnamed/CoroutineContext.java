package unnamed;

/**
 * The context a coroutine runs in: a set of elements, one per key. plus gives a context with the
 * other's elements replacing those of the same key.
 */
public interface CoroutineContext {
    /** The element of this key, or null. */
    Object get(Object key);

    /** Folds the elements, from the first added to the last. */
    Object fold(Object initial, BinaryFunction operation);

    CoroutineContext minusKey(Object key);

    default CoroutineContext plus(CoroutineContext context) {
        if (context == EmptyExecutionContext.INSTANCE) {
            return this;
        }
        return (CoroutineContext) context.fold(this, (accumulated, element) -> {
            CoroutineContext rest = ((CoroutineContext) accumulated).minusKey(((Element) element).getKey());
            return rest == EmptyExecutionContext.INSTANCE ? element : new Combined(rest, (Element) element);
        });
    }

    /** A context of one element. */
    interface Element extends CoroutineContext {
        Object getKey();

        @Override
        default Object get(Object key) {
            return getKey() == key ? this : null;
        }

        @Override
        default Object fold(Object initial, BinaryFunction operation) {
            return operation.invoke(initial, this);
        }

        @Override
        default CoroutineContext minusKey(Object key) {
            return getKey() == key ? EmptyExecutionContext.INSTANCE : this;
        }
    }

    /** A context of several elements: the ones of left, then element. */
    final class Combined implements CoroutineContext {
        public final CoroutineContext left;
        public final Element element;

        public Combined(CoroutineContext left, Element element) {
            this.left = left;
            this.element = element;
        }

        @Override
        public Object get(Object key) {
            Object found = element.get(key);
            return found != null ? found : left.get(key);
        }

        @Override
        public Object fold(Object initial, BinaryFunction operation) {
            return operation.invoke(left.fold(initial, operation), element);
        }

        @Override
        public CoroutineContext minusKey(Object key) {
            if (element.get(key) != null) {
                return left;
            }
            CoroutineContext newLeft = left.minusKey(key);
            if (newLeft == left) {
                return this;
            }
            return newLeft == EmptyExecutionContext.INSTANCE ? element : new Combined(newLeft, element);
        }
    }
}

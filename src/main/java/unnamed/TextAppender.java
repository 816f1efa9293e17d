package unnamed;

import java.io.IOException;

/**
 * Appends one element of a joined text: through the transform when there is one, else as text.
 */
public final class TextAppender {
    public static void appendElement(Appendable builder, Object element, ObjectFunction transform) {
        try {
            if (transform != null) {
                builder.append((CharSequence) transform.invoke(element));
            } else if (element == null || element instanceof CharSequence) {
                builder.append((CharSequence) element);
            } else if (element instanceof Character) {
                builder.append(((Character) element).charValue());
            } else {
                builder.append(element.toString());
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}

package unnamed;

import java.io.IOException;

/**
 * A ValueAdapter written against ValueReader and ValueWriter; reads and writes through the plain
 * JsonInput and JsonOutput are handed on to them.
 */
public abstract class Handler2 extends ValueAdapter {
    public abstract Object read(ValueReader reader);

    public abstract void write(ValueWriter writer, Object value) throws IOException;

    @Override
    public final Object read(JsonInput reader) {
        return read(reader instanceof ValueReader ? (ValueReader) reader : new ValueReader(reader.in));
    }

    @Override
    public final void write(JsonOutput writer, Object value) throws IOException {
        write(writer instanceof ValueWriter ? (ValueWriter) writer : new ValueWriter(writer.out), value);
    }
}

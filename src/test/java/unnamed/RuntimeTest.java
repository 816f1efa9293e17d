package unnamed;

import static org.junit.Assert.*;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.ToNumberPolicy;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.*;
import java.util.AbstractMap.SimpleEntry;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Checks runtime support classes built on Gson and the collections API. SharedHolder.create picks
 * a constructor for a type, with concrete defaults for abstract collection and map types; make
 * uses it to build one instance. Map views of IndexedSet and ComparableKeyMap write through to
 * their map, and iterators and list views are checked at their bounds. PreferenceStore is checked
 * for copying, read-only sets, content equality and a frozen mode. Value types are checked for
 * validation, equals, hashCode and one per-thread registry. The helpers copy drains any Iterable
 * into a list, and indexed builds an IndexedSet from alternating keys and values.
 */
public class RuntimeTest {
    /**
     * Only a private constructor, to show constructor lookup still reaches it.
     */
    static final class Hidden {
        private Hidden() {
        }
    }

    /**
     * Types the holder can't build end in a JsonIOException with a message naming the type.
     */
    static Object make(SharedHolder holder, Type type) {
        return holder.create(TypeToken.get(type)).construct();
    }

    /**
     * Uses only the Iterable's own iterator, so views can be compared with List.equals.
     */
    static List copy(Iterable items) {
        List list = new ArrayList();
        for (Object item : items) list.add(item);
        return list;
    }

    /**
     * Arguments alternate key and value; put order is kept, as toString shows.
     */
    static IndexedSet indexed(Object... keysAndValues) {
        IndexedSet set = new IndexedSet(0);
        for (int i = 0; i < keysAndValues.length; i += 2) set.put(keysAndValues[i], keysAndValues[i + 1]);
        return set;
    }

    @Test
    public void jsonAdaptersReadWriteAndPickCreators() throws Exception {
        TypeAdapter uuid = new UuidTypeAdapter();
        UUID id = UUID.fromString("123e4567-e89b-12d3-a456-426614174000");
        // Reads and writes the canonical string form; JSON null maps to null both ways.
        assertEquals(id, uuid.fromJson("\"" + id + "\""));
        assertEquals("\"" + id + "\"", uuid.toJson(id));
        assertNull(uuid.fromJson("null"));
        assertEquals("null", uuid.toJson(null));
        JsonReader inArray = new JsonReader(new StringReader("[\"bad\"]"));
        // The reader is placed inside an array, so the error message carries the path $[0].
        inArray.beginArray();
        assertEquals("Failed parsing 'bad' as UUID; at path $[0]",
                assertThrows(JsonSyntaxException.class, () -> new UuidTypeAdapter().read(inArray)).getMessage());

        Gson gson = new JsonMapper(FieldExcluder.DEFAULT, LongSerializationPolicy.DEFAULT, new HashMap(), true, FieldNamingPolicy.IDENTITY, new ArrayList(),
                ToNumberPolicy.DOUBLE, ToNumberPolicy.LAZILY_PARSED_NUMBER, new ArrayList()).gson;
        // Builds a TreeSet on each read, so ["b","a","b"] becomes [a, b]; writing keeps the given
        // order.
        TypeAdapter sorted = new CollectionAdapter(gson, String.class, gson.getAdapter(String.class), TreeSet::new);
        Object read = sorted.fromJson("[\"b\",\"a\",\"b\"]");
        assertTrue(read instanceof TreeSet);
        assertEquals(List.of("a", "b"), new ArrayList((Collection) read));
        assertNull(sorted.fromJson("null"));
        assertEquals("[\"b\",\"a\"]", sorted.toJson(List.of("b", "a")));
        assertEquals("null", sorted.toJson(null));
        // This form reads one value through the Object adapter and checks it against String.class;
        // null passes through.
        TypeAdapter checked = new CollectionAdapter(new AdapterWrapper(gson.getAdapter(Object.class)), String.class);
        assertEquals("s", checked.fromJson("\"s\""));
        assertNull(checked.fromJson("null"));
        // The Object adapter reads 5 as a Double, so the String check fails at path $.
        assertEquals("Expected a java.lang.String but was java.lang.Double; at path $",
                assertThrows(JsonSyntaxException.class, () -> checked.fromJson("5")).getMessage());

        SharedHolder holder = new SharedHolder(0, new HashMap(), new ArrayList());
        // The type argument supplies the enum class that EnumSet and EnumMap need, hence the
        // generic TypeToken.
        assertTrue(make(holder, new TypeToken<EnumSet<TimeUnit>>() {}.getType()) instanceof EnumSet);
        assertTrue(make(holder, new TypeToken<EnumMap<TimeUnit, String>>() {}.getType()) instanceof EnumMap);
        // A concrete class with a no-arg constructor gets a ConstructorAdapter.
        assertTrue(holder.create(TypeToken.get(ArrayDeque.class)) instanceof ConstructorAdapter);
        assertTrue(make(holder, Hidden.class) instanceof Hidden);
        // Each abstract type maps to the listed concrete class; a Map with String keys, or with no
        // key type, gets Gson's LinkedTreeMap, and other key types get LinkedHashMap.
        Object[][] defaults = {
                {SortedSet.class, TreeSet.class}, {Set.class, LinkedHashSet.class}, {Queue.class, ArrayDeque.class},
                {List.class, ArrayList.class}, {AbstractList.class, ArrayList.class},
                {ConcurrentNavigableMap.class, ConcurrentSkipListMap.class}, {ConcurrentMap.class, ConcurrentHashMap.class},
                {SortedMap.class, TreeMap.class}, {new TypeToken<Map<Integer, String>>() {}.getType(), LinkedHashMap.class},
                {new TypeToken<Map<String, String>>() {}.getType(), LinkedTreeMap.class}, {Map.class, LinkedTreeMap.class}};
        for (Object[] pair : defaults) {
            // The assertion message is the type's toString, so a failing row names itself.
            assertEquals(pair[0].toString(), pair[1], make(holder, (Type) pair[0]).getClass());
        }
        assertEquals(KeyValuePair.class, make(holder, KeyValuePair.class).getClass());
        // Interfaces and abstract classes with no registered creator fail; the messages are
        // checked in full.
        assertEquals("Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: java.lang.Runnable",
                assertThrows(JsonIOException.class, () -> make(holder, Runnable.class)).getMessage());
        assertEquals("Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: java.lang.Number"
                        + "\nSee https://github.com/google/gson/blob/main/Troubleshooting.md#r8-abstract-class",
                assertThrows(JsonIOException.class, () -> make(holder, Number.class)).getMessage());
        // FactoryStub refuses every create call with an AssertionError.
        assertEquals("Factory should not be used", assertThrows(AssertionError.class, () -> new FactoryStub(0).create(gson, TypeToken.get(String.class))).getMessage());
    }

    @Test
    public void arrayBackedViewsWorkOnTheirSource() {
        // Value 2 appears twice, so removing it must drop both b and c.
        IndexedSet map = indexed("a", 1, "b", 2, "c", 2, "d", 3);
        Collection values = map.values();
        assertTrue(values.contains(2) && !values.contains(9));
        assertTrue(values.containsAll(List.of(1, 3)) && !values.containsAll(List.of(1, 9)));
        // The values view supports removal but not addition.
        assertThrows(UnsupportedOperationException.class, () -> values.add(4));
        assertTrue(values.removeAll(List.of(2)));
        assertEquals("{a=1, d=3}", map.toString());
        assertFalse(values.removeAll(List.of(9)));
        // retainAll(3) drops a, leaving {d=3}; after e=3 is added, remove(3) takes only the first
        // match, d, leaving {e=3}.
        assertTrue(values.retainAll(List.of(3)));
        map.put("e", 3);
        assertTrue(values.remove(3));
        assertFalse(values.remove(9));
        assertEquals("{e=3}", map.toString());
        // Clearing the view empties the map itself.
        values.clear();
        assertTrue(map.isEmpty());

        map.put("x", 1);
        map.put("y", 2);
        assertEquals(2, map.entrySet().size());
        // Entries keep insertion order and print as key=value.
        assertEquals("[x=1, y=2]", map.entrySet().toString());

        ComparableKeyMap tree = new ComparableKeyMap();
        Set entries = tree.entrySet();
        // Adding through the entry set inserts a new key, returns false for an equal entry, and
        // keys print sorted.
        assertTrue(entries.add(new SimpleEntry("b", 2)));
        assertFalse(entries.add(new SimpleEntry("b", 2)));
        assertTrue(entries.add(new SimpleEntry("a", 1)));
        assertEquals("{a=1, b=2}", tree.toString());
        // contains and remove compare the value too: ("a", null) is absent, and ("a", 5) is not
        // removed while a maps to 1.
        assertFalse(entries.contains(new SimpleEntry("a", null)));
        assertFalse(entries.remove(new SimpleEntry("a", 5)));
        assertTrue(entries.remove(new SimpleEntry("a", 1)));
        assertEquals("{b=2}", tree.toString());
        entries.clear();
        assertTrue(tree.isEmpty());

        IndexedSet keys = indexed("a", 1, "b", 2, "c", 3);
        Iterator it = keys.keySet().iterator();
        // remove throws before next, and again after a second remove without a new next.
        assertEquals("Call next() before removing an element.", assertThrows(IllegalStateException.class, it::remove).getMessage());
        assertEquals("a", it.next());
        it.remove();
        assertThrows(IllegalStateException.class, it::remove);
        assertEquals("b", it.next());
        assertEquals("c", it.next());
        assertFalse(it.hasNext());
        assertEquals("{b=2, c=3}", keys.toString());
        ArraySource source = new ArraySource(0);
        source.add("p");
        source.add("q");
        Iterator sourceIt = source.iterator();
        sourceIt.next();
        // remove drops the item last returned by next, p.
        sourceIt.remove();
        assertEquals(List.of("q"), copy(source));
    }

    @Test
    public void iteratorsAndListsKeepTheirBounds() {
        // Yields its one element, then next throws and hasNext is false; remove is never
        // supported.
        Iterator array = new IndexedIterator(1, new Object[] {"x"});
        assertEquals("x", array.next());
        assertThrows(NoSuchElementException.class, array::next);
        assertFalse(array.hasNext());
        assertEquals("Operation is not supported for read-only collection",
                assertThrows(UnsupportedOperationException.class, array::remove).getMessage());
        // Iteration starts at the given index, so 2 yields 3, 4, 5; an index past the end yields
        // nothing rather than throwing.
        assertEquals(List.of(3, 4, 5), copy(new PositionedCollection(List.of(1, 2, 3, 4, 5), 2)));
        assertEquals(List.of(), copy(new PositionedCollection(List.of(1, 2), 9)));

        // Only get and size are given; the iterators come from ReadOnlyList.
        ReadOnlyList abc = new ReadOnlyList() {
            public Object get(int i) {
                return "abc".substring(i, i + 1);
            }

            public int size() {
                return 3;
            }
        };
        // listIterator accepts 0 through size; 4 and -1 fail with these messages.
        assertEquals("index (4) must not be greater than size (3)", assertThrows(RuntimeException.class, () -> abc.listIterator(4)).getMessage());
        assertEquals("index (-1) must not be negative", assertThrows(RuntimeException.class, () -> abc.listIterator(-1)).getMessage());
        // At index 3 there is no next; previous returns c and next returns it again, as
        // ListIterator requires.
        ListIterator end = abc.listIterator(3);
        assertFalse(end.hasNext());
        assertEquals("c", end.previous());
        assertEquals("c", end.next());
        ListIterator start = abc.listIterator();
        // At index 0 previousIndex is -1 and previous throws.
        assertEquals(-1, start.previousIndex());
        assertThrows(NoSuchElementException.class, start::previous);
        assertThrows(UnsupportedOperationException.class, () -> abc.iterator().remove());

        Matcher matcher = Pattern.compile("(a)(b)?(c)").matcher("xac");
        assertTrue(matcher.find());
        // Optional group (b) takes no part in "xac"; Matcher.group gives null for it, yet the list
        // reports "".
        MatchGroupList groups = new MatchGroupList(new MatcherHolder(matcher));
        assertEquals(List.of("ac", "a", "", "c"), copy(groups));
        assertEquals(4, groups.size());
        // Only Strings are found: the char 'c' and the Integer 1 never match, while "" does.
        assertTrue(groups.contains("") && !groups.contains('c'));
        assertEquals(3, groups.indexOf("c"));
        assertEquals(-1, groups.indexOf('c'));
        // The result is the group number: "a" is group 1.
        assertEquals(1, groups.lastIndexOf("a"));
        assertEquals(-1, groups.lastIndexOf(1));
    }

    @Test
    public void preferenceStoreCopiesAndComparesByContent() {
        Key bytes = new Key("bytes"), set = new Key("set"), n = new Key("n");
        PreferenceStore store = new PreferenceStore(false);
        byte[] in = {1, 2};
        // Both put and get copy the array, so changes on either side leave the stored {1, 2}.
        store.put(bytes, in);
        in[0] = 9;
        ((byte[]) store.get(bytes))[1] = 9;
        assertArrayEquals(new byte[] {1, 2}, (byte[]) store.get(bytes));
        Set<String> strings = new HashSet<>(Set.of("x"));
        // Sets are copied on put and returned read-only: y added to the caller's set never
        // arrives, and adding z to the returned one throws.
        store.put(set, strings);
        strings.add("y");
        assertEquals(Set.of("x"), store.get(set));
        assertThrows(UnsupportedOperationException.class, () -> ((Set) store.get(set)).add("z"));
        store.put(n, 1);
        // Putting null removes n, so the snapshot holds only bytes and set, and the later put of 5
        // doesn't reach it.
        store.put(n, null);
        Map snapshot = store.toMap();
        store.put(n, 5);
        assertEquals(List.of(bytes, set), new ArrayList(snapshot.keySet()));
        ((byte[]) snapshot.get(bytes))[0] = 7;
        assertArrayEquals(new byte[] {1, 2}, (byte[]) store.get(bytes));

        PreferenceStore other = new PreferenceStore(false);
        other.put(n, 5);
        other.put(set, Set.of("x"));
        other.put(bytes, new byte[] {1, 2});
        // Equality compares array contents and ignores order: other was filled n, set, bytes.
        assertEquals(store, other);
        assertEquals(store.hashCode(), other.hashCode());
        other.put(n, 6);
        assertNotEquals(store, other);
        // n re-added after its removal comes last; arrays print by content, one entry per line.
        assertEquals("{\n  bytes = [1, 2],\n  set = [x],\n  n = 5\n}", store.toString());
        // Built with true, the store rejects every put.
        PreferenceStore frozen = new PreferenceStore(true);
        assertEquals("Do mutate preferences once returned to DataStore.",
                assertThrows(IllegalStateException.class, () -> frozen.put(n, 1)).getMessage());
    }

    @Test
    public void valueTypesKeepTheirRules() throws Exception {
        assertEquals(new NavigationEventHistory(), new NavigationEventHistory(new ArrayList(), -1));
        assertEquals(1, new NavigationEventHistory(List.of("a", "b"), 1).currentIndex);
        // Each row holds a history, an index, and the index and bounds text expected in the
        // message; bounds run 0..size-1, so an empty list gives 0..-1.
        Object[][] invalid = {{List.of(), 0, "0", "0..-1"}, {List.of("a", "b"), 2, "2", "0..1"}, {List.of("a"), -1, "-1", "0..0"}};
        for (Object[] state : invalid) {
            assertEquals("Invalid 'NavigationEventHistory' state:  'currentIndex' must be within the bounds of 'mergedHistory' (or -1 if empty). Received: currentIndex = '"
                            + state[2] + "', bounds = '" + state[3] + "'.",
                    assertThrows(IllegalArgumentException.class, () -> new NavigationEventHistory((List) state[0], (int) state[1])).getMessage());
        }

        EventState moment = new EventState(1f, 2f, 0.5f, 0, 7L);
        InProgressEvent event = new InProgressEvent(moment);
        // Equality and hash follow the EventState's fields; 0.5 against 0.6 in the third field
        // makes them differ.
        assertEquals(event, new InProgressEvent(new EventState(1f, 2f, 0.5f, 0, 7L)));
        assertEquals(event.hashCode(), new InProgressEvent(new EventState(1f, 2f, 0.5f, 0, 7L)).hashCode());
        assertNotEquals(event, new InProgressEvent(new EventState(1f, 2f, 0.6f, 0, 7L)));
        assertEquals("InProgress(latestEvent=" + moment + ", direction=-1)", event.toString());
        // A null state is rejected at construction.
        assertThrows(NullPointerException.class, () -> new InProgressEvent(null));

        CallbackOwner owner = new CallbackOwner() {};
        BackPressedCallback callback = new BackPressedCallback() {};
        OnBackPressedCallbackInfo info = new OnBackPressedCallbackInfo(owner, callback);
        // Equal only when both the owner and the callback instances match; a new owner differs.
        assertEquals(info, new OnBackPressedCallbackInfo(owner, callback));
        assertEquals(info.hashCode(), new OnBackPressedCallbackInfo(owner, callback).hashCode());
        assertNotEquals(info, new OnBackPressedCallbackInfo(new CallbackOwner() {}, callback));
        assertThrows(NullPointerException.class, () -> new OnBackPressedCallbackInfo(owner, null));

        TypeDescriptor text = new TypeDescriptor(String.class);
        assertEquals(62, new CacheKey(2, null).hashCode());
        // A null descriptor equals only another null, in either direction; distinct TypeDescriptor
        // objects for the same class are equal; the int part must match too.
        assertEquals(new CacheKey(2, null), new CacheKey(2, null));
        assertEquals(new CacheKey(2, text), new CacheKey(2, new TypeDescriptor(String.class)));
        assertNotEquals(new CacheKey(2, text), new CacheKey(2, null));
        assertNotEquals(new CacheKey(2, null), new CacheKey(2, text));
        assertNotEquals(new CacheKey(2, null), new CacheKey(3, null));

        // current() gives one IndexedSet per thread: repeat calls here return the same set,
        // another thread gets its own.
        IndexedSet mine = ThreadLocalRegistry.current();
        assertSame(mine, ThreadLocalRegistry.current());
        AtomicReference<IndexedSet> theirs = new AtomicReference<>();
        Thread thread = new Thread(() -> theirs.set(ThreadLocalRegistry.current()));
        thread.start();
        thread.join();
        assertNotNull(theirs.get());
        assertNotSame(mine, theirs.get());
    }
}

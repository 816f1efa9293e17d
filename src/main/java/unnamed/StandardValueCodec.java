/*
 * Extends Flutter's standard message codec so the app's enums and value classes can cross a
 * platform channel. writeValue marks each such value with its own tag byte (129 to 165), then
 * sends a payload the base codec already knows. For an enum the payload is the constant's numeric
 * code as a Long; for a class it is a positional list of its fields. readValueOfType maps each tag
 * back, decodes the payload with readValue and rebuilds the object from fixed list indexes. Both
 * sides recurse through readValue and writeValue, so nested values carry their own tags, and a
 * change to a tag, a field order or a field type must be made on both sides.
 */
package unnamed;

import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class StandardValueCodec extends StandardMessageCodec {
    @Override // io.flutter.plugin.common.StandardMessageCodec
    public Object readValueOfType(byte type, ByteBuffer buffer) {
        // Tag 129: an EventType sent as its Long code. A null payload yields null.
        if (type == -127) {
            Long reflector = (Long) readValue(buffer);
            if (reflector == null) {
                return null;
            }
            // Example: a payload of 3L becomes 3 and is compared with each constant's code in
            // declaration order, and the first equal one is returned.
            int code = (int) reflector.longValue();
            EventType[] entries = EventType.values();
            for (EventType value : entries) {
                if (value.code == code) {
                    return value;
                }
            }
            // A code that matches no constant returns null instead of throwing, so anything
            // reading an enum from this codec must accept null.
            return null;
        }
        // Tag 130: the same code lookup as above, for Easing.
        if (type == -126) {
            Long reflector2 = (Long) readValue(buffer);
            if (reflector2 == null) {
                return null;
            }
            int code2 = (int) reflector2.longValue();
            Easing[] entries2 = Easing.values();
            for (Easing value2 : entries2) {
                if (value2.code == code2) {
                    return value2;
                }
            }
            return null;
        }
        // Tag 131: ToolType, decoded with the same code lookup.
        if (type == -125) {
            Long reflector3 = (Long) readValue(buffer);
            if (reflector3 == null) {
                return null;
            }
            int code3 = (int) reflector3.longValue();
            ToolType[] entries3 = ToolType.values();
            for (ToolType value3 : entries3) {
                if (value3.code == code3) {
                    return value3;
                }
            }
            return null;
        }
        // Tag 132: PhaseType, decoded with the same code lookup.
        if (type == -124) {
            Long reflector4 = (Long) readValue(buffer);
            if (reflector4 == null) {
                return null;
            }
            int code4 = (int) reflector4.longValue();
            PhaseType[] entries4 = PhaseType.values();
            for (PhaseType value4 : entries4) {
                if (value4.code == code4) {
                    return value4;
                }
            }
            return null;
        }
        // Tag 133: HandleType, decoded with the same code lookup.
        if (type == -123) {
            Long reflector5 = (Long) readValue(buffer);
            if (reflector5 == null) {
                return null;
            }
            int code5 = (int) reflector5.longValue();
            HandleType[] entries5 = HandleType.values();
            for (HandleType value5 : entries5) {
                if (value5.code == code5) {
                    return value5;
                }
            }
            return null;
        }
        // Tag 134: ZoomMode, decoded with the same code lookup.
        if (type == -122) {
            Long reflector6 = (Long) readValue(buffer);
            if (reflector6 == null) {
                return null;
            }
            int code6 = (int) reflector6.longValue();
            ZoomMode[] entries6 = ZoomMode.values();
            for (ZoomMode value6 : entries6) {
                if (value6.code == code6) {
                    return value6;
                }
            }
            return null;
        }
        // Tag 135: Direction, decoded with the same code lookup.
        if (type == -121) {
            Long reflector7 = (Long) readValue(buffer);
            if (reflector7 == null) {
                return null;
            }
            int code7 = (int) reflector7.longValue();
            Direction[] entries7 = Direction.values();
            for (Direction value7 : entries7) {
                if (value7.code == code7) {
                    return value7;
                }
            }
            return null;
        }
        // Tag 136: Anchor is the last enum tag. Every tag from here on carries a positional field
        // list.
        if (type == -120) {
            Long reflector8 = (Long) readValue(buffer);
            if (reflector8 == null) {
                return null;
            }
            int code8 = (int) reflector8.longValue();
            Anchor[] entries8 = Anchor.values();
            for (Anchor value8 : entries8) {
                if (value8.code == code8) {
                    return value8;
                }
            }
            return null;
        }
        if (type == -119) {
            // A payload that is not a List is treated the same as a null payload, so the whole
            // value decodes to null.
            Object raw = readValue(buffer);
            if (!(raw instanceof List)) {
                raw = null;
            }
            List list = (List) raw;
            if (list == null) {
                return null;
            }
            Object kind = list.get(0);
            // The indexes follow the write order for tag 137: kind, weight, startMs, endMs,
            // durationMs, label, tag, extra, and index 7 is passed on untyped. Boxed casts let
            // null fields through. A field of another type throws ClassCastException, and a list
            // shorter than eight throws IndexOutOfBoundsException.
            return new FeatureEvent((EventType) kind, (Double) list.get(1), (Long) list.get(2), (Long) list.get(3), (Long) list.get(4), (String) list.get(5), (String) list.get(6), list.get(7));
        }
        if (type == -118) {
            Object raw = readValue(buffer);
            if (!(raw instanceof List)) {
                raw = null;
            }
            List list2 = (List) raw;
            if (list2 == null) {
                return null;
            }
            Object first = list2.get(0);
            Object second = list2.get(1);
            // Index 0 is latitude and index 1 is longitude. Both are unboxed, so a null coordinate
            // throws NullPointerException instead of building a GeoPoint.
            return new GeoPoint(((Double) first).doubleValue(), ((Double) second).doubleValue());
        }
        if (type == -117) {
            Object raw = readValue(buffer);
            if (!(raw instanceof List)) {
                raw = null;
            }
            List list3 = (List) raw;
            if (list3 == null) {
                return null;
            }
            // Index 0 is the southwest corner and index 1 the northeast corner, matching the write
            // order for tag 139.
            Object start = list3.get(0);
            // Nested objects were written with their own tags, so readValue has already rebuilt
            // them as GeoPoint before this cast.
            Object end = list3.get(1);
            return new GeoBounds((GeoPoint) start, (GeoPoint) end);
        }
        if (type == -116) {
            Object raw = readValue(buffer);
            if (!(raw instanceof List)) {
                raw = null;
            }
            List list4 = (List) raw;
            if (list4 == null) {
                return null;
            }
            // The four corners are read in the same order they are written under tag 140: topLeft,
            // topRight, bottomLeft, bottomRight.
            Object topLeft = list4.get(0);
            Object topRight = list4.get(1);
            Object bottomLeft = list4.get(2);
            Object bottomRight = list4.get(3);
            return new ImageCorners((GeoPoint) topLeft, (GeoPoint) topRight, (GeoPoint) bottomLeft, (GeoPoint) bottomRight);
        }
        if (type == -115) {
            Object raw = readValue(buffer);
            if (!(raw instanceof List)) {
                raw = null;
            }
            List list5 = (List) raw;
            if (list5 == null) {
                return null;
            }
            // Index 0 is x and index 1 is y. Both are unboxed, so neither may be null.
            return new ScreenPoint(((Double) list5.get(0)).doubleValue(), ((Double) list5.get(1)).doubleValue());
        }
        if (type == -114) {
            Object raw = readValue(buffer);
            if (!(raw instanceof List)) {
                raw = null;
            }
            List list6 = (List) raw;
            if (list6 == null) {
                return null;
            }
            double left = ((Double) list6.get(0)).doubleValue();
            double top = ((Double) list6.get(1)).doubleValue();
            double right = ((Double) list6.get(2)).doubleValue();
            // Index 3 is the bottom inset, matching the write order left, top, right, bottom.
            Object fourth = list6.get(3);
            return new Padding(left, top, right, ((Double) fourth).doubleValue());
        }
        if (type == -113) {
            Object raw = readValue(buffer);
            if (!(raw instanceof List)) {
                raw = null;
            }
            List list7 = (List) raw;
            if (list7 == null) {
                return null;
            }
            // Layout: bearing, target, tilt, zoom. Index 1 is a nested GeoPoint, and the three
            // numbers are unboxed and required.
            double bearing = ((Double) list7.get(0)).doubleValue();
            GeoPoint target = (GeoPoint) list7.get(1);
            double tilt = ((Double) list7.get(2)).doubleValue();
            return new CameraPositionValue(bearing, target, tilt, ((Double) list7.get(3)).doubleValue());
        }
        if (type == -112) {
            Object raw = readValue(buffer);
            if (!(raw instanceof List)) {
                raw = null;
            }
            List list8 = (List) raw;
            if (list8 == null) {
                return null;
            }
            Object first = list8.get(0);
            // A single-element list whose only entry is an already decoded CameraPositionValue
            // (tag 143).
            return new NewCameraPosition((CameraPositionValue) first);
        }
        if (type == -111) {
            Object raw = readValue(buffer);
            if (!(raw instanceof List)) {
                raw = null;
            }
            List list9 = (List) raw;
            if (list9 == null) {
                return null;
            }
            Object first = list9.get(0);
            // The one field is a nested GeoPoint. It is passed as is, so a null point reaches the
            // constructor.
            return new PointChange((GeoPoint) first);
        }
        if (type == -110) {
            Object raw = readValue(buffer);
            if (!(raw instanceof List)) {
                raw = null;
            }
            List list10 = (List) raw;
            if (list10 == null) {
                return null;
            }
            Object first = list10.get(0);
            Object second = list10.get(1);
            // Index 0 holds bounds decoded under tag 139 and index 1 holds padding decoded under
            // tag 142.
            return new RectChange((GeoBounds) first, (Padding) second);
        }
        if (type == -109) {
            Object raw = readValue(buffer);
            if (!(raw instanceof List)) {
                raw = null;
            }
            List list11 = (List) raw;
            if (list11 == null) {
                return null;
            }
            Object first = list11.get(0);
            Object second = list11.get(1);
            // The point may be null, but the zoom at index 1 is unboxed and must be present.
            return new NewLatLngZoom((GeoPoint) first, ((Double) second).doubleValue());
        }
        if (type == -108) {
            Object raw = readValue(buffer);
            if (!(raw instanceof List)) {
                raw = null;
            }
            List list12 = (List) raw;
            if (list12 == null) {
                return null;
            }
            double x = ((Double) list12.get(0)).doubleValue();
            Object second = list12.get(1);
            // Both scroll offsets are unboxed, so a null x or y throws NullPointerException.
            return new ScrollBy(x, ((Double) second).doubleValue());
        }
        if (type == -107) {
            Object raw = readValue(buffer);
            if (!(raw instanceof List)) {
                raw = null;
            }
            List list13 = (List) raw;
            if (list13 == null) {
                return null;
            }
            Object first = list13.get(0);
            double amount = ((Double) first).doubleValue();
            Object second = list13.get(1);
            // The amount is required, while the focus at index 1 is a nested ScreenPoint that may
            // be null.
            return new ZoomBy(amount, (ScreenPoint) second);
        }
        if (type == -106) {
            Object raw = readValue(buffer);
            // Only the presence of a List is checked and its contents are ignored, since ZoomIn
            // carries no fields.
            List list14 = raw instanceof List ? (List) raw : null;
            if (list14 == null) {
                return null;
            }
            return new ZoomIn();
        }
        if (type == -105) {
            Object raw = readValue(buffer);
            // As with ZoomIn, only the List is checked; ZoomOut carries no fields.
            List list15 = raw instanceof List ? (List) raw : null;
            if (list15 == null) {
                return null;
            }
            return new ZoomOut();
        }
        if (type == -104) {
            Object raw = readValue(buffer);
            if (!(raw instanceof List)) {
                raw = null;
            }
            List list16 = (List) raw;
            if (list16 == null) {
                return null;
            }
            Object first = list16.get(0);
            // ZoomTo, BearingTo and TiltTo each send a one-element list holding a required double.
            return new ZoomTo(((Double) first).doubleValue());
        }
        if (type == -103) {
            Object raw = readValue(buffer);
            if (!(raw instanceof List)) {
                raw = null;
            }
            List list17 = (List) raw;
            if (list17 == null) {
                return null;
            }
            Object first = list17.get(0);
            return new BearingTo(((Double) first).doubleValue());
        }
        if (type == -102) {
            Object raw = readValue(buffer);
            if (!(raw instanceof List)) {
                raw = null;
            }
            List list18 = (List) raw;
            if (list18 == null) {
                return null;
            }
            Object first = list18.get(0);
            return new TiltTo(((Double) first).doubleValue());
        }
        if (type == -101) {
            Object raw = readValue(buffer);
            if (!(raw instanceof List)) {
                raw = null;
            }
            List list19 = (List) raw;
            if (list19 == null) {
                return null;
            }
            Object first = list19.get(0);
            // A one-element list holding GeoBounds, decoded earlier under tag 139.
            return new StateChange((GeoBounds) first);
        }
        if (type == -100) {
            Object raw = readValue(buffer);
            if (!(raw instanceof List)) {
                raw = null;
            }
            List list20 = (List) raw;
            if (list20 == null) {
                return null;
            }
            // Both ends stay boxed, so either min or max may be null.
            return new Range((Double) list20.get(0), (Double) list20.get(1));
        }
        if (type == -99) {
            Object raw = readValue(buffer);
            if (!(raw instanceof List)) {
                raw = null;
            }
            List list21 = (List) raw;
            if (list21 == null) {
                return null;
            }
            // Only index 3, enabled, is unboxed and required. The ids, flag and count stay boxed
            // and may be null.
            return new ViewState((Long) list21.get(0), (Long) list21.get(1), (Long) list21.get(2), ((Boolean) list21.get(3)).booleanValue(), (Boolean) list21.get(4), (Long) list21.get(5));
        }
        if (type == -98) {
            Object raw = readValue(buffer);
            if (!(raw instanceof List)) {
                raw = null;
            }
            List list22 = (List) raw;
            if (list22 == null) {
                return null;
            }
            Object direction = list22.get(1);
            // Index 1 is a Direction that readValue has already decoded from tag 135. The other
            // five fields are boxed and nullable.
            return new ToolSettings((Long) list22.get(0), (Direction) direction, (Long) list22.get(2), (Boolean) list22.get(3), (Long) list22.get(4), (Long) list22.get(5));
        }
        if (type == -97) {
            Object raw = readValue(buffer);
            if (!(raw instanceof List)) {
                raw = null;
            }
            List list23 = (List) raw;
            if (list23 == null) {
                return null;
            }
            // Thirty-one entries, indexes 0 to 30, in exactly the write order for tag 159. Enum
            // and nested entries come back already decoded: for example, index 13 is the ToolType
            // sent with tag 131 and index 25 the ToolSettings sent with tag 158. Adding a field
            // means appending it on both sides at the same index.
            return new ProjectSettings((Boolean) list23.get(0), (StateChange) list23.get(1), (String) list23.get(2), (Range) list23.get(3), (Boolean) list23.get(4), (Boolean) list23.get(5), (Boolean) list23.get(6), (Boolean) list23.get(7), (Boolean) list23.get(8), (ZoomMode) list23.get(9), (Boolean) list23.get(10), (Boolean) list23.get(11), (Boolean) list23.get(12), (ToolType) list23.get(13), (PhaseType) list23.get(14), (ViewState) list23.get(15), (Boolean) list23.get(16), (HandleType) list23.get(17), (ScreenPoint) list23.get(18), (HandleType) list23.get(19), (ScreenPoint) list23.get(20), (Boolean) list23.get(21), (HandleType) list23.get(22), (ScreenPoint) list23.get(23), (Long) list23.get(24), (ToolSettings) list23.get(25), (Anchor) list23.get(26), (Long) list23.get(27), (Boolean) list23.get(28), (Boolean) list23.get(29), (Boolean) list23.get(30));
        }
        if (type == -96) {
            Object raw = readValue(buffer);
            if (!(raw instanceof List)) {
                raw = null;
            }
            List list24 = (List) raw;
            if (list24 == null) {
                return null;
            }
            Object name = list24.get(0);
            Object project = list24.get(1);
            // Indexes 3 (active) and 5 (ready) are unboxed and required. The name, project, camera
            // data and stamp may be null.
            return new ProjectEntry((String) name, (ProjectSettings) project, (CameraPositionValue) list24.get(2), ((Boolean) list24.get(3)).booleanValue(), (Long) list24.get(4), ((Boolean) list24.get(5)).booleanValue());
        }
        if (type == -95) {
            Object raw = readValue(buffer);
            if (!(raw instanceof List)) {
                raw = null;
            }
            List list25 = (List) raw;
            if (list25 == null) {
                return null;
            }
            Object first = list25.get(0);
            GeoPoint point = (GeoPoint) list25.get(1);
            // Index 0 is the id and is unboxed, so it is required. Index 1 is a nested GeoPoint,
            // and indexes 2 to 6 are boxed doubles that may be null.
            return new ParamTypeA(((Long) first).longValue(), point, (Double) list25.get(2), (Double) list25.get(3), (Double) list25.get(4), (Double) list25.get(5), (Double) list25.get(6));
        }
        if (type == -94) {
            Object raw = readValue(buffer);
            if (!(raw instanceof List)) {
                raw = null;
            }
            List list26 = (List) raw;
            if (list26 == null) {
                return null;
            }
            // The six coordinates are boxed and nullable. The trailing id at index 6 is unboxed
            // and required.
            return new CurveSegment((Double) list26.get(0), (Double) list26.get(1), (Double) list26.get(2), (Double) list26.get(3), (Double) list26.get(4), (Double) list26.get(5), ((Long) list26.get(6)).longValue());
        }
        if (type == -93) {
            Object raw = readValue(buffer);
            if (!(raw instanceof List)) {
                raw = null;
            }
            List list27 = (List) raw;
            if (list27 == null) {
                return null;
            }
            Object first = list27.get(0);
            GeoPoint origin = (GeoPoint) list27.get(1);
            Double left = (Double) list27.get(2);
            Double top = (Double) list27.get(3);
            Double right = (Double) list27.get(4);
            Double bottom = (Double) list27.get(5);
            Double weight = (Double) list27.get(6);
            // Same layout as ParamTypeA: a required long id, a GeoPoint origin, then five nullable
            // doubles.
            return new AreaSelection(((Long) first).longValue(), origin, left, top, right, bottom, weight);
        }
        if (type == -92) {
            Object raw = readValue(buffer);
            if (!(raw instanceof List)) {
                raw = null;
            }
            List list28 = (List) raw;
            if (list28 == null) {
                return null;
            }
            Object target = list28.get(0);
            Object second = list28.get(1);
            Object third = list28.get(2);
            // Index 0 is passed on untyped. Index 1 is the size as a ScreenPoint, index 2 the
            // origin GeoPoint and index 3 the label.
            return new ImageRequest(target, (ScreenPoint) second, (GeoPoint) third, (String) list28.get(3));
        }
        if (type == -91) {
            Object raw = readValue(buffer);
            if (!(raw instanceof List)) {
                raw = null;
            }
            List list29 = (List) raw;
            if (list29 == null) {
                return null;
            }
            // Index 0 is passed on untyped. Indexes 2 to 4 are nested GeoPoint values
            // decoded through their own tag.
            return new PgFeatureDrag(list29.get(0), (ScreenPoint) list29.get(1), (GeoPoint) list29.get(2), (GeoPoint) list29.get(3), (GeoPoint) list29.get(4), (String) list29.get(5));
        }
        // Any tag not listed above, including the base codec's own types, is decoded by the base
        // codec.
        return super.readValueOfType(type, buffer);
    }

    @Override // io.flutter.plugin.common.StandardMessageCodec
    public void writeValue(ByteArrayOutputStream stream, Object value) {
        if (value instanceof EventType) {
            // ByteArrayOutputStream.write keeps only the low 8 bits, so 129 goes out as 0x81,
            // which the reader sees as -127.
            stream.write(129);
            // The code is boxed as Long rather than Integer because the base codec reads a Long
            // back as Long. That keeps the (Long) cast on the read side valid.
            writeValue(stream, Long.valueOf(((EventType) value).code));
            return;
        }
        if (value instanceof Easing) {
            stream.write(130);
            writeValue(stream, Long.valueOf(((Easing) value).code));
            return;
        }
        if (value instanceof ToolType) {
            stream.write(131);
            writeValue(stream, Long.valueOf(((ToolType) value).code));
            return;
        }
        if (value instanceof PhaseType) {
            stream.write(132);
            writeValue(stream, Long.valueOf(((PhaseType) value).code));
            return;
        }
        if (value instanceof HandleType) {
            stream.write(133);
            writeValue(stream, Long.valueOf(((HandleType) value).code));
            return;
        }
        if (value instanceof ZoomMode) {
            stream.write(134);
            writeValue(stream, Long.valueOf(((ZoomMode) value).code));
            return;
        }
        if (value instanceof Direction) {
            stream.write(135);
            writeValue(stream, Long.valueOf(((Direction) value).code));
            return;
        }
        if (value instanceof Anchor) {
            stream.write(136);
            writeValue(stream, Long.valueOf(((Anchor) value).code));
            return;
        }
        if (value instanceof FeatureEvent) {
            stream.write(137);
            FeatureEvent featureEvent = (FeatureEvent) value;
            // This list order fixes the indexes that tag -119 reads. The enum kind inside it is
            // written with its own tag, 129.
            writeValue(stream, Lists.listOf(featureEvent.kind, featureEvent.weight, featureEvent.startMs, featureEvent.endMs, featureEvent.durationMs, featureEvent.label, featureEvent.tag, featureEvent.extra));
            return;
        }
        if (value instanceof GeoPoint) {
            stream.write(138);
            GeoPoint point = (GeoPoint) value;
            // The primitives are boxed explicitly so the base codec writes them as doubles, which
            // the reader unboxes at indexes 0 and 1.
            writeValue(stream, Lists.listOf(Double.valueOf(point.latitude), Double.valueOf(point.longitude)));
            return;
        }
        if (value instanceof GeoBounds) {
            stream.write(139);
            GeoBounds bounds = (GeoBounds) value;
            // Nested GeoPoint values recurse through writeValue and are written with tag 138
            // each.
            writeValue(stream, Lists.listOf(bounds.southwest, bounds.northeast));
            return;
        }
        if (value instanceof ImageCorners) {
            stream.write(140);
            ImageCorners corners = (ImageCorners) value;
            // Each corner is a GeoPoint and recurses into the tag 138 branch.
            writeValue(stream, Lists.listOf(corners.topLeft, corners.topRight, corners.bottomLeft, corners.bottomRight));
            return;
        }
        if (value instanceof ScreenPoint) {
            stream.write(141);
            ScreenPoint point = (ScreenPoint) value;
            // x then y, read back by tag -115 at indexes 0 and 1.
            writeValue(stream, Lists.listOf(Double.valueOf(point.x), Double.valueOf(point.y)));
            return;
        }
        if (value instanceof Padding) {
            stream.write(142);
            Padding padding = (Padding) value;
            // The order left, top, right, bottom must match the four reads under tag -114.
            writeValue(stream, Lists.listOf(Double.valueOf(padding.left), Double.valueOf(padding.top), Double.valueOf(padding.right), Double.valueOf(padding.bottom)));
            return;
        }
        if (value instanceof CameraPositionValue) {
            stream.write(143);
            CameraPositionValue camera = (CameraPositionValue) value;
            // Mixed list: bearing, tilt and zoom are boxed primitives, while target is a nested
            // object that writes its own tag.
            writeValue(stream, Lists.listOf(Double.valueOf(camera.bearing), camera.target, Double.valueOf(camera.tilt), Double.valueOf(camera.zoom)));
            return;
        }
        if (value instanceof NewCameraPosition) {
            stream.write(144);
            // Even a lone field is wrapped in a list, so the reader can take it from index 0 like
            // every other class.
            writeValue(stream, Lists.singletonList(((NewCameraPosition) value).data));
            return;
        }
        if (value instanceof PointChange) {
            stream.write(145);
            writeValue(stream, Lists.singletonList(((PointChange) value).point));
            return;
        }
        if (value instanceof RectChange) {
            stream.write(146);
            RectChange rectChange = (RectChange) value;
            // Nested bounds and padding go out under tags 139 and 142 before this list closes.
            writeValue(stream, Lists.listOf(rectChange.bounds, rectChange.padding));
            return;
        }
        if (value instanceof NewLatLngZoom) {
            stream.write(147);
            NewLatLngZoom newLatLngZoom = (NewLatLngZoom) value;
            // The point is written first and the zoom second, the same order NewLatLngZoom is
            // rebuilt in.
            writeValue(stream, Lists.listOf(newLatLngZoom.point, Double.valueOf(newLatLngZoom.zoom)));
            return;
        }
        if (value instanceof ScrollBy) {
            stream.write(148);
            ScrollBy scrollBy = (ScrollBy) value;
            // Offsets x and y, both boxed doubles.
            writeValue(stream, Lists.listOf(Double.valueOf(scrollBy.x), Double.valueOf(scrollBy.y)));
            return;
        }
        if (value instanceof ZoomBy) {
            stream.write(149);
            ZoomBy zoomBy = (ZoomBy) value;
            // The focus ScreenPoint recurses to tag 141. A null focus is written as the base
            // codec's null.
            writeValue(stream, Lists.listOf(Double.valueOf(zoomBy.amount), zoomBy.focus));
            return;
        }
        if (value instanceof ZoomIn) {
            stream.write(150);
            // ZoomIn and ZoomOut carry no fields. The reader under tags -106 and -105 only checks
            // that a List arrived and ignores what is in it.
            writeValue(stream, EmptyValue.INSTANCE);
            return;
        }
        if (value instanceof ZoomOut) {
            stream.write(151);
            // Tag 151 is read back as -105.
            writeValue(stream, EmptyValue.INSTANCE);
            return;
        }
        if (value instanceof ZoomTo) {
            stream.write(152);
            // ZoomTo, BearingTo and TiltTo each send a one-element list under tags 152, 153 and
            // 154.
            writeValue(stream, Lists.singletonList(Double.valueOf(((ZoomTo) value).zoom)));
            return;
        }
        if (value instanceof BearingTo) {
            stream.write(153);
            writeValue(stream, Lists.singletonList(Double.valueOf(((BearingTo) value).bearing)));
            return;
        }
        if (value instanceof TiltTo) {
            stream.write(154);
            writeValue(stream, Lists.singletonList(Double.valueOf(((TiltTo) value).tilt)));
            return;
        }
        if (value instanceof StateChange) {
            stream.write(155);
            // The bounds recurse to tag 139.
            writeValue(stream, Lists.singletonList(((StateChange) value).bounds));
            return;
        }
        if (value instanceof Range) {
            stream.write(156);
            Range range = (Range) value;
            // min and max are written as stored, so null ends survive the round trip.
            writeValue(stream, Lists.listOf(range.min, range.max));
            return;
        }
        if (value instanceof ViewState) {
            stream.write(157);
            ViewState viewState = (ViewState) value;
            // enabled is the only primitive and is boxed here. The reader unboxes it at index 3.
            writeValue(stream, Lists.listOf(viewState.startId, viewState.endId, viewState.stepId, Boolean.valueOf(viewState.enabled), viewState.flag, viewState.count));
            return;
        }
        if (value instanceof ToolSettings) {
            stream.write(158);
            ToolSettings toolSettings = (ToolSettings) value;
            // direction at index 1 recurses into the Direction branch (tag 135).
            writeValue(stream, Lists.listOf(toolSettings.id, toolSettings.direction, toolSettings.offset, toolSettings.visible, toolSettings.timeout, toolSettings.count));
            return;
        }
        if (value instanceof ProjectSettings) {
            stream.write(159);
            ProjectSettings projectSettings = (ProjectSettings) value;
            // Thirty-one fields in fixed order, indexes 0 to 30 on the reader. Nested enums and
            // objects in the list each recurse to their own tag, so one ProjectSettings can emit
            // many tagged values.
            writeValue(stream, Lists.listOf(projectSettings.isVisible, projectSettings.stateChange, projectSettings.label, projectSettings.range, projectSettings.snapping, projectSettings.locked, projectSettings.grid, projectSettings.guides, projectSettings.rulers, projectSettings.zoom, projectSettings.fitWidth, projectSettings.fitHeight, projectSettings.autoScroll, projectSettings.tool, projectSettings.phase, projectSettings.view, projectSettings.animated, projectSettings.handleA, projectSettings.resultA, projectSettings.handleB, projectSettings.resultB, projectSettings.selected, projectSettings.handleC, projectSettings.resultC, projectSettings.revision, projectSettings.settings, projectSettings.anchor, projectSettings.stamp, projectSettings.flagC, projectSettings.flagD, projectSettings.flagE));
            return;
        }
        if (value instanceof ProjectEntry) {
            stream.write(160);
            ProjectEntry projectEntry = (ProjectEntry) value;
            // active and ready are boxed here and unboxed by the reader at indexes 3 and 5.
            writeValue(stream, Lists.listOf(projectEntry.name, projectEntry.project, projectEntry.data, Boolean.valueOf(projectEntry.active), projectEntry.stamp, Boolean.valueOf(projectEntry.ready)));
            return;
        }
        if (value instanceof ParamTypeA) {
            stream.write(161);
            ParamTypeA paramTypeA = (ParamTypeA) value;
            // The id is boxed as Long so the reader's (Long) cast at index 0 holds.
            writeValue(stream, Lists.listOf(Long.valueOf(paramTypeA.id), paramTypeA.point, paramTypeA.startX, paramTypeA.startY, paramTypeA.endX, paramTypeA.endY, paramTypeA.weight));
            return;
        }
        if (value instanceof CurveSegment) {
            stream.write(162);
            CurveSegment curveSegment = (CurveSegment) value;
            // The id goes last, at index 6, unlike ParamTypeA and AreaSelection, where it comes
            // first.
            writeValue(stream, Lists.listOf(curveSegment.x1, curveSegment.y1, curveSegment.x2, curveSegment.y2, curveSegment.x3, curveSegment.y3, Long.valueOf(curveSegment.id)));
            return;
        }
        if (value instanceof AreaSelection) {
            stream.write(163);
            AreaSelection areaSelection = (AreaSelection) value;
            // From here the branches form an else-if chain instead of returning early, with the
            // same effect: exactly one branch runs.
            writeValue(stream, Lists.listOf(Long.valueOf(areaSelection.id), areaSelection.origin, areaSelection.left, areaSelection.top, areaSelection.right, areaSelection.bottom, areaSelection.weight));
        } else if (value instanceof ImageRequest) {
            stream.write(164);
            ImageRequest imageRequest = (ImageRequest) value;
            // target is written untyped and is encoded by whatever branch matches its runtime
            // type.
            writeValue(stream, Lists.listOf(imageRequest.target, imageRequest.size, imageRequest.origin, imageRequest.label));
        } else if (value instanceof PgFeatureDrag) {
            stream.write(165);
            PgFeatureDrag pgFeatureDrag = (PgFeatureDrag) value;
            // Six fields, with eventType at index 5, which the reader casts to String.
            writeValue(stream, Lists.listOf(pgFeatureDrag.id, pgFeatureDrag.point, pgFeatureDrag.origin, pgFeatureDrag.current, pgFeatureDrag.delta, pgFeatureDrag.eventType));
        } else {
            // Values with no custom tag, including the lists, Longs, Doubles and Strings built
            // above, are written by the base codec. The base codec calls back into this writeValue
            // for list elements, which is how nested custom objects receive their tags.
            super.writeValue(stream, value);
        }
    }
}

/*
 * Bundles many unrelated jobs into one class: the constructor that is called fixes a kind tag and
 * fills two untyped slots, and each method casts those slots to the types its own constructor
 * stored. The roles include a MediaPlayer-backed player driven by a PlayerConfig, an Android
 * LocationManager engine, and a wrapping engine that maps callbacks to listener objects. There is
 * also fragment lifecycle dispatch to a parent manager, reflective instance-constructor selection,
 * a SoundPool cache keyed by audio attributes, a key=value string builder, and location-service
 * registration. Nothing checks that a method matches the holder's kind, so a call on a holder
 * built by another constructor fails with a ClassCastException or a NullPointerException. Slots
 * are plain fields without synchronization, except where a method locks a map it reads.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Typeface;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.embedding.engine.FlutterJNI;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import org.maplibre.android.location.engine.LocationEngineCallback;
import org.maplibre.android.location.engine.LocationEngineImpl;
import org.maplibre.android.location.engine.LocationEngineRequest;
import org.maplibre.android.location.engine.LocationEngineResult;
import org.maplibre.android.maps.MapLibreMap;

/**
 * The interfaces are all implemented at once, but each method only works for the kind whose
 * constructor filled the slots it casts; for example, the player methods need the MediaPlayer
 * placed in secondary by the PlayerConfig constructor.
 */
public final class SharedHolder implements PlayerControl, MapLibreMap.CancelableCallback, LocationEngineImpl<Object>, MediaEventSink, SessionCallbacks, StateObserver {
    /**
     * Set once by every constructor and never changed; toString is the only method that branches
     * on it, using kinds 6 and 16.
     */
    public final int kind;

    /**
     * Its type depends on the constructor: a HashSet, a lock, a PlayerConfig, a provider name
     * String, a FragmentLogger, an inner engine, a creator map or a parameter list, among others.
     */
    public Object primary;
    /**
     * The second slot follows the same rule; most roles keep their working object here, such as
     * the MediaPlayer, the LocationManager or the callback list.
     */
    public Object secondary;

    /**
     * Kind 17 gets an empty HashSet and leaves secondary null. Kind 20 gets two synchronized
     * WeakHashMaps, whose entries disappear once their keys are unreachable elsewhere. Every other
     * kind gets a ReentrantLock and an insertion-ordered LinkedHashMap.
     */
    public SharedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 17: {
                primary = new HashSet<>();
                break;
            }
            case 20: {
                primary = Collections.synchronizedMap(new WeakHashMap<>());
                secondary = Collections.synchronizedMap(new WeakHashMap<>());
                break;
            }
            default: {
                primary = new ReentrantLock();
                secondary = new LinkedHashMap<>();
                break;
            }
        }
    }

    /**
     * Both slots stay null, so the caller must assign them before calling any method that casts
     * them.
     */
    public SharedHolder(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * The arguments are stored crosswise: first goes to secondary and second to primary, the
     * opposite of the three-argument constructor below.
     */
    public SharedHolder(Object first, Object second, int kind, boolean unused) {
        this.kind = kind;
        this.secondary = first;
        this.primary = second;
    }

    /**
     * Kind 22 pairs a task with the holder that tracks it; removeListener later treats
     * owner.secondary as a Map and removes the task from it. requireNonNull makes a null owner
     * fail here rather than at removal time.
     */
    public SharedHolder(SharedHolder owner, LocationServiceTask task) {
        this.kind = 22;
        this.primary = task;
        Objects.requireNonNull(owner);
        this.secondary = owner;
    }

    /**
     * Stores both values in the order given, with no swap.
     */
    public SharedHolder(int kind, Object first, Object second) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
    }

    /**
     * Kind 7 builds a player state over the config's input stream and a track over its output
     * stream; getPlayerState and getTrackState hand these back.
     */
    public SharedHolder(PlayerSource source) {
        this.kind = 7;
        ConfigHolder configHolder = source.config;
        primary = new PlayerImpl(source, configHolder.getStreams().getInput());
        secondary = new TrackImpl(source, configHolder.getStreams().getOutput(), -1L, true);
    }

    // Flattens the two values of every holder into consecutive array slots.
    public static LayerFilterCarrier[] pairsToArray(SharedHolder... holders) {
        // The output is twice as long as the input: holder i fills slots 2i and 2i+1. For example,
        // three holders give six slots and the second holder lands in slots 2 and 3; no holders
        // give an empty array.
        LayerFilterCarrier[] carriers = new LayerFilterCarrier[holders.length * 2];
        int index = 0;

        // slot advances by two while index advances by one, so slot always equals 2 * index.
        for (int slot = 0; index < holders.length; slot += 2) {
            Object first = holders[index].primary;
            Object second = holders[index].secondary;
            // Values that are already carriers are used as they are; anything else goes through
            // LayerFilterCarrier.from, and the casts below rely on from returning a carrier.
            if (!(first instanceof LayerFilterCarrier)) {
                first = LayerFilterCarrier.from(first);
            }

            if (!(second instanceof LayerFilterCarrier)) {
                second = LayerFilterCarrier.from(second);
            }

            carriers[slot] = (LayerFilterCarrier) first;
            carriers[slot + 1] = (LayerFilterCarrier) second;
            ++index;
        }

        return carriers;
    }

    /**
     * Kind 9 with a view Animation leaves the animator slot null, so only one of the two slots is
     * ever set.
     */
    public SharedHolder(Animation animation) {
        kind = 9;
        primary = animation;
        secondary = null;
    }    public SharedHolder(Animator animator) {
        // The Animator is wrapped in an AnimatorSet that holds only it, stored in secondary with
        // primary null, which is the reverse of the Animation constructor.
        kind = 9;
        primary = null;
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator);
        secondary = animatorSet;
    }

    @Override
    public void applyDataSource(DataSourceSetter setter) {
        // getClass makes a null setter fail before the player is reset, so a bad call leaves the
        // current source in place.
        setter.getClass();
        // MediaPlayer accepts a data source only in its idle state, and reset returns it there, so
        // replacing a source that is already loaded does not throw IllegalStateException.
        this.reset();
        setter.applyTo((MediaPlayer)this.secondary);
    }

    @Override
    public void setAudioAttributes2(AudioConfig audioConfig) {
        // The attributes are applied on every call; the wake mode below is only added, never
        // cleared, when stayAwake is false.
        MediaPlayer mediaPlayer = (MediaPlayer)secondary;
        mediaPlayer.setAudioAttributes(audioConfig.toAudioAttributes());
        // PARTIAL_WAKE_LOCK keeps the CPU running during playback while the screen is off.
        if (audioConfig.stayAwake) {
            Context context = ((PlayerConfig)this.primary).owner.context;
            // A missing owner context is reported as an uninitialized property and the call ends
            // with an exception, so no wake mode is set.
            if (context == null) {
                ObjectsUtil.uninitialized("context");
                throw null;
            }
            // The application context lives as long as the process, so the wake lock is not tied
            // to a shorter-lived component's context.
            Context applicationContext = context.getApplicationContext();
            applicationContext.getClass();
            mediaPlayer.setWakeMode(applicationContext, android.os.PowerManager.PARTIAL_WAKE_LOCK);
        }
    }

    /**
     * Ancestors hear the event first: the parent fragment's manager dispatches it with recursive
     * set to true, and only then is this holder's own callback list inspected.
     */
    public void dispatchPreAttach(ChannelBinding channelBinding, boolean recursive) {
        FragmentLogger fragmentLogger = (FragmentLogger)primary;
        FlutterFragmentActivity activity = fragmentLogger.host.activity;
        ChannelBinding binding = fragmentLogger.parent;
        if (binding != null) {
            FragmentLogger parentManager = binding.getParentFragmentManager();
            // getClass makes a missing parent manager fail here with a NullPointerException
            // instead of inside the dispatcher.
            parentManager.getClass();
            parentManager.lifecycleDispatcher.dispatchPreAttach(channelBinding, true);
        }

        // Iterating a CopyOnWriteArrayList walks a snapshot, so callbacks added or removed during
        // dispatch do not affect this pass.
        Iterator iterator = ((CopyOnWriteArrayList)secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Failures.unreachable();
        }
    }

    /**
     * Same parent-first order as pre-attach: the parent manager's dispatcher receives the attach
     * event before the local callback list is read.
     */
    public void dispatchAttach(ChannelBinding channelBinding, boolean recursive) {
        FragmentLogger fragmentLogger = (FragmentLogger)this.primary;
        ChannelBinding binding = fragmentLogger.parent;
        if (binding != null) {
            FragmentLogger parentManager = binding.getParentFragmentManager();
            parentManager.getClass();
            parentManager.lifecycleDispatcher.dispatchAttach(channelBinding, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList)this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Failures.unreachable();
        }

    }

    /**
     * Create is forwarded up the parent chain first; each level passes true to its own parent, so
     * the event climbs to the top manager.
     */
    public void dispatchCreate(ChannelBinding channelBinding, boolean recursive) {
        FragmentLogger fragmentLogger = (FragmentLogger)this.primary;
        ChannelBinding binding = fragmentLogger.parent;
        if (binding != null) {
            FragmentLogger parentManager = binding.getParentFragmentManager();
            parentManager.getClass();
            parentManager.lifecycleDispatcher.dispatchCreate(channelBinding, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList)this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Failures.unreachable();
        }

    }

    /**
     * outState is passed unchanged to the parent dispatcher, so ancestors and this level write
     * into the same Bundle.
     */
    public void dispatchSaveState(ChannelBinding channelBinding, Bundle outState, boolean recursive) {
        FragmentLogger fragmentLogger = (FragmentLogger)this.primary;
        ChannelBinding binding = fragmentLogger.parent;
        if (binding != null) {
            FragmentLogger parentManager = binding.getParentFragmentManager();
            parentManager.getClass();
            parentManager.lifecycleDispatcher.dispatchSaveState(channelBinding, outState, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList)this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Failures.unreachable();
        }

    }

    /**
     * Start follows the same parent-first forwarding, with recursive forced to true for the
     * parent.
     */
    public void dispatchStart(ChannelBinding channelBinding, boolean recursive) {
        FragmentLogger fragmentLogger = (FragmentLogger)this.primary;
        ChannelBinding binding = fragmentLogger.parent;
        if (binding != null) {
            FragmentLogger parentManager = binding.getParentFragmentManager();
            parentManager.getClass();
            parentManager.lifecycleDispatcher.dispatchStart(channelBinding, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList)this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Failures.unreachable();
        }

    }

    /**
     * Resume reaches the parent manager's dispatcher before this level's callbacks.
     */
    public void dispatchResume(ChannelBinding channelBinding, boolean recursive) {
        FragmentLogger fragmentLogger = (FragmentLogger)this.primary;
        ChannelBinding binding = fragmentLogger.parent;
        if (binding != null) {
            FragmentLogger parentManager = binding.getParentFragmentManager();
            parentManager.getClass();
            parentManager.lifecycleDispatcher.dispatchResume(channelBinding, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList)this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Failures.unreachable();
        }

    }

    /**
     * The view is checked for null before anything is forwarded, so a null view stops the event
     * before it reaches the parent.
     */
    public void dispatchViewCreated(ChannelBinding channelBinding, View view, boolean recursive) {
        view.getClass();
        FragmentLogger fragmentLogger = (FragmentLogger)this.primary;
        ChannelBinding binding = fragmentLogger.parent;
        if (binding != null) {
            FragmentLogger parentManager = binding.getParentFragmentManager();
            parentManager.getClass();
            parentManager.lifecycleDispatcher.dispatchViewCreated(channelBinding, view, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList)this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Failures.unreachable();
        }

    }

    /**
     * Pause is forwarded to the parent dispatcher first, like the other lifecycle events.
     */
    public void dispatchPause(ChannelBinding channelBinding, boolean recursive) {
        FragmentLogger fragmentLogger = (FragmentLogger)this.primary;
        ChannelBinding binding = fragmentLogger.parent;
        if (binding != null) {
            FragmentLogger parentManager = binding.getParentFragmentManager();
            parentManager.getClass();
            parentManager.lifecycleDispatcher.dispatchPause(channelBinding, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList)this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Failures.unreachable();
        }

    }

    /**
     * prepareAsync returns at once; the PreparedListener installed by the PlayerConfig constructor
     * is told when preparation ends. A data source must already be set through applyDataSource.
     */
    @Override
    public void prepareAsync2() {
        ((MediaPlayer) secondary).prepareAsync();
    }

    /**
     * Returns only a path; it neither checks that the file exists nor loads it.
     */
    public File getNativeLibraryFile(Context context) {
        // On Android this maps "flutter" to "libflutter.so". getDir("lib", MODE_PRIVATE) returns the
        // private "app_lib" directory in the app's data folder, creating it if needed.
        String libraryName = System.mapLibraryName("flutter");
        File libraryDir = context.getDir("lib", Context.MODE_PRIVATE);
        return new File(libraryDir, libraryName);
    }

    public void logFormatted(String format, Object... args) {
        // Locale.US keeps number formatting fixed, so a device locale that uses a decimal comma
        // does not change the logged text.
        String message = String.format(Locale.US, format, args);
        // The message is formatted even when secondary is null; secondary acts only as the switch
        // that decides whether it reaches FlutterJNI.log.
        if (this.secondary != null) {
            FlutterJNI.log(message);
        }

    }

    // Picks an instance creator: a registered one, enum collections, the no-args constructor,
    // a default collection or map, or one that reports why the type can't be instantiated.
    public ObjectConstructor create(TypeToken key) {
        // type keeps generic arguments such as List<String>, while rawType is the erased class
        // such as List.
        Type type = key.getType();
        Class rawType = key.getRawType();
        // Creators registered for the exact generic type are checked before those for the raw
        // class, so one for List<String> takes priority over one for List.
        Map creators = (Map)this.primary;
        if (creators.get(type) != null) {
            Failures.unreachable();
            return null;
        } else if (creators.get(rawType) != null) {
            Failures.unreachable();
            return null;
        } else {
            Object creator;
            // EnumSet is abstract and EnumMap has no no-argument constructor, so both are handled
            // before the constructor lookup, with the full type passed in so that the enum class
            // can be read from its type argument.
            if (EnumSet.class.isAssignableFrom(rawType)) {
                creator = new EnumCollectionConstructor(type, 0);
            } else if (rawType == EnumMap.class) {
                creator = new EnumCollectionConstructor(type, 1);
            } else {
                creator = null;
            }

            if (creator != null) {
                return (ObjectConstructor)creator;
            } else {
                AccessFilters.check((List)this.secondary);
                ObjectConstructor constructorCreator;
                // Every path out of this labeled block sets constructorCreator; null means the
                // class is abstract or has no no-argument constructor.
                constructorLookup:
                {
                    // Abstract classes and interfaces skip the lookup because they cannot be
                    // instantiated reflectively.
                    if (!Modifier.isAbstract(rawType.getModifiers())) {
                        Constructor constructor;
                        try {
                            // getDeclaredConstructor finds a no-argument constructor of any
                            // visibility; when there is none, the default-collection and fallback
                            // steps below are tried.
                            constructor = rawType.getDeclaredConstructor();
                        } catch (NoSuchMethodException e) {
                            constructorCreator = null;
                            break constructorLookup;
                        }

                        ObjectsUtil helper = ReflectionUtil.helper;
                        String failure = null;

                        try {
                            // setAccessible can throw, for example when module rules deny access;
                            // the failure is not thrown here but turned into an ErrorAdapter
                            // carrying the message.
                            constructor.setAccessible(true);
                        } catch (Exception e) {
                            StringBuilder message = new StringBuilder();
                            message.append("Failed making constructor '");
                            message.append(ReflectionUtil.describe(constructor));
                            message.append("' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: ");
                            message.append(e.getMessage());
                            message.append(ReflectionUtil.causeDetails(e));
                            failure = message.toString();
                        }

                        if (failure != null) {
                            constructorCreator = new ErrorAdapter(failure, 0);
                        } else {
                            constructorCreator = new ConstructorAdapter(0, constructor);
                        }
                        break constructorLookup;
                    }

                    constructorCreator = null;
                }

                if (constructorCreator != null) {
                    return constructorCreator;
                } else if (Collection.class.isAssignableFrom(rawType)) {
                    if (SortedSet.class.isAssignableFrom(rawType)) {
                        creator = new Assertions(15);
                    } else if (Set.class.isAssignableFrom(rawType)) {
                        creator = new Assertions(16);
                    } else if (Queue.class.isAssignableFrom(rawType)) {
                        creator = new Assertions(17);
                    } else {
                        creator = new Assertions(18);
                    }
                } else if (Map.class.isAssignableFrom(rawType)) {
                    // Same most-specific-first order for maps: ConcurrentNavigableMap before
                    // ConcurrentMap before SortedMap.
                    if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                        creator = new Assertions(19);
                    } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                        creator = new Assertions(20);
                    } else if (SortedMap.class.isAssignableFrom(rawType)) {
                        creator = new Assertions(21);
                    } else if (type instanceof ParameterizedType && !String.class.isAssignableFrom(TypeToken.get(((ParameterizedType)type).getActualTypeArguments()[0]).getRawType())) {
                        creator = new Assertions(13);
                    } else {
                        creator = new Assertions(14);
                    }
                } else {
                    creator = null;
                }

                if (creator != null) {
                    return (ObjectConstructor)creator;
                } else {
                    // Last resort: interfaces and abstract classes get an ErrorAdapter carrying
                    // the reason, and concrete classes without a no-argument constructor get a
                    // ConstructorAdapter in mode 1.
                    String error = instantiationError(rawType);
                    return (ObjectConstructor)(error != null ? new ErrorAdapter(error, 1) : new ConstructorAdapter(1, rawType));
                }
            }
        }
    }

    /**
     * Returns null for a concrete class and a message otherwise. The interface test comes first
     * because interfaces also carry the abstract modifier and would otherwise get the
     * abstract-class text.
     */
    public static String instantiationError(Class type) {
        int modifiers = type.getModifiers();
        StringBuilder builder;
        if (Modifier.isInterface(modifiers)) {
            builder = new StringBuilder("Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: ");
            builder.append(type.getName());
            return builder.toString();
        } else if (Modifier.isAbstract(modifiers)) {
            StringBuilder message = new StringBuilder();
            message.append("Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: ");
            message.append(type.getName());
            message.append("\nSee ");
            message.append("https://github.com/google/gson/blob/main/Troubleshooting.md#");
            message.append("r8-abstract-class");
            return message.toString();
        } else {
            return null;
        }
    }

    /**
     * pending is cleared before anything else, even when no listener is attached. The handler
     * receives the binding's current value and whether the state code equals 36.
     */
    @Override
    public void onCancel() {
        PlayerState state;
        (state = (PlayerState)this.secondary).pending = false;
        PlayerListenerHolder listenerHolder;
        if ((listenerHolder = (PlayerListenerHolder)this.primary) != null) {
            int code = state.code;
            LocationEngineHolder owner = listenerHolder.owner;
            boolean matches;
            if (code == 36) {
                matches = true;
            } else {
                matches = false;
            }

            owner.resultHandler.handle(owner.plugin.binding.current(), matches);
        }
    }

    /**
     * Like onCancel, this clears pending first; the listener, if any, then receives the raw state
     * code.
     */
    @Override
    public void onFinish() {
        PlayerState state;
        (state = (PlayerState)this.secondary).pending = false;
        PlayerListenerHolder listenerHolder;
        if ((listenerHolder = (PlayerListenerHolder)this.primary) != null) {
            listenerHolder.onResult(state.code);
        }
    }

    /**
     * reset returns the MediaPlayer to idle and keeps it usable, unlike release.
     */
    @Override
    public void reset() {
        ((MediaPlayer) secondary).reset();
    }

    /**
     * Stop goes to the parent manager's dispatcher before the local callback list is read.
     */
    public void dispatchStop(ChannelBinding channelBinding, boolean recursive) {
        FragmentLogger fragmentLogger = (FragmentLogger)this.primary;
        ChannelBinding binding = fragmentLogger.parent;
        if (binding != null) {
            FragmentLogger parentManager = binding.getParentFragmentManager();
            parentManager.getClass();
            parentManager.lifecycleDispatcher.dispatchStop(channelBinding, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList)this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Failures.unreachable();
        }

    }

    /**
     * Destroy-view is forwarded up the parent chain before this level's callbacks.
     */
    public void dispatchDestroyView(ChannelBinding channelBinding, boolean recursive) {
        FragmentLogger fragmentLogger = (FragmentLogger)this.primary;
        FlutterFragmentActivity activity = fragmentLogger.host.activity;
        ChannelBinding binding = fragmentLogger.parent;
        if (binding != null) {
            FragmentLogger parentManager = binding.getParentFragmentManager();
            parentManager.getClass();
            parentManager.lifecycleDispatcher.dispatchDestroyView(channelBinding, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList)this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Failures.unreachable();
        }

    }

    /**
     * Destroy follows the same order: parent dispatcher first, then the local list.
     */
    public void dispatchDestroy(ChannelBinding channelBinding, boolean recursive) {
        FragmentLogger fragmentLogger = (FragmentLogger)this.primary;
        ChannelBinding binding = fragmentLogger.parent;
        if (binding != null) {
            FragmentLogger parentManager = binding.getParentFragmentManager();
            parentManager.getClass();
            parentManager.lifecycleDispatcher.dispatchDestroy(channelBinding, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList)this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Failures.unreachable();
        }

    }

    /**
     * Detach reaches ancestors first, with recursive passed as true at each level.
     */
    public void dispatchDetach(ChannelBinding channelBinding, boolean recursive) {
        FragmentLogger fragmentLogger = (FragmentLogger)this.primary;
        ChannelBinding binding = fragmentLogger.parent;
        if (binding != null) {
            FragmentLogger parentManager = binding.getParentFragmentManager();
            parentManager.getClass();
            parentManager.lifecycleDispatcher.dispatchDetach(channelBinding, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList)this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Failures.unreachable();
        }

    }

    /**
     * Pre-create is forwarded to the parent manager before this level's callbacks.
     */
    public void dispatchPreCreate(ChannelBinding channelBinding, boolean recursive) {
        FragmentLogger fragmentLogger = (FragmentLogger)this.primary;
        ChannelBinding binding = fragmentLogger.parent;
        if (binding != null) {
            FragmentLogger parentManager = binding.getParentFragmentManager();
            parentManager.getClass();
            parentManager.lifecycleDispatcher.dispatchPreCreate(channelBinding, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList)this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Failures.unreachable();
        }

    }

    /**
     * Pre-resume is forwarded up the chain the same way as the other events.
     */
    public void dispatchPreResume(ChannelBinding channelBinding, boolean recursive) {
        FragmentLogger fragmentLogger = (FragmentLogger)this.primary;
        ChannelBinding binding = fragmentLogger.parent;
        if (binding != null) {
            FragmentLogger parentManager = binding.getParentFragmentManager();
            parentManager.getClass();
            parentManager.lifecycleDispatcher.dispatchPreResume(channelBinding, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList)this.secondary).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Failures.unreachable();
        }

    }

    /**
     * Kind 13 reports "passive" as its provider until requestLocationUpdates chooses one.
     */
    public SharedHolder(Context context) {
        kind = 13;
        primary = "passive";
        // Every location call of kind 13 goes through this manager; primary later records the
        // provider that requestLocationUpdates chose.
        secondary = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void removeLocationUpdates(Object listenerObject) {
        LocationListener listener = (LocationListener)listenerObject;
        LocationManager manager = (LocationManager)this.secondary;
        // A null listener is ignored, which lets removeLocationUpdates pass null for a callback it
        // never added.
        if (listener != null) {
            manager.removeUpdates(listener);
        }
    }

    /**
     * Kind 12 wraps an inner engine; secondary stays null until the first callback request creates
     * the callback-to-listener map.
     */
    public SharedHolder(LocationEngineImpl<Object> engine) {
        this.kind = 12;
        this.primary = engine;
    }

    /**
     * Left and right channel volumes go straight to MediaPlayer, which expects values from 0.0 to
     * 1.0.
     */
    @Override
    public void setVolume2(float left, float right) {
        ((MediaPlayer) secondary).setVolume(left, right);
    }

    /**
     * Only the speed is changed on the current PlaybackParams, so pitch and the other settings are
     * kept.
     */
    @Override
    public void setSpeed2(float speed) {
        MediaPlayer player;
        (player = (MediaPlayer)this.secondary).setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
    }

    /**
     * The position is in milliseconds; completion arrives later through the SeekCompleteListener
     * set up by the PlayerConfig constructor.
     */
    @Override
    public void seekTo2(int position) {
        ((MediaPlayer) secondary).seekTo(position);
    }

    @Override
    public void setLooping2(boolean looping) {
        ((MediaPlayer)this.secondary).setLooping(looping);
    }

    /**
     * start never calls MediaPlayer.start; setting a non-zero playback speed makes MediaPlayer
     * begin playing, so the configured playbackRate both sets the speed and starts playback.
     */
    @Override
    public void start() {
        this.setSpeed2(((PlayerConfig)this.primary).playbackRate);
    }

    /**
     * After stop, the MediaPlayer must be prepared again before it can play.
     */
    @Override
    public void stop() {
        ((MediaPlayer) secondary).stop();
    }

    @Override
    public void pause() {
        ((MediaPlayer) secondary).pause();
    }

    /**
     * The MediaPlayer is reset and then released; afterwards every method that casts secondary to
     * MediaPlayer acts on a released player.
     */
    @Override
    public void release() {
        MediaPlayer player;
        (player = (MediaPlayer)this.secondary).reset();
        player.release();
    }

    @Override
    public Integer getDuration() {
        int duration;
        // MediaPlayer reports -1 when the duration is unknown, as with a live stream; that case is
        // mapped to null.
        if ((duration = ((MediaPlayer) secondary).getDuration()) != -1) {
            return duration;
        } else {
            return null;
        }
    }

    @Override
    public Integer getPosition() {
        // The position is in milliseconds and is never null here, unlike getDuration.
        return ((MediaPlayer) secondary).getCurrentPosition();
    }

    @Override
    public boolean isZeroDuration() {
        Integer duration;
        // Both an unknown duration (null) and a duration of 0 count as zero.
        return (duration = this.getDuration()) == null || duration == 0;
    }

    @Override
    public PlayerStateSource getPlayerState() {
        // Valid only for kind 7 holders, where primary holds the PlayerImpl.
        return (PlayerImpl) primary;
    }

    @Override
    public TrackSource getTrackState() {
        return (TrackImpl) secondary;
    }

    /**
     * Kind 15 binds its prepared, completion, seek and error listeners to the config so that they
     * can report back to it. The audio attributes are set before any data source, because
     * MediaPlayer only accepts them before preparation.
     */
    public SharedHolder(PlayerConfig config) {
        kind = 15;
        this.primary = config;
        MediaPlayer player = new MediaPlayer();
        player.setOnPreparedListener(new PreparedListener(config));
        player.setOnCompletionListener(new CompletionListener(config));
        player.setOnSeekCompleteListener(new SeekCompleteListener(config));
        player.setOnErrorListener(new ErrorListener(config));
        player.setOnBufferingUpdateListener(new BufferingListener());
        player.setAudioAttributes(config.audioConfig.toAudioAttributes());
        this.secondary = player;
    }

    @Override
    public Object createListener(LocationEngineCallback<LocationEngineResult> callback) {
        // Each call creates a new adapter; the wrapping engine keeps one per callback so that
        // later removals find the same object.
        return new LocationListenerAdapter(callback);
    }

    // Uses the best provider for the requested priority and also listens on the network provider when GPS was chosen.
    @Override
    public void requestLocationUpdates(LocationEngineRequest request, Object listenerObject, Looper looper) {
        LocationListener listener = (LocationListener)listenerObject;
        int priority = request.priority;
        String bestProvider;
        // No-power requests skip the provider search and fall back to passive, which only receives
        // fixes that other apps request.
        if (priority != LocationEngineRequest.PRIORITY_NO_POWER) {
            LocationManager manager = (LocationManager)this.secondary;
            Criteria criteria = new Criteria();
            // High-accuracy and balanced requests ask for fine accuracy, anything else for coarse.
            // Power is high for high-accuracy, medium for balanced and low otherwise; for example,
            // balanced gives fine accuracy with medium power.
            criteria.setAccuracy(priority != LocationEngineRequest.PRIORITY_HIGH_ACCURACY
                    && priority != LocationEngineRequest.PRIORITY_BALANCED_POWER_ACCURACY ? Criteria.ACCURACY_COARSE : Criteria.ACCURACY_FINE);
            criteria.setCostAllowed(true);
            criteria.setPowerRequirement(priority != LocationEngineRequest.PRIORITY_HIGH_ACCURACY
                    ? (priority != LocationEngineRequest.PRIORITY_BALANCED_POWER_ACCURACY ? Criteria.POWER_LOW : Criteria.POWER_MEDIUM)
                    : Criteria.POWER_HIGH);
            // Passing true limits the search to enabled providers; null comes back when none fits,
            // which falls back to passive below.
            bestProvider = manager.getBestProvider(criteria, true);
        } else {
            bestProvider = null;
        }

        String provider = bestProvider == null ? "passive" : bestProvider;
        // The chosen provider is stored so the next check can test for gps.
        this.primary = provider;
        ((LocationManager)this.secondary).requestLocationUpdates(provider, request.interval, request.displacement, listener, looper);
        // Only high-accuracy or balanced requests that got gps also listen on network, with the
        // same listener, so fixes from both providers arrive.
        if ((priority == LocationEngineRequest.PRIORITY_HIGH_ACCURACY || priority == LocationEngineRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                && ((String)this.primary).equals("gps")) {
            try {
                ((LocationManager)this.secondary).requestLocationUpdates("network", request.interval, request.displacement, listener, looper);
            } catch (IllegalArgumentException e) {
                // A device without a network provider throws IllegalArgumentException here; the
                // exception is printed and the gps registration stays in place.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getLastLocation(LocationEngineCallback<LocationEngineResult> callback) {
        LocationManager manager = (LocationManager)this.secondary;
        Location bestLocation = null;
        // All providers are scanned, including disabled ones, and isBetterLocation decides which
        // of their last fixes is kept.
        for (String provider : manager.getAllProviders()) {
            Location lastKnownLocation;
            try {
                // getLastKnownLocation throws IllegalArgumentException for a provider it does not
                // know; that provider is logged and skipped.
                lastKnownLocation = manager.getLastKnownLocation(provider);
            } catch (IllegalArgumentException e) {
                Log.e("AndroidLocationEngine", e.toString());
                lastKnownLocation = null;
            }
            if (lastKnownLocation == null || !AttributionAppender.isBetterLocation(lastKnownLocation, bestLocation)) {
                continue;
            }
            bestLocation = lastKnownLocation;
        }
        if (bestLocation != null) {
            callback.onSuccess(LocationEngineResult.create(bestLocation));
        } else {
            // The callback fails when no provider has any cached fix.
            callback.onFailure(new Exception("Last location unavailable"));
        }
    }

    public void requestLocationUpdates(LocationEngineRequest request, LocationEngineCallback<LocationEngineResult> callback, Looper looper) {
        // Null arguments are passed to ArgChecks.reject, and this method registers nothing for
        // them.
        if (request == null) {
            ArgChecks.reject("request == null");
        } else if (callback == null) {
            ArgChecks.reject("callback == null");
        } else {
            LocationEngineImpl<Object> engine = (LocationEngineImpl<Object>)this.primary;
            Map wrappers;
            // The callback map is created on the first request, so a wrapper that has never had a
            // request has no map.
            if ((wrappers = (ConcurrentHashMap)this.secondary) == null) {
                wrappers = new ConcurrentHashMap();
                this.secondary = wrappers;
            }

            Object wrapper;
            // A callback that was added before keeps its existing wrapper. Re-adding therefore
            // updates the same listener registration instead of creating a second one that
            // removeLocationUpdates could not reach.
            if ((wrapper = wrappers.get(callback)) == null) {
                wrapper = engine.createListener(callback);
            }

            ((ConcurrentHashMap)this.secondary).put(callback, wrapper);
            // A null looper falls back to the main looper, so updates then arrive on the main
            // thread.
            engine.requestLocationUpdates(request, wrapper, looper == null ? Looper.getMainLooper() : looper);
        }
    }

    /**
     * Removing a callback that was never added yields a null wrapper, which the kind 13 engine
     * ignores.
     */
    public void removeLocationUpdates(LocationEngineCallback<LocationEngineResult> callback) {
        if (callback == null) {
            ArgChecks.reject("callback == null");
        } else {
            LocationEngineImpl<Object> engine = (LocationEngineImpl<Object>)this.primary;
            Object wrapper;
            if ((wrapper = (ConcurrentHashMap)this.secondary) != null) {
                wrapper = ((ConcurrentHashMap)wrapper).remove(callback);
            } else {
                wrapper = null;
            }

            engine.removeLocationUpdates(wrapper);
        }
    }

    /**
     * Kind 22 only: removes this task from the map held in the owner's secondary slot.
     */
    @Override
    public void removeListener(RemovableListener listener) {
        SharedHolder owner = (SharedHolder) secondary;
        Map listeners = (Map)owner.secondary;
        listeners.remove((LocationServiceTask) primary);
    }

    /**
     * Kind 10 keeps lifecycle callbacks in a CopyOnWriteArrayList, so dispatch iterates a
     * snapshot.
     */
    public SharedHolder(FragmentLogger fragmentLogger) {
        kind = 10;
        this.primary = fragmentLogger;
        this.secondary = new CopyOnWriteArrayList();
    }

    /**
     * Kind 19 caches one SoundPool handle per distinct AudioAttributes value.
     */
    public SharedHolder(PlayerLogger logger) {
        kind = 19;
        this.primary = logger;
        this.secondary = new HashMap();
    }

    /**
     * Kind 1 stores the name and the appender.
     */
    public SharedHolder(String name, AttributionAppender appender, JobKey jobKey) {
        this.kind = 1;
        this.primary = name;
        this.secondary = appender;
    }

    /**
     * Adds one "name=value" entry; for example addParam("id", 5) adds "id=5", and a null value
     * shows as "null".
     */
    public void addParam(String name, Object value) {
        StringBuilder builder;
        (builder = new StringBuilder()).append(name);
        builder.append("=");
        builder.append(value);
        ((ArrayList)this.primary).add(builder.toString());
    }

    /**
     * Kind 16 keeps the described object in secondary and the parameter strings in primary;
     * toString joins them.
     */
    public SharedHolder(Object owner) {
        this.kind = 16;
        this.secondary = owner;
        this.primary = new ArrayList();
    }

    /**
     * Pools are created only for attributes not already cached, so equal attributes share one
     * pool, and each pool plays at most 32 streams at once. The load listener is attached before
     * the handle is stored, so loads started through the cached handle are always reported.
     */
    public void getOrCreateSoundPool(AudioConfig audioConfig) {
        AudioAttributes attributes = audioConfig.toAudioAttributes();
        HashMap soundPools = (HashMap)this.secondary;
        if (!soundPools.containsKey(attributes)) {
            SoundPool soundPool = (new SoundPool.Builder()).setAudioAttributes(attributes).setMaxStreams(32).build();
            PlayerLogger logger = (PlayerLogger)this.primary;
            StringBuilder message;
            (message = new StringBuilder()).append("Create SoundPool with ");
            message.append(attributes);
            logger.log(message.toString());
            SoundHandle handle = new SoundHandle(Objects.requireNonNull(soundPool));
            soundPool.setOnLoadCompleteListener(new SoundLoadListener(this, handle));
            soundPools.put(attributes, handle);
        }

    }

    @Override
    public String toString() {
        ArrayList params;
        StringBuilder builder;
        // Kind 6 prints its map. Kind 16 prints the owner's simple class name with its parameters,
        // for example "Player{id=5, rate=1.0}". Every other kind uses Object.toString.
        switch(this.kind) {
            case 6:
                return ((Map)this.primary).toString();
            case 16:
                // 100 is only the initial capacity; the builder grows for longer output.
                builder = new StringBuilder(100);
                builder.append(this.secondary.getClass().getSimpleName());
                builder.append('{');
                params = (ArrayList)this.primary;
                int size = params.size();

                for(int index = 0; index < size; ++index) {
                    builder.append((String)params.get(index));
                    // The separator is skipped after the last entry, and no parameters give just
                    // "Name{}".
                    if (index < size - 1) {
                        builder.append(", ");
                    }
                }

                builder.append('}');
                return builder.toString();
            default:
                return super.toString();
        }
    }

    public void onTypefaceRetrieved(TypefaceResult result) {
        ExecutorHolder executor = (ExecutorHolder)this.secondary;
        TypefaceTarget target = (TypefaceTarget)this.primary;
        int status = result.status;
        // Status 0 means success and passes the typeface on; any other status goes to the failure
        // task. Both run on the executor, not on the calling thread.
        if (status == 0) {
            Typeface typeface = result.typeface;
            executor.execute(new TypefaceTask(1, target, typeface));
            return;
        }
        executor.execute(new TypefaceFailureTask(target, status));
    }

    public void dispatchResult(boolean all, Status status) {
        Map pendingResults = (Map)this.primary;
        HashMap pendingCopy;
        synchronized(pendingResults) {
            // Each map is copied while its lock is held, so iteration below runs without locks and
            // cannot hit a concurrent modification.
            pendingCopy = new HashMap<>(pendingResults);
        }

        Map completions = (Map)this.secondary;
        HashMap completionsCopy;
        synchronized(completions) {
            completionsCopy = new HashMap<>(completions);
        }

        for (Map.Entry entry : (Set<Map.Entry>) pendingCopy.entrySet()) {
            // Values are Booleans: when all is false, only entries marked true are processed. For
            // example, with all false, entries {a=true, b=false} process only a.
            if (!all && !(Boolean) entry.getValue()) {
                continue;
            }
            entry.getKey().getClass();
            Failures.unreachable();
            return;
        }

        // Each selected task is completed with the given status; entries stay in the maps, since
        // only the copies are iterated.
        for (Map.Entry entry : (Set<Map.Entry>) completionsCopy.entrySet()) {
            if (!all && !(Boolean) entry.getValue()) {
                continue;
            }
            ((LocationServiceTask)entry.getKey()).complete(new StatusResult(status));
        }
    }

    // Registers the location listener, through the callback API when the service supports it.
    @Override
    public void accept(Object clientObject, Object completionObject) {
        LocationServiceTask task = (LocationServiceTask)completionObject;
        LocationServiceClient serviceClient = (LocationServiceClient)clientObject;
        LocationClient locationClient = (LocationClient)this.primary;
        LocationRequest request = (LocationRequest)this.secondary;
        serviceClient.getClass();
        RequestHolder holder = locationClient.getHolder();
        ListenerToken token = holder.token;
        // A registration needs the holder's listener token, so a cleared token fails here before
        // anything is sent.
        Objects.requireNonNull(token);
        // The loop finds the first feature with this name; callback support needs its version to
        // be at least 1. A null feature list counts as unsupported.
        ApiFeature[] features = serviceClient.getAvailableFeatures();
        boolean supportsCallback = false;
        if (features != null) {
            int index = 0;
            ApiFeature feature;
            while (true) {
                if (index >= features.length) {
                    feature = null;
                    break;
                }
                feature = features[index];
                if ("location_updates_with_callback".equals(feature.name)) {
                    break;
                }
                index++;
            }
            if (feature != null && feature.getVersion() >= 1L) {
                supportsCallback = true;
            }
        }

        ObjectArray registrations = serviceClient.pendingListeners;
        // The lookup and the insert for a token happen under one lock, so two concurrent requests
        // for the same token cannot both add a registration.
        synchronized (registrations) {
            ListenerRegistration existing = (ListenerRegistration)registrations.get(token);
            ListenerRegistration registration;
            // Without callback support, an existing registration is reused: its client is pointed
            // at the new holder and the old holder's token is cleared. existing is then nulled,
            // since no separate registration is being replaced.
            if (existing != null && !supportsCallback) {
                LocationClient existingClient = existing.client;
                synchronized (existingClient) {
                    RequestHolder current = (RequestHolder)existingClient.holder;
                    if (current != holder) {
                        current.token = null;
                        existingClient.holder = holder;
                    }
                    registration = existing;
                    existing = null;
                }
            } else {
                registration = new ListenerRegistration(locationClient);
                registrations.put(token, registration);
            }

            // With callback support, the update, the request and a binder for the result are sent
            // in one parcel; a registration that existed before is passed as the one being
            // replaced.
            if (supportsCallback) {
                RemoteProxy service = (LocationService)serviceClient.getService();
                String tag = token.getTag();
                UpdateRegistration update = new UpdateRegistration(2, existing, registration, null, tag);
                ResultCallbackStub callback = new ResultCallbackStub(null, task);
                Parcel parcel = service.obtainData();
                ParcelUtils.writeParcelable(parcel, update);
                ParcelUtils.writeParcelable(parcel, request);
                parcel.writeStrongBinder(callback);
                service.transact(parcel, 88);
            } else {
                RemoteProxy service = (LocationService)serviceClient.getService();
                // Otherwise the request is wrapped with fixed flags and sent together with a
                // callback stub tied to the task and the registration.
                LocationRequestParcel requestParcel = new LocationRequestParcel(request, null, false, false, false, false, Long.MAX_VALUE);
                ListenerCallbackStub callbackStub = new ListenerCallbackStub(task, registration);
                String tag = token.getTag();
                RequestParcel requestData = new RequestParcel(1, requestParcel, null, registration, null, callbackStub, tag);
                Parcel parcel = service.obtainData();
                ParcelUtils.writeParcelable(parcel, requestData);
                service.transact(parcel, 59);
            }
        }
    }
}

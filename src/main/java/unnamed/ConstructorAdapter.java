/*
 * construct builds a new instance for Gson on every call, and the kind fixed at creation chooses
 * between two paths. Kind 0 casts target to a Constructor and invokes it with no arguments. Any
 * other kind casts target to a Class and allocates it through Gson's UnsafeAllocator. Each failure
 * becomes a RuntimeException that names the constructor or the type.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.internal.reflect.ReflectionHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Creates instances by kind: 0 calls a no-argument constructor (already made accessible), 1
 * allocates the class without calling any constructor (real Gson's UnsafeAllocator).
 */
public final class ConstructorAdapter implements ObjectConstructor {
    public final int kind;
    public final Object target;

    public ConstructorAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object construct() {
        switch (this.kind) {
            case 0: {
                Constructor constructor = (Constructor) this.target;
                try {
                    return constructor.newInstance();
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtil.describe(constructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    // The constructor's own exception is unwrapped and used as the cause, so the
                    // trace shows what the constructor threw rather than the reflective wrapper.
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtil.describe(constructor) + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    // Access should already have been granted, so a refusal here is reported
                    // through Gson's helper for unexpected access.
                    throw ReflectionHelper.createExceptionForUnexpectedIllegalAccess(e);
                }
            }
            // Every kind other than 0 reaches this branch, not only kind 1.
            default: {
                Class type = (Class) this.target;
                try {
                    return UnsafeAllocator.INSTANCE.newInstance(type);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + type + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
            }
        }
    }
}

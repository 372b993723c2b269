/*
 * Supplies Java Sound with one mixer whose lines play nothing. A single InvocationHandler answers
 * every call on both the Mixer proxy and each Clip proxy it hands out. A few methods get fixed
 * answers; any other method gets a default value chosen from its return type.
 */
package app;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.sound.sampled.Clip;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

/**
 * A silent Java Sound mixer for test machines without a sound device, so that MMAPI players can
 * be made: its clips take any WAV and play nothing.
 */
public final class SilentMixerProvider extends MixerProvider implements InvocationHandler {

    /**
     * The empty subclass is needed because the Mixer.Info constructor is protected.
     */
    private static final Mixer.Info INFO = new Mixer.Info("Silent", "tests", "plays nothing", "1") {
    };

    public Mixer.Info[] getMixerInfo() {
        return new Mixer.Info[] {INFO};
    }

    public Mixer getMixer(Mixer.Info info) {
        return (Mixer) proxy(Mixer.class);
    }

    private Object proxy(Class type) {
        return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {type}, this);
    }

    /**
     * Handles both proxy types. Void methods such as open or start fall through to null and do
     * nothing, and a getter gets false, zero or an empty array from its return type.
     */
    public Object invoke(Object self, Method method, Object[] args) {
        String name = method.getName();
        Class type = method.getReturnType();
        if (name.equals("getMixerInfo")) {
            return INFO;
        } else if (name.equals("isLineSupported")) {
            return Boolean.TRUE;
        } else if (name.equals("getLine")) {
            // Returns a fresh Clip whatever line is asked for, which matches isLineSupported
            // answering true for every line.
            return proxy(Clip.class);
        } else if (name.equals("equals")) {
            // Equality and hash codes use the proxy's identity, so proxies behave correctly as map
            // keys and in comparisons.
            return Boolean.valueOf(self == args[0]);
        } else if (name.equals("hashCode")) {
            return Integer.valueOf(System.identityHashCode(self));
        } else if (type == boolean.class) {
            return Boolean.FALSE;
        } else if (type == int.class) {
            return Integer.valueOf(0);
        } else if (type == long.class) {
            return Long.valueOf(0);
        } else if (type == float.class) {
            return Float.valueOf(0);
        } else if (type.isArray()) {
            return Array.newInstance(type.getComponentType(), 0);
        }
        return null;
    }
}
